/*
 * Base for the screens of a step-by-step checkout. It inflates the subclass's layout, wires an
 * optional continue button to the subclass's primary action, and tracks the screen and refreshes
 * content on every resume. Each step keeps an integer state that a subclass changes through
 * setCheckoutStepState, which passes the new value and the step number to one optional listener. A
 * static helper turns a checkout update event's error into a toast. The checkout control, shop
 * manager and basket manager are field-injected and read through getters, so they are null until
 * injection has run.
 */
package com.brarovo.ui.fragment.checkout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.CheckoutError;
import com.brarovo.domain.checkout.CheckoutStepState;
import com.brarovo.event.checkout.CheckoutObjectUpdatedEvent;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.utils.ToastUtil;

import javax.inject.Inject;

public abstract class CheckoutStepBaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only one listener is held: setting a new one replaces the old, and null turns notifications
     * off.
     */
    @Nullable
    private OnCheckoutStepStateUpdateListener mOnCheckoutStepStateUpdateListener;

    /**
     * Stays INCOMPLETE until a subclass calls setCheckoutStepState. The listener is never told about this
     * starting value.
     */
    private int mCheckoutStepState = CheckoutStepState.INCOMPLETE;

    @Inject
    CheckoutControl checkoutControl;

    @Inject
    ShopManager shopManager;

    @Inject
    CheckoutBasketManager mCheckoutBasketManager;

    protected abstract @LayoutRes int getLayoutId();
    protected abstract @StringRes int getCheckoutStepTitle();
    protected abstract void updateContent();
    public abstract int getCheckoutStep();
    public abstract void performPrimaryAction();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View continueButton = view.findViewById(R.id.continue_button);
        // Layouts without a continue_button are allowed; such steps get no click wiring here.
        if (continueButton != null) {
            continueButton.setOnClickListener(this);
        }
    }

    public String getTitle (Context context) {
        return context.getString(getCheckoutStepTitle());
    }

    /**
     * Uses the application instance when the fragment is detached and getContext() returns null,
     * so the title resource still resolves.
     */
    @Override
    final public @Deprecated String getTitle(){

        // Provide context for getTitle
        return getTitle(getContext()!=null?getContext(): Application.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, and tracking happens
        // before the step redraws its content.
        trackScreenView();

        updateContent();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Only the continue button is handled; clicks from any other view that uses this
            // fragment as its listener do nothing.
            case R.id.continue_button:
                performPrimaryAction();
                break;
        }
    }

    public void setOnCheckoutStepStateUpdateListener(@Nullable OnCheckoutStepStateUpdateListener onCheckoutStepStateUpdateListener) {
        mOnCheckoutStepStateUpdateListener = onCheckoutStepStateUpdateListener;
    }

    public interface OnCheckoutStepStateUpdateListener {
        void onCheckoutStepStateUpdated(int checkoutStep, int checkoutState);
    }

    /**
     * The state is stored first, so getCheckoutStepState already returns the new value inside the
     * callback. The listener is called on every call, even when the value is unchanged. For
     * example, if getCheckoutStep() returns 2 and a subclass passes state S, the listener receives
     * (2, S).
     */
    protected void setCheckoutStepState(int checkoutStepState) {
        mCheckoutStepState = checkoutStepState;
        if (mOnCheckoutStepStateUpdateListener != null) {
            mOnCheckoutStepStateUpdateListener.onCheckoutStepStateUpdated(getCheckoutStep(), checkoutStepState);
        }
    }

    public int getCheckoutStepState() {
        return mCheckoutStepState;
    }

    /**
     * Returns true only when a toast was shown. The request error's exception takes priority: its
     * message shows briefly, and the checkout error is then not read. Only when there is no
     * exception does a non-null checkout error show, for the long duration. A null event, or
     * neither error present, returns false. event.getRequestError() must be non-null here.
     */
    public static boolean onHandleCheckoutError(Context context, CheckoutObjectUpdatedEvent event) {

        if (event!=null) {
            RequestError requestError = event.getRequestError();
            Exception exception = requestError.getException();
            if (exception != null) {
                ToastUtil.showCenterToast(context, exception.getMessage(),
                        Toast.LENGTH_SHORT);
                return true;
            } else {
                CheckoutError error = event.getError();
                if (error != null) {
                    ToastUtil.showCenterToast(context, error.getMessage(),
                            Toast.LENGTH_LONG);
                    return true;
                }
            }
        }
        return false;
    }

    protected CheckoutControl getCheckoutControl() {
        return checkoutControl;
    }

    protected ShopManager getShopManager() {
        return shopManager;
    }

    public CheckoutBasketManager getCheckoutBasketManager() {
        return mCheckoutBasketManager;
    }
}
