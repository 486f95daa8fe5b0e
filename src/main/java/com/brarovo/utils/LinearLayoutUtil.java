/*
 * Returns a LinearLayout's divider drawable, using the public getter from Jelly Bean on and, on
 * older versions, reading the private mDivider field by reflection; if that field can't be found
 * or read, the error is logged and null is returned.
 */
package com.brarovo.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.LinearLayout;

import com.brarovo.utils.log.Ln;

import java.lang.reflect.Field;

public class LinearLayoutUtil {
	
	public static Drawable getDividerDrawable(LinearLayout layout) {
		Drawable divider;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			divider = layout.getDividerDrawable();
		} else {
			try {
				Field dividerField = LinearLayout.class.getDeclaredField("mDivider");
				dividerField.setAccessible(true);
				divider = (Drawable) dividerField.get(layout);
			} catch (NoSuchFieldException e) {
				divider = null;
				Ln.e(e);
			} catch (IllegalAccessException e) {
				divider = null;
				Ln.e(e);
			}
		}
		return divider;
	}
}
