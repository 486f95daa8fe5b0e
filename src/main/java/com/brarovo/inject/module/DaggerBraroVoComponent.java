/*
 * Builds one object graph from a BraroVoModule and uses it to fill the injectable fields of
 * activities, fragments, dialog fragments, request services, async tasks, managers, controls and a
 * layout widget. The Builder takes the module. The private constructor then runs initialize and
 * initialize2, which wrap module factories as providers and pass those providers to per-type
 * members injectors. Each public inject overload only forwards its argument to the matching
 * injector, or to a no-op injector for two types. The shared state is the set of
 * DoubleCheck-wrapped providers: whichever caller triggers the first get() creates the object, and
 * every later injection through this component receives that same object. The order of assignments
 * inside the two initialize methods matters, because each create() call reads the provider fields
 * at the moment it runs.
 */
package com.brarovo.inject.module;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.brarovo.adapter.pager.ProductsPagerAdapter;
import com.brarovo.app.Application;
import com.brarovo.app.Application_MembersInjector;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.AccountControl_MembersInjector;
import com.brarovo.manager.AppSettingsManager;
import com.brarovo.manager.AppSettingsManager_MembersInjector;
import com.brarovo.manager.CheckoutAddressInfoFieldManager;
import com.brarovo.manager.CheckoutAddressInfoFieldManager_MembersInjector;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutBasketManager_MembersInjector;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.CheckoutControl_MembersInjector;
import com.brarovo.manager.CountryRegionControl;
import com.brarovo.manager.CountryRegionControl_MembersInjector;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.FilterControl_MembersInjector;
import com.brarovo.manager.NotificationControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.PriceManager_MembersInjector;
import com.brarovo.manager.ProductsManager;
import com.brarovo.manager.ProductsManager_MembersInjector;
import com.brarovo.manager.PushControl;
import com.brarovo.manager.PushControl_MembersInjector;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.SearchControl_MembersInjector;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopCurrencyManager_MembersInjector;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopLanguageManager_MembersInjector;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.ShopManager_MembersInjector;
import com.brarovo.manager.SortControl;
import com.brarovo.manager.SortControl_MembersInjector;
import com.brarovo.manager.WishListBasketManager;
import com.brarovo.manager.WishListBasketManager_MembersInjector;
import com.brarovo.network.Communicator;
import com.brarovo.services.CountryRegionsRequestService;
import com.brarovo.services.CountryRegionsRequestService_MembersInjector;
import com.brarovo.services.ShopCategoriesRequestService;
import com.brarovo.services.ShopCategoriesRequestService_MembersInjector;
import com.brarovo.services.ShopCategoryDetailsRequestService;
import com.brarovo.services.ShopCategoryDetailsRequestService_MembersInjector;
import com.brarovo.services.ShopDetailRequestService;
import com.brarovo.services.ShopDetailRequestService_MembersInjector;
import com.brarovo.services.ShopMapInfoRequestService;
import com.brarovo.services.ShopMapInfoRequestService_MembersInjector;
import com.brarovo.services.ShopProductDetailsRequestService;
import com.brarovo.services.ShopProductDetailsRequestService_MembersInjector;
import com.brarovo.services.ShopProductsForCategoryRequestService;
import com.brarovo.services.ShopProductsForCategoryRequestService_MembersInjector;
import com.brarovo.services.ShopProductsRequestService;
import com.brarovo.services.ShopProductsRequestService_MembersInjector;
import com.brarovo.services.ShopShowcaseProductDetailsRequestService;
import com.brarovo.services.ShopShowcaseProductDetailsRequestService_MembersInjector;
import com.brarovo.services.ShopSuggestedProductsRequestService;
import com.brarovo.services.ShopSuggestedProductsRequestService_MembersInjector;
import com.brarovo.services.account.AccountLoginRequestService;
import com.brarovo.services.account.AccountLoginRequestService_MembersInjector;
import com.brarovo.services.asynctask.ShopGetCategoryDetailsRequestAsyncTask;
import com.brarovo.services.asynctask.ShopGetCategoryDetailsRequestAsyncTask_MembersInjector;
import com.brarovo.services.asynctask.ShopGetShowcaseProductDetailsRequestAsyncTask;
import com.brarovo.services.asynctask.ShopGetShowcaseProductDetailsRequestAsyncTask_MembersInjector;
import com.brarovo.services.checkout.CheckoutConvertRequestService;
import com.brarovo.services.checkout.CheckoutConvertRequestService_MembersInjector;
import com.brarovo.services.checkout.CheckoutCreateRequestService;
import com.brarovo.services.checkout.CheckoutCreateRequestService_MembersInjector;
import com.brarovo.services.checkout.CheckoutDiscountCodeValidationRequestService;
import com.brarovo.services.checkout.CheckoutDiscountCodeValidationRequestService_MembersInjector;
import com.brarovo.services.checkout.CheckoutExternalPurchaseStatusUpdateService;
import com.brarovo.services.checkout.CheckoutExternalPurchaseStatusUpdateService_MembersInjector;
import com.brarovo.services.checkout.CheckoutUpdateRequestService;
import com.brarovo.services.checkout.CheckoutUpdateRequestService_MembersInjector;
import com.brarovo.services.gcm.GcmListenerService;
import com.brarovo.services.gcm.GcmListenerService_MembersInjector;
import com.brarovo.services.gcm.GcmRegistrationIntentService;
import com.brarovo.services.gcm.GcmRegistrationIntentService_MembersInjector;
import com.brarovo.ui.activity.CategoryDetailsActivity;
import com.brarovo.ui.activity.CategoryDetailsActivity_MembersInjector;
import com.brarovo.ui.activity.CategoryListActivity;
import com.brarovo.ui.activity.CategoryListActivity_MembersInjector;
import com.brarovo.ui.activity.FilterActivity;
import com.brarovo.ui.activity.FilterActivity_MembersInjector;
import com.brarovo.ui.activity.HomeActivity;
import com.brarovo.ui.activity.HomeActivity_MembersInjector;
import com.brarovo.ui.activity.ProductCustomFieldsActivity;
import com.brarovo.ui.activity.ProductCustomFieldsActivity_MembersInjector;
import com.brarovo.ui.activity.ProductDetailsActivity;
import com.brarovo.ui.activity.ProductDetailsActivity_MembersInjector;
import com.brarovo.ui.activity.ProductImageGalleryActivity;
import com.brarovo.ui.activity.ProductImageGalleryActivity_MembersInjector;
import com.brarovo.ui.activity.ProductListActivity;
import com.brarovo.ui.activity.ProductListActivity_MembersInjector;
import com.brarovo.ui.activity.ProductsPagerActivity;
import com.brarovo.ui.activity.ProductsPagerActivity_MembersInjector;
import com.brarovo.ui.activity.SearchActivity;
import com.brarovo.ui.activity.SearchActivity_MembersInjector;
import com.brarovo.ui.activity.SearchResultsPagerActivity;
import com.brarovo.ui.activity.SearchResultsPagerActivity_MembersInjector;
import com.brarovo.ui.activity.ShoppingBasketActivity;
import com.brarovo.ui.activity.ShoppingBasketActivity_MembersInjector;
import com.brarovo.ui.activity.WebActivity;
import com.brarovo.ui.activity.WebActivity_MembersInjector;
import com.brarovo.ui.activity.account.AccountActivity;
import com.brarovo.ui.activity.account.AccountActivity_MembersInjector;
import com.brarovo.ui.activity.account.AccountEditActivity;
import com.brarovo.ui.activity.account.AccountEditActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutAddressInfoInputActivity;
import com.brarovo.ui.activity.checkout.CheckoutAddressInfoInputActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutAfterPayInputActivity;
import com.brarovo.ui.activity.checkout.CheckoutAfterPayInputActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutCreditCardInputActivity;
import com.brarovo.ui.activity.checkout.CheckoutCreditCardInputActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutDiscountCodeActivity;
import com.brarovo.ui.activity.checkout.CheckoutDiscountCodeActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutExternalPurchaseActivity;
import com.brarovo.ui.activity.checkout.CheckoutExternalPurchaseActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutNoteActivity;
import com.brarovo.ui.activity.checkout.CheckoutNoteActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutStepsActivity;
import com.brarovo.ui.activity.checkout.CheckoutStepsActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutSuccessActivity;
import com.brarovo.ui.activity.checkout.CheckoutSuccessActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutTermsActivity;
import com.brarovo.ui.activity.checkout.CheckoutTermsActivity_MembersInjector;
import com.brarovo.ui.activity.checkout.CheckoutWebViewActivity;
import com.brarovo.ui.activity.checkout.CheckoutWebViewActivity_MembersInjector;
import com.brarovo.ui.fragment.CategoryDetailsFragment;
import com.brarovo.ui.fragment.CategoryDetailsFragment_MembersInjector;
import com.brarovo.ui.fragment.CategoryListFragment;
import com.brarovo.ui.fragment.CategoryListFragment_MembersInjector;
import com.brarovo.ui.fragment.DisclaimerFragment;
import com.brarovo.ui.fragment.DisclaimerFragment_MembersInjector;
import com.brarovo.ui.fragment.FilterFragment;
import com.brarovo.ui.fragment.FilterFragment_MembersInjector;
import com.brarovo.ui.fragment.ProductCustomFieldsFragment;
import com.brarovo.ui.fragment.ProductCustomFieldsFragment_MembersInjector;
import com.brarovo.ui.fragment.ProductDetailsFragment;
import com.brarovo.ui.fragment.ProductDetailsFragment_MembersInjector;
import com.brarovo.ui.fragment.ProductListFragment;
import com.brarovo.ui.fragment.ProductListFragment_MembersInjector;
import com.brarovo.ui.fragment.SearchResultsFragment;
import com.brarovo.ui.fragment.SearchResultsFragment_MembersInjector;
import com.brarovo.ui.fragment.SettingsFragment;
import com.brarovo.ui.fragment.SettingsFragment_MembersInjector;
import com.brarovo.ui.fragment.ShoppingBasketFragment;
import com.brarovo.ui.fragment.ShoppingBasketFragment_MembersInjector;
import com.brarovo.ui.fragment.ShowcaseFragment;
import com.brarovo.ui.fragment.ShowcaseFragment_MembersInjector;
import com.brarovo.ui.fragment.SuggestedProductsFragment;
import com.brarovo.ui.fragment.SuggestedProductsFragment_MembersInjector;
import com.brarovo.ui.fragment.WishListFragment;
import com.brarovo.ui.fragment.WishListFragment_MembersInjector;
import com.brarovo.ui.fragment.account.AccountEditFragment;
import com.brarovo.ui.fragment.account.AccountEditFragment_MembersInjector;
import com.brarovo.ui.fragment.account.AccountLoginFragment;
import com.brarovo.ui.fragment.account.AccountLoginFragment_MembersInjector;
import com.brarovo.ui.fragment.account.AccountUserInfoFragment;
import com.brarovo.ui.fragment.account.AccountUserInfoFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoFragment;
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoInputFragment;
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoInputFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutAfterPayInputFragment;
import com.brarovo.ui.fragment.checkout.CheckoutAfterPayInputFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutBasketOverviewFragment;
import com.brarovo.ui.fragment.checkout.CheckoutBasketOverviewFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutCreditCardInputFragment;
import com.brarovo.ui.fragment.checkout.CheckoutCreditCardInputFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutDiscountCodeFragment;
import com.brarovo.ui.fragment.checkout.CheckoutDiscountCodeFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutNoteFragment;
import com.brarovo.ui.fragment.checkout.CheckoutNoteFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutStepInfoPanelFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepInfoPanelFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutStepOverviewFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepOverviewFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutStepPaymentMethodsFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepPaymentMethodsFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutStepShippingMethodsFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepShippingMethodsFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutStepTermsFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepTermsFragment_MembersInjector;
import com.brarovo.ui.fragment.dialog.CountryChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.CountryChooserDialogFragment_MembersInjector;
import com.brarovo.ui.fragment.dialog.CountryRegionChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.CountryRegionChooserDialogFragment_MembersInjector;
import com.brarovo.ui.fragment.dialog.ProductPriceVariantChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ProductPriceVariantChooserDialogFragment_MembersInjector;
import com.brarovo.ui.fragment.dialog.ShopCurrencyChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShopCurrencyChooserDialogFragment_MembersInjector;
import com.brarovo.ui.fragment.dialog.ShopLanguageChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShopLanguageChooserDialogFragment_MembersInjector;
import com.brarovo.ui.fragment.web.WebViewFragment;
import com.brarovo.ui.fragment.web.WebViewFragment_MembersInjector;
import com.brarovo.ui.widget.SuggestionsLayout;
import com.brarovo.ui.widget.SuggestionsLayout_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires every injection target declared by BraroVoComponent to providers built from a single
 * BraroVoModule. Instances come only from builder(), because the constructor is private. Every
 * provider wrapped in DoubleCheck yields one instance per component. Two components built
 * separately therefore do not share managers, controls, the bus or the tracker.
 */
