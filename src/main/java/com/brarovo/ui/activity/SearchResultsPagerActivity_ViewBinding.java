/*
 * Binds the toolbar and view pager of a SearchResultsPagerActivity from its layout and nulls both
 * fields on unbind. Only one unbind per binding succeeds.
 */
package com.brarovo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class SearchResultsPagerActivity_ViewBinding implements Unbinder {
  private SearchResultsPagerActivity target;

  @UiThread
  public SearchResultsPagerActivity_ViewBinding(SearchResultsPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultsPagerActivity_ViewBinding(SearchResultsPagerActivity target, View source) {
    this.target = target;

    // A missing toolbar or pager id throws IllegalStateException naming the field; if only the
    // pager is missing, mToolbar is already set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind is caught by the guard.
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
  }
}
