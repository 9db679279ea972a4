/*
 * Photo editing surface: a centered photo view at the bottom, a full-size overlay image above it,
 * and sticker views added on top. loadPhoto fetches a photo through Glide into imageTarget, whose
 * callback hands it to setDrawable, which fits it into the area first measured, resizes the photo
 * view and the workspace to it and sets sizeReady, which addSticker requires. Stickers report
 * focus, taps and deletion back to this class, which keeps edit mode, the stickers list and
 * currentFocusSticker in step and notifies stickerListener. A touch release here or on any
 * ancestor clears sticker focus, as saveImage does before capturing the drawn view.
 */
package com.garlevan.textonphotos.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.ads.consent.util.LogDebug;

import unnamed.BitmapSticker;
import unnamed.ContextUtil;
import unnamed.DrawableSetter;
import unnamed.Sticker;
import unnamed.TextSticker;

/**
 * Work space on the main screen, which consists of main photo
 * and all elements added for editing the image
 */

public class WorkSpace extends FrameLayout implements Sticker.OnStickerOperationListener, View.OnTouchListener {

    /**
     * Stickers currently on the workspace, in the order they were added; a deleted sticker is
     * taken out by reference.
     */
    public List<Sticker> stickers = new ArrayList<>();
    public ImageView photoView;
    /**
     * Child at index 1 filling the workspace, drawn over the photo and under every sticker;
     * initViews makes it non-clickable and disabled.
     */
    public ImageView overlayView;
    /**
     * The sticker last reported as focused, or null when none is; changes made inside this class
     * go through setCurrentFocusSticker so stickerListener hears of them.
     */
    public Sticker currentFocusSticker;
    /**
     * Becomes true on the first setDrawable call that finds a measured size and then stays true;
     * until then addSticker ignores every sticker.
     */
    public boolean sizeReady;
    /** The size the workspace had before its first photo, which every photo is fitted into. */
    private int areaWidth, areaHeight;
    public BaseTarget imageTarget = new BaseTarget() {
        @Override
        public void onResourceReady(Object resource,
                                    Transition transition) {
            WorkSpace.setDrawable(WorkSpace.this, (Drawable) resource);
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Integer.MIN_VALUE for both sides is Glide's original-size marker, so the photo
            // arrives unresized and setDrawable does the scaling.
            cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {

        }
    };

    public static void setDrawable(WorkSpace workSpace, Drawable resource) {

        // Without a measured size there is nothing to fit into, so the drawable is handed to a
        // DrawableSetter posted on this view's message queue instead.
        if ((workSpace.getMeasuredHeight() > 0) && (workSpace.getMeasuredWidth() > 0)) {

            // The workspace takes each photo's size below, so the area is read only once.
            if (!workSpace.sizeReady) {
                workSpace.areaWidth = workSpace.getMeasuredWidth();
                workSpace.areaHeight = workSpace.getMeasuredHeight();
            }
            workSpace.sizeReady = true;

            LogDebug.d("DImeadfd::", resource.getIntrinsicWidth() + ", " + resource.getIntrinsicHeight() + ", " + workSpace.getMeasuredWidth() + ", " + workSpace.getMeasuredHeight());

            // While setting image bitmap, this finds out to set image in such a way that it fits completely
            //in view while keeping aspect ratio in place

            Bitmap finalResource = null;

            // A bitmap drawable is used as is; any other drawable is rendered into a new ARGB_8888
            // bitmap at its intrinsic size, or at 1x1 when it reports a non-positive size such as
            // -1.
            if (resource instanceof BitmapDrawable && ((BitmapDrawable) resource).getBitmap() != null) {
                finalResource = ((BitmapDrawable) resource).getBitmap();
            } else {
                int width = 1, height = 1;
                if ((resource.getIntrinsicWidth() > 0) && (resource.getIntrinsicHeight() > 0)) {
                    width = resource.getIntrinsicWidth();
                    height = resource.getIntrinsicHeight();
                }
                finalResource = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(finalResource);
                resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                resource.draw(canvas);
            }

            int bitmapMeasuredWidth = workSpace.areaWidth, bitmapMeasuredHeight = workSpace.areaHeight;
            Bitmap bitmap = finalResource;

            if (bitmap != null && bitmapMeasuredHeight > 0 && bitmapMeasuredWidth > 0) {

                try {
                    float bWidth = bitmap.getWidth();
                    float bHeight = bitmap.getHeight();

                    // Fit-inside scale: for a 1080x1200 area and a 2000x1000 photo, min(0.54, 1.2)
                    // gives 0.54 and a 1080x540 result; smaller photos are scaled up the same way.
                    float scale = Math.min(bitmapMeasuredWidth / bWidth, bitmapMeasuredHeight / bHeight);

                    int newBitW = (int) (scale * bWidth);
                    int newBitH = (int) (scale * bHeight);

                    LogDebug.d("DImeadfd::", newBitW + ", " + newBitH);
                    // If scaling fails, for example because a very thin photo rounds one side down
                    // to 0, the catch keeps the unscaled bitmap.
                    bitmap = Bitmap.createScaledBitmap(bitmap, newBitW, newBitH, true);

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            workSpace.photoView.setImageBitmap(bitmap);

            if (workSpace.photoView != null) {
                Drawable d = workSpace.photoView.getDrawable();
                FrameLayout.LayoutParams pLayoutPrams = (FrameLayout.LayoutParams) workSpace.photoView.getLayoutParams();
                LogDebug.d("DIMENS:pHOTO:", workSpace.photoView.getMeasuredWidth() + "X" + workSpace.photoView.getMeasuredWidth());
                if (d != null) {

                    // The photo view wraps the scaled bitmap exactly, and the workspace is shrunk
                    // to the same size, so stickers and a saved capture cover just the photo.
                    pLayoutPrams.width = d.getIntrinsicWidth();
                    pLayoutPrams.height = d.getIntrinsicHeight();

                    ViewGroup.LayoutParams myLayparam = workSpace.getLayoutParams();
                    if (myLayparam != null) {
                        myLayparam.width = (d.getIntrinsicWidth());
                        myLayparam.height = (d.getIntrinsicHeight());
                        workSpace.setLayoutParams(myLayparam);
                    }
                }
            }
        }else {
            workSpace.post(new DrawableSetter(workSpace, resource));
        }
    }


    /**
     * Initializing workspace for editing operations, this creates stickers container for
     * editable elements for the workspace <br>
     * Sticker Manipulation is handled by the Sticker Class itself
     *
     * @param context  Context for current activity/fragment
     * @param attrs    extra values for the view
     * @param defStyle extra style value for the view
     */

    public WorkSpace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public WorkSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WorkSpace(Context context) {
        super(context);
        initViews();
    }

    /**
     * current sticker with focus
     *
     * @param sticker focused sticker
     */

    private void setCurrentFocusSticker(Sticker sticker) {
        // The previous focus is kept so the listener receives both the old and the new sticker,
        // either of which may be null.
        Sticker tmp = currentFocusSticker;
        currentFocusSticker = sticker;
        if (stickerListener != null) {
            stickerListener.onStickerFocusChanged(tmp, currentFocusSticker);
        }
    }

    public void clearStickerFocus() {
        // Every sticker leaves edit mode before focus becomes null, and the listener is notified
        // even when nothing was focused.
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                sticker.setIsInEditMode(false);
            }
        }
        setCurrentFocusSticker(null);
    }

    @Override
    public void onStickerFocus(Sticker sticker) {
        // Only the reported sticker is left in edit mode; every other one is switched off.
        for (int i = 0; i < stickers.size(); i++) {
            Sticker mySticker = stickers.get(i);
            if (mySticker != null && sticker != mySticker) {
                mySticker.setIsInEditMode(false);
            }
        }

        setCurrentFocusSticker(sticker);
    }

    @Override
    public void onStickerTap(Sticker sticker) {
        if (stickerListener != null) {
            stickerListener.onStickerSelected(sticker);
        }
    }

    @Override
    public void onStickerDelete(Sticker sticker) {
        // A null sticker is ignored; otherwise its view is removed, then the first list entry that
        // is the same object, and focus is cleared only if it was this sticker.
        if (sticker != null) {

            removeView(sticker);
            for (Iterator<Sticker> iter = stickers.iterator(); iter.hasNext(); ) {
                Sticker stickObj = iter.next();
                if ((stickObj != null) && stickObj == sticker) {
                    iter.remove();
                    break;
                }
            }
            if (currentFocusSticker == sticker)
                setCurrentFocusSticker(null);
        }
    }

    /**
     * Adding text sticker to the workspace
     *
     * @param text to be added to workspace
     */

    public void addTextSticker(String text) {

        // Null, empty or whitespace-only text adds nothing; other text is kept untrimmed.
        if ((text == null) || TextUtils.isEmpty(text.trim())) {
            return;
        }

        TextSticker stickerObj = new TextSticker(getContext());

        stickerObj.setText(text);
        addSticker(stickerObj);
    }

    /**
     * Add Sticker manually to the workspace
     *
     * @param sticker sticker object to be added
     */

    public final void addSticker(Sticker sticker) {

        // Stickers added before the first photo has been laid out are dropped, not queued.
        if ((sticker == null) || !sizeReady)
            return;

        if (sticker != null) {
            // The workspace becomes the sticker's listener so focus, tap and delete events come
            // back here; the new sticker starts in edit mode but is not made currentFocusSticker.
            sticker.setOnStickerOperationListener(this);
            ViewGroup.LayoutParams lParams = sticker.getLayoutParams();

            addView(sticker, lParams);

            stickers.add(sticker);
            sticker.setIsInEditMode(true);
        }
    }


    /**
     * Child order sets drawing order: photo at index 0, overlay at index 1, and each sticker
     * appended later on top of earlier ones.
     */
    public final void initViews() {
        photoView = new ImageView(getContext());
        FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparam.gravity = Gravity.CENTER;
        addView(photoView, 0, lparam);

        overlayView = new ImageView(getContext());
        addView(overlayView, 1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView.setFocusableInTouchMode(false);
        overlayView.setEnabled(false);
        overlayView.setClickable(false);

        setOnTouchListener(this);

        setCurrentFocusSticker(null);

    }

    @SuppressLint("CheckResult")
    public void loadPhoto(String url) {

        if (photoView != null) {

            // Both caches are skipped: the cropped photo always comes under the same path. The
            // result arrives through imageTarget.
            RequestOptions cropOption = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(getContext()).load(url).apply(cropOption).into(imageTarget);
        }

    }

    public void setOverlayImage(String path) {
        // A null or empty path clears the overlay; any other path is loaded by Glide straight into
        // the overlay view.
        if (TextUtils.isEmpty(path)) {
            overlayView.setImageBitmap(null);
        } else {

            Glide.with(getContext()).load(path).into(overlayView);

        }
    }

    public void addBitmapSticker(Bitmap sampleBitmap) {
        BitmapSticker bitmapStickerObj = new BitmapSticker(getContext());
        bitmapStickerObj.setImageBitmap(sampleBitmap);
        addSticker(bitmapStickerObj);
    }


    public interface StickerListener {
        void onStickerSelected(Sticker sticker);

        void onStickerFocusChanged(Sticker sticker, Sticker currentfocussed);
    }

    public StickerListener stickerListener;

    /**
     * Children added without layout params, such as through addView(child), get wrap-content size
     * centered in the workspace.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        FrameLayout.LayoutParams lpm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpm.gravity = Gravity.CENTER;
        return lpm;
    }

    public void setStickerListener(StickerListener listener) {
        stickerListener = listener;
        // A new listener is told the current focus right away, with null as the previous sticker,
        // so it starts in step.
        if (stickerListener != null) {
            stickerListener.onStickerFocusChanged(null, currentFocusSticker);
        }
    }

    public boolean saveImage(File outFile) {

        // Stickers leave edit mode before the capture; this happens even when outFile is null,
        // while the bitmap is built only for a non-null file.
        clearStickerFocus();

        return (outFile != null) && ContextUtil.saveBitmap(getBitmap(), outFile);
    }

    public Bitmap getBitmap() {

        // Renders through the drawing cache and copies the result into an immutable ARGB_8888
        // bitmap that outlives destroyDrawingCache; null comes back when no cache was built.
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap bitmap = getDrawingCache();
        Bitmap copy = null;
        if (bitmap != null)
            copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        destroyDrawingCache();
        return copy;
    }

    /** Colours the focused sticker at the end of a colour slider gesture. */
    public void applyColor(int color) {
        applyPreviewColor(color);
        invalidate();
    }

    /** Colours the focused sticker while the colour slider moves. */
    public void applyPreviewColor(int color) {
        if (currentFocusSticker != null) {
            currentFocusSticker.applyColor(color);
        }
    }

    public Sticker getCurrentFocusSticker() {
        return currentFocusSticker;
    }

    /*
    Parent views forward their touches here as well, so that a touch outside
    the stickers clears the sticker focus.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each ancestor that is a View gets this class as its touch listener, replacing any it
        // had; the walk stops at the first parent that is not a View.
        ViewParent parent = this.getParent();
        while (parent != null && parent instanceof View) {
            ((View) parent).setOnTouchListener(this);
            parent = parent.getParent();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only a release clears focus, and true is returned for every event, so the workspace and
        // each ancestor consume all touches that reach this listener.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            clearStickerFocus();
        }
        return true;
    }
}
