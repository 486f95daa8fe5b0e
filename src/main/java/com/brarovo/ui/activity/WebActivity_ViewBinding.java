/*
 * Binds the progress bar and toolbar of a WebActivity into its fields and clears both on unbind,
 * which throws if called a second time.
 */
package com.brarovo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Looked up by the platform id android.R.id.progress rather than an app id, so the layout must
    // give the progress bar that framework id.
    target.mProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeat unbind is refused.
    this.target = null;

    target.mProgressBar = null;
    target.mToolbar = null;
  }
}
