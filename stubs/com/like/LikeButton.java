/*
 * Stand-in for LikeButton (com.like, not served here): a round button that a tap switches on
 * (filled) and off (outlined), telling its listener.
 */
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A tap toggles a plain orange ring, filled while liked, and tells the listener; unlike the
 * library's button, it shows no icon or animation.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final GradientDrawable icon = new GradientDrawable();
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon.setShape(GradientDrawable.OVAL);
        setBackground(icon);
        setOnClickListener(this);
        showState();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    private void showState() {
        int color = Color.parseColor("#FF7043");
        icon.setColor(liked ? color : Color.TRANSPARENT);
        icon.setStroke(6, color);
    }

    @Override
    public void onClick(View view) {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
    }
}