public final class DaggerBraroVoComponent implements BraroVoComponent {
  /**
   * Cached per component and read by the Application injector and the GcmListenerService injector,
   * so both receive the same PushControl object.
   */
  private Provider<PushControl> providePushControlProvider;
  /**
   * Cached per component and among the most widely passed providers. Every activity injector,
   * every request service and async task, the settings and language-chooser fragments, and the
   * ShopManager, CheckoutBasketManager and WishListBasketManager injectors read it.
   */
  private Provider<ShopLanguageManager> provideShopLanguageManagerProvider;
  /**
   * Not wrapped in DoubleCheck, so this component does not cache it and every get() goes back to
   * the module factory. The Gson, Tracker and Communicator factories take it as an argument, and
   * both async-task injectors and many manager and control injectors read it directly.
   */
  private Provider<Context> provideApplicationContextProvider;
  /**
   * Cached. In this class only the Application injector reads this provider.
   */
  private Provider<Gson> provideGsonProvider;
  /**
   * Fills an Application instance with the push control, the language manager and Gson. It is
   * built once those three providers have been assigned above it.
   */
  private MembersInjector<Application> applicationMembersInjector;
  /**
   * Cached, so the activities, most fragments, the request services and several controls injected
   * through one component all receive a single Otto Bus. Objects injected by a second component
   * hold a different Bus, so events posted on one never reach subscribers of the other.
   */
  private Provider<Bus> provideEventBusProvider;
  /**
   * Cached Analytics Tracker built with the application context. Activity and fragment injectors
   * receive it. The request services, managers, controls and dialog fragments injected here do
   * not.
   */
  private Provider<Tracker> provideTrackerProvider;
  /**
   * Cached. It is passed to AccountActivity, CheckoutStepsActivity, HomeActivity, the login and
   * user-info fragments, every request service and async task, and the ShopManager injector, so
   * they all work against one AccountControl.
   */
  private Provider<AccountControl> provideAccountControlProvider;
  private MembersInjector<AccountActivity> accountActivityMembersInjector;
  private MembersInjector<AccountEditActivity> accountEditActivityMembersInjector;
  private MembersInjector<CategoryDetailsActivity> categoryDetailsActivityMembersInjector;
  private MembersInjector<CategoryListActivity> categoryListActivityMembersInjector;
  private MembersInjector<CheckoutAfterPayInputActivity>
      checkoutAfterPayInputActivityMembersInjector;
  private MembersInjector<CheckoutCreditCardInputActivity>
      checkoutCreditCardInputActivityMembersInjector;
  private MembersInjector<CheckoutDiscountCodeActivity> checkoutDiscountCodeActivityMembersInjector;
  private MembersInjector<CheckoutNoteActivity> checkoutNoteActivityMembersInjector;
  /**
   * Cached, and shared by the checkout activities and checkout fragments that take it. A change
   * made through it by one screen is visible to the others injected by this component.
   */
  private Provider<CheckoutControl> provideCheckoutControlProvider;
  private MembersInjector<CheckoutStepsActivity> checkoutStepsActivityMembersInjector;
  /**
   * Cached, and read by dialog fragments, fragments, several activities, request services, async
   * tasks, managers and controls alike. That makes it the hub most other objects in this graph
   * depend on.
   */
  private Provider<ShopManager> provideShopManagerProvider;
  private MembersInjector<CheckoutSuccessActivity> checkoutSuccessActivityMembersInjector;
  /**
   * Cached. ShoppingBasketActivity, the wish-list, product-details and checkout fragments, and the
   * WishListBasketManager, CurrencyManager and LanguageManager injectors all reach the same
   * CheckoutBasketManager through it.
   */
  private Provider<CheckoutBasketManager> provideCheckoutBasketManagerProvider;
  private MembersInjector<CheckoutExternalPurchaseActivity>
      checkoutExternalPurchaseActivityMembersInjector;
  private MembersInjector<CheckoutTermsActivity> checkoutTermsActivityMembersInjector;
  private MembersInjector<CheckoutWebViewActivity> checkoutWebViewActivityMembersInjector;
  private MembersInjector<FilterActivity> filterActivityMembersInjector;
  /**
   * Cached. It is read by HomeActivity, the info-panel, product-details and settings fragments,
   * the currency chooser dialog, the product request services, and the PriceManager and
   * CheckoutControl injectors.
   */
  private Provider<ShopCurrencyManager> provideShopCurrencyManagerProvider;
  /**
   * Cached. HomeActivity, the product-list and search screens, and the ShopManager and
   * SearchControl injectors share this SortControl.
   */
  private Provider<SortControl> provideSortControlProvider;
  /**
   * Supplies WishListBasketManager despite the field name. It is cached and read by HomeActivity
   * and the product-details and wish-list fragments.
   */
  private Provider<WishListBasketManager> provideWishListManagerProvider;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;
  private MembersInjector<CheckoutAddressInfoInputActivity>
      checkoutAddressInfoInputActivityMembersInjector;
  private MembersInjector<ProductCustomFieldsActivity> productCustomFieldsActivityMembersInjector;
  private MembersInjector<ProductDetailsActivity> productDetailsActivityMembersInjector;
  private MembersInjector<ProductImageGalleryActivity> productImageGalleryActivityMembersInjector;
  private MembersInjector<ProductListActivity> productListActivityMembersInjector;
  /**
   * Cached. It is the provider passed to the largest group of non-UI injectors: every request
   * service, both async tasks and most managers and controls.
   */
  private Provider<SearchControl> provideSearchControlProvider;
  private MembersInjector<ProductsPagerActivity> productsPagerActivityMembersInjector;
  private MembersInjector<SearchActivity> searchActivityMembersInjector;
  private MembersInjector<SearchResultsPagerActivity> searchResultsPagerActivityMembersInjector;
  private MembersInjector<ShoppingBasketActivity> shoppingBasketActivityMembersInjector;
  private MembersInjector<WebActivity> webActivityMembersInjector;
  /**
   * Cached. It is the third argument of every fragment injector that also takes tracker and bus,
   * and it is also passed to SuggestionsLayout.
   */
  private Provider<PriceManager> providePriceManagerProvider;
  private MembersInjector<AccountEditFragment> accountEditFragmentMembersInjector;
  private MembersInjector<AccountLoginFragment> accountLoginFragmentMembersInjector;
  private MembersInjector<AccountUserInfoFragment> accountUserInfoFragmentMembersInjector;
  private MembersInjector<CategoryDetailsFragment> categoryDetailsFragmentMembersInjector;
  private MembersInjector<CategoryListFragment> categoryListFragmentMembersInjector;
  /**
   * Cached. Only the two address-info fragments and the region chooser dialog receive it, so they
   * share one CountryRegionControl.
   */
  private Provider<CountryRegionControl> provideCountryRegionControlProvider;
  /**
   * Cached CheckoutAddressInfoFieldManager, shared by the address-info fragment and the
   * address-info input fragment.
   */
  private Provider<CheckoutAddressInfoFieldManager> provideCheckoutAddressFieldManagerProvider;
  private MembersInjector<CheckoutAddressInfoFragment> checkoutAddressInfoFragmentMembersInjector;
  private MembersInjector<CheckoutAfterPayInputFragment>
      checkoutAfterPayInputFragmentMembersInjector;
  private MembersInjector<CheckoutBasketOverviewFragment>
      checkoutBasketOverviewFragmentMembersInjector;
  private MembersInjector<CheckoutCreditCardInputFragment>
      checkoutCreditCardInputFragmentMembersInjector;
  private MembersInjector<CheckoutDiscountCodeFragment> checkoutDiscountCodeFragmentMembersInjector;
  private MembersInjector<CheckoutNoteFragment> checkoutNoteFragmentMembersInjector;
  private MembersInjector<CheckoutStepTermsFragment> checkoutStepTermsFragmentMembersInjector;
  private MembersInjector<CheckoutStepInfoPanelFragment>
      checkoutStepInfoPanelFragmentMembersInjector;
  private MembersInjector<CheckoutStepOverviewFragment> checkoutStepOverviewFragmentMembersInjector;
  private MembersInjector<CheckoutStepShippingMethodsFragment>
      checkoutStepShippingMethodsFragmentMembersInjector;
  private MembersInjector<CheckoutStepPaymentMethodsFragment>
      checkoutStepPaymentMethodsFragmentMembersInjector;
  private MembersInjector<DisclaimerFragment> disclaimerFragmentMembersInjector;
  private Provider<FilterControl> provideFilterControlProvider;
  private MembersInjector<FilterFragment> filterFragmentMembersInjector;
  private MembersInjector<CheckoutAddressInfoInputFragment>
      checkoutAddressInfoInputFragmentMembersInjector;
  private MembersInjector<ProductCustomFieldsFragment> productCustomFieldsFragmentMembersInjector;
  private MembersInjector<ProductDetailsFragment> productDetailsFragmentMembersInjector;
  private MembersInjector<ProductListFragment> productListFragmentMembersInjector;
  private MembersInjector<SearchResultsFragment> searchResultsFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<ShoppingBasketFragment> shoppingBasketFragmentMembersInjector;
  private MembersInjector<ShowcaseFragment> showcaseFragmentMembersInjector;
  private MembersInjector<SuggestedProductsFragment> suggestedProductsFragmentMembersInjector;
  private MembersInjector<WebViewFragment> webViewFragmentMembersInjector;
  private MembersInjector<WishListFragment> wishListFragmentMembersInjector;
  private MembersInjector<CountryChooserDialogFragment> countryChooserDialogFragmentMembersInjector;
  private MembersInjector<CountryRegionChooserDialogFragment>
      countryRegionChooserDialogFragmentMembersInjector;
  private MembersInjector<ProductPriceVariantChooserDialogFragment>
      productPriceVariantChooserDialogFragmentMembersInjector;
  private MembersInjector<ShopCurrencyChooserDialogFragment>
      shopCurrencyChooserDialogFragmentMembersInjector;
  private MembersInjector<ShopLanguageChooserDialogFragment>
      shopLanguageChooserDialogFragmentMembersInjector;
  /**
   * Unscoped like the context provider: each get() calls the module factory again. This component
   * therefore gives no guarantee that two request services or controls receive the same Handler
   * object.
   */
  private Provider<Handler> provideUiThreadHandlerProvider;
  /**
   * Cached and built with the context provider. Every request service, the GCM registration
   * service and both async tasks share one Communicator.
   */
  private Provider<Communicator> provideCommunicatorProvider;
  private MembersInjector<AccountLoginRequestService> accountLoginRequestServiceMembersInjector;
  private MembersInjector<CheckoutConvertRequestService>
      checkoutConvertRequestServiceMembersInjector;
  private MembersInjector<CheckoutCreateRequestService> checkoutCreateRequestServiceMembersInjector;
  private MembersInjector<CheckoutDiscountCodeValidationRequestService>
      checkoutDiscountCodeValidationRequestServiceMembersInjector;
  private MembersInjector<CheckoutUpdateRequestService> checkoutUpdateRequestServiceMembersInjector;
  private MembersInjector<ShopCategoriesRequestService> shopCategoriesRequestServiceMembersInjector;
  private MembersInjector<ShopCategoryDetailsRequestService>
      shopCategoryDetailsRequestServiceMembersInjector;
  private MembersInjector<CountryRegionsRequestService> countryRegionsRequestServiceMembersInjector;
  private MembersInjector<ShopDetailRequestService> shopDetailRequestServiceMembersInjector;
  private MembersInjector<ShopMapInfoRequestService> shopMapInfoRequestServiceMembersInjector;
  private MembersInjector<ShopShowcaseProductDetailsRequestService>
      shopShowcaseProductDetailsRequestServiceMembersInjector;
  private MembersInjector<ShopProductsForCategoryRequestService>
      shopProductsForCategoryRequestServiceMembersInjector;
  /**
   * Cached. It is first assigned right before ShopProductsRequestService and is later read by the
   * basket, wish-list and SearchControl injectors in initialize2.
   */
  private Provider<ProductsManager> provideProductsManagerProvider;
  private MembersInjector<ShopProductsRequestService> shopProductsRequestServiceMembersInjector;
  private MembersInjector<ShopProductDetailsRequestService>
      shopProductDetailsRequestServiceMembersInjector;
  private MembersInjector<ShopSuggestedProductsRequestService>
      shopSuggestedProductsRequestServiceMembersInjector;
  private MembersInjector<CheckoutExternalPurchaseStatusUpdateService>
      checkoutExternalPurchaseStatusUpdateServiceMembersInjector;
  private MembersInjector<GcmListenerService> gcmListenerServiceMembersInjector;
  private MembersInjector<GcmRegistrationIntentService> gcmRegistrationIntentServiceMembersInjector;
  private MembersInjector<ShopGetCategoryDetailsRequestAsyncTask>
      shopGetCategoryDetailsRequestAsyncTaskMembersInjector;
  private MembersInjector<ShopGetShowcaseProductDetailsRequestAsyncTask>
      shopGetShowcaseProductDetailsRequestAsyncTaskMembersInjector;
  /**
   * Fills an AppSettingsManager that a caller passes to inject(AppSettingsManager). The separate
   * provideAppSettingsManagerProvider builds its object from the module, and nothing in this class
   * runs this injector on that result.
   */
  private MembersInjector<AppSettingsManager> appSettingsManagerMembersInjector;
  private MembersInjector<CheckoutAddressInfoFieldManager>
      checkoutAddressInfoFieldManagerMembersInjector;
  /**
   * Takes the context and currency providers. As with the other manager injectors, it acts only on
   * an instance handed to inject(PriceManager), not on what providePriceManagerProvider creates.
   */
  private MembersInjector<PriceManager> priceManagerMembersInjector;
  private MembersInjector<ProductsManager> productsManagerMembersInjector;
  /**
   * Cached. Only the ShopCurrencyManager and ShopLanguageManager injectors read it.
   */
  private Provider<AppSettingsManager> provideAppSettingsManagerProvider;
  private MembersInjector<ShopCurrencyManager> shopCurrencyManagerMembersInjector;
  private MembersInjector<ShopLanguageManager> shopLanguageManagerMembersInjector;
  private MembersInjector<ShopManager> shopManagerMembersInjector;
  private MembersInjector<CheckoutBasketManager> checkoutBasketManagerMembersInjector;
  private MembersInjector<WishListBasketManager> wishListBasketManagerMembersInjector;
  private MembersInjector<AccountControl> accountControlMembersInjector;
  private MembersInjector<CheckoutControl> checkoutControlMembersInjector;
  private MembersInjector<CountryRegionControl> countryRegionControlMembersInjector;
  private MembersInjector<FilterControl> filterControlMembersInjector;
  /**
   * Cached, and read only by the PushControl injector. inject(NotificationControl) itself sets
   * nothing.
   */
  private Provider<NotificationControl> provideNotificationControlProvider;
  private MembersInjector<PushControl> pushControlMembersInjector;
  private MembersInjector<SearchControl> searchControlMembersInjector;
  private MembersInjector<SortControl> sortControlMembersInjector;
  /**
   * Fills a SuggestionsLayout with the price manager, shop manager and search control. It is the
   * one view type injected by this component.
   */
  private MembersInjector<SuggestionsLayout> suggestionsLayoutMembersInjector;

