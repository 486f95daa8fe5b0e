package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

/**
 * Butter Knife Unbinder for CategoryDetailsFragment. The constructor finds each required view by
 * id inside the inflated source and stores it on the fragment. unbind nulls those fields and
 * forgets the target, so calling it a second time throws.
 */
public class CategoryDetailsFragment_ViewBinding implements Unbinder {
  private CategoryDetailsFragment target;

  @UiThread
  public CategoryDetailsFragment_ViewBinding(CategoryDetailsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, and the message names the field.
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'categoryTitle'", TextView.class);
    target.descriptionWebView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailsFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
    target.descriptionWebView = null;
  }
}
