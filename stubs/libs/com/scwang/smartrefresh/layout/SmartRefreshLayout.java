// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry here serves: a small
// pull-to-refresh / pull-up-to-load container around one content view. Pulling the content down
// while it is at its top calls the OnRefreshListener; pulling it up while it is at its bottom calls
// the OnLoadMoreListener. Either stays open until finishRefresh / finishLoadMore (after their delay).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * In this stub a load starts only when the content is pulled up past triggerDistance and let go;
 * the library's layout, by default, also starts one by itself once the content is scrolled to its
 * bottom.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /** How far (px) the content must be pulled before letting go starts a refresh or a load. */
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean disableContentWhenLoading;

    private int state = IDLE;
    private float downY;
    private boolean dragging;
    /** Current content offset: above 0 pulled down (header shows), below 0 pulled up (footer). */
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** While a load is running the content gets no touches. */
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(LOADING, delayed);
        return this;
    }

    private void finish(final int which, int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                    setOffset(0);
                }
            }
        }, Math.max(0, delayed));
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View content = content();
        return state == IDLE && refreshListener != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return state == IDLE && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1));
    }

    private boolean startsDrag(float dy) {
        return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (state == LOADING && disableContentWhenLoading) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                drag(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                drag(ev.getY() - downY);
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == IDLE) {
                    setOffset(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void drag(float dy) {
        if (!dragging) {
            if (!startsDrag(dy)) {
                return;
            }
            dragging = true;
        }
        // The content follows the finger at half its distance, and only in an allowed direction.
        float pulled = dy / 2;
        if ((pulled > 0 && !canPullDown()) || (pulled < 0 && !canPullUp())) {
            pulled = 0;
        }
        setOffset(pulled);
    }

    private void release() {
        if (dragging) {
            if (offset >= triggerDistance) {
                state = REFRESHING;
                setOffset(triggerDistance);
                refreshListener.onRefresh(this);
            } else if (offset <= -triggerDistance) {
                state = LOADING;
                setOffset(-triggerDistance);
                loadMoreListener.onLoadMore(this);
            } else {
                setOffset(0);
            }
        }
        dragging = false;
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (offset > 0) {
            String text = state == REFRESHING ? "正在刷新..." : offset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新";
            canvas.drawText(text, getWidth() / 2f, offset / 2 + textPaint.getTextSize() / 2, textPaint);
        } else if (offset < 0) {
            String text = state == LOADING ? "正在加载..." : -offset >= triggerDistance ? "释放立即加载" : "上拉加载更多";
            canvas.drawText(text, getWidth() / 2f, getHeight() + offset / 2 + textPaint.getTextSize() / 2, textPaint);
        }
    }
}
