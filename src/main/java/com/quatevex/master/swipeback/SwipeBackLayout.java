/*
 * Lets the user close a screen by dragging it to the right from the left edge. attachToActivity
 * moves the window's content view inside this layout. A ViewDragHelper then captures that view
 * only when a touch starts at the tracked edge, and clamps it between 0 and its width. On release
 * the view settles either back at 0 or fully off screen, and reaching the full width finishes the
 * activity with no exit animation. mContentLeft carries the drag offset across layouts, and
 * computeScroll drives the settling animation.
 */
package com.quatevex.master.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 滑动返回布局: wraps the activity's content; a drag from the tracked edge slides the content
 * away and finishes the activity once it passes the threshold.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    // Fraction of the width past which a released drag finishes the activity
    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int MIN_FLING_VELOCITY = 400; // dp per second

    private Activity mActivity;
    private View mContentView;
    private final ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    private int mEdgeFlag;
    private int mContentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // ViewDragHelper takes pixels per second, so the dp constant is scaled by density: at
        // density 3.0, 400 dp/s becomes 1200 px/s.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
        // The callbacks only move the content when EDGE_LEFT is among the flags; any other flag
        // set keeps it at 0.
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        // Read on every touch and in tryCaptureView, so a change takes effect from the next event.
        mEnable = enable;
    }

    /**
     * Slides the content out to the right, then finishes the activity.
     */
    public void scrollToFinishActivity() {
        // With no attached content, or before the first layout, there is nothing to slide, so the
        // activity finishes at once.
        if (mContentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        // Animates the content to x = width. computeScroll keeps the animation going, and
        // onViewPositionChanged finishes the activity when left reaches the width.
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Moves the decor view's child into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // The helper made the window transparent, so the theme's window background is painted on
        // the moved content instead to keep it opaque over whatever shows behind a drag.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Must run after the content view is set, so the decor view already holds its child at
        // index 0.
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // A view can have only one parent, so the child leaves the decor before being added here;
        // this layout then takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    private void finishActivity() {
        // The isFinishing check stops a second finish when the position callback and
        // scrollToFinishActivity both reach here. The zero transition drops the exit animation
        // because the content has already slid away.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper can lose a pointer id on multi-touch
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        // Returning true claims the whole gesture, so the drag helper keeps receiving moves after
        // it captures the view.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keep the dragged offset across layout passes
        if (mContentView != null && mContentLeft != 0) {
            // The parent layout puts the content back at 0, so it is shifted again by the stored
            // offset; for example, content dragged to 200 px stays at 200 after a relayout.
            mContentView.offsetLeftAndRight(mContentLeft);
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the view one animation step and returns true while it is
        // still moving; the next frame is requested until it stops.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the wrapped content can be grabbed, only while enabled and only when the touch
            // began on the tracked edge.
            boolean capture = mEnable && child == mContentView
                    && mDragHelper.isEdgeTouched(mEdgeFlag, pointerId);
            if (capture && mActivity != null) {
                // The activity beneath shows through while this one slides
                Utils.convertActivityToTranslucent(mActivity);
            }
            return capture;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero value lets the helper start a horizontal drag once the touch passes its
            // slop; 0 turns horizontal dragging off when the left edge is not tracked.
            return (mEdgeFlag & EDGE_LEFT) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if ((mEdgeFlag & EDGE_LEFT) == 0) {
                return 0;
            }
            // Clamps to 0 through width, so the content never moves left of its place or past one
            // full width; with width 1080, left −30 gives 0 and left 1200 gives 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Stored for onLayout; invalidate redraws at the new offset.
            mContentLeft = left;
            invalidate();
            // Fully off screen means the swipe is done, whether reached by a release settle or by
            // scrollToFinishActivity.
            if (left >= getWidth()) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // A rightward fling finishes and a leftward one returns. With no velocity, which
            // ViewDragHelper also reports for speeds under the minimum set in the constructor, the
            // position decides. With width 1080 the threshold is 324 px, so a release at 400
            // finishes and one at 300 slides back.
            boolean finish = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > width * SCROLL_THRESHOLD);
            mDragHelper.settleCapturedViewAt(finish ? width : 0, 0);
            invalidate();
        }
    }
}
