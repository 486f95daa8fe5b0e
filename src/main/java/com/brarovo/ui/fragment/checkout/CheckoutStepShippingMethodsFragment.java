/*
 * Lists the checkout's shipping methods under a header row, lets the user check one and sends the
 * choice to the checkout control. onViewCreated builds the header and adapter and loads the
 * methods. onItemClick and updateContent keep the adapter's checked index and the step state
 * (READY or INCOMPLETE) in line with the ListView's checked row. performPrimaryAction marks the
 * step as in progress, locks the list and sends the checked method. onCheckoutUpdated handles the
 * resulting CheckoutObjectUpdatedEvent, settles the step state and unlocks the list. Because of
 * the header, each list position is one higher than its adapter index.
 */
package com.brarovo.ui.fragment.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.checkout.ShippingMethodsListAdapter;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutStep;
import com.brarovo.domain.checkout.CheckoutStepState;
import com.brarovo.domain.checkout.ShippingMethod;
import com.brarovo.event.checkout.CheckoutObjectUpdatedEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

public class CheckoutStepShippingMethodsFragment extends CheckoutStepBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * The layout from getLayoutId must contain a ListView with the platform list id for this
     * binding.
     */
    @BindView(android.R.id.list)
    ListView mListView;

    /**
     * Created in onViewCreated and null before then. updateContent and onCheckoutUpdated use it,
     * so they assume the view exists.
     */
    private ShippingMethodsListAdapter mAdapter;

    public static CheckoutStepShippingMethodsFragment newInstance() {
        return new CheckoutStepShippingMethodsFragment();
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated with the list as parent so it gets list layout params, but not attached.
        // addHeaderView then adds it as the single header, so getHeaderViewsCount() is 1.
        TextView headerTextView = (TextView) LayoutInflater.from(view.getContext()).inflate(R.layout.li_checkout_step_header, mListView, false);
        headerTextView.setText(R.string.checkout_step_2_header_text);
        mListView.addHeaderView(headerTextView);

        mAdapter = new ShippingMethodsListAdapter(getActivity(), mPriceManager);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // The method list is read once, when the view is created. Later checkout updates do not
        // reload it here.
        mAdapter.updateItems(getCheckoutControl().getShippingMethods());

        // a single shipping method is checked right away
        if (mAdapter.getCount() == 1) {
            // The header sits at position 0, so the header count (1) is the position of the only
            // method. setItemChecked does not trigger onItemClick, so the adapter and the step
            // state only catch up when updateContent next runs.
            mListView.setItemChecked(mListView.getHeaderViewsCount(), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkout_step_shipping_methods;
    }

    @Override
    public int getCheckoutStep() {
        return CheckoutStep.SHIPMENT;
    }

    @Override
    protected int getCheckoutStepTitle() {
        return R.string.checkout_step_2_title;
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/shipping";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header. A click on the header itself checks position 0, which
        // updateContent turns into index -1 and state INCOMPLETE.
        mListView.setItemChecked(position, true);
        updateContent();
    }

    @Override
    protected void updateContent() {
        // Converts the list position to an adapter index. With one header, the first method
        // checked at position 1 gives 0. With nothing checked, -1 - 1 = -2, so the state is INCOMPLETE.
        int checkedPosition = mListView.getCheckedItemPosition() - mListView.getHeaderViewsCount();

        // The adapter receives the index without the header, so it can match its own rows.
        mAdapter.setCheckedItemPosition(checkedPosition);
        setCheckoutStepState(checkedPosition >= 0 ? CheckoutStepState.READY : CheckoutStepState.INCOMPLETE);
    }

    @Override
    public void performPrimaryAction() {
       requestCheckoutUpdate();
    }

    private void requestCheckoutUpdate() {
        // The list is disabled so the choice cannot change while the update is pending.
        // onCheckoutUpdated enables it again.
        setCheckoutStepState(CheckoutStepState.ACTION_IN_PROGRESS);
        mListView.setEnabled(false);

        // Unlike updateContent, this keeps the header offset, because getItemAtPosition takes a
        // list position, header included.
        int position = mListView.getCheckedItemPosition();
        ShippingMethod shippingMethod = (ShippingMethod) mListView.getItemAtPosition(position);

        // No result is returned here; the outcome is handled in onCheckoutUpdated when a
        // CheckoutObjectUpdatedEvent arrives.
        getCheckoutControl().updateCheckoutObjectWithShippingMethod(getContext(), shippingMethod);

        // immediately proceed to the next step for Magento
        if (ShopSystem.Magento == Utils.getShopSystem(getContext())) {
            // For Magento, ACTION_SUCCESSFUL is set without waiting for a CheckoutObjectUpdatedEvent.
            setCheckoutStepState(CheckoutStepState.ACTION_SUCCESSFUL);
        }
    }

    /**
     * Otto calls this for each CheckoutObjectUpdatedEvent posted on a bus this fragment is
     * registered with.
     */
    @Subscribe
    public void onCheckoutUpdated(CheckoutObjectUpdatedEvent event) {
        // A null event and an error already handled by onHandleCheckoutError both end in ACTION_FAILED.
        boolean errorHandled = onHandleCheckoutError(getActivity(), event);

        if (!errorHandled && event != null) {
            Checkout checkout = event.getCheckout();
            event.getValidation();

            // Success needs both a checkout and a shipping method set on it.
            if (checkout != null && checkout.getShippingMethod() != null) {
                setCheckoutStepState(CheckoutStepState.ACTION_SUCCESSFUL);
            } else {
                // If the network is up but no method came back, this branch sets no state itself.
                if (!Utils.isNetworkAvailable(getContext())) {
                    ToastUtil.showCenterToast(getActivity(), getString(R.string.error_no_network_available), Toast.LENGTH_SHORT);
                    setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
                }
            }
        } else {
            setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
        }

        // Runs on every path and sets the state again to READY or INCOMPLETE from the checked row.
        // This replaces whichever ACTION_ state was set above.
        updateContent();

        // Undoes the setEnabled(false) from requestCheckoutUpdate, whether the update succeeded or
        // failed.
        mListView.setEnabled(true);
    }

}
