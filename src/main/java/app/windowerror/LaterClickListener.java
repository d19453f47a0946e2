/*
 * Dismisses the dialog when its button is clicked; the activity passed to the constructor is not
 * kept.
 */
package app.windowerror;

import android.content.DialogInterface;

import com.valvavo.allwindowserrors.AnotherActivity;

public class LaterClickListener implements DialogInterface.OnClickListener
{
    public LaterClickListener(AnotherActivity aThis) { }

    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
