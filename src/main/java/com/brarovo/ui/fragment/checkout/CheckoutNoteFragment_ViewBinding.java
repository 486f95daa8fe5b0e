/*
 * Finds the swipe layout, note text box and continue button of CheckoutNoteFragment's layout and
 * stores them in its fields; unbind sets them back to null.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutNoteFragment_ViewBinding implements Unbinder {
  private CheckoutNoteFragment target;

  @UiThread
  public CheckoutNoteFragment_ViewBinding(CheckoutNoteFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.note_edittext, "field 'mNoteEditText'", EditText.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutNoteFragment target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.mNoteEditText = null;
    target.continueButton = null;
  }
}
