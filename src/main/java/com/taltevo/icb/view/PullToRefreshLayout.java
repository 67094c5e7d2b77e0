package com.taltevo.icb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down past its header and loads more when pulled up past its
 * footer at its end. Its three children, in this order, are the header (head_view), the content
 * (content_view, usually a {@link PullableListView}) and the footer (loadmore_view).
 */
public class PullToRefreshLayout extends ViewGroup {

    /** Told when a pull asks for a refresh or for more rows. */
    public interface OnRefreshListener {

        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** The views move half as far as the finger, so a pull feels heavy. */
    private static final float RESISTANCE = 2f;

    private View headView;
    private View contentView;
    private View loadmoreView;
    private TextView stateText;
    private TextView loadStateText;
    private CharSequence pullText;
    private CharSequence pullUpText;

    private OnRefreshListener listener;
    private int state = IDLE;
    /** How far the children are moved: down (header in view) above 0, up (footer in view) below. */
    private float offset;
    private float downY;
    private float lastY;
    /** True while the current gesture moves the children instead of scrolling the content. */
    private boolean pulling;
    private ValueAnimator animator;
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh and hides the header again; result is 0 when the refresh succeeded. */
    public void refreshFinish(int result) {
        if (state != REFRESHING) {
            return;
        }
        state = IDLE;
        setText(stateText, pullText);
        if (!pulling) {
            animateTo(0);
        }
    }

    /** Ends the loading and hides the footer again; result is 0 when the loading succeeded. */
    public void loadmoreFinish(int result) {
        if (state != LOADING) {
            return;
        }
        state = IDLE;
        setText(loadStateText, pullUpText);
        if (!pulling) {
            animateTo(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 3) {
            throw new IllegalStateException("PullToRefreshLayout needs a header, a content view and a footer");
        }
        headView = getChildAt(0);
        contentView = getChildAt(1);
        loadmoreView = getChildAt(2);
        stateText = findTextView(headView);
        loadStateText = findTextView(loadmoreView);
        pullText = stateText != null ? stateText.getText() : null;
        pullUpText = loadStateText != null ? loadStateText.getText() : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Header and footer take their natural height: measured against the whole height, a
        // RelativeLayout with a child aligned to its bottom would grow to all of it.
        int natural = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headView.measure(childWidth, natural);
        contentView.measure(childWidth, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        loadmoreView.measure(childWidth, natural);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Header above and footer below the visible area; a pull moves them into view.
        headView.layout(0, -headView.getMeasuredHeight(), width, 0);
        contentView.layout(0, 0, width, height);
        loadmoreView.layout(0, height, width, height + loadmoreView.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                pulling = false;
                if (animator != null) {
                    animator.cancel();
                }
                super.dispatchTouchEvent(ev);
                // Taken in any case, so the rest of the gesture comes here too.
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger at index 0 may be the one lifted; follow the one that stays.
                lastY = ev.getY(ev.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = (y - lastY) / RESISTANCE;
                lastY = y;
                if (!pulling && Math.abs(y - downY) < touchSlop) {
                    break;
                }
                boolean down = offset > 0
                        || (offset == 0 && dy > 0 && state != LOADING && canPullDown());
                boolean up = !down && (offset < 0
                        || (offset == 0 && dy < 0 && state != REFRESHING && canPullUp()));
                if (down || up) {
                    setOffset(down ? Math.max(0, offset + dy) : Math.min(0, offset + dy));
                    if (!pulling) {
                        pulling = true;
                        // The content stops scrolling and does not take the gesture as a click.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) {
                    release();
                }
                if (pulling) {
                    pulling = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Where the finger let go: past the header or footer starts a refresh or a load. */
    private void release() {
        if (offset > 0) {
            int headHeight = headView.getMeasuredHeight();
            if (state == REFRESHING) {
                animateTo(headHeight);
            } else if (state == IDLE && offset >= headHeight) {
                state = REFRESHING;
                setText(stateText, "正在刷新...");
                animateTo(headHeight);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else {
                animateTo(0);
            }
        } else {
            int footHeight = loadmoreView.getMeasuredHeight();
            if (state == LOADING) {
                animateTo(-footHeight);
            } else if (state == IDLE && -offset >= footHeight) {
                state = LOADING;
                setText(loadStateText, "正在加载...");
                animateTo(-footHeight);
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            } else {
                animateTo(0);
            }
        }
    }

    private boolean canPullDown() {
        if (contentView instanceof PullableListView) {
            return ((PullableListView) contentView).canPullDown();
        }
        return !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (contentView instanceof PullableListView) {
            return ((PullableListView) contentView).canPullUp();
        }
        return !contentView.canScrollVertically(1);
    }

    private void setOffset(float value) {
        offset = value;
        headView.setTranslationY(offset);
        contentView.setTranslationY(offset);
        loadmoreView.setTranslationY(offset);
        if (state == IDLE && pulling) {
            if (offset > 0) {
                setText(stateText, offset >= headView.getMeasuredHeight() ? "释放立即刷新" : pullText);
            } else if (offset < 0) {
                setText(loadStateText, -offset >= loadmoreView.getMeasuredHeight() ? "释放立即加载" : pullUpText);
            }
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private static void setText(TextView view, CharSequence text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    /** The first TextView in the view's tree: state_tv in the header, loadstate_tv in the footer. */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