  /**
   * The only constructor, reached from Builder.build(). It performs all wiring up front, but the
   * module factories run only later, when a cached provider's get() is first called.
   */
  private DaggerBraroVoComponent(Builder builder) {
    // Checked only when JVM assertions are enabled. build() always passes itself, so the one call
    // site never supplies null.
    assert builder != null;
    initialize(builder);
    // Must run after initialize, because initialize2 reads providers assigned there, such as the
    // context, bus, shop, search and currency providers. Reversing the two calls would pass null
    // providers into the manager and control injectors.
    initialize2(builder);
  }

  /**
   * Returns a new Builder on every call. One Builder may call build() more than once; each result
   * is an independent component holding its own cached objects, but all of them share the same
   * module object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass, strictly top to bottom. Each create() call receives the current values of
   * the provider fields, so a provider must be assigned on an earlier line than any injector that
   * takes it. For example, the Gson step reads provideApplicationContextProvider, which is set
   * just before it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck defers creation to the first get() and then returns the stored PushControl. If
    // the module's factory throws, nothing is stored, and the next get() calls the factory again.
    this.providePushControlProvider =
        DoubleCheck.provider(BraroVoModule_ProvidePushControlFactory.create(builder.module));

    // Built from the module alone, so creating the language manager never goes through
    // shopLanguageManagerMembersInjector. Its members are filled only when
    // inject(ShopLanguageManager) is called with an instance.
    this.provideShopLanguageManagerProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideShopLanguageManagerFactory.create(builder.module));

    // Assigned before the Gson, Tracker and Communicator steps, whose factory create() calls take
    // this provider as an argument.
    this.provideApplicationContextProvider =
        BraroVoModule_ProvideApplicationContextFactory.create(builder.module);

    // The Gson factory receives the context provider. Because of DoubleCheck, it runs once per
    // component after its first success, and later get() calls return that same Gson.
    this.provideGsonProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideGsonFactory.create(
                builder.module, provideApplicationContextProvider));

    // Reads the push, language and Gson providers assigned above. Moving this step before any of
    // them would store null for that dependency.
    this.applicationMembersInjector =
        Application_MembersInjector.create(
            providePushControlProvider, provideShopLanguageManagerProvider, provideGsonProvider);

    // Assigned here because nearly every injector from this point on takes the bus. It must stay
    // above the first activity injector.
    this.provideEventBusProvider =
        DoubleCheck.provider(BraroVoModule_ProvideEventBusFactory.create(builder.module));

    // Example: injecting AccountActivity and then HomeActivity into one component calls the
    // Tracker factory once, and both activities get the same Tracker. With two components, each
    // gets its own Tracker.
    this.provideTrackerProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideTrackerFactory.create(
                builder.module, provideApplicationContextProvider));

    // Module-built and cached. AccountControl's members are filled only when
    // inject(AccountControl) is called on an instance, not by this provider.
    this.provideAccountControlProvider =
        DoubleCheck.provider(BraroVoModule_ProvideAccountControlFactory.create(builder.module));

    // Every activity injector starts with bus, tracker and language manager in that order; this
    // one adds AccountControl. The provider types differ, so passing them in the wrong order fails
    // to compile rather than misassigning.
    this.accountActivityMembersInjector =
        AccountActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideAccountControlProvider);

    // Takes only the three providers every activity shares. The category, after-pay, credit-card,
    // discount-code and note activities below have the same shape.
    this.accountEditActivityMembersInjector =
        AccountEditActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    this.categoryDetailsActivityMembersInjector =
        CategoryDetailsActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    this.categoryListActivityMembersInjector =
        CategoryListActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    this.checkoutAfterPayInputActivityMembersInjector =
        CheckoutAfterPayInputActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    this.checkoutCreditCardInputActivityMembersInjector =
        CheckoutCreditCardInputActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    this.checkoutDiscountCodeActivityMembersInjector =
        CheckoutDiscountCodeActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    this.checkoutNoteActivityMembersInjector =
        CheckoutNoteActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    // Assigned immediately before CheckoutStepsActivity, the first injector that needs it. Later
    // checkout activities and fragments reuse the same cached CheckoutControl.
    this.provideCheckoutControlProvider =
        DoubleCheck.provider(BraroVoModule_ProvideCheckoutControlFactory.create(builder.module));

    // Receives the same AccountControl and CheckoutControl objects as AccountLoginFragment and the
    // checkout step fragments, because all of them read these cached providers.
    this.checkoutStepsActivityMembersInjector =
        CheckoutStepsActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideAccountControlProvider,
            provideCheckoutControlProvider);

    // Module-built and cached. shopManagerMembersInjector in initialize2 is a separate path that
    // acts only on an instance passed to inject(ShopManager).
    this.provideShopManagerProvider =
        DoubleCheck.provider(BraroVoModule_ProvideShopManagerFactory.create(builder.module));

    // Adds checkout control and shop manager to the three activity providers.
    this.checkoutSuccessActivityMembersInjector =
        CheckoutSuccessActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideCheckoutControlProvider,
            provideShopManagerProvider);

    // Assigned before the first activity that needs the basket. From here on, every injector
    // taking it shares one CheckoutBasketManager.
    this.provideCheckoutBasketManagerProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideCheckoutBasketManagerFactory.create(builder.module));

    // Gets checkout control, basket and shop manager after the common three.
    // CheckoutWebViewActivity below takes the same six providers, in a different trailing order
    // that its create() signature requires.
    this.checkoutExternalPurchaseActivityMembersInjector =
        CheckoutExternalPurchaseActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideCheckoutControlProvider,
            provideCheckoutBasketManagerProvider,
            provideShopManagerProvider);

    // Uses only the three common activity providers.
    this.checkoutTermsActivityMembersInjector =
        CheckoutTermsActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    // Passes shop manager before basket. Its create() parameter order differs from
    // CheckoutExternalPurchaseActivity's even though the two share the same set of providers.
    this.checkoutWebViewActivityMembersInjector =
        CheckoutWebViewActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideCheckoutControlProvider,
            provideShopManagerProvider,
            provideCheckoutBasketManagerProvider);

    // Filter screen activity with only the common three; its FilterFragment gets the
    // filter-specific providers instead.
    this.filterActivityMembersInjector =
        FilterActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    // Cached currency manager, assigned here because HomeActivity two steps below is its first
    // reader.
    this.provideShopCurrencyManagerProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideShopCurrencyManagerFactory.create(builder.module));

    // Assigned before HomeActivity, ProductListActivity and SearchActivity, which all read it.
    this.provideSortControlProvider =
        DoubleCheck.provider(BraroVoModule_ProvideSortControlFactory.create(builder.module));

    // Assigned just before HomeActivity, its first reader. ProductDetailsFragment and
    // WishListFragment receive the same instance later.
    this.provideWishListManagerProvider =
        DoubleCheck.provider(BraroVoModule_ProvideWishListManagerFactory.create(builder.module));

    // Takes nine providers, more than any other activity injector here, including currency, shop,
    // account, basket, sort and wish list. All nine are cached, so the home screen shares those
    // objects with every other screen in the component.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideShopCurrencyManagerProvider,
            provideShopManagerProvider,
            provideAccountControlProvider,
            provideCheckoutBasketManagerProvider,
            provideSortControlProvider,
            provideWishListManagerProvider);

    // Only the common three. The address-specific providers go to CheckoutAddressInfoInputFragment
    // instead.
    this.checkoutAddressInfoInputActivityMembersInjector =
        CheckoutAddressInfoInputActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    // Plain activity shape: bus, tracker, language manager.
    this.productCustomFieldsActivityMembersInjector =
        ProductCustomFieldsActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    this.productDetailsActivityMembersInjector =
        ProductDetailsActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    // Plain activity shape: bus, tracker, language manager.
    this.productImageGalleryActivityMembersInjector =
        ProductImageGalleryActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    // Adds SortControl, the same cached object HomeActivity and SearchActivity receive.
    this.productListActivityMembersInjector =
        ProductListActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideSortControlProvider);

    // Cached, and assigned after SortControl and before ProductsPagerActivity.
    // CategoryListFragment, FilterFragment, the request services and several managers later read
    // this same provider.
    this.provideSearchControlProvider =
        DoubleCheck.provider(BraroVoModule_ProvideSearchControlFactory.create(builder.module));

    // Adds SearchControl to the common activity providers. SearchResultsPagerActivity below is
    // wired identically.
    this.productsPagerActivityMembersInjector =
        ProductsPagerActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideSearchControlProvider);

    // Uses SortControl rather than SearchControl, even though it is a search screen.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideSortControlProvider);

    this.searchResultsPagerActivityMembersInjector =
        SearchResultsPagerActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideSearchControlProvider);

    // Gives the basket activity the shared CheckoutBasketManager, so items added from product
    // screens appear here.
    this.shoppingBasketActivityMembersInjector =
        ShoppingBasketActivity_MembersInjector.create(
            provideEventBusProvider,
            provideTrackerProvider,
            provideShopLanguageManagerProvider,
            provideCheckoutBasketManagerProvider);

    // Last activity injector; only the common three.
    this.webActivityMembersInjector =
        WebActivity_MembersInjector.create(
            provideEventBusProvider, provideTrackerProvider, provideShopLanguageManagerProvider);

    // Assigned before the first fragment injector, since every fragment injector in this method
    // takes it as the third argument.
    this.providePriceManagerProvider =
        DoubleCheck.provider(BraroVoModule_ProvidePriceManagerFactory.create(builder.module));

    // Fragment injectors begin with tracker, bus and price manager, in the opposite order from the
    // activities' bus-then-tracker; each create() defines its own order. This one adds shop
    // manager.
    this.accountEditFragmentMembersInjector =
        AccountEditFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideShopManagerProvider);

    // Seven providers: the common three plus checkout control, shop manager, basket and account
    // control. This lets the login fragment work with the same checkout and account objects as
    // CheckoutStepsActivity.
    this.accountLoginFragmentMembersInjector =
        AccountLoginFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutControlProvider,
            provideShopManagerProvider,
            provideCheckoutBasketManagerProvider,
            provideAccountControlProvider);

    // Adds AccountControl, shared with AccountActivity and the login fragment.
    this.accountUserInfoFragmentMembersInjector =
        AccountUserInfoFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideAccountControlProvider);

    // Adds the shop manager to the common fragment providers.
    this.categoryDetailsFragmentMembersInjector =
        CategoryDetailsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideShopManagerProvider);

    // Reads SearchControl, which is why that provider had to be assigned earlier in this method.
    this.categoryListFragmentMembersInjector =
        CategoryListFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideSearchControlProvider);

    // Assigned right before CheckoutAddressInfoFragment, its first reader.
    this.provideCountryRegionControlProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideCountryRegionControlFactory.create(builder.module));

    // Assigned right before CheckoutAddressInfoFragment. The input fragment reuses it.
    this.provideCheckoutAddressFieldManagerProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideCheckoutAddressFieldManagerFactory.create(builder.module));

    // Takes country-region control before the field manager. CheckoutAddressInfoInputFragment
    // takes the same two in the reverse order, as its own create() requires.
    this.checkoutAddressInfoFragmentMembersInjector =
        CheckoutAddressInfoFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideShopManagerProvider,
            provideCountryRegionControlProvider,
            provideCheckoutAddressFieldManagerProvider);

    // Only the three common fragment providers.
    this.checkoutAfterPayInputFragmentMembersInjector =
        CheckoutAfterPayInputFragment_MembersInjector.create(
            provideTrackerProvider, provideEventBusProvider, providePriceManagerProvider);

    // Adds basket then shop manager, the same pair ShoppingBasketFragment takes in the same order.
    this.checkoutBasketOverviewFragmentMembersInjector =
        CheckoutBasketOverviewFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutBasketManagerProvider,
            provideShopManagerProvider);

    // Only the three common fragment providers.
    this.checkoutCreditCardInputFragmentMembersInjector =
        CheckoutCreditCardInputFragment_MembersInjector.create(
            provideTrackerProvider, provideEventBusProvider, providePriceManagerProvider);

    // Gets checkout control and basket, the pair a discount-code screen reads from.
    this.checkoutDiscountCodeFragmentMembersInjector =
        CheckoutDiscountCodeFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutControlProvider,
            provideCheckoutBasketManagerProvider);

    // Adds only CheckoutControl to the common three.
    this.checkoutNoteFragmentMembersInjector =
        CheckoutNoteFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutControlProvider);

    // Adds only the shop manager.
    this.checkoutStepTermsFragmentMembersInjector =
        CheckoutStepTermsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideShopManagerProvider);

    // Adds checkout control, currency manager and shop manager, so its panel reads the same
    // currency object as the settings screen.
    this.checkoutStepInfoPanelFragmentMembersInjector =
        CheckoutStepInfoPanelFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutControlProvider,
            provideShopCurrencyManagerProvider,
            provideShopManagerProvider);

    // The overview, shipping and payment step fragments take the same six providers in the same
    // order: common three, checkout control, shop manager, basket.
    this.checkoutStepOverviewFragmentMembersInjector =
        CheckoutStepOverviewFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutControlProvider,
            provideShopManagerProvider,
            provideCheckoutBasketManagerProvider);

    // Same provider list and order as the overview step.
    this.checkoutStepShippingMethodsFragmentMembersInjector =
        CheckoutStepShippingMethodsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutControlProvider,
            provideShopManagerProvider,
            provideCheckoutBasketManagerProvider);

    // Same provider list and order as the overview and shipping steps.
    this.checkoutStepPaymentMethodsFragmentMembersInjector =
        CheckoutStepPaymentMethodsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutControlProvider,
            provideShopManagerProvider,
            provideCheckoutBasketManagerProvider);

    // Adds only the shop manager.
    this.disclaimerFragmentMembersInjector =
        DisclaimerFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideShopManagerProvider);

    // Assigned before FilterFragment, its first reader. ProductListFragment, SearchResultsFragment
    // and the SearchControl injector later share it.
    this.provideFilterControlProvider =
        DoubleCheck.provider(BraroVoModule_ProvideFilterControlFactory.create(builder.module));

    // Takes filter control, search control and shop manager after the common three.
    this.filterFragmentMembersInjector =
        FilterFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideFilterControlProvider,
            provideSearchControlProvider,
            provideShopManagerProvider);

    // Same address providers as CheckoutAddressInfoFragment, but with the field manager before
    // country-region control.
    this.checkoutAddressInfoInputFragmentMembersInjector =
        CheckoutAddressInfoInputFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideShopManagerProvider,
            provideCheckoutAddressFieldManagerProvider,
            provideCountryRegionControlProvider);

    // Only the three common fragment providers.
    this.productCustomFieldsFragmentMembersInjector =
        ProductCustomFieldsFragment_MembersInjector.create(
            provideTrackerProvider, provideEventBusProvider, providePriceManagerProvider);

    // Eight providers, the widest fragment injector here. It holds basket, currency, shop, search
    // and wish-list objects, all shared with other screens.
    this.productDetailsFragmentMembersInjector =
        ProductDetailsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutBasketManagerProvider,
            provideShopCurrencyManagerProvider,
            provideShopManagerProvider,
            provideSearchControlProvider,
            provideWishListManagerProvider);

    // Same seven providers, in the same order, as SearchResultsFragment below.
    this.productListFragmentMembersInjector =
        ProductListFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideSearchControlProvider,
            provideShopManagerProvider,
            provideSortControlProvider,
            provideFilterControlProvider);

    this.searchResultsFragmentMembersInjector =
        SearchResultsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideSearchControlProvider,
            provideShopManagerProvider,
            provideSortControlProvider,
            provideFilterControlProvider);

    // Receives the same currency and language managers as the two chooser dialogs below, so a
    // choice made there is read from the same objects here.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideShopCurrencyManagerProvider,
            provideShopLanguageManagerProvider);

    // Adds basket then shop manager.
    this.shoppingBasketFragmentMembersInjector =
        ShoppingBasketFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutBasketManagerProvider,
            provideShopManagerProvider);

    // Adds search control and shop manager.
    this.showcaseFragmentMembersInjector =
        ShowcaseFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideSearchControlProvider,
            provideShopManagerProvider);

    // Adds SearchControl only.
    this.suggestedProductsFragmentMembersInjector =
        SuggestedProductsFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideSearchControlProvider);

    // Only the three common fragment providers.
    this.webViewFragmentMembersInjector =
        WebViewFragment_MembersInjector.create(
            provideTrackerProvider, provideEventBusProvider, providePriceManagerProvider);

    // Reads both the basket and the wish list, which are cached objects shared with product
    // details and the home screen.
    this.wishListFragmentMembersInjector =
        WishListFragment_MembersInjector.create(
            provideTrackerProvider,
            provideEventBusProvider,
            providePriceManagerProvider,
            provideCheckoutBasketManagerProvider,
            provideShopManagerProvider,
            provideWishListManagerProvider);

    // Dialog injectors take a single provider and no tracker, bus or price manager.
    this.countryChooserDialogFragmentMembersInjector =
        CountryChooserDialogFragment_MembersInjector.create(provideShopManagerProvider);

    // Gets the same CountryRegionControl as the address fragments.
    this.countryRegionChooserDialogFragmentMembersInjector =
        CountryRegionChooserDialogFragment_MembersInjector.create(
            provideCountryRegionControlProvider);

    this.productPriceVariantChooserDialogFragmentMembersInjector =
        ProductPriceVariantChooserDialogFragment_MembersInjector.create(provideShopManagerProvider);

    // Shares the cached currency manager with settings and the product screens.
    this.shopCurrencyChooserDialogFragmentMembersInjector =
        ShopCurrencyChooserDialogFragment_MembersInjector.create(provideShopCurrencyManagerProvider);

    // Shares the cached language manager with every activity and request service.
    this.shopLanguageChooserDialogFragmentMembersInjector =
        ShopLanguageChooserDialogFragment_MembersInjector.create(provideShopLanguageManagerProvider);

    // Left unscoped here, so each service or control injection triggers a fresh get() on the
    // module factory. Assigned before the first request-service injector.
    this.provideUiThreadHandlerProvider =
        BraroVoModule_ProvideUiThreadHandlerFactory.create(builder.module);

    // Cached, and built with the context provider, which was assigned at the start of this method.
    this.provideCommunicatorProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideCommunicatorFactory.create(
                builder.module, provideApplicationContextProvider));

    // First request-service injector. The services share the leading seven providers: handler,
    // bus, account, search, language, shop, communicator. Some of them append currency or products
    // providers.
    this.accountLoginRequestServiceMembersInjector =
        AccountLoginRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    // Same seven providers as the login request service.
    this.checkoutConvertRequestServiceMembersInjector =
        CheckoutConvertRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    this.checkoutCreateRequestServiceMembersInjector =
        CheckoutCreateRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    this.checkoutDiscountCodeValidationRequestServiceMembersInjector =
        CheckoutDiscountCodeValidationRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    // Same seven providers as the login request service.
    this.checkoutUpdateRequestServiceMembersInjector =
        CheckoutUpdateRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    this.shopCategoriesRequestServiceMembersInjector =
        ShopCategoriesRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    this.shopCategoryDetailsRequestServiceMembersInjector =
        ShopCategoryDetailsRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    this.countryRegionsRequestServiceMembersInjector =
        CountryRegionsRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    this.shopDetailRequestServiceMembersInjector =
        ShopDetailRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    this.shopMapInfoRequestServiceMembersInjector =
        ShopMapInfoRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    // Appends the currency manager as an eighth provider.
    this.shopShowcaseProductDetailsRequestServiceMembersInjector =
        ShopShowcaseProductDetailsRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider,
            provideShopCurrencyManagerProvider);

    // Appends the currency manager as an eighth provider.
    this.shopProductsForCategoryRequestServiceMembersInjector =
        ShopProductsForCategoryRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider,
            provideShopCurrencyManagerProvider);

    // Assigned immediately before ShopProductsRequestService, the only request-service injector
    // that takes it.
    this.provideProductsManagerProvider =
        DoubleCheck.provider(BraroVoModule_ProvideProductsManagerFactory.create(builder.module));

    // Nine providers: the common seven, then products manager, then currency manager, in that
    // order.
    this.shopProductsRequestServiceMembersInjector =
        ShopProductsRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider,
            provideProductsManagerProvider,
            provideShopCurrencyManagerProvider);

    // Common seven plus the currency manager.
    this.shopProductDetailsRequestServiceMembersInjector =
        ShopProductDetailsRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider,
            provideShopCurrencyManagerProvider);

    // Common seven plus the currency manager.
    this.shopSuggestedProductsRequestServiceMembersInjector =
        ShopSuggestedProductsRequestService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider,
            provideShopCurrencyManagerProvider);

    // Common seven providers only.
    this.checkoutExternalPurchaseStatusUpdateServiceMembersInjector =
        CheckoutExternalPurchaseStatusUpdateService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    // Takes only PushControl, the same object the Application injector receives.
    this.gcmListenerServiceMembersInjector =
        GcmListenerService_MembersInjector.create(providePushControlProvider);

    // Same seven providers as the request services, so registration uses the shared Communicator.
    this.gcmRegistrationIntentServiceMembersInjector =
        GcmRegistrationIntentService_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);

    // The async task starts with the context provider, then the request services' seven.
    this.shopGetCategoryDetailsRequestAsyncTaskMembersInjector =
        ShopGetCategoryDetailsRequestAsyncTask_MembersInjector.create(
            provideApplicationContextProvider,
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider);
  }

  /**
   * Second wiring pass, run after initialize. It reads providers assigned there and adds the
   * AppSettings and NotificationControl providers before their only readers.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Context, the common seven, then currency, matching the category-details async task plus one
    // provider.
    this.shopGetShowcaseProductDetailsRequestAsyncTaskMembersInjector =
        ShopGetShowcaseProductDetailsRequestAsyncTask_MembersInjector.create(
            provideApplicationContextProvider,
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideShopLanguageManagerProvider,
            provideShopManagerProvider,
            provideCommunicatorProvider,
            provideShopCurrencyManagerProvider);

    // Needs only the context provider.
    this.appSettingsManagerMembersInjector =
        AppSettingsManager_MembersInjector.create(provideApplicationContextProvider);

    this.checkoutAddressInfoFieldManagerMembersInjector =
        CheckoutAddressInfoFieldManager_MembersInjector.create(provideApplicationContextProvider);

    // Context then currency manager.
    this.priceManagerMembersInjector =
        PriceManager_MembersInjector.create(
            provideApplicationContextProvider, provideShopCurrencyManagerProvider);

    this.productsManagerMembersInjector =
        ProductsManager_MembersInjector.create(provideApplicationContextProvider);

    // Cached, and assigned just before the two manager injectors that are its only readers.
    this.provideAppSettingsManagerProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideAppSettingsManagerFactory.create(builder.module));

    // The currency manager is filled with app settings, search control, shop manager and basket.
    this.shopCurrencyManagerMembersInjector =
        ShopCurrencyManager_MembersInjector.create(
            provideAppSettingsManagerProvider,
            provideSearchControlProvider,
            provideShopManagerProvider,
            provideCheckoutBasketManagerProvider);

    // Takes the ShopManager provider, while the ShopManager injector takes this manager's
    // provider. No loop occurs, because both cached objects come from module factories rather than
    // from these injectors.
    this.shopLanguageManagerMembersInjector =
        ShopLanguageManager_MembersInjector.create(
            provideAppSettingsManagerProvider,
            provideApplicationContextProvider,
            provideSearchControlProvider,
            provideShopManagerProvider,
            provideCheckoutBasketManagerProvider);

    // Gets context, bus, account, search, sort and language providers, all already assigned in
    // initialize.
    this.shopManagerMembersInjector =
        ShopManager_MembersInjector.create(
            provideApplicationContextProvider,
            provideEventBusProvider,
            provideAccountControlProvider,
            provideSearchControlProvider,
            provideSortControlProvider,
            provideShopLanguageManagerProvider);

    // Uses the unscoped Handler provider, so the Handler it receives is requested from the factory
    // at injection time.
    this.checkoutBasketManagerMembersInjector =
        CheckoutBasketManager_MembersInjector.create(
            provideApplicationContextProvider,
            provideUiThreadHandlerProvider,
            provideShopManagerProvider,
            provideShopLanguageManagerProvider,
            provideProductsManagerProvider,
            provideSearchControlProvider);

    // Adds the basket provider after the fields the basket injector uses, linking the wish list to
    // the shared CheckoutBasketManager.
    this.wishListBasketManagerMembersInjector =
        WishListBasketManager_MembersInjector.create(
            provideApplicationContextProvider,
            provideUiThreadHandlerProvider,
            provideShopManagerProvider,
            provideShopLanguageManagerProvider,
            provideProductsManagerProvider,
            provideSearchControlProvider,
            provideCheckoutBasketManagerProvider);

    // Handler, bus, context and shop manager.
    this.accountControlMembersInjector =
        AccountControl_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideApplicationContextProvider,
            provideShopManagerProvider);

    // Handler, bus, currency manager and basket.
    this.checkoutControlMembersInjector =
        CheckoutControl_MembersInjector.create(
            provideUiThreadHandlerProvider,
            provideEventBusProvider,
            provideShopCurrencyManagerProvider,
            provideCheckoutBasketManagerProvider);

    this.countryRegionControlMembersInjector =
        CountryRegionControl_MembersInjector.create(
            provideUiThreadHandlerProvider, provideEventBusProvider);

    // Receives SearchControl, while SearchControl's injector receives FilterControl's provider.
    // Both cached objects come from the module, so this cross reference needs no special ordering
    // beyond assignment.
    this.filterControlMembersInjector =
        FilterControl_MembersInjector.create(provideSearchControlProvider, provideShopManagerProvider);

    // Cached, assigned here just before PushControl's injector, its only reader.
    this.provideNotificationControlProvider =
        DoubleCheck.provider(
            BraroVoModule_ProvideNotificationControlFactory.create(builder.module));

    this.pushControlMembersInjector =
        PushControl_MembersInjector.create(provideNotificationControlProvider);

    // Six providers including filter, products and sort. All were assigned in initialize except
    // none here, so this step depends on initialize having run first.
    this.searchControlMembersInjector =
        SearchControl_MembersInjector.create(
            provideApplicationContextProvider,
            provideEventBusProvider,
            provideFilterControlProvider,
            provideProductsManagerProvider,
            provideShopManagerProvider,
            provideSortControlProvider);

    // Takes only the shop manager provider.
    this.sortControlMembersInjector = SortControl_MembersInjector.create(provideShopManagerProvider);

    // Price manager, shop manager, search control, all from initialize.
    this.suggestionsLayoutMembersInjector =
        SuggestionsLayout_MembersInjector.create(
            providePriceManagerProvider, provideShopManagerProvider, provideSearchControlProvider);
  }

  /**
   * Forwards to the Application injector. Calling it twice sets the same cached push, language and
   * Gson objects again.
   */
  @Override
  public void inject(Application application) {
    applicationMembersInjector.injectMembers(application);
  }

