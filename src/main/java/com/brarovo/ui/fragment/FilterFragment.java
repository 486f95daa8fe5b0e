/*
 * Lets the user narrow a category listing or a search result by price range, brand and
 * server-provided dynamic filters, and shows the matching item count. The fragment reads the base
 * options and current selection from FilterControl, builds the price bar and two-column button
 * grids in onStart, and writes each changed selection back to FilterControl. Price edits from the
 * text fields and the range bar are debounced through a Handler, while button clicks store the
 * selection at once. mIsRequestInProgress is set on every stored change and cleared by the Otto
 * product and search-result events, which switches the view between a spinner and the result
 * count.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.appyvet.rangebar.RangeBar;
import com.brarovo.R;
import com.brarovo.domain.BrandOption;
import com.brarovo.domain.Filter;
import com.brarovo.domain.FilterOption;
import com.brarovo.domain.PriceRange;
import com.brarovo.domain.SelectedFilterOptions;
import com.brarovo.event.ShopProductsEvent;
import com.brarovo.event.ShopProductsSearchResultEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.utils.EditTextUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilterFragment extends BaseFragment implements RangeBar.OnRangeBarChangeListener, View.OnClickListener {

	// Statics

	public static final String TAG = FilterFragment.class.getName();

	/**
	 * Argument keys read back in onCreate; the fragment must be created through newInstance so
	 * that both are present.
	 */
	private final static String EXTRA_KEY = "extra_key";
	private final static String EXTRA_KEY_MODE = "extra_key_mode";

	/**
	 * Debounce window: each price change cancels any pending search runnable and reposts it, so
	 * only the last change within 800 ms is stored.
	 */
	private static final long PRICE_FILTER_DELAY_MS = 800L;
	/**
	 * Cap on the price span used to count range bar ticks; see getTicksCount.
	 */
	private static final float PRICE_RANGEBAR_TICKS_THRESHOLD = 500f;
	/**
	 * Alpha applied to the default button color for the unselected, enabled state: 0xff * 0.5 =
	 * 127.5, truncated to 127 (0x7f).
	 */
	private static final float FILTER_BUTTON_ALPHA_FACTOR = .5f;

	// Injects

	@Inject
	ShopManager mShopManager;

	@Inject
	FilterControl mFilterControl;

	@Inject
	SearchControl mSearchControl;

	/**
	 * Chooses whether mKey is a category id or a search term; every FilterControl and
	 * SearchControl lookup branches on it.
	 */
	public static enum KeyMode {CATEGORY, SEARCH}

	/**
	 * The key mode is stored by enum name and restored with KeyMode.valueOf in onCreate.
	 */
	public static FilterFragment newInstance(String key, KeyMode keyMode) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_KEY, key);
		bundle.putString(EXTRA_KEY_MODE, keyMode.name());

		FilterFragment fragment = new FilterFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	// Interfaces and anonymous classes

	public interface FragmentListener {
		/**
		 * Called after the apply runnable has synchronously stored the current selection.
		 */
		void onApplyFiltersClicked();
	}

	// Member variables

	private final List<View> mMutuallyExclusiveViews = new ArrayList<>();

	/**
	 * Runs mPerformSearchRunnable on the main thread after the debounce delay; onDestroyView
	 * clears it so nothing runs after the views are gone.
	 */
	private final Handler mPerformSearchHandler = new Handler();
	/**
	 * True from the moment a selection is stored until an Otto products or search-result event
	 * arrives; drives updateLoadingView.
	 */
	private boolean mIsRequestInProgress;

	private String mKey;
	private KeyMode mKeyMode;

	/**
	 * Same value as mKeyMode == KeyMode.SEARCH, cached because it is passed to nearly every
	 * FilterControl call.
	 */
	private boolean mIsSearchTermProvided;

	private FragmentListener mFragmentListener;

	/**
	 * Gap applied on the inner side of each grid button, so the two columns end up 2 * margin
	 * apart.
	 */
	private int mFilterCellItemMargin;

	private int mFilterButtonDefaultColor;
	private int mFilterButtonDisabledColor;
	/**
	 * Tint colors paired by index with BUTTON_BACKGROUND_STATES; built in onViewCreated, so
	 * buttons can only be generated after that.
	 */
	private int[] mBackgroundTintColors;

	/**
	 * ColorStateList picks the first matching row: disabled uses the disabled color, selected or
	 * pressed use the full default color, and the empty row matches everything else with the
	 * half-alpha color.
	 */
	private static final int[][] BUTTON_BACKGROUND_STATES = new int[][]{
			new int[]{-android.R.attr.state_enabled},
			new int[]{android.R.attr.state_selected},
			new int[]{android.R.attr.state_pressed},
			new int[]{}};

	// Views

	@BindView(R.id.dynamic_filters_layout)
	ViewGroup mDynamicFiltersLayout;

	@BindView(R.id.brand_filter_layout)
	ViewGroup mBrandFiltersLayout;

	@BindView(R.id.min_price_edittext)
	EditText mMinPriceEditText;

	@BindView(R.id.max_price_edittext)
	EditText mMaxPriceEditText;

	@BindView(R.id.price_range_bar)
	RangeBar mPriceRangeBar;

	@BindView(R.id.price_filter_layout)
	View mPriceFilterLayout;

	@BindView(R.id.apply_filters_button)
	Button mApplyFiltersButton;

	@BindView(R.id.reset_filters_button)
	Button mResetFiltersButton;

	@BindView(R.id.filter_count_textview)
	TextView mResultsCountTextView;

	@BindView(android.R.id.progress)
	View mResultsProgressBar;

	// Listeners

	private final EditTextUtil.SimpleTextWatcher mMinimumTextWatcher = new EditTextUtil.SimpleTextWatcher() {
		// Fires on every keystroke, so the input is treated as non-final and the field text is not
		// rewritten while typing.
		@Override
		public void afterTextChanged(Editable s) {
			onSetMinimumPriceInput(s, false);
		}
	};

	private final EditTextUtil.SimpleTextWatcher mMaximumTextWatcher = new EditTextUtil.SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			onSetMaximumPriceInput(s, false);
		}
	};

	/**
	 * The Done key treats the text as final, so out-of-range values are clamped back into the
	 * field before the keyboard closes.
	 */
	private final TextView.OnEditorActionListener mMinOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				onSetMinimumPriceInput(v.getText(), true);
				Utils.hideKeyboard(getActivity(), v);
				handled = true;
			}
			return handled;
		}
	};

	private final TextView.OnEditorActionListener mMaxOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				onSetMaximumPriceInput(v.getText(), true);
				Utils.hideKeyboard(getActivity(), v);
				handled = true;
			}
			return handled;
		}
	};

	/**
	 * Losing focus also finalizes the entry, covering users who leave the field without pressing
	 * Done.
	 */
	private final View.OnFocusChangeListener mMinOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				onSetMinimumPriceInput(mMinPriceEditText.getText(), true);
			}
		}
	};

	private final View.OnFocusChangeListener mMaxOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				onSetMaximumPriceInput(mMaxPriceEditText.getText(), true);
			}
		}
	};

	// Scheduler

	private final Runnable mPerformSearchRunnable = new Runnable() {
		@Override
		public void run() {
			// The runnable can still fire between detach and onDestroyView; without this check the
			// view and resource access below would run on a detached fragment.
			if (isAdded()) {
				SelectedFilterOptions selectedFilterOptions = mFilterControl.getSelectedFilterOptionsForId(mKey, mIsSearchTermProvided);
				// No stored selection yet is treated as an empty one, so the builder always has a
				// source to copy.
				if (selectedFilterOptions == null) {
					selectedFilterOptions = new SelectedFilterOptions.Builder().build();
				}
				SelectedFilterOptions.Builder selectedFilterOptionsBuilder = new SelectedFilterOptions.Builder(selectedFilterOptions);

				PriceRange basePriceFilter = mFilterControl.getBasePriceFilterForId(mKey, mIsSearchTermProvided);

				BigDecimal basePriceMinimum = basePriceFilter.getMinimumPrice();
				BigDecimal basePriceMaximum = basePriceFilter.getMaximumPrice();

				// Pin values are strings; an unparsable value falls back to the base bounds, e.g.
				// a left pin "abc" with base 10..200 gives 10.
				BigDecimal minimumPriceValue = safeParseBigDecimal(mPriceRangeBar.getLeftPinValue(), basePriceMinimum);
				BigDecimal maximumPriceValue = safeParseBigDecimal(mPriceRangeBar.getRightPinValue(), basePriceMaximum);

				// Prices are only written while the price section is shown; when it is hidden the
				// copied selection keeps whatever prices it already had.
				if (mPriceFilterLayout.getVisibility() == View.VISIBLE) {
					selectedFilterOptionsBuilder.setMinimumPrice(minimumPriceValue);
					selectedFilterOptionsBuilder.setMaximumPrice(maximumPriceValue);
				}

				// do search
				mFilterControl.setSelectedFilterOptionsForId(mKey, selectedFilterOptionsBuilder.build(), mIsSearchTermProvided);
				// Stored before the loading view update so the spinner replaces the count until an
				// Otto event clears the flag.
				mIsRequestInProgress = true;

				updateLoadingView();
			}
		}
	};

	// Fragment Lifecycle

	@Override
	public void inject(BraroVoComponent braroVoComponent) {
		braroVoComponent.inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() is set only by newInstance; valueOf throws if the mode string is not a
		// KeyMode name.
		mKey = getArguments().getString(EXTRA_KEY);
		mKeyMode = KeyMode.valueOf(getArguments().getString(EXTRA_KEY_MODE));
		mIsSearchTermProvided = mKeyMode == KeyMode.SEARCH;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_filter, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// cache dimension
		mFilterCellItemMargin = getResources().getDimensionPixelSize(R.dimen.filter_cell_item_margin);

		Context context = view.getContext();

		mFilterButtonDefaultColor = ContextCompat.getColor(context, R.color.FilterButtonDefaultColor);
		mFilterButtonDisabledColor = ContextCompat.getColor(context, R.color.NormalButtonBackgroundDisabledColor);

		// Watchers and the range bar listener are attached here and then detached and reattached
		// around every programmatic price update.
		addPriceViewListeners(true);

		mMinPriceEditText.setOnEditorActionListener(mMinOnEditorActionListener);
		mMaxPriceEditText.setOnEditorActionListener(mMaxOnEditorActionListener);

		mMinPriceEditText.setOnFocusChangeListener(mMinOnFocusChangeListener);
		mMaxPriceEditText.setOnFocusChangeListener(mMaxOnFocusChangeListener);

		mApplyFiltersButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onApplyFiltersClicked();
			}
		});

		mResetFiltersButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onResetFiltersClicked();
			}
		});
		int defaultBackgroundColor = mFilterButtonDefaultColor;
		int disabledBackgroundColor = mFilterButtonDisabledColor;
		// & binds tighter than |, so this keeps the RGB bits and replaces the alpha: 0xFF3366CC
		// becomes 0x7F3366CC.
		int defaultBackgroundAlphaColor = defaultBackgroundColor & 0x00ffffff | (int) (0xff * FILTER_BUTTON_ALPHA_FACTOR) << 24;

		// Order must match BUTTON_BACKGROUND_STATES row by row.
		mBackgroundTintColors = new int[]{
				disabledBackgroundColor,
				defaultBackgroundColor,
				defaultBackgroundColor,
				defaultBackgroundAlphaColor};
	}

	@Override
	public void onDestroyView() {
		// Focus listeners are cleared first so a focus loss during teardown cannot run
		// onSet...PriceInput against views being destroyed.
		mMinPriceEditText.setOnFocusChangeListener(null);
		mMaxPriceEditText.setOnFocusChangeListener(null);

		super.onDestroyView();

		// cancel pending operations
		mPerformSearchHandler.removeCallbacks(mPerformSearchRunnable);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// Fragment

	@Override
	public String getTrackerScreenName() {
		return "filter";
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement FragmentListener; anything else fails fast at attach
		// time.
		if (activity instanceof FragmentListener) {
			mFragmentListener = (FragmentListener)activity;
		} else {
			throw new ClassCastException(activity.toString() + " must implement " + FragmentListener.class.getSimpleName());
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mFragmentListener = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		trackScreenView();
		// Rebuilding in onStart means returning to the fragment redraws prices, brands and filters
		// from FilterControl's current state.
		updateView();
	}

	// Methods

	private void updateView() {
		// updatePrice must run while mBackgroundTintColors is already set; the grid builders that
		// follow rely on it too.
		updatePrice();
		updateBrands();
		updateDynamicFilters();
		updateLoadingView();
	}

	private void updateLoadingView() {
		// Exactly one of the spinner and the count text is visible at a time.
		mResultsProgressBar.setVisibility(mIsRequestInProgress ? View.VISIBLE : View.GONE);
		mResultsCountTextView.setVisibility(mIsRequestInProgress ? View.GONE : View.VISIBLE);
		if (!mIsRequestInProgress) {
			int totalResultCount;
			if (mIsSearchTermProvided) {
				// The count comes from SearchControl by search term or by category id, then goes
				// into a plural string, e.g. 1 selects the singular form.
				totalResultCount = mSearchControl.getTotalProductSearchResultForSearchTerm(mKey);
			} else {
				totalResultCount = mSearchControl.getTotalProductCountForCategory(mKey);
			}
			mResultsCountTextView.setText(getResources().getQuantityString(R.plurals.filter_results_number_of_items, totalResultCount, totalResultCount));
		}
	}

	private void updatePrice() {
		// Listeners are detached so the setText and pin updates below do not feed back into
		// onSetMinimumPriceInput, onSetMaximumPriceInput or onRangeChangeListener.
		removePriceViewListeners(true);

		PriceRange basePriceRange = mFilterControl.getBasePriceFilterForId(mKey, mIsSearchTermProvided);
		PriceRange selectedPriceRange = mFilterControl.getSelectedPriceFilterForId(mKey, mIsSearchTermProvided);
		// A stored selection that is not a valid range is ignored and the pins fall back to the
		// base bounds.
		boolean hasSelectedPriceRange = selectedPriceRange.isValidRange();

		// widen the base price range so that it covers the selected one
		if (hasSelectedPriceRange) {
			// BigDecimal.compareTo returns -1, 0 or 1, so == 1 means the base minimum is above the
			// selected one; e.g. base 10..200 with selection 5..250 becomes 5..250.
			if (basePriceRange.getMinimumPrice().compareTo(selectedPriceRange.getMinimumPrice()) == 1) {
				basePriceRange.setMinimumPrice(selectedPriceRange.getMinimumPrice());
			}
			if (basePriceRange.getMaximumPrice().compareTo(selectedPriceRange.getMaximumPrice()) == -1) {
				basePriceRange.setMaximumPrice(selectedPriceRange.getMaximumPrice());
			}
		}

		// break it down
		float delta = basePriceRange.getRange().floatValue();
		// Example: base 10..200 gives delta 190 and 191 ticks; a zero span gives 1 tick, which
		// hides the price filter.
		float ticks = getTicksCount(delta);

		// update price filter visibility and range
		boolean hasPriceFilter = mShopManager.canShowPrices() && ticks > 1;
		mPriceFilterLayout.setVisibility(hasPriceFilter ? View.VISIBLE : View.GONE);
		if (hasPriceFilter) {
			mPriceRangeBar.setDrawTicks(false);
			mPriceRangeBar.setTickEnd(basePriceRange.getMaximumPrice().floatValue());
			mPriceRangeBar.setTickStart(basePriceRange.getMinimumPrice().floatValue());

			// The pins show the stored selection if there is one, otherwise the full base range.
			BigDecimal minimumValue = hasSelectedPriceRange ? selectedPriceRange.getMinimumPrice() : basePriceRange.getMinimumPrice();
			BigDecimal maximumValue = hasSelectedPriceRange ? selectedPriceRange.getMaximumPrice() : basePriceRange.getMaximumPrice();

			// set the values
			mPriceRangeBar.setRangePinsByValue(minimumValue.floatValue(), maximumValue.floatValue());
			mMinPriceEditText.setText(mPriceManager.getPriceTag(minimumValue));
			mMaxPriceEditText.setText(mPriceManager.getPriceTag(maximumValue));

			// Listeners are restored only when the section is visible; when hidden they stay
			// detached, so the hidden fields and bar cause no searches.
			addPriceViewListeners(true);
		}
	}

	private float getTicksCount(float delta) {
		// Adds one so a span of s gives s + 1 ticks, capped at 501 for spans of 500 or more; a
		// span below 1, e.g. 0.5, still yields 1.5 ticks and counts as more than one.
		return Math.min(delta, PRICE_RANGEBAR_TICKS_THRESHOLD) + 1f;
	}

	private void updateBrands() {
		// The brand list is rebuilt from scratch, and the mutually exclusive set is rebuilt with
		// it, so it only ever holds the current brand buttons.
		mBrandFiltersLayout.removeAllViews();
		mMutuallyExclusiveViews.clear();

		List<BrandOption> baseBrandFilter = mFilterControl.getBaseBrandFilterForId(mKey, mIsSearchTermProvided);
		if (!baseBrandFilter.isEmpty()) {
			// inflate the title view
			TextView title = generateDynamicFilterTitleTextView(mBrandFiltersLayout, R.string.brand);
			mBrandFiltersLayout.addView(title);

			LinearLayout itemRow = null;
			int itemCount = baseBrandFilter.size();
			for (int itemPosition = 0; itemPosition < itemCount; itemPosition++) {
				BrandOption brandOption = baseBrandFilter.get(itemPosition);

				// figure out the column count
				boolean isColumnLeft = itemPosition % 2 == 0;
				if (isColumnLeft) {
					// inflate the layout
					itemRow = generateDynamicFilterRow(mBrandFiltersLayout);
					mBrandFiltersLayout.addView(itemRow);
				}

				// inflate the button
				Button brandButton = generateDynamicFilterItem(mBrandFiltersLayout, isColumnLeft);
				brandButton.setText(brandOption.getTitle());
				// The BrandOption tag is what onClick uses to recognise a brand button and read
				// its option.
				brandButton.setTag(brandOption);
				brandButton.setOnClickListener(this);
				// Initial selected state comes from FilterControl, not from the previous grid.
				brandButton.setSelected(mFilterControl.isBrandOptionSelected(mKey, brandOption, mIsSearchTermProvided));

				// add it to the row
				itemRow.addView(brandButton);
				// Only brand buttons go in this list, so unselectOthers never touches dynamic
				// filter buttons.
				mMutuallyExclusiveViews.add(brandButton);
			}

			// An odd count leaves the last row with one button; an invisible right-column
			// placeholder fills the second slot.
			if (itemCount % 2 == 1) {
				// inflate the button
				Button dummy = generateDynamicFilterItem(mBrandFiltersLayout, false);
				dummy.setVisibility(View.INVISIBLE);
				itemRow.addView(dummy);
			}

			// inflate the divider
			View divider = generateDynamicFilterDivider(mBrandFiltersLayout);
			mBrandFiltersLayout.addView(divider);
		}
	}

	private void updateDynamicFilters() {
		mDynamicFiltersLayout.removeAllViews();

		// Each Filter gets its own titled two-column block followed by a divider.
		List<Filter> baseDynamicFilters = mFilterControl.getBaseDynamicFiltersForId(mKey, mIsSearchTermProvided);
		if (!baseDynamicFilters.isEmpty()) {
			for (Filter filter : baseDynamicFilters) {
				// inflate the title
				TextView title = generateDynamicFilterTitleTextView(mDynamicFiltersLayout, filter.getTitle());
				mDynamicFiltersLayout.addView(title);

				// cache the options
				List<FilterOption> values = filter.getValues();

				LinearLayout itemRow = null;
				int itemCount = values.size();
				for (int itemPosition = 0; itemPosition < itemCount; itemPosition++) {
					FilterOption option = values.get(itemPosition);

					// figure out column count
					boolean isColumnLeft = itemPosition % 2 == 0;
					if (isColumnLeft) {
						// inflate the layout
						itemRow = generateDynamicFilterRow(mDynamicFiltersLayout);
						// The row carries its Filter so onClick can find which filter a tapped
						// option belongs to through the button's parent.
						itemRow.setTag(filter);
						mDynamicFiltersLayout.addView(itemRow);
					}

					// inflate the button
					Button filterButton = generateDynamicFilterItem(mDynamicFiltersLayout, isColumnLeft);
					filterButton.setText(option.getTitle());
					// Dynamic buttons are not added to mMutuallyExclusiveViews, so several options
					// can be selected at once.
					filterButton.setTag(option);
					filterButton.setOnClickListener(this);
					filterButton.setSelected(mFilterControl.isDynamicFilterOptionSelected(mKey, option, mIsSearchTermProvided));

					// add it to the row
					itemRow.addView(filterButton);
				}

				// add a dummy if the item count is odd
				if (itemCount % 2 == 1) {
					// inflate the button
					Button dummy = generateDynamicFilterItem(mDynamicFiltersLayout, false);
					dummy.setVisibility(View.INVISIBLE);
					itemRow.addView(dummy);
				}

				// inflate the divider
				View divider = generateDynamicFilterDivider(mDynamicFiltersLayout);
				mDynamicFiltersLayout.addView(divider);
			}
		}
	}

	private View generateDynamicFilterDivider(ViewGroup parent) {
		// Inflated against the parent without attaching, so the caller decides where it goes.
		return LayoutInflater.from(getActivity()).inflate(R.layout.filters_dynamic_divider_layout, parent, false);
	}

	private TextView generateDynamicFilterTitleTextView(ViewGroup parent, int resId) {
		return generateDynamicFilterTitleTextView(parent, getString(resId));
	}

	private TextView generateDynamicFilterTitleTextView(ViewGroup parent, CharSequence title) {
		TextView titleTextView = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.filters_dynamic_title_layout, parent, false);
		titleTextView.setText(title);
		return titleTextView;
	}

	private LinearLayout generateDynamicFilterRow(ViewGroup parent) {
		return (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.filters_dynamic_row_layout, parent, false);
	}

	private Button generateDynamicFilterItem(ViewGroup parent, boolean isLeft) {
		// Inflating against the parent supplies layout params, which the margin code below casts
		// to MarginLayoutParams.
		Button filterItem = (Button)LayoutInflater.from(getActivity()).inflate(R.layout.filters_dynamic_item_layout, parent, false);
		// Each button gets its own ColorStateList built from the shared state and color arrays.
		ViewCompat.setBackgroundTintList(filterItem, new ColorStateList(BUTTON_BACKGROUND_STATES, mBackgroundTintColors));
		// Left-column buttons get a right margin and right-column buttons a left margin, so the
		// gap sits only between the columns.
		if (isLeft) {
			((ViewGroup.MarginLayoutParams)filterItem.getLayoutParams()).rightMargin = mFilterCellItemMargin;
		} else {
			((ViewGroup.MarginLayoutParams)filterItem.getLayoutParams()).leftMargin = mFilterCellItemMargin;
		}
		return filterItem;
	}

	private void onResetFiltersClicked() {
		new SelectedFilterOptions.Builder().build();
		// Sets the loading flag and redraws everything, so the cleared selection is shown at once
		// and the count waits for the next Otto event.
		mFilterControl.clearSelectedFiltersForId(mKey, mIsSearchTermProvided);
		mIsRequestInProgress = true;
		updateView();
	}

	private void onApplyFiltersClicked() {
		// Any pending debounced run is cancelled and replaced by an immediate one, so the
		// selection is stored before the host is notified.
		mPerformSearchHandler.removeCallbacks(mPerformSearchRunnable);
		mPerformSearchRunnable.run();
		mFragmentListener.onApplyFiltersClicked();
	}

	private void onSetMinimumPriceInput(CharSequence value, boolean isFinal) {
		// Listener removal makes the setText and pin calls below safe from re-entering this method
		// or the range bar callback.
		removePriceViewListeners(true);

		// Equivalent to mIsSearchTermProvided.
		PriceRange basePriceRange = mFilterControl.getBasePriceFilterForId(mKey, mKeyMode == KeyMode.SEARCH);
		BigDecimal basePriceMinimum = basePriceRange.getMinimumPrice();

		BigDecimal basePriceMaximum = basePriceRange.getMaximumPrice();

		// The current right pin is the selected maximum that the new minimum must not exceed.
		BigDecimal selectedPriceMaximum = safeParseBigDecimal(mPriceRangeBar.getRightPinValue(), basePriceMaximum);

		BigDecimal minimumValue;
		// An empty field means no lower bound, i.e. the base minimum.
		if (TextUtils.isEmpty(value)) {
			minimumValue = basePriceMinimum;
		} else {
			minimumValue = safeParseBigDecimal(value.toString().trim(), basePriceMinimum);
		}

		// Example with base 10..200 and right pin 150: "5" is underflow, "250" is overflow, and
		// "180" is range overflow; "120" passes unchanged.
		boolean isUnderflow = minimumValue.compareTo(basePriceMinimum) < 0;
		boolean isOverflow = minimumValue.compareTo(basePriceMaximum) > 0;
		boolean isRangeOverflow = !isOverflow && minimumValue.compareTo(selectedPriceMaximum) > 0;

		// we want to check the input validity
		if (isUnderflow) {
			minimumValue = basePriceMinimum;
			// Rewriting only on final input keeps a partial entry, such as "1" on the way to "15",
			// from being replaced mid-typing.
			if (isFinal) {
				mMinPriceEditText.setText(mPriceManager.getPriceTag(minimumValue));
			}
		} else if (isOverflow) {
			// A minimum above the base maximum collapses both pins to the base maximum, e.g. "250"
			// gives 200..200.
			selectedPriceMaximum = basePriceMaximum;
			minimumValue = basePriceMaximum;
			if (isFinal) {
				mMinPriceEditText.setText(mPriceManager.getPriceTag(minimumValue));
			}
			mMaxPriceEditText.setText(mPriceManager.getPriceTag(selectedPriceMaximum));
		} else if (isRangeOverflow) {
			// A minimum above the current maximum pushes the maximum up to match, e.g. "180" with
			// max 150 gives 180..180.
			selectedPriceMaximum = minimumValue;
			mMaxPriceEditText.setText(mPriceManager.getPriceTag(selectedPriceMaximum));
		}

		// The pins are set while the range bar listener is detached, so this does not trigger
		// onRangeChangeListener.
		mPriceRangeBar.setRangePinsByValue(minimumValue.floatValue(), selectedPriceMaximum.floatValue());
		addPriceViewListeners(true);

		// Do the search
		performDelayedSearch();
	}

	/**
	 * Mirror of onSetMinimumPriceInput for the upper bound, clamping against the left pin instead
	 * of the right.
	 */
	private void onSetMaximumPriceInput(CharSequence value, boolean isFinal) {
		removePriceViewListeners(true);

		PriceRange basePriceRange = mFilterControl.getBasePriceFilterForId(mKey, mKeyMode == KeyMode.SEARCH);
		BigDecimal basePriceMinimum = basePriceRange.getMinimumPrice();

		BigDecimal basePriceMaximum = basePriceRange.getMaximumPrice();

		// The current left pin is the selected minimum the new maximum must stay above.
		BigDecimal selectedPriceMinimum = safeParseBigDecimal(mPriceRangeBar.getLeftPinValue(), basePriceMinimum);

		BigDecimal maximumValue;
		if (TextUtils.isEmpty(value)) {
			maximumValue = basePriceMaximum;
		} else {
			maximumValue = safeParseBigDecimal(value.toString().trim(), basePriceMaximum);
		}

		// Example with base 10..200 and left pin 50: "300" is overflow, "5" is underflow, and "30"
		// is range underflow.
		boolean isUnderflow = maximumValue.compareTo(basePriceMinimum) < 0;
		boolean isOverflow = maximumValue.compareTo(basePriceMaximum) > 0;
		boolean isRangeUnderflow = !isUnderflow && maximumValue.compareTo(selectedPriceMinimum) < 0;

		// Overflow is checked first and clamps to the base maximum, e.g. "300" gives 50..200.
		if (isOverflow) {
			maximumValue = basePriceMaximum;
			if (isFinal) {
				mMaxPriceEditText.setText(mPriceManager.getPriceTag(maximumValue));
			}
		} else if (isUnderflow) {
			// Below the base minimum, both pins collapse to the base minimum, e.g. "5" gives
			// 10..10.
			selectedPriceMinimum = basePriceMinimum;
			maximumValue = basePriceMinimum;
			mMinPriceEditText.setText(mPriceManager.getPriceTag(selectedPriceMinimum));
			if (isFinal) {
				mMaxPriceEditText.setText(mPriceManager.getPriceTag(maximumValue));
			}
		} else if (isRangeUnderflow) {
			// A maximum under the current minimum drags the minimum down with it, e.g. "30" gives
			// 30..30.
			selectedPriceMinimum = maximumValue;
			mMinPriceEditText.setText(mPriceManager.getPriceTag(selectedPriceMinimum));
		}

		mPriceRangeBar.setRangePinsByValue(selectedPriceMinimum.floatValue(), maximumValue.floatValue());
		addPriceViewListeners(true);

		// Do the search
		performDelayedSearch();
	}

	/**
	 * Paired with removePriceViewListeners around every programmatic update; the flag lets the
	 * range bar listener be skipped, though every call shown passes true.
	 */
	private void addPriceViewListeners(boolean isListeningRangeBarToo) {
		mMinPriceEditText.addTextChangedListener(mMinimumTextWatcher);
		mMaxPriceEditText.addTextChangedListener(mMaximumTextWatcher);
		if (isListeningRangeBarToo) {
			mPriceRangeBar.setOnRangeBarChangeListener(this);
		}
	}

	private void removePriceViewListeners(boolean removingRangeBarToo) {
		mMinPriceEditText.removeTextChangedListener(mMinimumTextWatcher);
		mMaxPriceEditText.removeTextChangedListener(mMaximumTextWatcher);
		// Clearing the range bar listener keeps setRangePinsByValue from calling back into
		// onRangeChangeListener.
		if (removingRangeBarToo) {
			mPriceRangeBar.setOnRangeBarChangeListener(null);
		}
	}

	// Listeners / Callbacks

	@Override
	public void onClick(View v) {
		// Only brand and dynamic filter buttons carry tags; untagged views are ignored.
		Object tag = v.getTag();
		if (tag != null) {
			boolean needsSearchPerform = false;

			// simulate the selection
			boolean wasSelected = v.isSelected();
			// The visual state flips at once, before FilterControl is updated.
			v.setSelected(!wasSelected);

			if (tag instanceof BrandOption) {
				SelectedFilterOptions selectedFilterOptions = mFilterControl.getSelectedFilterOptionsForId(mKey, mIsSearchTermProvided);
				if (selectedFilterOptions == null) {
					selectedFilterOptions = new SelectedFilterOptions.Builder().build();
				}
				SelectedFilterOptions.Builder selectedFilterOptionsBuilder = new SelectedFilterOptions.Builder(selectedFilterOptions);

				// get the brand option
				BrandOption brandOption = (BrandOption)tag;

				// toggle the selection
				if (wasSelected) {
					// Only one brand is stored: tapping the selected brand clears it, and tapping
					// another replaces it.
					selectedFilterOptionsBuilder.setBrandOption(null);
				} else {
					selectedFilterOptionsBuilder.setBrandOption(brandOption);
				}

				// brands are mutually exclusive, so unselect the siblings
				unselectOthers(v);

				// perform the search
				needsSearchPerform = true;
				mFilterControl.setSelectedFilterOptionsForId(mKey, selectedFilterOptionsBuilder.build(), mIsSearchTermProvided);
			} else if (tag instanceof FilterOption) {
				// get the selected filter options
				SelectedFilterOptions selectedFilterOptions = mFilterControl.getSelectedFilterOptionsForId(mKey, mIsSearchTermProvided);
				if (selectedFilterOptions == null) {
					selectedFilterOptions = new SelectedFilterOptions.Builder().build();
				}
				SelectedFilterOptions.Builder selectedFilterOptionsBuilder = new SelectedFilterOptions.Builder(selectedFilterOptions);

				// get the filter
				View parent = (View)v.getParent();
				// The button's parent is the row tagged with its Filter in updateDynamicFilters.
				Filter filter = (Filter)parent.getTag();

				// get the filter option
				FilterOption filterOption = (FilterOption)tag;

				// toggle and modify the selection
				if (wasSelected) {
					// Removal is keyed by filter title, while addition also records the filter
					// code.
					selectedFilterOptionsBuilder.removeFilter(filter.getTitle(), filterOption);
				} else {
					selectedFilterOptionsBuilder.addFilter(filter.getCode(), filter.getTitle(), filterOption);
				}

				// we can do the search
				needsSearchPerform = true;
				mFilterControl.setSelectedFilterOptionsForId(mKey, selectedFilterOptionsBuilder.build(), mIsSearchTermProvided);
			}

			// Button clicks store the selection directly and skip the debounce; the flag only
			// drives the spinner until an Otto event clears it.
			if (needsSearchPerform) {
				mIsRequestInProgress = true;
			}

			updateLoadingView();
		}
	}

	@Override
	public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
		// Called for user drags as well as other pin changes while the listener is attached; it
		// mirrors the pins into the text fields.
		PriceRange basePriceRange = mFilterControl.getBasePriceFilterForId(mKey, mIsSearchTermProvided);
		BigDecimal basePriceMinimum = basePriceRange.getMinimumPrice();

		BigDecimal basePriceMaximum = basePriceRange.getMaximumPrice();

		BigDecimal minimumPriceValue = safeParseBigDecimal(leftPinValue, basePriceMinimum);
		BigDecimal maximumPriceValue = safeParseBigDecimal(rightPinValue, basePriceMaximum);

		// Detaching before setText stops the text watchers from running clamping logic on these
		// formatted values.
		removePriceViewListeners(true);

		mMinPriceEditText.setText(mPriceManager.getPriceTag(minimumPriceValue));
		mMaxPriceEditText.setText(mPriceManager.getPriceTag(maximumPriceValue));

		addPriceViewListeners(true);
		// Dragging fires this repeatedly, so the debounce turns a drag into one stored selection.
		performDelayedSearch();
	}

	/**
	 * Returns the default for any string BigDecimal rejects, e.g. "12.50" parses and "abc" falls
	 * back.
	 */
	private static BigDecimal safeParseBigDecimal(String raw, BigDecimal defaultValue) {
		try {
			return new BigDecimal(raw);
		} catch (NumberFormatException nfe) {
			return defaultValue;
		}
	}

	// Helpers

	private void performDelayedSearch() {
		// Cancelling before reposting restarts the 800 ms window on each call instead of queueing
		// several runs.
		mPerformSearchHandler.removeCallbacks(mPerformSearchRunnable);
		mPerformSearchHandler.postDelayed(mPerformSearchRunnable, PRICE_FILTER_DELAY_MS);
	}

	private void unselectOthers(View selectedView) {
		// Used for brands only, since only brand buttons are in this list.
		for (View view : mMutuallyExclusiveViews) {
			if (view != selectedView) {
				view.setSelected(false);
			}
		}
	}

	// Otto

	@Subscribe
	public void onProductsUpdated(ShopProductsEvent event) {
		// Either result event ends the loading state and shows the fresh count from SearchControl.
		mIsRequestInProgress = false;
		updateLoadingView();
	}

	@Subscribe
	public void onSearchResultsEvent(ShopProductsSearchResultEvent event) {
		mIsRequestInProgress = false;
		updateLoadingView();
	}

}
