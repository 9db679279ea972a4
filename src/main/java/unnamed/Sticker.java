/*
 * Base view for the movable items over the photo. The constructor pads the view, builds a dashed
 * frame and a round delete control, and hides both; each subclass hands its own view to
 * setContent. A touch enters edit mode, which shows the frame and the control and reports focus
 * once. A drag past the touch slop moves the view by translation, and a tap on a sticker that
 * already had focus is reported as a tap. The colour setters store the value and call
 * onStyleChanged, which each kind overrides to draw it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An element laid over the photo. It is dragged by touch; in edit mode it shows a frame and a
 * delete control. Its colour, background colour and fill are kept here and drawn by each kind.
 */
public abstract class Sticker extends FrameLayout {
    public enum StickerType {
        TEXT, IMAGE
    }

    public interface OnStickerOperationListener {
        void onStickerFocus(Sticker sticker);

        void onStickerTap(Sticker sticker);

        void onStickerDelete(Sticker sticker);
    }

    /**
     * zoomIn multiplies both scales by this and zoomOut divides by it, so two steps in give 1.21
     * and one step back out returns to 1.1.
     */
    private static final float ZOOM_STEP = 1.1f;

    /**
     * Set as the foreground only in edit mode, so it draws over the content.
     */
    public final Drawable border;
    public final TextView deleteControl;
    public OnStickerOperationListener listener;
    public boolean inEditMode;
    public int color = Color.WHITE;
    public int backgroundColor = Color.BLACK;
    public boolean filled;

    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean moved;
    private boolean focusedOnDown;

    public Sticker(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The 12 dp padding leaves room around the content for the frame and the delete control;
        // at density 2 it is 24 px.
        int margin = dp(12);
        setPadding(margin, margin, margin, margin);
        // Lets the delete control, which its negative margins pull into the padding, draw there
        // instead of being clipped.
        setClipToPadding(false);

        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), Color.WHITE, dp(4), dp(3));
        // Inset by the padding so that the dashed line runs around the content area rather than
        // the view's outer edge.
        border = new InsetDrawable(frame, margin);

        deleteControl = new TextView(context);
        deleteControl.setText("×");
        deleteControl.setTextColor(Color.WHITE);
        deleteControl.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        deleteControl.setBackground(circle);
        LayoutParams deleteParams = new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END);
        // The negative top and end margins cancel the padding, which puts the control's corner on
        // the view's outer corner.
        deleteParams.setMargins(0, -margin, -margin, 0);
        addView(deleteControl, deleteParams);
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStickerDelete(Sticker.this);
                }
            }
        });
        // Starts out of edit mode; the flag is already false, so this call reports no focus.
        setIsInEditMode(false);
    }

    /** Puts the sticker's own view under its frame and delete control. */
    protected final void setContent(View content) {
        addView(content, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public abstract StickerType getType();

    /** Draws the colours and fill that are set. */
    protected void onStyleChanged() {
    }

    public int getColor() {
        return color;
    }

    public void applyColor(int color) {
        this.color = color;
        onStyleChanged();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void applyBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        onStyleChanged();
    }

    public boolean isFilled() {
        return filled;
    }

    public void fill() {
        filled = true;
        onStyleChanged();
    }

    public void unfill() {
        filled = false;
        onStyleChanged();
    }

    public void zoomIn() {
        setScaleX(getScaleX() * ZOOM_STEP);
        setScaleY(getScaleY() * ZOOM_STEP);
    }

    public void zoomOut() {
        setScaleX(getScaleX() / ZOOM_STEP);
        setScaleY(getScaleY() / ZOOM_STEP);
    }

    /** Edit mode is focus: a sticker that enters it reports its focus. */
    public void setIsInEditMode(boolean inEditMode) {
        // Focus is reported only on a change from false to true, so calling again with true
        // reports nothing.
        boolean focused = inEditMode && !this.inEditMode;
        this.inEditMode = inEditMode;
        setForeground(inEditMode ? border : null);
        deleteControl.setVisibility(inEditMode ? VISIBLE : GONE);
        if (focused && listener != null) {
            listener.onStickerFocus(this);
        }
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * A touch focuses the sticker and a drag moves it. A tap without a drag on a sticker that
     * already had focus is reported as a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as the
                // translation below moves it.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                moved = false;
                // Read before the next line turns edit mode on, so the touch that first focuses a
                // sticker is never taken for a tap.
                focusedOnDown = inEditMode;
                setIsInEditMode(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once past the slop on either axis, the drag stays on for the rest of the touch;
                // with a slop of 16 px, dx 10 leaves the view still and dx 20 moves it by the full
                // 20.
                if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moved = true;
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && focusedOnDown && listener != null) {
                    listener.onStickerTap(this);
                }
                return true;
            default:
                // Other actions, such as cancel, go to the default View handling and report no
                // tap.
                return super.onTouchEvent(event);
        }
    }

    protected final int dp(int value) {
        // Converts dp to pixels for the current density and truncates the result; dp(24) is 48 px
        // at density 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
