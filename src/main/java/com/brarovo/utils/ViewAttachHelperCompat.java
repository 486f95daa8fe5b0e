/*
 * Chooses, by SDK level, one of three ways to tell whether a given View is attached to a window,
 * behind one interface. KitKat and later ask the view directly. Honeycomb MR1 up to KitKat keeps a
 * flag that is seeded from the window token and updated by attach and detach callbacks. Older
 * releases read the View's private attach-info field through reflection. Every variant extends a
 * base that holds the target view.
 */
package com.brarovo.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.brarovo.utils.log.Ln;

import java.lang.reflect.Field;

public class ViewAttachHelperCompat {
  public static ViewAttachHelper target(View target) {
    // SDK 19 or higher gets the direct check, SDK 12 to 18 gets the callback tracker, and anything
    // below 12 gets the reflective reader.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ViewAttachHelperKitKatImpl(
        target) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? new ViewAttachHelperHC_MR1Impl(
        target) : new ViewAttachHelperPreHC_MR1Impl(target);
  }

  public static interface ViewAttachHelper {
    public abstract boolean isTargetViewAttachedToWindow();
  }

  private static class ViewAttachHelperKitKatImpl extends ViewAttachHelperBase {
    public ViewAttachHelperKitKatImpl(View target) {
      super(target);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isTargetViewAttachedToWindow() {
      return mTarget.isAttachedToWindow();
    }
  }

  private static class ViewAttachHelperPreHC_MR1Impl extends ViewAttachHelperBase {
    private Field mAttachInfoField;

    public ViewAttachHelperPreHC_MR1Impl(View target) {
      super(target);

      try {
        // mAttachInfo is not public, so it has to be looked up among the declared fields
        mAttachInfoField = View.class.getDeclaredField("mAttachInfo");
        // Without this, reading the private field would throw IllegalAccessException.
        mAttachInfoField.setAccessible(true);
      } catch (NoSuchFieldException e) {
        // The field is left null when the lookup fails.
        Ln.e(e);
        mAttachInfoField = null;
      }
    }

    @Override
    public boolean isTargetViewAttachedToWindow() {
      boolean result = false;

      try {
        // A non-null attach-info object counts as attached. If access fails, the error is logged
        // and the result stays false.
        result = mAttachInfoField.get(mTarget) != null;
      } catch (IllegalAccessException e) {
        Ln.e(e);
      }

      return result;
    }
  }

  private static class ViewAttachHelperHC_MR1Impl extends ViewAttachHelperBase implements View.OnAttachStateChangeListener {
    private boolean mIsViewAttachedToWindow;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public ViewAttachHelperHC_MR1Impl(View target) {
      super(target);
      // The flag starts from the view's current window token and then follows attach and detach
      // events. The view keeps a reference to this helper through the listener.
      mIsViewAttachedToWindow = target.getWindowToken() != null;
      target.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
      mIsViewAttachedToWindow = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
      mIsViewAttachedToWindow = false;
    }

    @Override
    public boolean isTargetViewAttachedToWindow() {
      // Returns the state from the most recent callback, or the state at construction if no
      // callback has fired yet.
      return mIsViewAttachedToWindow;
    }
  }

  private static abstract class ViewAttachHelperBase implements ViewAttachHelper {
    protected final View mTarget;

    public ViewAttachHelperBase(View target) {
      mTarget = (target);
    }

    public final View getTarget() {
      return mTarget;
    }
  }
}
