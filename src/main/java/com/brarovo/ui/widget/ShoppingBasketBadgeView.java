/*
 * A text badge for the basket quantity that hides itself at zero or below and plays a bounce
 * animation when it changes from hidden to shown.
 */
package com.brarovo.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brarovo.R;
import com.brarovo.utils.Utils;

public class ShoppingBasketBadgeView extends AppCompatTextView {

    public ShoppingBasketBadgeView(Context context) {
        super(context);
    }

    public ShoppingBasketBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingBasketBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateBadge(int basketQuantity) {
        // Formats the number with the current locale, so its digits follow that locale's
        // conventions.
        setText(String.format(Utils.getCurrentLocale(getContext()), "%d", basketQuantity));

        // Animate bounce if the badge was hidden before
        boolean previousVisible = getVisibility() == VISIBLE;

        // For example, hidden with 3 bounces and shows; visible with 5 stays visible without
        // animating; any value of 0 or less is set GONE.
        if (!previousVisible && basketQuantity > 0) {
            Animation bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
            startAnimation(bounceAnimation);
            setVisibility(VISIBLE);
        } else {
            setVisibility(basketQuantity > 0 ? VISIBLE : GONE);
        }
    }

}
