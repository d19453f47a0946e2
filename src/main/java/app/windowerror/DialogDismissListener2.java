package app.windowerror;

import android.content.DialogInterface;

import com.valvavo.allwindowserrors.WindowActivity;

/**
 * Only closes the dialog. The activity passed in is ignored.
 */
public class DialogDismissListener2 implements DialogInterface.OnClickListener
{
    public DialogDismissListener2(WindowActivity aThis) { }

    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
