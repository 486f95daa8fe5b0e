/*
 * Fills the fragment's @Inject fields for Dagger. It holds one Provider per dependency.
 * injectMembers first sets the three fields inherited from BaseFragment through that class's
 * static helpers, then sets the fragment's own three fields by calling get() on each provider. The
 * static inject methods each set a single field from a given provider.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutAddressInfoFieldManager;
import com.brarovo.manager.CountryRegionControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutAddressInfoFragment_MembersInjector
		implements MembersInjector<CheckoutAddressInfoFragment> {
	/**
	 * Providers for base-class dependencies, held here because injecting the fragment must also
	 * fill the fields it inherits.
	 */
	private final Provider<Tracker> mTrackerProvider;
	private final Provider<Bus> eventBusProvider;
	private final Provider<PriceManager> mPriceManagerProvider;
	private final Provider<ShopManager> mShopManagerProvider;
	private final Provider<CountryRegionControl> mCountryRegionControlProvider;
	private final Provider<CheckoutAddressInfoFieldManager>
			mCheckoutAddressInfoFieldManagerProvider;

	public CheckoutAddressInfoFragment_MembersInjector(
			Provider<Tracker> mTrackerProvider,
			Provider<Bus> eventBusProvider,
			Provider<PriceManager> mPriceManagerProvider,
			Provider<ShopManager> mShopManagerProvider,
			Provider<CountryRegionControl> mCountryRegionControlProvider,
			Provider<CheckoutAddressInfoFieldManager>
					mCheckoutAddressInfoFieldManagerProvider) {
		// These checks run only when Java assertions are enabled; otherwise a null provider is
		// stored and throws a NullPointerException at its first get().
		assert mTrackerProvider != null;
		this.mTrackerProvider = mTrackerProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert mPriceManagerProvider != null;
		this.mPriceManagerProvider = mPriceManagerProvider;
		assert mShopManagerProvider != null;
		this.mShopManagerProvider = mShopManagerProvider;
		assert mCountryRegionControlProvider != null;
		this.mCountryRegionControlProvider = mCountryRegionControlProvider;
		assert mCheckoutAddressInfoFieldManagerProvider != null;
		this.mCheckoutAddressInfoFieldManagerProvider = mCheckoutAddressInfoFieldManagerProvider;
	}

	/**
	 * Static factory taking the same providers in the same order as the constructor.
	 */
	public static MembersInjector<CheckoutAddressInfoFragment> create(
			Provider<Tracker> mTrackerProvider,
			Provider<Bus> eventBusProvider,
			Provider<PriceManager> mPriceManagerProvider,
			Provider<ShopManager> mShopManagerProvider,
			Provider<CountryRegionControl> mCountryRegionControlProvider,
			Provider<CheckoutAddressInfoFieldManager>
					mCheckoutAddressInfoFieldManagerProvider) {
		return new CheckoutAddressInfoFragment_MembersInjector(
				mTrackerProvider,
				eventBusProvider,
				mPriceManagerProvider,
				mShopManagerProvider,
				mCountryRegionControlProvider,
				mCheckoutAddressInfoFieldManagerProvider);
	}

	@Override
	public void injectMembers(CheckoutAddressInfoFragment instance) {
		// Rejects a null instance before any field is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Inherited fields are filled first, then the fragment's own, all within this one call.
		BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
		BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
		BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
		// Each get() runs at injection time, so which instance a field receives depends on that
		// provider's scope.
		instance.mShopManager = mShopManagerProvider.get();
		instance.mCountryRegionControl = mCountryRegionControlProvider.get();
		instance.mCheckoutAddressInfoFieldManager =
				mCheckoutAddressInfoFieldManagerProvider.get();
	}

	/**
	 * Lets a caller set only mShopManager without running the rest of injectMembers.
	 */
	public static void injectMShopManager(
			CheckoutAddressInfoFragment instance,
			Provider<ShopManager> mShopManagerProvider) {
		instance.mShopManager = mShopManagerProvider.get();
	}

	public static void injectMCountryRegionControl(
			CheckoutAddressInfoFragment instance,
			Provider<CountryRegionControl> mCountryRegionControlProvider) {
		instance.mCountryRegionControl = mCountryRegionControlProvider.get();
	}

	public static void injectMCheckoutAddressInfoFieldManager(
			CheckoutAddressInfoFragment instance,
			Provider<CheckoutAddressInfoFieldManager>
					mCheckoutAddressInfoFieldManagerProvider) {
		instance.mCheckoutAddressInfoFieldManager =
				mCheckoutAddressInfoFieldManagerProvider.get();
	}
}
