/*
 * Passes a list item click in an alert dialog to the params' click listener, using the item
 * position as which. It then dismisses the dialog unless the list is single-choice.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertController.AlertParams builder;
    public final AlertController controller;

    public DialogItemClickListener(AlertController.AlertParams builder, AlertController controller) {
        this.builder = builder;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        // mOnClickListener must be set; a null listener throws before any dismissal happens.
        this.builder.mOnClickListener.onClick(controller.mDialog, which);
        if (!this.builder.mIsSingleChoice) {
            controller.mDialog.dismiss();
        }
    }
}
