/*
 * A Runnable that holds a WorkSpace and a drawable so the static WorkSpace.setDrawable call can be
 * posted and run later.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.garlevan.textonphotos.view.WorkSpace;

public class DrawableSetter implements Runnable {

    public final WorkSpace workSpace;
    public final Drawable drawable;

    public DrawableSetter(WorkSpace workSpace, Drawable drawable) {
        this.workSpace = workSpace;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        WorkSpace.setDrawable(workSpace, drawable);
    }
}