  /**
   * Each activity overload only delegates. The set of fields filled depends on the injector's
   * create() arguments in initialize.
   */
  @Override
  public void inject(AccountActivity accountActivity) {
    accountActivityMembersInjector.injectMembers(accountActivity);
  }

  @Override
  public void inject(AccountEditActivity accountEditActivity) {
    accountEditActivityMembersInjector.injectMembers(accountEditActivity);
  }

  @Override
  public void inject(CategoryDetailsActivity categoryDetailsActivity) {
    categoryDetailsActivityMembersInjector.injectMembers(categoryDetailsActivity);
  }

  @Override
  public void inject(CategoryListActivity categoryListActivity) {
    categoryListActivityMembersInjector.injectMembers(categoryListActivity);
  }

  @Override
  public void inject(CheckoutAfterPayInputActivity checkoutAfterPayInputActivity) {
    checkoutAfterPayInputActivityMembersInjector.injectMembers(checkoutAfterPayInputActivity);
  }

  @Override
  public void inject(CheckoutCreditCardInputActivity checkoutCreditCardInputActivity) {
    checkoutCreditCardInputActivityMembersInjector.injectMembers(checkoutCreditCardInputActivity);
  }

  @Override
  public void inject(CheckoutDiscountCodeActivity checkoutDiscountCodeActivity) {
    checkoutDiscountCodeActivityMembersInjector.injectMembers(checkoutDiscountCodeActivity);
  }

