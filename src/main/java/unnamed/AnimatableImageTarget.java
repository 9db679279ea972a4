/*
 * A Glide view target that shows loaded resources in an ImageView, with subclasses deciding how a
 * resource is applied through setResource. At load start, failure and clear, it drops the current
 * resource and puts the given placeholder drawable straight into the view. When a ready resource
 * is Animatable, it is started at once and kept, so the lifecycle callbacks onStart and onStop can
 * resume and pause it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewTransition;

public abstract class AnimatableImageTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    public Animatable animatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    public abstract void setResource(Z resource);

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        setResource(null);
        setResourceAnimatable(null);
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        setResource(null);
        setResourceAnimatable(null);
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholderDrawable) {
        super.onLoadCleared(placeholderDrawable);
        // Stops the running animation before the reference is dropped, because
        // setResourceAnimatable(null) only nulls the field.
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        setResourceAnimatable(null);
        view.setImageDrawable(placeholderDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // The transition is only cast; the resource is always set directly.
        if (transition != null) {
            ViewTransition<? super Z> viewTransition = (ViewTransition) transition;
        }
        setResource(resource);
        setResourceAnimatable(resource);
    }

    /**
     * An Animatable resource is started immediately and remembered. Any other resource, including
     * null, clears the field, so the lifecycle hooks then do nothing.
     */
    public final void setResourceAnimatable(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    /**
     * Resumes or pauses only the animation kept from the last ready resource.
     */
    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

}
