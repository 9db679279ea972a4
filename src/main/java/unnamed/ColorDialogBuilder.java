/*
 * The setters return the builder so that calls can be chained before showColorDialog.
 * showColorDialog reads roundButtons, initialColor and columns when it runs and builds a new
 * dialog each time. initialColor also holds the current selection: a tap overwrites it, and
 * markSelected rebuilds every swatch background from it. showColorDialog sets shown, and only
 * dismiss clears it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.ui.dialog.colorpicker.AspectRelative;

/**
 * A dialog of colour swatches in a grid. A tapped swatch goes to the listener and is marked; the
 * done and close buttons close the dialog.
 */
public class ColorDialogBuilder {
    public interface ColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Twenty colours in display order, which fill four full rows with the default of five columns.
     */
    public static final int[] COLORS = {
        Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
        0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
        0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
        0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800
    };

    public final Context context;
    public ColorSelectedListener listener;
    public boolean roundButtons;
    public int initialColor = Color.WHITE;
    /**
     * Must be above zero, because the rows are split by i % columns.
     */
    public int columns = 5;
    public boolean shown;
    public Dialog dialog;

    public ColorDialogBuilder(Context context) {
        this.context = context;
    }

    public ColorDialogBuilder roundButtons(boolean roundButtons) {
        this.roundButtons = roundButtons;
        return this;
    }

    public ColorDialogBuilder onColorSelected(ColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorDialogBuilder columns(int columns) {
        this.columns = columns;
        return this;
    }

    public void showColorDialog() {
        dialog = new Dialog(context);
        dialog.setTitle(R.string.choose_color);
        dialog.setContentView(R.layout.color_picker_dialog);
        LinearLayout palette = dialog.findViewById(R.id.color_palette);
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A row starts at every multiple of columns, and index 0 is one, so row is set before
            // the first addView. With 3 columns the 20 swatches fill rows of 3, 3, 3, 3, 3, 3 and
            // 2.
            if (i % columns == 0) {
                row = new LinearLayout(context);
                palette.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final AspectRelative swatch = new AspectRelative(context);
            swatch.setAspectRatio(1.0);
            final int color = COLORS[i];
            // Only the swatch equal to initialColor starts out marked, so a colour outside COLORS
            // leaves none marked.
            swatch.setBackground(swatchDrawable(color, color == initialColor));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initialColor = color;
                    // Restyling every swatch also takes the border off the swatch that was marked
                    // before.
                    markSelected(palette);
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            // Margins and stroke widths are raw pixels, so they look smaller on denser screens.
            params.setMargins(6, 6, 6, 6);
            row.addView(swatch, params);
        }
        dialog.findViewById(R.id.confirm_button).setOnClickListener(new IndexedClickListener(0, this));
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new IndexedClickListener(1, this));
        dialog.show();
        shown = true;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when showColorDialog never ran and dialog is null.
        shown = false;
    }

    private void markSelected(LinearLayout palette) {
        for (int r = 0; r < palette.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) palette.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                // Finds the COLORS index from the row and column in the order they were built:
                // with 5 columns, row 2 column 1 is index 11.
                int color = COLORS[r * columns + c];
                row.getChildAt(c).setBackground(swatchDrawable(color, color == initialColor));
            }
        }
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(roundButtons ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // A selected swatch gets a blue stroke 6 wide, and the others a grey stroke 2 wide.
        drawable.setStroke(selected ? 6 : 2, selected ? 0xFF2196F3 : Color.GRAY);
        return drawable;
    }
}
