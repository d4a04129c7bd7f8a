package com.evterio.stubs;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Stand-in for the swipe-back library: while enabled, a swipe from the left edge closes the screen. */
public class SwipeBackLayout extends FrameLayout {

    private float downX;

    public SwipeBackLayout(Activity activity) {
        super(activity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled()
                && downX < getWidth() / 10f && event.getX() - downX > getWidth() / 3f) {
            ((Activity) getContext()).finish();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