  @Override
  public void inject(CheckoutNoteActivity checkoutNoteActivity) {
    checkoutNoteActivityMembersInjector.injectMembers(checkoutNoteActivity);
  }

  /**
   * Delegates to the checkout-steps injector, which hands over the shared AccountControl and
   * CheckoutControl.
   */
  @Override
  public void inject(CheckoutStepsActivity checkoutStepsActivity) {
    checkoutStepsActivityMembersInjector.injectMembers(checkoutStepsActivity);
  }

  @Override
  public void inject(CheckoutSuccessActivity checkoutSuccessActivity) {
    checkoutSuccessActivityMembersInjector.injectMembers(checkoutSuccessActivity);
  }

  @Override
  public void inject(CheckoutExternalPurchaseActivity checkoutExternalPurchaseActivity) {
    checkoutExternalPurchaseActivityMembersInjector.injectMembers(checkoutExternalPurchaseActivity);
  }

  @Override
  public void inject(CheckoutTermsActivity checkoutTermsActivity) {
    checkoutTermsActivityMembersInjector.injectMembers(checkoutTermsActivity);
  }

  @Override
  public void inject(CheckoutWebViewActivity checkoutWebViewActivity) {
    checkoutWebViewActivityMembersInjector.injectMembers(checkoutWebViewActivity);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    filterActivityMembersInjector.injectMembers(filterActivity);
  }

