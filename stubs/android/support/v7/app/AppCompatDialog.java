/*
 * Stand-in for the support library's AppCompatDialog (ratingdialog's RatingDialog extends it):
 * androidx's AppCompatDialog under the old name.
 */
package android.support.v7.app;

import android.content.Context;

public class AppCompatDialog extends androidx.appcompat.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
