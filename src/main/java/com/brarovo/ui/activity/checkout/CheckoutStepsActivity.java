/*
 * Runs a multi-step checkout inside one activity, showing one step at a time in a single
 * container: login (skipped when an account is logged in), order overview, shipping methods,
 * payment methods and a final read-only overview. Each step fragment reports state changes through
 * a listener, and the activity mirrors them in a shared info panel, the toolbar and a
 * swipe-refresh spinner. It moves on to the next step when a step reports ACTION_SUCCESSFUL.
 * mCurrentCheckoutStep is the shared state that the navigation, panel and toolbar helpers all
 * read, so it must be set before a step fragment is loaded. Leaving the final step opens an
 * external or in-app purchase screen and finishes the activity.
 */
package com.brarovo.ui.activity.checkout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.checkout.CheckoutStepState;
import com.brarovo.domain.checkout.paymentmethod.CheckoutPaymentMethod;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.ui.fragment.account.AccountLoginFragment;
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepBaseFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepInfoPanelFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepOverviewFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepPaymentMethodsFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepShippingMethodsFragment;

import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

public class CheckoutStepsActivity extends BraroVoBaseActivity {

  /**
   * Step numbers are consecutive and in flow order, because showNextStep and showPreviousStep move
   * by exactly one; a new step must keep this sequence and get a case in
   * getFragmentForCheckoutStep.
   */
  private static final int CHECKOUT_STEP_LOGIN = 0;
  private static final int CHECKOUT_STEP_OVERVIEW = 1;
  private static final int CHECKOUT_STEP_SHIPPING_METHODS = 2;
  private static final int CHECKOUT_STEP_PAYMENT_METHODS = 3;
  private static final int CHECKOUT_STEP_FINAL = 4;

  /**
   * Bundle key under which onSaveInstanceState stores mCurrentCheckoutStep and onCreate reads it
   * back.
   */
  private static final String STATE_CURRENT_CHECKOUT_STEP = "current_checkout_step";

