/*
 * Wires the four views of SearchResultsFragment's layout into its fields when constructed and
 * nulls them all in unbind, so the fragment keeps no views once they are released.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class SearchResultsFragment_ViewBinding implements Unbinder {
  private SearchResultsFragment target;

  @UiThread
  public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.retry, "field 'mRetryButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mListView = null;
    target.mEmptyView = null;
    target.mRetryButton = null;
  }
}
