package com.brarovo.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brarovo.R;
import com.brarovo.utils.TintUtil;
import com.brarovo.utils.Utils;

/**
 * Base for shop screens. After creation it installs an optional toolbar as the action bar and
 * tints the system bars from theme colours.
 */
public abstract class BraroVoBaseActivity extends BaseActivity {

    private static final float STATUS_BAR_ALPHA_TINT_DEFAULT = 1;
    private static final float NAVIGATION_BAR_ALPHA_TINT_DEFAULT = 1;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs in onPostCreate, not onCreate, so a subclass's onCreate has already called
        // setContentView before getToolbar() is read.
        super.onPostCreate(savedInstanceState);

        Toolbar toolbar = getToolbar();
        // With no toolbar, getSupportActionBar() comes only from the theme. Subclasses that use it
        // must return a toolbar or use a theme that has an action bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // The status bar takes colorPrimaryDark and the toolbar takes colorPrimary. The resolved
        // theme attributes are colour resource ids, which ResourcesCompat.getColor turns into
        // colours.
        if (applyStatusBarColor()) {
            int statusBarColorAttr = TintUtil.resolveThemeAttribute(this, R.attr.colorPrimary);
            int statusBarColorDarkAttr = TintUtil.resolveThemeAttribute(this, R.attr.colorPrimaryDark);
            Resources res = getResources();
            Resources.Theme theme = getTheme();
            int statusBarColor = ResourcesCompat.getColor(res, statusBarColorDarkAttr, theme);
            int toolBarColor = ResourcesCompat.getColor(res, statusBarColorAttr, theme);
            Utils.applyStatusBarTranslucency(this, statusBarColor, toolBarColor, getStatusBarTintAlpha(),
                    getNavigationBarTintAlpha());
        }
    }

    /**
     * Template method to determine whether to apply the status bar colour or not depending on
     * activity. Defaults to {@code true}.
     */
    protected boolean applyStatusBarColor() {
        return true;
    }

    /**
     * Template method that give subclasses an opportunity to tweak colours to
     * emulate the particular desired status bar colour effect.
     *
     * @return the alpha value of the status bar color when the view in the status bar use white
     *         light foreground
     */
    protected float getStatusBarTintAlpha() {
        return STATUS_BAR_ALPHA_TINT_DEFAULT;
    }

    /**
     * Template method that give subclasses an opportunity to tweak colours to
     * emulate the particular desired status bar colour effect.
     *
     * @return the alpha value of the navigation bar color when the view in the navigation bar use
     *         white light foreground.
     */
    protected float getNavigationBarTintAlpha() {
        return NAVIGATION_BAR_ALPHA_TINT_DEFAULT;
    }

    /**
     * Template method that gives subclasses an opportunity to configure and
     * apply the desired global Toolbar useage in the applications activities.
     * <p/>
     * This default implementation returns null, so activities that don't wish to
     * override the global Toolbar behaviour don't need to override this method.
     */
    @Nullable
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The Up arrow behaves exactly like Back, so subclasses that handle Back also handle Up.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