  /**
   * Delegates to the nine-provider home injector.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(CheckoutAddressInfoInputActivity checkoutAddressInfoInputActivity) {
    checkoutAddressInfoInputActivityMembersInjector.injectMembers(checkoutAddressInfoInputActivity);
  }

  @Override
  public void inject(ProductCustomFieldsActivity productCustomFieldsActivity) {
    productCustomFieldsActivityMembersInjector.injectMembers(productCustomFieldsActivity);
  }

  @Override
  public void inject(ProductDetailsActivity productDetailsActivity) {
    productDetailsActivityMembersInjector.injectMembers(productDetailsActivity);
  }

  @Override
  public void inject(ProductImageGalleryActivity productImageGalleryActivity) {
    productImageGalleryActivityMembersInjector.injectMembers(productImageGalleryActivity);
  }

  @Override
  public void inject(ProductListActivity productListActivity) {
    productListActivityMembersInjector.injectMembers(productListActivity);
  }

  @Override
  public void inject(ProductsPagerActivity productsPagerActivity) {
    productsPagerActivityMembersInjector.injectMembers(productsPagerActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(SearchResultsPagerActivity searchResultsPagerActivity) {
    searchResultsPagerActivityMembersInjector.injectMembers(searchResultsPagerActivity);
  }

  @Override
  public void inject(ShoppingBasketActivity shoppingBasketActivity) {
    shoppingBasketActivityMembersInjector.injectMembers(shoppingBasketActivity);
  }

  @Override
  public void inject(WebActivity webActivity) {
    webActivityMembersInjector.injectMembers(webActivity);
  }

  @Override
  public void inject(AccountEditFragment accountEditFragment) {
    accountEditFragmentMembersInjector.injectMembers(accountEditFragment);
  }

  /**
   * Delegates to the seven-provider login fragment injector.
   */
  @Override
  public void inject(AccountLoginFragment accountLoginFragment) {
    accountLoginFragmentMembersInjector.injectMembers(accountLoginFragment);
  }

