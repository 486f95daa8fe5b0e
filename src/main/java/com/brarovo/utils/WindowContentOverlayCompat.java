/*
 * Only on API 18, this resolves the theme's windowContentOverlay attribute and sets the resulting
 * drawable as the foreground of the activity's content FrameLayout. Nothing changes on other
 * versions, when the content view is not a FrameLayout, or when the attribute does not resolve.
 */
package com.brarovo.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

public class WindowContentOverlayCompat {

  /**
   * Apply the theme's window content overlay drawable on API 18.
   *
   * The drawable is applied to the foreground of the android:content FrameLayout.
   */
  public static void applyWindowContentOverlay(Activity activity) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
      View contentView = activity.findViewById(android.R.id.content);

      if (contentView instanceof FrameLayout) {
        TypedValue windowContentOverlayTypedValue = new TypedValue();

        if (activity.getTheme().resolveAttribute(android.R.attr.windowContentOverlay,
            windowContentOverlayTypedValue, true)) {
          int windowContentOverlayResourceId = windowContentOverlayTypedValue.resourceId;
          // If the resolved value has resource id 0, the foreground is cleared with null instead
          // of being set to a drawable.
          Drawable overlay = windowContentOverlayResourceId != 0 ?
              activity.getResources().getDrawable(windowContentOverlayResourceId) : null;
          ((FrameLayout) contentView).setForeground(overlay);
        }
      }
    }
  }
}
