package unnamed;

import android.content.DialogInterface;

/**
 * An alert dialog and what it was built with: its list's click listener and whether that list is
 * single-choice.
 */
public class AlertController {
    public final DialogInterface mDialog;

    public AlertController(DialogInterface dialog) {
        this.mDialog = dialog;
    }

    public static class AlertParams {
        public DialogInterface.OnClickListener mOnClickListener;
        public boolean mIsSingleChoice;
    }
}
