/*
 * Stand-in for LikeButton's listener (com.like, not served here): hears the button switch on and
 * off.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
