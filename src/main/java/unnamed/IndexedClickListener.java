/*
 * Click handler whose index picks the action on a ColorDialogBuilder target: index 0 dismisses a
 * shown dialog and passes its initialColor to the dialog's listener, index 1 only dismisses it.
 */
package unnamed;

import android.view.View;

/**
 * Click listener for the color dialog, its action chosen by index
 *
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Must be a ColorDialogBuilder for both handled indices, since onClick casts it.
     */
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ColorDialogBuilder dialog = (ColorDialogBuilder) this.target;
                // Nothing happens unless the dialog's shown flag is set; with a null listener only
                // dismissal happens.
                if (dialog.shown) {
                    dialog.dismiss();
                    ColorDialogBuilder.ColorSelectedListener listener = ((ColorDialogBuilder) this.target).listener;
                    if (listener != null) {
                        listener.onColorSelected(dialog.initialColor);
                    }
                }
                break;
            case 1:
                dialog = (ColorDialogBuilder) this.target;
                if (dialog.shown) {
                    dialog.dismiss();
                }
                break;
            default:
                throw null;
        }

    }
}
