/*
 * Runs the payment step of checkout. It lists the available payment methods in a single-choice
 * ListView under a header row. Tapping a row checks it and calls updateContent, which sets the
 * step READY only when a row is checked and, for AfterPay-typed items, valid data has been
 * entered. AfterPay, direct-debit, Klarna and credit-card rows open an input activity. Its result
 * comes back through onActivityResult and is stored on the method at the saved adapter index.
 * Other rows with options open a context menu of sorted option values. performPrimaryAction
 * disables the list and submits the checked method; the subscribed onCheckoutUpdated settles the
 * step state and enables the list again. List positions include the header row, and adapter
 * indexes do not.
 */
package com.brarovo.ui.fragment.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.adapter.checkout.PaymentMethodsListAdapter;
import com.brarovo.domain.checkout.AfterPayDirectDebitInputValues;
import com.brarovo.domain.checkout.AfterPayInputValues;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutStep;
import com.brarovo.domain.checkout.CheckoutStepState;
import com.brarovo.domain.checkout.CreditCardInputValues;
import com.brarovo.domain.checkout.KlarnaInputValues;
import com.brarovo.domain.checkout.paymentmethod.AfterPayDirectDebitPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.AfterPayPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.CreditCardPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.KlarnaPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethodOption;
import com.brarovo.event.checkout.CheckoutObjectUpdatedEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.activity.checkout.CheckoutAfterPayInputActivity;
import com.brarovo.ui.activity.checkout.CheckoutCreditCardInputActivity;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class CheckoutStepPaymentMethodsFragment extends CheckoutStepBaseFragment implements
    AdapterView.OnItemClickListener {

  /**
   * Request codes tell onActivityResult which input activity returned. The AfterPay, direct-debit
   * and Klarna screens all share REQUEST_CODE_AFTER_PAY, so all three results are read as
   * AfterPayInputValues.
   */
  private static final int REQUEST_CODE_AFTER_PAY = 0x01;
  private static final int REQUEST_CODE_CREDIT_CARD = 0x02;

  @BindView(android.R.id.list) ListView mListView;
  private PaymentMethodsListAdapter mAdapter;

  public CheckoutStepPaymentMethodsFragment() {
  }

  public static CheckoutStepPaymentMethodsFragment newInstance() {
    return new CheckoutStepPaymentMethodsFragment();
  }

  @Override
  public void inject(BraroVoComponent braroVoComponent) {
    braroVoComponent.inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_checkout_step_payment_methods;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The header is inflated against mListView without attaching it, so it takes the list's layout
    // params. Adding it shifts every adapter item by getHeaderViewsCount: with one header, adapter
    // item 0 sits at list position 1.
    TextView header = (TextView) LayoutInflater.from(view.getContext())
        .inflate(R.layout.li_checkout_step_header, mListView, false);
    header.setText(R.string.checkout_step_3_header_text);
    mListView.addHeaderView(header);

    mAdapter = new PaymentMethodsListAdapter(getActivity(), mPriceManager, getShopManager().getShop());
    mListView.setAdapter(mAdapter);
    mListView.setOnItemClickListener(this);

    // The adapter index of each item matches its index in this list of payment methods, which the
    // result handlers rely on.
    mAdapter.updateItems(getCheckoutControl().getPaymentMethods());
  }

  @Override
  public int getCheckoutStep() {
    return CheckoutStep.PAYMENT;
  }

  @Override
  public String getTrackerScreenName() {
    return "checkout/paymentselect";
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row must be checked before updateContent, because updateContent reads
    // getCheckedItemPosition.
    mListView.setItemChecked(position, true);
    updateContent();

    // For example, with one header, tapping list position 3 gives adapter index 2. A tap on the
    // header gives -1 and a null item, because addHeaderView(View) stores no data, so none of the
    // branches below run.
    int checkedAdapterPosition = position - mListView.getHeaderViewsCount();
    PaymentMethod item = (PaymentMethod) mListView.getItemAtPosition(position);
    // The first matching instanceof branch wins, so this order decides which input screen opens
    // for an item that matches more than one type.
    if (item instanceof KlarnaPaymentMethod) {
      showAfterPayInput((KlarnaPaymentMethod) item, checkedAdapterPosition);
    } else if (item instanceof AfterPayDirectDebitPaymentMethod) {
      showAfterPayDirectDebitInput((AfterPayDirectDebitPaymentMethod) item, checkedAdapterPosition);
    } else if (item instanceof AfterPayPaymentMethod) {
      showAfterPayInput((AfterPayPaymentMethod) item, checkedAdapterPosition);
    } else if (item instanceof CreditCardPaymentMethod) {
      showCreditCardInput((CreditCardPaymentMethod) item, checkedAdapterPosition);
    } else if (item != null) {
      // Other method types only react when they have at least one option; with null or empty
      // options, checking the row is all that happens.
      List<PaymentMethodOption> paymentMethodOptions = item.getOptions();
      if (paymentMethodOptions != null && paymentMethodOptions.size() > 0) {
        showPaymentMethodOptionsMenu();
      }
    }
  }

  @Override
  protected void updateContent() {
    // When nothing is checked, getCheckedItemPosition returns -1, so the result is -2 with one
    // header; any negative value counts as no selection.
    int checkedAdapterPosition = mListView.getCheckedItemPosition() - mListView.getHeaderViewsCount();

    mAdapter.setCheckedItemPosition(checkedAdapterPosition);
    boolean isAnyItemChecked = checkedAdapterPosition >= 0;
    PaymentMethod checkedItem = isAnyItemChecked ? mAdapter.getItem(checkedAdapterPosition) : null;
    boolean isCheckedItemValid = true;

    // Only AfterPay-typed items have an extra validity check. Any other checked type makes the
    // step READY as soon as it is checked.
    if (checkedItem instanceof AfterPayPaymentMethod) {
      AfterPayPaymentMethod afterPayPaymentMethod = (AfterPayPaymentMethod) checkedItem;
      if (!afterPayPaymentMethod.isValidDataSelected()) {
        isCheckedItemValid = false;
      }
    }

    setCheckoutStepState(isAnyItemChecked && isCheckedItemValid ? CheckoutStepState.READY : CheckoutStepState.INCOMPLETE);
  }

  @Override
  public void performPrimaryAction() {
    requestCheckoutUpdate();
  }

  /**
   * The list is disabled so the selection cannot change while the update runs; onCheckoutUpdated
   * enables it again. The item is read by list position, so no header offset is needed.
   */
  private void requestCheckoutUpdate() {
    setCheckoutStepState(CheckoutStepState.ACTION_IN_PROGRESS);
    mListView.setEnabled(false);
    int position = mListView.getCheckedItemPosition();
    PaymentMethod item = (PaymentMethod) mListView.getItemAtPosition(position);
    getCheckoutControl().updateCheckoutObjectWithPaymentMethod(getContext(), item);
  }

  @Subscribe
  public void onCheckoutUpdated(CheckoutObjectUpdatedEvent event) {
    // This runs even when event is null; the null check comes after it.
    boolean errorHandled = onHandleCheckoutError(getActivity(), event);

    if (errorHandled || event == null) {
      setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
    } else {
      Checkout checkout = event.getCheckout();
      event.getValidation();

      // Success requires the returned checkout to carry a payment method. Otherwise, if the
      // network is down, a toast is shown and the step fails.
      if (checkout != null && checkout.getPaymentMethod() != null) {
        setCheckoutStepState(CheckoutStepState.ACTION_SUCCESSFUL);
      } else if (!Utils.isNetworkAvailable(getContext())) {
        ToastUtil.showCenterToast(getActivity(), getString(R.string.error_no_network_available), Toast.LENGTH_SHORT);
        setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
      }
    }

    // Whatever the outcome, the adapter's checked row and the step state are worked out again from
    // the current selection.
    updateContent();
    mListView.setEnabled(true);
  }

  @Override
  protected int getCheckoutStepTitle() {
    return R.string.checkout_step_3_title;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    // The menu is built from the checked item. onItemClick checks that row, and confirms its
    // options are non-empty, before showPaymentMethodOptionsMenu shows the menu.
    int checkedItemPosition = mListView.getCheckedItemPosition();
    if (checkedItemPosition >= 0) {
      PaymentMethod paymentMethod = (PaymentMethod) mListView.getItemAtPosition(checkedItemPosition);
      List<PaymentMethodOption> options = paymentMethod.getOptions();

      for (PaymentMethodOption option : options) {
        Map<String, String> values = option.getValues();
        /*Using a sorted set makes sure the alphabet is respected in the menu
        This makes it easier for the user to select the desired option*/
        Set<String> sortedValues = new TreeSet<>(values.values());
        for (String value : sortedValues) {
          // Only the display value becomes the menu title, and no key is stored.
          // onContextItemSelected maps a title back to its key, and equal values collapse into one
          // entry: {"a":"Visa","b":"Visa"} gives a single "Visa" item.
          menu.add(value);
        }
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int checkedItemPosition = mListView.getCheckedItemPosition();
    if (checkedItemPosition >= 0) {
      CharSequence title = item.getTitle();
      PaymentMethod paymentMethod = (PaymentMethod) mListView.getItemAtPosition(checkedItemPosition);
      List<PaymentMethodOption> options = paymentMethod.getOptions();

      // The first option and entry whose value equals the title wins. With duplicate values, which
      // key is chosen depends on the map's iteration order.
      for (PaymentMethodOption option : options) {
        Map<String, String> values = option.getValues();
        for (Map.Entry<String, String> entry : values.entrySet()) {
          if (TextUtils.equals(title, entry.getValue())) {
            PaymentMethodOption paymentmethodOption = option;
            paymentMethod.setSelectedOption(paymentmethodOption, entry.getKey());
            updateContent();
            return true;
          }
        }
      }

      // If no value matches the title, the selection is passed to the default handling.
      return super.onContextItemSelected(item);
    }

    return super.onContextItemSelected(item);
  }

  private void showPaymentMethodOptionsMenu() {
    // The list is registered only for the show call, so long presses on the list do not open this
    // menu at other times.
    registerForContextMenu(mListView);
    mListView.showContextMenu();
    unregisterForContextMenu(mListView);
  }

  private void showAfterPayDirectDebitInput(AfterPayDirectDebitPaymentMethod afterPayDirectDebitPaymentMethod, int checkedItemPosition) {
    AfterPayDirectDebitInputValues values = afterPayDirectDebitPaymentMethod.getValues();
    AfterPayDirectDebitInputValues newValues;
    // With no earlier input, zeros and nulls are used. Either way, the adapter index is stored
    // first so the result can be matched back to this row.
    if (values == null) {
      newValues = new AfterPayDirectDebitInputValues(checkedItemPosition, false, 0, 0, 0, null, null, null);
    } else {
      newValues = new AfterPayDirectDebitInputValues(checkedItemPosition, false, values.getBirthdayDay(), values.getBirthdayMonth(), values.getBirthdayYear(),
          values.getGender(), values.getPhone(), values.getBankAccount());
    }
    CheckoutAfterPayInputActivity.startActivityForResult(this, newValues, afterPayDirectDebitPaymentMethod, REQUEST_CODE_AFTER_PAY);
  }

  private void showAfterPayInput(@NonNull AfterPayPaymentMethod item, int checkedItemPosition) {
    AfterPayInputValues itemValues = item.getValues();
    AfterPayInputValues afterPayInputValues;
    if (itemValues == null) {
      afterPayInputValues = new AfterPayInputValues(checkedItemPosition, false, 0, 0, 0, null, null);
    } else {
      // Earlier input is copied into new values so the input screen opens prefilled, with the id
      // set to the current adapter index.
      afterPayInputValues = new AfterPayInputValues(checkedItemPosition, false, itemValues.getBirthdayDay(), itemValues.getBirthdayMonth(), itemValues.getBirthdayYear(),
          itemValues.getGender(), itemValues.getPhone());
    }

    CheckoutAfterPayInputActivity.startActivityForResult(this, afterPayInputValues, item, REQUEST_CODE_AFTER_PAY);
  }

  /**
   * This overload is chosen because onItemClick casts to KlarnaPaymentMethod; unlike the AfterPay
   * values, Klarna values also carry a zip code.
   */
  private void showAfterPayInput(@NonNull KlarnaPaymentMethod item, int checkedItemPosition) {
    KlarnaInputValues itemValues = item.getValues();
    KlarnaInputValues afterPayInputValues;
    if (itemValues == null) {
      afterPayInputValues = new KlarnaInputValues(checkedItemPosition, false, 0, 0, 0, null, null, null);
    } else {
      afterPayInputValues = new KlarnaInputValues(checkedItemPosition, false, itemValues.getBirthdayDay(), itemValues.getBirthdayMonth(), itemValues.getBirthdayYear(),
          itemValues.getGender(), itemValues.getPhone(), itemValues.getZipCode());
    }

    CheckoutAfterPayInputActivity.startActivityForResult(this, afterPayInputValues, item, REQUEST_CODE_AFTER_PAY);
  }

  private void showCreditCardInput(@NonNull CreditCardPaymentMethod item, int itemPosition) {
    CreditCardInputValues itemValues = item.getValues();
    if (itemValues == null) {
      itemValues = new CreditCardInputValues();
    }

    // When values already exist, setId is applied to the object returned by getValues instead of
    // to a new one.
    itemValues.setId(itemPosition);
    CheckoutCreditCardInputActivity.startActivityForResult(this, itemValues, item, REQUEST_CODE_CREDIT_CARD);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored; the row stays checked as onItemClick left it.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_AFTER_PAY: {
          AfterPayInputValues result = CheckoutAfterPayInputActivity.getResult(data);
          updateAfterPayOptionWithValues(result);
          break;
        }
        case REQUEST_CODE_CREDIT_CARD: {
          CreditCardInputValues creditCardInputValues = CheckoutCreditCardInputActivity.getResult(data);
          updateCreditCardOptionWithValues(creditCardInputValues);
          break;
        }
      }
    }
  }

  private void updateAfterPayOptionWithValues(AfterPayInputValues result) {
    // The stored adapter index is turned back into a list position: id 2 with one header gives
    // position 3.
    int listviewItemPosition = result.getId() + mListView.getHeaderViewsCount();
    mListView.setItemChecked(listviewItemPosition, true);
    PaymentMethod item = mAdapter.getItem(result.getId());/*paymentmethod index is the same as adapter index*/
    // The casts assume that each row's activity returns the values class it was started with for
    // that row's method type.
    if (item instanceof KlarnaPaymentMethod) {
      ((KlarnaPaymentMethod) item).setValues((KlarnaInputValues) result);
    } else if (item instanceof AfterPayDirectDebitPaymentMethod) {
      ((AfterPayDirectDebitPaymentMethod) item).setValues((AfterPayDirectDebitInputValues) result);
    } else if (item instanceof AfterPayPaymentMethod) {
      ((AfterPayPaymentMethod) item).setValues(result);
    } else {
      Ln.e("Was trying to get an AfterPayPaymentMethod, but didn't!!!. Investigate the issue!");
    }
    // updateContent runs after setValues, so the AfterPay validity check sees the new data.
    updateContent();
  }

  private void updateCreditCardOptionWithValues(@NonNull CreditCardInputValues result) {
    int listItemPosition = result.getId() + mListView.getHeaderViewsCount();
    mListView.setItemChecked(listItemPosition, true);
    // Here the state is recomputed before the returned values are stored on the credit-card item.
    updateContent();
    PaymentMethod item = mAdapter.getItem(result.getId());/*paymentmethod item index is the same as adapter item index*/
    if (item instanceof CreditCardPaymentMethod) {
      ((CreditCardPaymentMethod) item).setValues(result);
    } else {
      Ln.e("Was trying to get a CreditCardPaymentMethod, but didn't!!!. Investigate the issue!");
    }
  }
}
