/*
 * Keeps the sliding pane from taking a horizontal drag away from a scrollable child while the pane
 * is closed, unless the drag began within the system edge slop of the layout's left side. It
 * records where each gesture went down. On later moves it decides whether the superclass sees the
 * real event or a cancel.
 */
package com.valnedor.scoliosis.util;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/*@功能：侧边栏滑动响应事件
 */
public class PageEnabledSlidingPaneLayout extends SlidingPaneLayout {

    private float mEdgeSlop;

    private float mInitialMotionX;
    private float mInitialMotionY;

    public PageEnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PageEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageEnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Edge slop scaled for screen density. A touch that goes down at an x no greater than this
        // value counts as an edge drag.
        mEdgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * @param ev The motion event to be dispatched.
     * @return true if the event was handled by the view, false otherwise.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialMotionX = ev.getX();
            mInitialMotionY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            final float x = ev.getX();
            final float y = ev.getY();
            // A drag whose down event fell within the edge slop skips this test and goes to the
            // superclass as it is, so it can still open the pane.
            if (mInitialMotionX > mEdgeSlop) {
                if (!isOpen() && canScroll(PageEnabledSlidingPaneLayout.this, false, Math.round(x - mInitialMotionX),
                        Math.round(x), Math.round(y))) {
                    // When a child under the touch can scroll by the distance moved so far, the
                    // superclass gets a copy turned into a cancel, which resets its drag tracking.
                    // Its answer is returned in place of one for the move.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_CANCEL);
                    return super.onInterceptTouchEvent(down);
                }
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
