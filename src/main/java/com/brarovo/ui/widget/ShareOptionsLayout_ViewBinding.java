/*
 * Looks up the four share buttons of a ShareOptionsLayout in a source view and assigns them to its
 * fields, then clears them again on unbind; ShareOptionsLayout reaches it through
 * ButterKnife.bind(this, this) in onFinishInflate.
 */
package com.brarovo.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarovo.R;

public class ShareOptionsLayout_ViewBinding implements Unbinder {
  private ShareOptionsLayout target;

  @UiThread
  public ShareOptionsLayout_ViewBinding(ShareOptionsLayout target) {
    this(target, target);
  }

  @UiThread
  public ShareOptionsLayout_ViewBinding(ShareOptionsLayout target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or is not an ImageView, so the inflated layout
    // must contain all four buttons.
    target.mWhatsAppButton = Utils.findRequiredViewAsType(source, R.id.share_whatsapp_button, "field 'mWhatsAppButton'", ImageView.class);
    target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.share_facebook_button, "field 'mFacebookButton'", ImageView.class);
    target.mTwitterButton = Utils.findRequiredViewAsType(source, R.id.share_twitter_button, "field 'mTwitterButton'", ImageView.class);
    target.mOtherButton = Utils.findRequiredViewAsType(source, R.id.share_other_button, "field 'mOtherButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOptionsLayout target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhatsAppButton = null;
    target.mFacebookButton = null;
    target.mTwitterButton = null;
    target.mOtherButton = null;
  }
}
