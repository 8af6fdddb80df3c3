package com.project.education.wisdom.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A Fragment that builds its view only when it is first shown, so pages of a ViewPager and the
 * hidden tabs of MainActivity cost nothing until the user opens them.
 * <p>
 * "Shown" means the user-visible hint is true (a FragmentPagerAdapter sets it for the current
 * page only) and the fragment is not hidden (MainActivity hides and shows its tabs). While the
 * fragment is not shown, its view is an empty frame; onCreateViewLazy runs when it first is, and
 * setContentView fills the frame.
 * <p>
 * Once the view is built: onStartLazy / onResumeLazy follow onStart / onResume, and also run when
 * a built fragment becomes shown again; onStopLazy follows onStop, and also runs when it stops
 * being shown. onResumeLazy runs right after onCreateViewLazy when the fragment is already
 * resumed, so loading data there is enough.
 */
public class LazyFragment extends Fragment {

    /**
     * The hosting Activity, from onAttach.
     */
    protected Context context;

    private FrameLayout mRootView;
    private Bundle mSavedInstanceState;
    private boolean mViewBuilt;
    private boolean mStartedLazy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        mRootView = new FrameLayout(inflater.getContext());
        mSavedInstanceState = savedInstanceState;
        mViewBuilt = false;
        mStartedLazy = false;
        if (isShown()) {
            buildView();
        }
        return mRootView;
    }

    /**
     * Builds the real view; subclasses call super first, then setContentView.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onStopLazy() {
    }

    /**
     * Inflates the layout into this fragment's frame, replacing whatever it held.
     */
    public void setContentView(int layoutResID) {
        mRootView.removeAllViews();
        LayoutInflater.from(mRootView.getContext()).inflate(layoutResID, mRootView, true);
    }

    /**
     * The frame holding the content set by setContentView (null before onCreateView).
     */
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewBuilt && isShown()) {
            startLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewBuilt && isShown()) {
            onResumeLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewBuilt = false;
        mStartedLazy = false;
        mRootView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        shownChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        shownChanged();
    }

    private boolean isShown() {
        return getUserVisibleHint() && !isHidden();
    }

    private void shownChanged() {
        if (mRootView == null) {
            return; // onCreateView decides later
        }
        if (isShown()) {
            if (!mViewBuilt) {
                buildView();
            } else if (isResumed()) {
                startLazy();
                onResumeLazy();
            }
        } else {
            stopLazy();
        }
    }

    private void buildView() {
        mViewBuilt = true;
        onCreateViewLazy(mSavedInstanceState);
        // Built after the fragment already started (a page swiped to, a tab shown): catch up.
        // Built from onCreateView, onStart and onResume follow and do it.
        if (isResumed()) {
            startLazy();
            onResumeLazy();
        }
    }

    private void startLazy() {
        if (!mStartedLazy) {
            mStartedLazy = true;
            onStartLazy();
        }
    }

    private void stopLazy() {
        if (mViewBuilt && mStartedLazy) {
            mStartedLazy = false;
            onStopLazy();
        }
    }
}
