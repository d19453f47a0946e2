/*
 * Dialog button handler that just closes its dialog; the activity passed to the constructor is
 * ignored.
 */
package app.windowerror;

import android.content.DialogInterface;

import com.valvavo.allwindowserrors.WindowActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
    public DialogDismissListener(WindowActivity aThis) { }

    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
