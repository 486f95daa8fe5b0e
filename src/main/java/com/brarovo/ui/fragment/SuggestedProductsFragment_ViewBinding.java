/*
 * Copies the SuggestionsLayout from an inflated layout into the fragment's field, and clears it on
 * unbind. The constructor throws if the id is missing or the view is not a SuggestionsLayout.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;
import com.brarovo.ui.widget.SuggestionsLayout;

public class SuggestedProductsFragment_ViewBinding implements Unbinder {
  private SuggestedProductsFragment target;

  @UiThread
  public SuggestedProductsFragment_ViewBinding(SuggestedProductsFragment target, View source) {
    this.target = target;

    target.mSuggestionsLayout = Utils.findRequiredViewAsType(source, R.id.suggestions_layout, "field 'mSuggestionsLayout'", SuggestionsLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedProductsFragment target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestionsLayout = null;
  }
}
