/*
 * Connects CategoryListFragment's layout views to its fields and its retry view to onRetry, and
 * undoes both in unbind. The constructor runs on the UI thread once the fragment's view exists.
 * unbind works once per binding.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed on the retry view.
   */
  private View view2131624343;

  @UiThread
  public CategoryListFragment_ViewBinding(final CategoryListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent from source, so the layout must hold all four
    // views looked up here.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.connectionErrorMessageContainer = Utils.findRequiredView(source, R.id.connection_error_message_container, "field 'connectionErrorMessageContainer'");
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    view2131624343 = view;
    // The debouncing listener ignores a click that follows the first too closely, so a quick
    // double tap calls onRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.mRecyclerView = null;
    target.connectionErrorMessageContainer = null;

    view2131624343.setOnClickListener(null);
    view2131624343 = null;
  }
}
