/*
 * Lets a NavigationView row grow to show multi-line text. A listener on the item's action view
 * sets the enclosing row to wrap_content and lifts the text view's line limit when attached, then
 * restores the saved height and a single line when detached. The item needs an action layout;
 * without one, only a warning is logged and nothing changes.
 */
package com.brarovo.utils;

import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.utils.log.Ln;

public class NavigationViewUtil {

    /**
     * Workaround to allow multi-line items in {@link android.support.design.widget.NavigationView}.
     */
    public static void hijackNavigationViewMenuItem(MenuItem menuItem) {
        View actionView = MenuItemCompat.getActionView(menuItem);

        if (actionView == null) {
            Ln.w(new IllegalStateException("Hijacking the action view requires and actionLayout set on the item!"));
        } else {

            // Each call adds another listener to the same action view.
            actionView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private int mHeight;
                private TextView mTextView;

                @Override
                public void onViewAttachedToWindow(View v) {
                    // Assumes the action view's grandparent is the menu row; any other parent
                    // chain is skipped by the instanceof check.
                    ViewGroup row = (ViewGroup) v.getParent().getParent();
                    if (row instanceof NavigationMenuItemView) {
                        // set height to wrap_content
                        ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
                        // The original row height is kept for the reset on detach and also becomes
                        // the text view's minimum height, so one-line items keep their normal
                        // size.
                        mHeight = layoutParams.height;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                        // set max lines on the text view
                        mTextView = row.findViewById(R.id.design_menu_item_text);
                        mTextView.setMaxLines(Integer.MAX_VALUE);
                        mTextView.setMinHeight(mHeight);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ViewGroup row = (ViewGroup) v.getParent().getParent();
                    if (row instanceof NavigationMenuItemView) {
                        // reset
                        ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
                        layoutParams.height = mHeight;
                        // mTextView is set only in the attach branch, so this depends on attach
                        // having run for the same row first.
                        mTextView.setMaxLines(1);
                    }
                }
            });
        }
    }

}
