/*
 * Keeps the activity it was built with and, on a dialog click, starts that activity's remove-ads
 * purchase.
 */
package app.windowerror;

import android.content.DialogInterface;

import com.valvavo.allwindowserrors.AnotherActivity;

public class ProceedClickListener implements DialogInterface.OnClickListener
{
    public final AnotherActivity activity;


    public ProceedClickListener(AnotherActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AnotherActivity.startRemoveAdsPurchase(activity);
    }
}
