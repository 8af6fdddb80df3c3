package com.project.education.wisdom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DensityUtil;

/**
 * Container that shows either its content (the children given in the layout) or one of three
 * states it builds itself: loading (a spinner), empty (an image and a text) and error (a text and
 * a retry button that calls the retry listener). It starts on the content.
 * <p>
 * Ids of the state views: R.id.loading_layout_empty, loading_layout_error (with
 * loading_layout_retry).
 */
public class LoadingLayout extends FrameLayout {

    private final LinearLayout mLoadingView;
    private final LinearLayout mEmptyView;
    private final LinearLayout mErrorView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;
    private OnClickListener mRetryListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLoadingView = stateView(context, NO_ID);
        mLoadingView.addView(new ProgressBar(context));
        mLoadingView.addView(label(context, "加载中..."));

        mEmptyView = stateView(context, R.id.loading_layout_empty);
        mEmptyImage = new ImageView(context);
        mEmptyImage.setVisibility(GONE);
        mEmptyView.addView(mEmptyImage);
        mEmptyText = label(context, "暂无数据");
        mEmptyView.addView(mEmptyText);

        mErrorView = stateView(context, R.id.loading_layout_error);
        mErrorView.addView(label(context, "加载失败，请检查网络"));
        Button retry = new Button(context);
        retry.setId(R.id.loading_layout_retry);
        retry.setText("重试");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
        mErrorView.addView(retry);
    }

    private LinearLayout stateView(Context context, int id) {
        LinearLayout view = new LinearLayout(context);
        view.setId(id);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true); // the content below takes no touches while a state shows
        view.setVisibility(GONE);
        return view;
    }

    private TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 10);
        label.setPadding(pad, pad, pad, pad);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStateViews();
    }

    private void addStateViews() {
        if (mLoadingView.getParent() != null) {
            return;
        }
        LayoutParams match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mLoadingView, new LayoutParams(match));
        addView(mEmptyView, new LayoutParams(match));
        addView(mErrorView, new LayoutParams(match));
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    /**
     * Shows the given state view, or the content for null.
     */
    private void show(View state) {
        addStateViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mEmptyView || child == mErrorView;
            if (isState) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == null ? VISIBLE : INVISIBLE); // still laid out, so its sizes hold
            }
        }
    }

    /**
     * Called when the error view's retry button is clicked.
     */
    public void setRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
        mEmptyImage.setVisibility(VISIBLE);
    }
}
