/*
 * Ties a fragment to an activity so that start, stop and destroy callbacks reach its
 * LifecycleTracker. On attach, each instance finds or creates one root instance under the fixed
 * tag in the activity's support fragment manager and joins that root's childFragments set. Destroy
 * and view destruction take it out of the set again. The root fragment is never added to its own
 * set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.RequestManager;

public class LifecycleHostFragment extends Fragment {
    public static final String TAG = "com.bumptech.glide.manager";
    public final LifecycleTracker lifecycle;
    /**
     * Filled only on the root: other instances add themselves here in registerWithActivity and
     * remove themselves in unregisterParent.
     */
    public final Set<LifecycleHostFragment> childFragments;
    public final ManagerTreeNode treeNode;
    public RequestManager retriever;
    public Fragment parentHint;
    public LifecycleHostFragment parentFragment;

    public LifecycleHostFragment() {
        lifecycle = new LifecycleTracker();
        childFragments = new HashSet<>();
        treeNode = new LifecycleHostFragment.FragmentTreeNode();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.registerWithActivity(this.getActivity());
        } catch (IllegalStateException e) {
            // A failed registration leaves parentFragment null; this call only checks a log level,
            // and its result is discarded.
            Log.isLoggable("SupportRMFragment", 5);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
        unregisterParent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        parentHint = null;
        unregisterParent();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    public LifecycleTracker getLifecycleTracker() {
        return lifecycle;
    }

    @Override
    public String toString() {
        return super.toString() + "{parent=" + (this.getParentFragment() != null ? this.getParentFragment() : this.parentHint) + "}";
    }

    public final void registerWithActivity(FragmentActivity parent) {
        // Leaving any earlier root first keeps this instance from sitting in two roots' sets after
        // it reattaches.
        this.unregisterParent();
        this.parentFragment = rootOf(parent.getSupportFragmentManager());
        // When the tagged root is this very instance, it is not added to its own set.
        if (!this.equals(this.parentFragment)) {
            this.parentFragment.childFragments.add(this);
        }

    }

    public final void unregisterParent() {
        if (this.parentFragment != null) {
            this.parentFragment.childFragments.remove(this);
            this.parentFragment = null;
        }

    }

    /** The activity's root host fragment, added when it has none yet. */
    public static LifecycleHostFragment rootOf(FragmentManager fragmentManager) {
        LifecycleHostFragment root = (LifecycleHostFragment) fragmentManager.findFragmentByTag(TAG);
        if (root == null) {
            root = new LifecycleHostFragment();
            // Committing now rather than later lets the next findFragmentByTag see the new root,
            // so a second attach does not create another one; state loss is tolerated after the
            // activity has saved its state.
            fragmentManager.beginTransaction().add(root, TAG).commitNowAllowingStateLoss();
        }
        return root;
    }

    public class FragmentTreeNode implements ManagerTreeNode {
        @Override
        public String toString() {
            return super.toString() + "{fragment=" + LifecycleHostFragment.this + "}";
        }
    }
}
