/*
 * Shows one product custom field for editing and turns the user's input back into a
 * ProductCustomFieldSelectedValue. newInstance packs the field, any earlier selection and the
 * basket item into the arguments bundle, and onCreateView reads them back. Each onResume then runs
 * updateContent, which picks list, text or date/time widgets from the field type, records that
 * choice in the visibility flags and fills the widgets from the earlier selection. getResult reads
 * the same flags to decide which widgets to collect, so it only returns data after updateContent
 * has run. getTextPriceValue supplies the single priced value that both the price label and the
 * text result use.
 */
package com.brarovo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.brarovo.R;
import com.brarovo.adapter.ProductCustomFieldValueListAdapter;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ProductCustomFieldValue;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.utils.EditTextUtil;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProductCustomFieldsFragment extends BaseFragment {

	/**
	 * Keys for the arguments bundle. newInstance writes under these keys and onCreateView reads
	 * them back.
	 */
	private static final String EXTRA_PRODUCT_CUSTOM_FIELD = "EXTRA_PRODUCT_CUSTOM_FIELD";
	private static final String EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE = "EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE";
	private static final String EXTRA_SHOPPING_BASKET_ITEM = "EXTRA_SHOPPING_BASKET_ITEM";

	private ListView listView;
	private DatePicker datePickerView;
	private TimePicker timePickerView;
	private EditText textInputFieldView;
	private TextView textMaxCharsView;
	private TextView mPriceTextView;

	private ProductCustomFieldValueListAdapter adapter;

	/**
	 * updateContent sets these flags from the field type. They decide which widgets are shown and
	 * which widgets getResult reads.
	 */
	private boolean isListViewVisible;
	private boolean isTextViewVisible;
	private boolean isDatePickerVisible;
	private boolean isTimePickerVisible;

	/**
	 * Stays null until onCreateView reads the arguments, which is why getTrackerScreenName checks
	 * for null.
	 */
	@Nullable
	private ProductCustomField productCustomField;
	@Nullable
	private ProductCustomFieldSelectedValue selectedValue;
	@Nullable
	private BasketItem mBasketItem;

	/**
	 * The earlier selection may be null. In that case it is stored as null and no widget is
	 * pre-filled.
	 */
	public static ProductCustomFieldsFragment newInstance(@NonNull ProductCustomField productCustomField, @Nullable ProductCustomFieldSelectedValue productCustomFieldSelectedValue, @NonNull BasketItem basketItem) {
		ProductCustomFieldsFragment fragment = new ProductCustomFieldsFragment();
		// Supply input as an argument.
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_PRODUCT_CUSTOM_FIELD, productCustomField);
		args.putParcelable(EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE, productCustomFieldSelectedValue);
		args.putParcelable(EXTRA_SHOPPING_BASKET_ITEM, basketItem);
		fragment.setArguments(args);
		// Reads the title at once, so productCustomField must not be null here.
		fragment.setTitle(productCustomField.getTitle());
		return fragment;
	}

	@Override
	public void inject(BraroVoComponent braroVoComponent) {
		braroVoComponent.inject(this);
	}

	@Override
	public String getTrackerScreenName() {
		// A field titled "Color" gives "product/detail/Color/customfields". Before onCreateView
		// has run, the result is "product/detail//customfields".
		return "product/detail/" + (productCustomField == null ? "" : productCustomField.getTitle()) + "/customfields";
	}

	/**
	 * This method is called to get the result from this fragment.
	 */
	@NonNull
	public ProductCustomFieldSelectedValue getResult() {

		// Setup the selection object.
		selectedValue = new ProductCustomFieldSelectedValue();

		// This branch handles both single and multiple choice modes, because updateContent always
		// sets one of the two before the list is shown.
		if (isListViewVisible) {

			List<ProductCustomFieldValue> selectedValues = new ArrayList<>();
			SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();

			// Walks every position in the list. A position that is missing from the sparse array
			// reads as false, and a row that is not a ProductCustomFieldValue is skipped.
			for (int i = 0; i < listView.getCount(); i++) {
				boolean checked = checkedItemPositions.get(i);
				if (checked) {
					Object item = listView.getItemAtPosition(i);
					if (item instanceof ProductCustomFieldValue) {
						selectedValues.add((ProductCustomFieldValue) item);
					}
				}
			}
			selectedValue.setProductCustomFieldValues(selectedValues);
		}

		if (isTextViewVisible) {
			// The text is trimmed before it is stored, so "  abc " is saved as "abc" and input of
			// only spaces counts as empty.
			String inputText = textInputFieldView.getText().toString().trim();
			selectedValue.setText(inputText);

			// If the text is not empty and the field has exactly one value, that value is attached
			// as the selection so its price is counted. Blank text leaves the value list unset.
			if (!TextUtils.isEmpty(inputText)) {
				ProductCustomFieldValue value = getTextPriceValue();
				if (value != null) {
					// Add this value artificially.
					List<ProductCustomFieldValue> values = new ArrayList<>();
					values.add(value);
					selectedValue.setProductCustomFieldValues(values);
				}
			}
		}

		// Both pickers are read whenever either one is shown. A DATE field therefore carries the
		// time picker's hour and minute, and a TIME field carries the date picker's day. The month
		// is zero-based in both DatePicker and Calendar, so it is passed through unchanged, and
		// seconds are set to 0.
		if (isDatePickerVisible || isTimePickerVisible) {

			// Initialize the millisecond value.
			Calendar calendar = Calendar.getInstance();
			calendar.set(datePickerView.getYear(), datePickerView.getMonth(), datePickerView.getDayOfMonth(), timePickerView.getCurrentHour(), timePickerView.getCurrentMinute(), 0);
			long millis = calendar.getTimeInMillis();

			selectedValue.setTimeInMillis(millis);
		}

		return selectedValue;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The widgets are rebuilt on every resume, so changes the user made since the last
		// getResult are replaced by the stored selectedValue.
		trackScreenView();
		updateContent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_custom_fields, container, false);

		// The arguments are only read here, so every method that uses productCustomField depends
		// on onCreateView having run before onResume.
		Bundle bundle = getArguments();
		if (bundle != null) {
			productCustomField = bundle.getParcelable(EXTRA_PRODUCT_CUSTOM_FIELD);
			selectedValue = bundle.getParcelable(EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE);
			mBasketItem = bundle.getParcelable(EXTRA_SHOPPING_BASKET_ITEM);
		}

		datePickerView = view.findViewById(R.id.date_picker);
		timePickerView = view.findViewById(R.id.time_picker);
		textInputFieldView = view.findViewById(R.id.text_input_field);
		textMaxCharsView = view.findViewById(R.id.text_max_limit);
		mPriceTextView = view.findViewById(R.id.text_price);
		listView = view.findViewById(android.R.id.list);

		// mPriceManager must already be injected through inject(), or the adapter receives null.
		adapter = new ProductCustomFieldValueListAdapter(getContext(), mPriceManager);
		listView.setAdapter(adapter);

		// The remaining-character label is recomputed on every edit, including the programmatic
		// setText in updateInputFieldView.
		textInputFieldView.addTextChangedListener(new EditTextUtil.SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				updateMaxCharsTextView();
			}
		});

		return view;
	}

	private void updateContent() {

		// Reset the visibility flags before evaluating the field type.
		isListViewVisible = false;
		isTextViewVisible = false;
		isDatePickerVisible = false;

		// Precondition: productCustomField is not null, because getType is called on it without a
		// check.
		ProductCustomField.Type type = productCustomField.getType();
		switch (type) {
			// CHECKBOX and MULTI_SELECT allow many checked rows. SINGLE_SELECT and RADIO further
			// down allow only one.
			case CHECKBOX:
				isListViewVisible = true;
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				break;
			case MULTI_SELECT:
				isListViewVisible = true;
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				break;
			case SINGLE_SELECT:
			case RADIO:
				isListViewVisible = true;
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				break;
			case TEXT:
			case TEXT_AREA:
				isTextViewVisible = true;
				break;
			case DATE:
				isDatePickerVisible = true;
				break;
			case DATE_TIME:
				isDatePickerVisible = true;
				isTimePickerVisible = true;
				break;
			case TIME:
				isTimePickerVisible = true;
				break;
			// An unknown type shows a toast and returns before any visibility is changed. Nothing
			// is filled in, and with the list, text and date flags false, getResult adds no
			// values, text or time.
			default:
				ToastUtil.showCenterToast(getActivity(), String.format(Locale.ENGLISH, "Type %s is not supported yet!", type.getValue()), Toast.LENGTH_SHORT);
				return;
		}

		// Update the visibility based on the selected type.
		listView.setVisibility(isListViewVisible ? View.VISIBLE : View.GONE);
		textInputFieldView.setVisibility(isTextViewVisible ? View.VISIBLE : View.GONE);
		datePickerView.setVisibility(isDatePickerVisible ? View.VISIBLE : View.GONE);
		timePickerView.setVisibility(isTimePickerVisible ? View.VISIBLE : View.GONE);
		// The max-chars and price labels follow the text field, so they are visible only for TEXT
		// and TEXT_AREA.
		textMaxCharsView.setVisibility(textInputFieldView.getVisibility());
		mPriceTextView.setVisibility(textInputFieldView.getVisibility());

		if (isListViewVisible) {
			updateListView();
		}
		if (isTextViewVisible) {
			// The price label is filled before the gravity check at the end of this method reads
			// it.
			updatePriceTextView();
			updateInputFieldView();
			updateMaxCharsTextView();
		}
		if (isDatePickerVisible || isTimePickerVisible) {
			updateDatePickerView();
		}

		textMaxCharsView.setText(getTitle());
		// The label is centred when no price is shown and left-aligned when a price tag sits
		// beside it.
		textMaxCharsView.setGravity(TextUtils.isEmpty(mPriceTextView.getText()) ? Gravity.CENTER : Gravity.LEFT);
	}

	private void updateMaxCharsTextView() {
		// A maxChars of 0 or less means no limit, and the label is left unchanged. For example,
		// with maxChars 20 and 7 characters typed, the label shows 13. Math.max keeps the count at
		// 0 if the text is already longer than the limit.
		final int maxChars = productCustomField.getMaxChars();
		if (maxChars > 0) {
			String inputText = textInputFieldView.getText().toString();
			int length = inputText.length();
			int charsLeft = Math.max(0, maxChars - length);

			// Then update the number of chars left.
			String lettersRemaining = getString(R.string.product_details_custom_fields_letters_remaining, charsLeft);
			textMaxCharsView.setText(lettersRemaining);
		}
	}

	private void updateListView() {

		// First setup the listview and redraw this when list item selections change.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.notifyDataSetChanged();
			}
		});

		List<ProductCustomFieldValue> values = productCustomField.getValues();
		adapter.updateProductCustomFieldValues(values, productCustomField.getType());

		// Re-checks each row whose value appears in the earlier selection. contains relies on
		// ProductCustomFieldValue equality, and rows not in the selection are explicitly
		// unchecked.
		if (selectedValue != null) {
			List<ProductCustomFieldValue> productCustomFieldValues = selectedValue.getProductCustomFieldValues();
			if (productCustomFieldValues != null) {
				int count = adapter.getCount();
				for (int i = 0; i < count; i++) {
					Object item = listView.getItemAtPosition(i);
					if (item instanceof ProductCustomFieldValue) {
						boolean selected = productCustomFieldValues.contains(item);
						listView.setItemChecked(i, selected);
					}
				}
			}
		}
	}

	private void updatePriceTextView() {
		// The label is set only when the field has exactly one value and that value has a price.
		// Otherwise the label keeps its current text.
		ProductCustomFieldValue value = getTextPriceValue();
		if (value != null) {
			BigDecimal price = value.getPrice();
			if (price != null) {
				mPriceTextView.setText(mPriceManager.getPriceTag(price));
			}
		}
	}

	private void updateInputFieldView() {
		// Restores the earlier text before the length filter is attached. The text watcher then
		// updates the remaining-character count.
		if (selectedValue != null) {
			String inputText = selectedValue.getText();
			textInputFieldView.setText(inputText);
		}

		final int maxChars = productCustomField.getMaxChars();
		if (maxChars > 0) {
			textInputFieldView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxChars) });
		}

		// The keyboard is requested on every resume of a text field.
		Utils.showKeyboard(getContext(), textInputFieldView);
	}

	private void updateDatePickerView() {
		// With no earlier selection, both pickers keep whatever date and time they already show.
		// Otherwise the stored milliseconds are split by the device's default Calendar into date,
		// hour and minute.
		if (selectedValue != null) {

			long millis = selectedValue.getTimeInMillis();

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(millis);

			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

			datePickerView.updateDate(year, monthOfYear, dayOfMonth);
			timePickerView.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePickerView.setCurrentMinute(calendar.get(Calendar.MINUTE));
		}
	}

	@Nullable
	private ProductCustomFieldValue getTextPriceValue() {
		ProductCustomFieldValue value = null;
		List<ProductCustomFieldValue> values = productCustomField.getValues();
		// Returns the sole value only when the list has exactly one entry. It returns null for a
		// null list, an empty list or a list of two or more values.
		if (values != null && values.size() == 1) {
			value = values.get(0);
		}
		return value;
	}
}
