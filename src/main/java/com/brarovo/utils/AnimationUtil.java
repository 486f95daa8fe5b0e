/*
 * Exposes DrawerArrowDrawable's progress value as an android.util.Property, so property-based
 * animators can drive the drawable's progress.
 */
package com.brarovo.utils;

import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.util.Property;

public class AnimationUtil {

    public static final Property<DrawerArrowDrawable, Float> DRAWER_ARROW_DRAWABLE_PROGRESS
            = Property.of(DrawerArrowDrawable.class, float.class, "progress");
}