  @Override
  public void inject(AccountUserInfoFragment accountUserInfoFragment) {
    accountUserInfoFragmentMembersInjector.injectMembers(accountUserInfoFragment);
  }

  @Override
  public void inject(CategoryDetailsFragment categoryDetailsFragment) {
    categoryDetailsFragmentMembersInjector.injectMembers(categoryDetailsFragment);
  }

  @Override
  public void inject(CategoryListFragment categoryListFragment) {
    categoryListFragmentMembersInjector.injectMembers(categoryListFragment);
  }

  @Override
  public void inject(CheckoutAddressInfoFragment checkoutAddressInfoFragment) {
    checkoutAddressInfoFragmentMembersInjector.injectMembers(checkoutAddressInfoFragment);
  }

  @Override
  public void inject(CheckoutAfterPayInputFragment checkoutAfterPayInputFragment) {
    checkoutAfterPayInputFragmentMembersInjector.injectMembers(checkoutAfterPayInputFragment);
  }

  @Override
  public void inject(CheckoutBasketOverviewFragment checkoutBasketOverviewFragment) {
    checkoutBasketOverviewFragmentMembersInjector.injectMembers(checkoutBasketOverviewFragment);
  }

  @Override
  public void inject(CheckoutCreditCardInputFragment checkoutCreditCardInputFragment) {
    checkoutCreditCardInputFragmentMembersInjector.injectMembers(checkoutCreditCardInputFragment);
  }

  @Override
  public void inject(CheckoutDiscountCodeFragment checkoutDiscountCodeFragment) {
    checkoutDiscountCodeFragmentMembersInjector.injectMembers(checkoutDiscountCodeFragment);
  }

  @Override
  public void inject(CheckoutNoteFragment checkoutNoteFragment) {
    checkoutNoteFragmentMembersInjector.injectMembers(checkoutNoteFragment);
  }

  @Override
  public void inject(CheckoutStepTermsFragment checkoutStepTermsFragment) {
    checkoutStepTermsFragmentMembersInjector.injectMembers(checkoutStepTermsFragment);
  }

  @Override
  public void inject(CheckoutStepInfoPanelFragment checkoutStepInfoPanelFragment) {
    checkoutStepInfoPanelFragmentMembersInjector.injectMembers(checkoutStepInfoPanelFragment);
  }

  @Override
  public void inject(CheckoutStepOverviewFragment checkoutStepOverviewFragment) {
    checkoutStepOverviewFragmentMembersInjector.injectMembers(checkoutStepOverviewFragment);
  }

  @Override
  public void inject(CheckoutStepShippingMethodsFragment checkoutStepShippingMethodsFragment) {
    checkoutStepShippingMethodsFragmentMembersInjector.injectMembers(
        checkoutStepShippingMethodsFragment);
  }

  @Override
  public void inject(CheckoutStepPaymentMethodsFragment checkoutStepPaymentMethodsFragment) {
    checkoutStepPaymentMethodsFragmentMembersInjector.injectMembers(
        checkoutStepPaymentMethodsFragment);
  }

  @Override
  public void inject(DisclaimerFragment disclaimerFragment) {
    disclaimerFragmentMembersInjector.injectMembers(disclaimerFragment);
  }

  @Override
  public void inject(FilterFragment filterFragment) {
    filterFragmentMembersInjector.injectMembers(filterFragment);
  }

  @Override
  public void inject(CheckoutAddressInfoInputFragment checkoutAddressInfoInputFragment) {
    checkoutAddressInfoInputFragmentMembersInjector.injectMembers(checkoutAddressInfoInputFragment);
  }

  @Override
  public void inject(ProductCustomFieldsFragment productCustomFieldsFragment) {
    productCustomFieldsFragmentMembersInjector.injectMembers(productCustomFieldsFragment);
  }

  /**
   * Delegates to the eight-provider product-details injector.
   */
  @Override
  public void inject(ProductDetailsFragment productDetailsFragment) {
    productDetailsFragmentMembersInjector.injectMembers(productDetailsFragment);
  }

  /**
   * The no-op injector leaves the fragment unchanged, since nothing is set on it. The overload is
   * still required because BraroVoComponent declares it.
   */
  @Override
  public void inject(ProductsPagerAdapter.LoadingErrorFragment loadingErrorFragment) {
    MembersInjectors.<ProductsPagerAdapter.LoadingErrorFragment>noOp()
        .injectMembers(loadingErrorFragment);
  }

  @Override
  public void inject(ProductListFragment productListFragment) {
    productListFragmentMembersInjector.injectMembers(productListFragment);
  }

