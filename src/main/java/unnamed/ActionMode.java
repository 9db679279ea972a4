package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * tag is free for callers and nothing here reads it. titleOptional is stored here, but
 * isTitleOptional is left to subclasses.
 */
public abstract class ActionMode {
    public Object tag;
    public boolean titleOptional;

    public abstract void a(CharSequence text);

    public abstract void a(int resId);

    public abstract CharSequence a_7();

    public abstract void b(CharSequence text);

    public abstract void b(int resId);

    public abstract CharSequence b_3();

    public abstract void setTitleOptionalHint(boolean titleOptional);

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void a_8();

    public abstract void b();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract View getCustomView();

    public interface Callback {
        boolean a(ActionMode mode, Menu menu);

        boolean b(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
