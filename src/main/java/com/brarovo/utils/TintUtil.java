/*
 * Tints drawables with a color: menu icons, a TextView's compound drawables or a single drawable.
 * The menu path goes from a theme attribute to a color resource id, then to a color int, then to
 * each item's icon. Every tint wraps the drawable with DrawableCompat and sets the wrapper back,
 * since the wrapper can be a different object.
 */
package com.brarovo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AnyRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.brarovo.R;

public class TintUtil {

    public static void tintMenuItemIcons(Context context, Menu menu) {
        int tintColorRes = resolveThemeAttribute(context, R.attr.colorAccent);
        // resolveThemeAttribute yields 0 when colorAccent is missing or holds a literal color
        // instead of a resource reference, so only a referenced color resource passes here.
        if (tintColorRes <= 0) {
            throw new IllegalStateException("Couldn't resolve color resource for R.attr.colorAccent");
        }
        tintMenuItemIcons(context, menu, tintColorRes);
    }

    public static void tintMenuItemIcons(Context context, Menu menu, @ColorRes int tintColor) {
        tintMenuItemIcons(menu, ContextCompat.getColor(context, tintColor));
    }

    public static void tintMenuItemIcons(Menu menu, @ColorInt int color) {
        // Only top-level items are tinted; icons inside submenus are left alone.
        for (int n = 0, size = menu.size(); n < size; ++n) {
            final MenuItem item = menu.getItem(n);
            tintMenuItemIcon(item, color);
        }
    }

    private static void tintMenuItemIcon(MenuItem item, @ColorInt int color) {
        Drawable tintDrawable = tintDrawable(item.getIcon(), color);
        item.setIcon(tintDrawable);
    }

    @AnyRes
    public static int resolveThemeAttribute(Context context, @AttrRes int attributeResId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attributeResId, typedValue, true);
        // resourceId is set only when the attribute resolves to a resource reference; otherwise it
        // stays 0.
        return typedValue.resourceId;
    }

    public static void tintCompoundDrawables(TextView v, @ColorRes int tintColorRes) {
        // Holds the resolved color int.
        int tintColorId = ContextCompat.getColor(v.getContext(), tintColorRes);
        Drawable[] compoundDrawables = v.getCompoundDrawables();
        for (int i = 0; i < compoundDrawables.length; i++) {
            compoundDrawables[i] = tintDrawable(compoundDrawables[i], tintColorId);
        }
        // The array is ordered left, top, right, bottom; setting the drawables with intrinsic
        // bounds resets each one's bounds to its own size, and absent drawables stay null.
        v.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    public static Drawable tintDrawable(@Nullable Drawable drawable, @ColorInt int tintColor) {
        Drawable tintedDrawable;
        // A null drawable passes through as null, so items without icons are fine.
        if (drawable == null) {
            tintedDrawable = null;
        } else {
            tintedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(tintedDrawable, tintColor);
        }
        return tintedDrawable;
    }

}
