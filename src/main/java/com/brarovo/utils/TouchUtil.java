package com.brarovo.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

public class TouchUtil {

    /**
     * Extend the area around the view that is touchable.
     *
     * @param target  The target view
     * @param extraPx Additional touchable area margin in pixels
     */
    public static void enlargeTouchArea(final View target, final int extraPx) {

        final ViewParent parent = target.getParent();

        // This requires an outer View, to which to post the change of the TouchDelegate
        if (parent instanceof View) {
            final View parentView = ((View) parent);
            // Posted so it runs after layout, when the hit rect holds real coordinates in the
            // parent's space. If target has no View parent, nothing happens.
            parentView.post(new Runnable() {
                @Override
                public void run() {

                    Rect btnHitRectangle = new Rect();
                    target.getHitRect(btnHitRectangle);

                    // To remember : Left Top Right Bottom
                    btnHitRectangle.left -= extraPx;
                    btnHitRectangle.right += extraPx;
                    btnHitRectangle.top -= extraPx;
                    btnHitRectangle.bottom += extraPx;

                    TouchDelegate touchDelegate = new TouchDelegate(btnHitRectangle, target);

                    // Pass the TouchDelegate
                    parentView.setTouchDelegate(touchDelegate);
                }
            });
        }
    }

}