  @Override
  public void inject(SearchResultsFragment searchResultsFragment) {
    searchResultsFragmentMembersInjector.injectMembers(searchResultsFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(ShoppingBasketFragment shoppingBasketFragment) {
    shoppingBasketFragmentMembersInjector.injectMembers(shoppingBasketFragment);
  }

  @Override
  public void inject(ShowcaseFragment showcaseFragment) {
    showcaseFragmentMembersInjector.injectMembers(showcaseFragment);
  }

  @Override
  public void inject(SuggestedProductsFragment suggestedProductsFragment) {
    suggestedProductsFragmentMembersInjector.injectMembers(suggestedProductsFragment);
  }

  @Override
  public void inject(WebViewFragment webViewFragment) {
    webViewFragmentMembersInjector.injectMembers(webViewFragment);
  }

  @Override
  public void inject(WishListFragment wishListFragment) {
    wishListFragmentMembersInjector.injectMembers(wishListFragment);
  }

  /**
   * Dialog overloads set only the single provider each injector was built with.
   */
  @Override
  public void inject(CountryChooserDialogFragment countryChooserDialogFragment) {
    countryChooserDialogFragmentMembersInjector.injectMembers(countryChooserDialogFragment);
  }

  @Override
  public void inject(CountryRegionChooserDialogFragment countryRegionChooserDialogFragment) {
    countryRegionChooserDialogFragmentMembersInjector.injectMembers(countryRegionChooserDialogFragment);
  }

  @Override
  public void inject(ProductPriceVariantChooserDialogFragment productPriceVariantChooserDialogFragment) {
    productPriceVariantChooserDialogFragmentMembersInjector.injectMembers(productPriceVariantChooserDialogFragment);
  }

  @Override
  public void inject(ShopCurrencyChooserDialogFragment shopCurrencyChooserDialogFragment) {
    shopCurrencyChooserDialogFragmentMembersInjector.injectMembers(shopCurrencyChooserDialogFragment);
  }

  @Override
  public void inject(ShopLanguageChooserDialogFragment shopLanguageChooserDialogFragment) {
    shopLanguageChooserDialogFragmentMembersInjector.injectMembers(shopLanguageChooserDialogFragment);
  }

  /**
   * Request-service overloads delegate to injectors built on the shared seven-provider list.
   */
  @Override
  public void inject(AccountLoginRequestService accountLoginRequestService) {
    accountLoginRequestServiceMembersInjector.injectMembers(accountLoginRequestService);
  }

  @Override
  public void inject(CheckoutConvertRequestService checkoutConvertRequestService) {
    checkoutConvertRequestServiceMembersInjector.injectMembers(checkoutConvertRequestService);
  }

  @Override
  public void inject(CheckoutCreateRequestService checkoutCreateRequestService) {
    checkoutCreateRequestServiceMembersInjector.injectMembers(checkoutCreateRequestService);
  }

  @Override
  public void inject(CheckoutDiscountCodeValidationRequestService checkoutDiscountCodeValidationRequestService) {
    checkoutDiscountCodeValidationRequestServiceMembersInjector.injectMembers(checkoutDiscountCodeValidationRequestService);
  }

  @Override
  public void inject(CheckoutUpdateRequestService checkoutUpdateRequestService) {
    checkoutUpdateRequestServiceMembersInjector.injectMembers(checkoutUpdateRequestService);
  }

  @Override
  public void inject(ShopCategoriesRequestService shopCategoriesRequestService) {
    shopCategoriesRequestServiceMembersInjector.injectMembers(shopCategoriesRequestService);
  }

  @Override
  public void inject(ShopCategoryDetailsRequestService shopCategoryDetailsRequestService) {
    shopCategoryDetailsRequestServiceMembersInjector.injectMembers(shopCategoryDetailsRequestService);
  }

  @Override
  public void inject(CountryRegionsRequestService countryRegionsRequestService) {
    countryRegionsRequestServiceMembersInjector.injectMembers(countryRegionsRequestService);
  }

  @Override
  public void inject(ShopDetailRequestService shopDetailRequestService) {
    shopDetailRequestServiceMembersInjector.injectMembers(shopDetailRequestService);
  }

  @Override
  public void inject(ShopMapInfoRequestService shopMapInfoRequestService) {
    shopMapInfoRequestServiceMembersInjector.injectMembers(shopMapInfoRequestService);
  }

  @Override
  public void inject(ShopShowcaseProductDetailsRequestService shopShowcaseProductDetailsRequestService) {
    shopShowcaseProductDetailsRequestServiceMembersInjector.injectMembers(shopShowcaseProductDetailsRequestService);
  }

  @Override
  public void inject(ShopProductsForCategoryRequestService shopProductsForCategoryRequestService) {
    shopProductsForCategoryRequestServiceMembersInjector.injectMembers(shopProductsForCategoryRequestService);
  }

  @Override
  public void inject(ShopProductsRequestService shopProductsRequestService) {
    shopProductsRequestServiceMembersInjector.injectMembers(shopProductsRequestService);
  }

  @Override
  public void inject(ShopProductDetailsRequestService shopProductDetailsRequestService) {
    shopProductDetailsRequestServiceMembersInjector.injectMembers(shopProductDetailsRequestService);
  }

  @Override
  public void inject(ShopSuggestedProductsRequestService shopSuggestedProductsRequestService) {
    shopSuggestedProductsRequestServiceMembersInjector.injectMembers(shopSuggestedProductsRequestService);
  }

  @Override
  public void inject(CheckoutExternalPurchaseStatusUpdateService checkoutExternalPurchaseStatusUpdateService) {
    checkoutExternalPurchaseStatusUpdateServiceMembersInjector.injectMembers(checkoutExternalPurchaseStatusUpdateService);
  }

  /**
   * Sets only the PushControl member.
   */
  @Override
  public void inject(GcmListenerService gcmListenerService) {
    gcmListenerServiceMembersInjector.injectMembers(gcmListenerService);
  }

  @Override
  public void inject(GcmRegistrationIntentService gcmRegistrationIntentService) {
    gcmRegistrationIntentServiceMembersInjector.injectMembers(gcmRegistrationIntentService);
  }

  @Override
  public void inject(ShopGetCategoryDetailsRequestAsyncTask shopGetCategoryDetailsRequestAsyncTask) {
    shopGetCategoryDetailsRequestAsyncTaskMembersInjector.injectMembers(shopGetCategoryDetailsRequestAsyncTask);
  }

  @Override
  public void inject(ShopGetShowcaseProductDetailsRequestAsyncTask shopGetShowcaseProductDetailsRequestAsyncTask) {
    shopGetShowcaseProductDetailsRequestAsyncTaskMembersInjector.injectMembers(shopGetShowcaseProductDetailsRequestAsyncTask);
  }

  /**
   * Manager overloads fill an instance the caller supplies; the module-built cached objects are
   * not injected through them unless a caller passes them here.
   */
  @Override
  public void inject(AppSettingsManager appSettingsManager) {
    appSettingsManagerMembersInjector.injectMembers(appSettingsManager);
  }

  @Override
  public void inject(CheckoutAddressInfoFieldManager checkoutAddressInfoFieldManager) {
    checkoutAddressInfoFieldManagerMembersInjector.injectMembers(checkoutAddressInfoFieldManager);
  }

  @Override
  public void inject(PriceManager priceManager) {
    priceManagerMembersInjector.injectMembers(priceManager);
  }

  @Override
  public void inject(ProductsManager productsManager) {
    productsManagerMembersInjector.injectMembers(productsManager);
  }

  @Override
  public void inject(ShopCurrencyManager shopCurrencyManager) {
    shopCurrencyManagerMembersInjector.injectMembers(shopCurrencyManager);
  }

  @Override
  public void inject(ShopLanguageManager shopLanguageManager) {
    shopLanguageManagerMembersInjector.injectMembers(shopLanguageManager);
  }

  /**
   * Fills a ShopManager with the cached objects listed in its injector, including the language
   * manager whose own injector refers back to ShopManager.
   */
  @Override
  public void inject(ShopManager shopManager) {
    shopManagerMembersInjector.injectMembers(shopManager);
  }

  @Override
  public void inject(CheckoutBasketManager checkoutBasketManager) {
    checkoutBasketManagerMembersInjector.injectMembers(checkoutBasketManager);
  }

  @Override
  public void inject(WishListBasketManager wishListBasketManager) {
    wishListBasketManagerMembersInjector.injectMembers(wishListBasketManager);
  }

  @Override
  public void inject(AccountControl accountControl) {
    accountControlMembersInjector.injectMembers(accountControl);
  }

  @Override
  public void inject(CheckoutControl checkoutControl) {
    checkoutControlMembersInjector.injectMembers(checkoutControl);
  }

  @Override
  public void inject(CountryRegionControl countryRegionControl) {
    countryRegionControlMembersInjector.injectMembers(countryRegionControl);
  }

  @Override
  public void inject(FilterControl filterControl) {
    filterControlMembersInjector.injectMembers(filterControl);
  }

  /**
   * Uses Dagger's no-op injector, so the passed NotificationControl is left untouched.
   */
  @Override
  public void inject(NotificationControl notificationControl) {
    MembersInjectors.<NotificationControl>noOp().injectMembers(notificationControl);
  }

  /**
   * Sets the cached NotificationControl on the PushControl passed in.
   */
  @Override
  public void inject(PushControl pushControl) {
    pushControlMembersInjector.injectMembers(pushControl);
  }

  /**
   * Fills SearchControl, including the FilterControl whose own injector points back at
   * SearchControl.
   */
  @Override
  public void inject(SearchControl searchControl) {
    searchControlMembersInjector.injectMembers(searchControl);
  }

  @Override
  public void inject(SortControl sortControl) {
    sortControlMembersInjector.injectMembers(sortControl);
  }

  /**
   * Sets price manager, shop manager and search control on the layout.
   */
  @Override
  public void inject(SuggestionsLayout suggestionsLayout) {
    suggestionsLayoutMembersInjector.injectMembers(suggestionsLayout);
  }

  /**
   * Collects the one required module before build().
   */
  public static final class Builder {
    /**
     * Null until braroVoModule(...) is called; build() rejects null.
     */
    private BraroVoModule module;

    /**
     * Only reachable through DaggerBraroVoComponent.builder().
     */
    private Builder() {}

    /**
     * Each call makes a new component. Calling build() twice yields two graphs with separate
     * cached objects over one module.
     */
    public BraroVoComponent build() {
      // Guards the only required input, so the factories never receive a missing module.
      if (module == null) {
        // Example message: the module's canonical class name followed by " must be set".
        throw new IllegalStateException(BraroVoModule.class.getCanonicalName() + " must be set");
      }
      // Passes itself, so the constructor's builder argument is never null.
      return new DaggerBraroVoComponent(this);
    }

    /**
     * Calling this again replaces the earlier module; only the last one set reaches build().
     */
    public Builder braroVoModule(BraroVoModule module) {
      // Dagger's checkNotNull throws NullPointerException for a null module, before it could reach
      // build().
      this.module = Preconditions.checkNotNull(module);
      // Returns this so the setter can be chained with build().
      return this;
    }
  }
}