  /**
   * Evaluates to 4, the highest step number, and not the number of steps. It is passed to the info
   * panel as its total, and showNextStep uses it as the upper bound for advancing.
   */
  private static final int TOTAL_STEPS_COUNT = Collections.max(Arrays.asList(
          CHECKOUT_STEP_LOGIN,
          CHECKOUT_STEP_OVERVIEW,
          CHECKOUT_STEP_PAYMENT_METHODS,
          CHECKOUT_STEP_SHIPPING_METHODS,
          CHECKOUT_STEP_FINAL));

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.fragment_checkout_step_info_panel_container)
  View mFragmentCheckoutStepInfoPanelContainer;

  private MaterialMenuDrawable mNavigationIcon;

  /**
   * Step fragments are created lazily by the getters below and reused on later visits. After
   * recreation, onCreate re-links only the one found in the step container, and the others are
   * rebuilt on demand.
   */
  @Nullable
  private CheckoutStepOverviewFragment mCheckoutStepOverviewFragment;
  @Nullable
  private CheckoutStepShippingMethodsFragment mCheckoutStepShippingMethodsFragment;
  @Nullable
  private CheckoutStepPaymentMethodsFragment mCheckoutStepPaymentMethodsFragment;
  @Nullable
  private CheckoutStepInfoPanelFragment mCheckoutStepInfoPanelFragment;
  @Nullable
  private AccountLoginFragment mCheckoutStepLoginFragment;

  /**
   * Set in onCreate to the real first step, or to the saved step after recreation. The login
   * step is skipped when an account is already logged in.
   */
  private int mCurrentCheckoutStep = CHECKOUT_STEP_LOGIN;

  @Inject
  AccountControl mAccountControl;

  @Inject
  CheckoutControl mCheckoutControl;

  @Override
  public String getTrackerScreenName() {
    return null;
  }

  @Override
  public void inject(BraroVoComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_checkout_steps);

    int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
    mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
    mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);

    // Fresh start: the first step depends on login state. On recreation the FragmentManager has
    // already restored the fragments, so loading them again would add duplicates; only the field
    // references are re-linked.
    if (savedInstanceState == null) {
      mCurrentCheckoutStep = getFirstCheckoutStep();
      loadCheckoutStepFragment(getFragmentForCheckoutStep(mCurrentCheckoutStep));
      loadCheckoutStepInfoPanel();
    } else {
      // Falls back to the current first step if the bundle lacks the key.
      mCurrentCheckoutStep = savedInstanceState.getInt(STATE_CURRENT_CHECKOUT_STEP, getFirstCheckoutStep());
      FragmentManager fm = getSupportFragmentManager();
      Fragment stepFragment = fm.findFragmentById(R.id.fragment_checkout_steps_container);
      // One overview fragment serves both the overview step and the final step, so a restored
      // overview fragment covers either step.
      if (stepFragment instanceof AccountLoginFragment) {
        mCheckoutStepLoginFragment = (AccountLoginFragment) stepFragment;
      } else if (stepFragment instanceof CheckoutStepOverviewFragment) {
        mCheckoutStepOverviewFragment = (CheckoutStepOverviewFragment) stepFragment;
      } else if (stepFragment instanceof CheckoutStepShippingMethodsFragment) {
        mCheckoutStepShippingMethodsFragment = (CheckoutStepShippingMethodsFragment) stepFragment;
      } else if (stepFragment instanceof CheckoutStepPaymentMethodsFragment) {
        mCheckoutStepPaymentMethodsFragment = (CheckoutStepPaymentMethodsFragment) stepFragment;
      }
      Fragment panelFragment = fm.findFragmentById(R.id.fragment_checkout_step_info_panel_container);
      if (panelFragment instanceof CheckoutStepInfoPanelFragment) {
        mCheckoutStepInfoPanelFragment = (CheckoutStepInfoPanelFragment) panelFragment;
      }
      // Only the toolbar is refreshed here. The info panel is refreshed in onPostCreate, once its
      // restored views exist.
      updateToolbar();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_CURRENT_CHECKOUT_STEP, mCurrentCheckoutStep);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    mToolbar.setNavigationIcon(mNavigationIcon);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CheckoutStepsActivity.this.onBackPressed();
      }
    });

    mSwipeRefreshLayout.setColorSchemeResources(R.color.SwipeToRefreshColor1, R.color.SwipeToRefreshColor2, R.color.SwipeToRefreshColor3, R.color.SwipeToRefreshColor4);
    // Pull-to-refresh is disabled, so the layout serves only as a progress spinner driven by
    // setRefreshing in the step state listener.
    mSwipeRefreshLayout.setEnabled(false);

    // A restored info panel has its views only from onStart on.
    if (savedInstanceState != null) {
      updateCheckoutInfoPanel();
    }
  }

  @Nullable
  @Override
  public Toolbar getToolbar() {
    return mToolbar;
  }

  @Override
  public void onBackPressed() {
    // Step fragments are not put on the back stack, so back moves down one step; only on the first
    // step does the default back handling run.
    if (!showPreviousStep()) {
      super.onBackPressed();
      updateToolbar();
    }
  }

  /**
   * Shows a close icon on the first step and an arrow on later ones. Because it calls
   * getFragmentForCheckoutStep, it also reinstalls listeners and, for the overview fragment,
   * reapplies the mode for the current step.
   */
  private void updateToolbar() {
    boolean isFirstStep = mCurrentCheckoutStep == getFirstCheckoutStep();
    MaterialMenuDrawable.IconState iconState = isFirstStep ? MaterialMenuDrawable.IconState.X : MaterialMenuDrawable.IconState.ARROW;
    mNavigationIcon.animateIconState(iconState);

    CheckoutStepBaseFragment currentFragment = getFragmentForCheckoutStep(mCurrentCheckoutStep);
    setTitle(currentFragment.getTitle(this));
  }

  @NonNull
  private CheckoutStepBaseFragment getFragmentForCheckoutStep(int checkoutStep) {
    CheckoutStepBaseFragment fragment;

    switch (checkoutStep) {
      case CHECKOUT_STEP_LOGIN:
        fragment = getCheckoutStepLoginFragment();
        break;
      case CHECKOUT_STEP_OVERVIEW:
        fragment = getCheckoutStepOverviewFragment(
                CheckoutStepOverviewFragment.DisplayMode.NORMAL,
                CheckoutStepOverviewFragment.EditMode.NORMAL);
        break;
      case CHECKOUT_STEP_SHIPPING_METHODS:
        fragment = getCheckoutShippingMethodsFragment();
        break;
      case CHECKOUT_STEP_PAYMENT_METHODS:
        fragment = getCheckoutPaymentMethodsFragment();
        break;
      case CHECKOUT_STEP_FINAL:
        fragment = getCheckoutStepOverviewFragment(
                CheckoutStepOverviewFragment.DisplayMode.FULL,
                CheckoutStepOverviewFragment.EditMode.READ_ONLY);
        break;
      default:
        throw new IllegalArgumentException("Checkout step " + checkoutStep + " is not implemented!");
    }
    return fragment;
  }

  @NonNull
  private CheckoutStepInfoPanelFragment getCheckoutStepInfoPanelFragment() {
    if (mCheckoutStepInfoPanelFragment == null) {
      mCheckoutStepInfoPanelFragment = new CheckoutStepInfoPanelFragment();
    }
    // Runs on every call, so the total count and continue listener are set again even on a reused
    // panel.
    mCheckoutStepInfoPanelFragment.setTotalStepCount(TOTAL_STEPS_COUNT);
    mCheckoutStepInfoPanelFragment.setOnCheckoutStepContinueButtonClickListener(new CheckoutStepInfoPanelFragment.OnCheckoutStepContinueButtonClickListener() {
      @Override
      public void onContinueButtonClick() {
        // The fragment is looked up when the button is clicked, not when the listener is created,
        // so the button always acts on whichever step is current.
        CheckoutStepBaseFragment fragment = getFragmentForCheckoutStep(mCurrentCheckoutStep);
        // only a READY step performs its primary action
        if (fragment.getCheckoutStepState() == CheckoutStepState.READY) {
          fragment.performPrimaryAction();
        }
      }
    });
    return mCheckoutStepInfoPanelFragment;
  }

  @NonNull
  private AccountLoginFragment getCheckoutStepLoginFragment() {
    if (mCheckoutStepLoginFragment == null) {
      mCheckoutStepLoginFragment = AccountLoginFragment.newInstance(getString(R.string.checkout_step_login_title),
              AccountLoginFragment.Mode.CHECKOUT);
    }
    setupFragmentListeners(mCheckoutStepLoginFragment);
    return mCheckoutStepLoginFragment;
  }

  @NonNull
  private CheckoutStepOverviewFragment getCheckoutStepOverviewFragment(
          @NonNull CheckoutStepOverviewFragment.DisplayMode displayMode,
          @NonNull CheckoutStepOverviewFragment.EditMode editMode) {
    // When the fragment already exists, only its mode changes, so the same instance moves between
    // the overview and final steps.
    if (mCheckoutStepOverviewFragment == null) {
      mCheckoutStepOverviewFragment = CheckoutStepOverviewFragment.newInstance(displayMode, editMode);
    } else {
      mCheckoutStepOverviewFragment.setMode(displayMode, editMode);
    }
    setupFragmentListeners(mCheckoutStepOverviewFragment);
    mCheckoutStepOverviewFragment.setOnDiscountButtonClickListener(new CheckoutStepOverviewFragment.OnDiscountButtonClickListener() {
      @Override
      public void onDiscountButtonClick() {
        ActivityLauncherHelper.launchCheckoutDiscountActivity(CheckoutStepsActivity.this);
      }
    });
    mCheckoutStepOverviewFragment.setOnNoteButtonClickListener(new CheckoutStepOverviewFragment.OnNoteButtonClickListener() {
      @Override
      public void onAddOrChangeNoteButtonClick() {
        CheckoutNoteActivity.startActivity(CheckoutStepsActivity.this);
      }
    });
    mCheckoutStepOverviewFragment.setOnAddressInfoButtonClickListener(new CheckoutAddressInfoFragment.OnAddressInfoButtonClickListener() {

      @Override
      public void onShipmentButtonChangeClick() {
        String title = getString(R.string.checkout_step_1_shipping_details_title);
        CheckoutAddressInfoInputActivity.startActivity(CheckoutStepsActivity.this, title, true);
      }

      @Override
      public void onPaymentButtonChangeClick() {
        String title = getString(R.string.checkout_step_1_payment_details_title);
        CheckoutAddressInfoInputActivity.startActivity(CheckoutStepsActivity.this, title, false);
      }

      @Override
      public void onUsePaymentForShipmentCheckboxChanged(boolean newValue) {
        // no-op
      }
    });
    return mCheckoutStepOverviewFragment;
  }

  private
  @NonNull
  CheckoutStepShippingMethodsFragment getCheckoutShippingMethodsFragment() {
    if (mCheckoutStepShippingMethodsFragment == null) {
      mCheckoutStepShippingMethodsFragment = CheckoutStepShippingMethodsFragment.newInstance();
    }
    setupFragmentListeners(mCheckoutStepShippingMethodsFragment);
    return mCheckoutStepShippingMethodsFragment;
  }

  private
  @NonNull
  CheckoutStepPaymentMethodsFragment getCheckoutPaymentMethodsFragment() {
    if (mCheckoutStepPaymentMethodsFragment == null) {
      mCheckoutStepPaymentMethodsFragment = CheckoutStepPaymentMethodsFragment.newInstance();
    }
    setupFragmentListeners(mCheckoutStepPaymentMethodsFragment);
    return mCheckoutStepPaymentMethodsFragment;
  }

  private void setupFragmentListeners(@NonNull CheckoutStepBaseFragment fragment) {
    fragment.setOnCheckoutStepStateUpdateListener(new CheckoutStepBaseFragment.OnCheckoutStepStateUpdateListener() {
      @Override
      public void onCheckoutStepStateUpdated(int checkoutStepNumber, int checkoutStepState) {
        // Updates from a step that is no longer current are dropped, such as a fragment still
        // finishing work after back was pressed, so it cannot move or restyle the current step.
        if (checkoutStepNumber != mCurrentCheckoutStep) {
          return;
        }
        boolean progressIndicatorVisible = checkoutStepState == CheckoutStepState.ACTION_IN_PROGRESS;
        mSwipeRefreshLayout.setRefreshing(progressIndicatorVisible);
        // Any state but INCOMPLETE and ACTION_IN_PROGRESS enables the continue button.
        boolean continueButtonEnabled =
                checkoutStepState == CheckoutStepState.READY ||
                        checkoutStepState == CheckoutStepState.ACTION_SUCCESSFUL ||
                        checkoutStepState == CheckoutStepState.ACTION_FAILED;

        CheckoutStepInfoPanelFragment infoPanelFragment = getCheckoutStepInfoPanelFragment();

        infoPanelFragment.updateContinueButton(continueButtonEnabled, mCurrentCheckoutStep);

        // Advancing here makes ACTION_SUCCESSFUL the only way forward. On the final step it starts
        // the purchase screen instead.
        boolean moveToNextStep = checkoutStepState == CheckoutStepState.ACTION_SUCCESSFUL;
        if (moveToNextStep) {
          showNextStep();
        }
      }
    });
  }

  private boolean showPreviousStep() {
    boolean stepPreviousDisplayed = false;
    int firstStepNumber = getFirstCheckoutStep();
    // Example: logged in, so the first step is 1. At step 2 this goes back to 1 and returns true;
    // at step 1 it returns false and onBackPressed falls through to the default handling.
    if (mCurrentCheckoutStep > firstStepNumber) {
      mCurrentCheckoutStep--;
      loadCheckoutStepFragment(getFragmentForCheckoutStep(mCurrentCheckoutStep));
      stepPreviousDisplayed = true;
    }
    return stepPreviousDisplayed;
  }

  private boolean showNextStep() {
    boolean nextStepDisplayed = false;
    // The final step has no following fragment: the checkout's payment method chooses between an
    // external purchase activity and the web view, and finish removes this activity from the task.
    if (mCurrentCheckoutStep == CHECKOUT_STEP_FINAL) {
      CheckoutPaymentMethod paymentMethod = mCheckoutControl.getCheckoutObject().getPaymentMethod();
      boolean useExternalBrowser = paymentMethod.isUseExternalBrowser();
      if (useExternalBrowser) {
        ActivityLauncherHelper.launchExternalPurchaseActivity(this);
      } else {
        ActivityLauncherHelper.launchCheckoutWebViewActivity(this);
      }
      finish();
      nextStepDisplayed = true;
    } else if (mCurrentCheckoutStep <= TOTAL_STEPS_COUNT) {
      mCurrentCheckoutStep++;
      loadCheckoutStepFragment(getFragmentForCheckoutStep(mCurrentCheckoutStep));
      nextStepDisplayed = true;
    }
    return nextStepDisplayed;
  }

  private void updateCheckoutInfoPanel() {
    // The info panel container is hidden during login and expanded only on the final step.
    // Example: at step 2 the panel gets current count 2 of 4 and stays collapsed.
    boolean infoPanelShouldBeDisplayed = mCurrentCheckoutStep != CHECKOUT_STEP_LOGIN;

    mFragmentCheckoutStepInfoPanelContainer.setVisibility(infoPanelShouldBeDisplayed ? View.VISIBLE : View.GONE);

    if (infoPanelShouldBeDisplayed) {
      CheckoutStepInfoPanelFragment.DisplayMode displayMode = mCurrentCheckoutStep == CHECKOUT_STEP_FINAL ?
              CheckoutStepInfoPanelFragment.DisplayMode.EXPANDED :
              CheckoutStepInfoPanelFragment.DisplayMode.COLLAPSED;

      CheckoutStepInfoPanelFragment fragment = getCheckoutStepInfoPanelFragment();
      fragment.setCurrentStepCount(mCurrentCheckoutStep);
      fragment.setDisplayMode(displayMode);
      fragment.updateUI();
    }
  }

  private void loadCheckoutStepFragment(@NonNull CheckoutStepBaseFragment fragment) {

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();

    // The four animations cover enter, exit, pop enter and pop exit; the pop pair has no effect
    // because nothing is added to the back stack.
    transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out);

    transaction.replace(R.id.fragment_checkout_steps_container, fragment);
    // commit is asynchronous, but the panel and toolbar updates below read only
    // mCurrentCheckoutStep, which callers set before calling this.
    transaction.commit();
    updateCheckoutInfoPanel();
    updateToolbar();
  }

  private void loadCheckoutStepInfoPanel() {
    loadFragmentIntoContainerWithId(getCheckoutStepInfoPanelFragment(), R.id.fragment_checkout_step_info_panel_container);
  }

  private boolean getSkipLoginCheckoutStep() {
    return mAccountControl.isAccountLoggedIn();
  }

  /**
   * Evaluated on each call, so once isAccountLoggedIn reports true after the login step, step 1
   * counts as the first step. Back from the overview then leaves instead of returning to login,
   * and the toolbar shows the close icon there.
   */
  private int getFirstCheckoutStep() {
    return getSkipLoginCheckoutStep() ? CHECKOUT_STEP_OVERVIEW : CHECKOUT_STEP_LOGIN;
  }
}
