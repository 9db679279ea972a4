/*
 * Abstract contextual action mode. Subclasses supply the title, subtitle, custom view and menu
 * access, and a Callback receives the create, prepare, item-click and destroy events for a mode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
    /**
     * A slot for caller data. Nothing in this class reads or writes it.
     */
    public Object tag;
    public boolean titleOptional;

    public abstract void setTitle(CharSequence text);

    public abstract void setTitle(int resId);

    public abstract CharSequence getTitle();

    public abstract void setSubtitle(CharSequence text);

    public abstract void setSubtitle(int resId);

    public abstract CharSequence getSubtitle();

    public abstract void setTitleOptionalHint(boolean titleOptional);

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract View getCustomView();

    /**
     * Every handler receives the mode it concerns along with the menu or item, so one callback
     * instance can tell modes apart.
     */
    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
