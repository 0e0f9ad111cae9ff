package com.valvatec.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The screens' root (id main): while locked, as during a load, it swallows every touch.
 */
public class LockableLayout extends FrameLayout {
    private boolean locked;

    public LockableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, every touch is intercepted, so no child view receives it.
        return locked || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the touch while locked keeps it from reaching anything behind this layout.
        return locked || super.onTouchEvent(event);
    }
}
