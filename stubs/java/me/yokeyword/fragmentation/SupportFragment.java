// Stand-in for the Fragmentation library's SupportFragment (me.yokeyword.fragmentation): reports when the fragment becomes visible.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Fragment that calls onSupportVisible each time it becomes visible to the user: when it resumes
 * while shown, and when it is shown again after being hidden.
 */
public class SupportFragment extends Fragment {

    private boolean mVisible;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible && !mVisible) {
            mVisible = true;
            onSupportVisible();
        } else if (!visible) {
            mVisible = false;
        }
    }

    /**
     * Called when the fragment becomes visible.
     */
    public void onSupportVisible() {
    }
}
