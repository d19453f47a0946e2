/*
 * Dialog button handler that starts the remove-ads purchase flow through the activity it was built
 * with, whichever button fires it.
 */
package app.windowerror;

import android.content.DialogInterface;

import com.valvavo.allwindowserrors.WindowActivity;

public class DialogOkListener implements DialogInterface.OnClickListener
{
    public final WindowActivity activity;


    public DialogOkListener(WindowActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        WindowActivity.launchRemoveAdsPurchase(activity);
    }
}
