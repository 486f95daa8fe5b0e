/*
 * Declares the app's Dagger component over BraroVoModule: each inject overload writes the @Inject
 * fields of an instance that already exists, never constructing it, which suits objects made by
 * the Android framework or by a module provider. A component comes from a DaggerApplication
 * subclass's buildDaggerComponent and is stored there; the base classes in this package reach it
 * through Application.getInstance().getComponent() and call inject from a constructor or onCreate.
 * Java chooses the overload from the compile-time type of the argument.
 */
package com.brarovo.inject.module;

import com.brarovo.adapter.pager.ProductsPagerAdapter;
import com.brarovo.app.Application;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.AppSettingsManager;
import com.brarovo.manager.CheckoutAddressInfoFieldManager;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.CountryRegionControl;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.NotificationControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ProductsManager;
import com.brarovo.manager.PushControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.SortControl;
import com.brarovo.manager.WishListBasketManager;
import com.brarovo.services.CountryRegionsRequestService;
import com.brarovo.services.ShopCategoriesRequestService;
import com.brarovo.services.ShopCategoryDetailsRequestService;
import com.brarovo.services.ShopDetailRequestService;
import com.brarovo.services.ShopMapInfoRequestService;
import com.brarovo.services.ShopProductDetailsRequestService;
import com.brarovo.services.ShopProductsForCategoryRequestService;
import com.brarovo.services.ShopProductsRequestService;
import com.brarovo.services.ShopShowcaseProductDetailsRequestService;
import com.brarovo.services.ShopSuggestedProductsRequestService;
import com.brarovo.services.account.AccountLoginRequestService;
import com.brarovo.services.asynctask.ShopGetCategoryDetailsRequestAsyncTask;
import com.brarovo.services.asynctask.ShopGetShowcaseProductDetailsRequestAsyncTask;
import com.brarovo.services.checkout.CheckoutConvertRequestService;
import com.brarovo.services.checkout.CheckoutCreateRequestService;
import com.brarovo.services.checkout.CheckoutDiscountCodeValidationRequestService;
import com.brarovo.services.checkout.CheckoutExternalPurchaseStatusUpdateService;
import com.brarovo.services.checkout.CheckoutUpdateRequestService;
import com.brarovo.services.gcm.GcmListenerService;
import com.brarovo.services.gcm.GcmRegistrationIntentService;
import com.brarovo.ui.activity.CategoryDetailsActivity;
import com.brarovo.ui.activity.CategoryListActivity;
import com.brarovo.ui.activity.FilterActivity;
import com.brarovo.ui.activity.HomeActivity;
import com.brarovo.ui.activity.ProductCustomFieldsActivity;
import com.brarovo.ui.activity.ProductDetailsActivity;
import com.brarovo.ui.activity.ProductImageGalleryActivity;
import com.brarovo.ui.activity.ProductListActivity;
import com.brarovo.ui.activity.ProductsPagerActivity;
import com.brarovo.ui.activity.SearchActivity;
import com.brarovo.ui.activity.SearchResultsPagerActivity;
import com.brarovo.ui.activity.ShoppingBasketActivity;
import com.brarovo.ui.activity.WebActivity;
import com.brarovo.ui.activity.account.AccountActivity;
import com.brarovo.ui.activity.account.AccountEditActivity;
import com.brarovo.ui.activity.checkout.CheckoutAddressInfoInputActivity;
import com.brarovo.ui.activity.checkout.CheckoutAfterPayInputActivity;
import com.brarovo.ui.activity.checkout.CheckoutCreditCardInputActivity;
import com.brarovo.ui.activity.checkout.CheckoutDiscountCodeActivity;
import com.brarovo.ui.activity.checkout.CheckoutExternalPurchaseActivity;
import com.brarovo.ui.activity.checkout.CheckoutNoteActivity;
import com.brarovo.ui.activity.checkout.CheckoutStepsActivity;
import com.brarovo.ui.activity.checkout.CheckoutSuccessActivity;
import com.brarovo.ui.activity.checkout.CheckoutTermsActivity;
import com.brarovo.ui.activity.checkout.CheckoutWebViewActivity;
import com.brarovo.ui.fragment.CategoryDetailsFragment;
import com.brarovo.ui.fragment.CategoryListFragment;
import com.brarovo.ui.fragment.DisclaimerFragment;
import com.brarovo.ui.fragment.FilterFragment;
import com.brarovo.ui.fragment.ProductCustomFieldsFragment;
import com.brarovo.ui.fragment.ProductDetailsFragment;
import com.brarovo.ui.fragment.ProductListFragment;
import com.brarovo.ui.fragment.SearchResultsFragment;
import com.brarovo.ui.fragment.SettingsFragment;
import com.brarovo.ui.fragment.ShoppingBasketFragment;
import com.brarovo.ui.fragment.ShowcaseFragment;
import com.brarovo.ui.fragment.SuggestedProductsFragment;
import com.brarovo.ui.fragment.WishListFragment;
import com.brarovo.ui.fragment.account.AccountEditFragment;
import com.brarovo.ui.fragment.account.AccountLoginFragment;
import com.brarovo.ui.fragment.account.AccountUserInfoFragment;
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoFragment;
import com.brarovo.ui.fragment.checkout.CheckoutAddressInfoInputFragment;
import com.brarovo.ui.fragment.checkout.CheckoutAfterPayInputFragment;
import com.brarovo.ui.fragment.checkout.CheckoutBasketOverviewFragment;
import com.brarovo.ui.fragment.checkout.CheckoutCreditCardInputFragment;
import com.brarovo.ui.fragment.checkout.CheckoutDiscountCodeFragment;
import com.brarovo.ui.fragment.checkout.CheckoutNoteFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepInfoPanelFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepOverviewFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepPaymentMethodsFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepShippingMethodsFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepTermsFragment;
import com.brarovo.ui.fragment.dialog.CountryChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.CountryRegionChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ProductPriceVariantChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShopCurrencyChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShopLanguageChooserDialogFragment;
import com.brarovo.ui.fragment.web.WebViewFragment;
import com.brarovo.ui.widget.SuggestionsLayout;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {BraroVoModule.class})
public interface BraroVoComponent {

    //APPLICATION
    void inject(Application application);


    //CONTROLS
    void inject(AccountControl accountControl);
    // If a subclass of a listed type passes itself in, Java picks the overload of the nearest
    // listed supertype, and only fields declared by that supertype and its ancestors are filled; a
    // new class with its own @Inject fields needs its own overload here.
    void inject(SearchControl searchControl);
    // Calling an overload again on the same instance reassigns its fields: @Singleton bindings
    // hand back the same objects, while the unscoped Handler binding builds a new Handler each
    // time.
    void inject(SortControl sortControl);
    void inject(FilterControl filterControl);
    void inject(CheckoutControl checkoutControl);
    void inject(NotificationControl notificationControl);
    void inject(PushControl pushControl);
    void inject(CountryRegionControl countryRegionControl);

    //MANAGERS
    void inject(AppSettingsManager appSettingsManager);
    // BraroVoModule also provides these managers and controls as @Singleton and creates them
    // with new. Their @Inject fields are filled only through these methods, for example from the
    // DaggerManager or DaggerControl constructor.
    void inject(PriceManager priceManager);
    // These calls rely on Application.getInstance().getComponent() already returning a built
    // component; DaggerApplication stores it in onCreate, and its getComponent returns null before
    // that.
    void inject(ShopCurrencyManager shopCurrencyManager);
    void inject(ShopLanguageManager shopLanguageManager);
    void inject(ShopManager shopManager);
    void inject(CheckoutAddressInfoFieldManager checkoutAddressInfoFieldManager);
    void inject(ProductsManager productsManager);
    // CheckoutBasketManager and WishListBasketManager are separate singleton bindings, so each
    // type yields its own single object per component.
    void inject(CheckoutBasketManager checkoutBasketManager);
    void inject(WishListBasketManager wishListBasketManager);

    //SERVICES
    void inject(CountryRegionsRequestService countryRegionsRequestService);
    // Android constructs services itself, hence members injection; a DaggerIntentService subclass
    // gets this call in onCreate, so its fields are set before any intent reaches onHandleIntent.
    void inject(ShopCategoriesRequestService shopCategoriesRequestService);
    void inject(ShopCategoryDetailsRequestService shopCategoryDetailsRequestService);
    void inject(ShopDetailRequestService shopDetailRequestService);
    void inject(AccountLoginRequestService accountLoginRequestService);
    void inject(ShopSuggestedProductsRequestService shopSuggestedProductsRequestService);
    void inject(ShopProductsForCategoryRequestService shopProductsForCategoryRequestService);
    void inject(ShopShowcaseProductDetailsRequestService shopShowcaseProductDetailsRequestService);
    void inject(ShopProductDetailsRequestService shopProductDetailsRequestService);
    // Dagger checks at build time that every @Inject field of each listed type has a binding in
    // BraroVoModule or an @Inject constructor, so adding a field with no provider fails the build
    // rather than leaving it null.
    void inject(ShopProductsRequestService shopProductsRequestService);
    void inject(ShopMapInfoRequestService shopMapInfoRequestService);
    void inject(CheckoutCreateRequestService checkoutCreateRequestService);
    void inject(CheckoutUpdateRequestService checkoutUpdateRequestService);
    void inject(GcmListenerService gcmListenerService);
    void inject(GcmRegistrationIntentService gcmRegistrationIntentService);
    void inject(CheckoutExternalPurchaseStatusUpdateService checkoutExternalPurchaseStatusUpdateService);
    void inject(CheckoutDiscountCodeValidationRequestService checkoutDiscountCodeValidationRequestService);
    // The grouping comments have no effect; declaration order here changes neither overload choice
    // nor when any class is injected.
    void inject(CheckoutConvertRequestService checkoutConvertRequestService);

    /**
     * Using the Dagger injector, injects dependencies into AsyncTasks
     * @param shopGetCategoryDetailsRequestAsyncTask
     */
    void inject(ShopGetCategoryDetailsRequestAsyncTask shopGetCategoryDetailsRequestAsyncTask);
    // For a task extending DaggerAsyncTask this runs inside the base constructor, on the thread
    // creating the task and before the subclass's field initializers and constructor body, so an
    // initializer on an injected field would replace the injected value.
    void inject(ShopGetShowcaseProductDetailsRequestAsyncTask getShowcaseProductDetailsRequestAsyncTask);

    //ACTIVITIES
    void inject(HomeActivity homeActivity);
    // None of the base classes here injects activities, so their @Inject fields stay null until
    // this overload is called with the activity; a recreated activity is a new object and needs
    // its own call.
    void inject(CategoryListActivity activity);
    void inject(CategoryDetailsActivity categoryDetailsActivity);
    void inject(ProductCustomFieldsActivity productCustomFieldsActivity);
    void inject(ProductListActivity productListActivity);
    void inject(ProductsPagerActivity productsPagerActivity);
    void inject(ProductDetailsActivity productDetailsActivity);
    void inject(WebActivity webActivity);
    void inject(AccountActivity accountActivity);
    void inject(AccountEditActivity accountEditActivity);
    void inject(ShoppingBasketActivity shoppingBasketActivity);
    void inject(CheckoutStepsActivity checkoutStepsActivity);
    void inject(CheckoutSuccessActivity checkoutSuccessActivity);
    void inject(CheckoutCreditCardInputActivity checkoutCreditCardInputActivity);
    void inject(CheckoutExternalPurchaseActivity checkoutExternalPurchaseActivity);
    void inject(CheckoutAddressInfoInputActivity checkoutAddressInfoInputActivity);
    void inject(CheckoutNoteActivity checkoutNoteActivity);
    void inject(CheckoutWebViewActivity checkoutWebViewActivity);
    void inject(CheckoutAfterPayInputActivity checkoutAfterPayInputActivity);
    void inject(CheckoutTermsActivity checkoutTermsActivity);
    void inject(CheckoutDiscountCodeActivity checkoutDiscountCodeActivity);
    void inject(FilterActivity filterActivity);
    void inject(SearchActivity searchActivity);
    void inject(SearchResultsPagerActivity searchResultsPagerActivity);
    void inject(ProductImageGalleryActivity productImageGalleryActivity);

    //FRAGMENTS
    void inject(CategoryListFragment categoryListFragment);
    // Fragments follow the same rule: the system can rebuild a fragment as a new object, and each
    // instance must be passed here before it reads an injected field.
    void inject(CategoryDetailsFragment categoryDetailsFragment);
    void inject(CheckoutStepOverviewFragment checkoutStepOverviewFragment);
    void inject(CheckoutCreditCardInputFragment checkoutCreditCardInputFragment);
    void inject(CheckoutAddressInfoInputFragment checkoutAddressInfoInputFragment);
    void inject(CheckoutNoteFragment checkoutNoteFragment);
    void inject(CheckoutAfterPayInputFragment checkoutAfterPayInputFragment);
    void inject(CheckoutStepPaymentMethodsFragment checkoutStepPaymentMethodsFragment);
    void inject(CheckoutStepShippingMethodsFragment checkoutStepShippingMethodsFragment);
    void inject(CheckoutAddressInfoFragment checkoutAddressInfoFragment);
    void inject(CheckoutBasketOverviewFragment checkoutBasketOverviewFragment);
    void inject(CheckoutStepInfoPanelFragment checkoutStepInfoPanelFragment);
    void inject(CheckoutStepTermsFragment checkoutStepTermsFragment);
    void inject(CheckoutDiscountCodeFragment checkoutDiscountCodeFragment);
    void inject(ShowcaseFragment showcaseFragment);
    void inject(ProductDetailsFragment productDetailsFragment);
    void inject(ProductCustomFieldsFragment productCustomFieldsFragment);
    void inject(ProductListFragment productListFragment);
    void inject(WishListFragment wishListFragment);
    void inject(AccountLoginFragment accountLoginFragment);
    void inject(AccountEditFragment accountEditFragment);
    void inject(AccountUserInfoFragment accountUserInfoFragment);
    void inject(ShoppingBasketFragment shoppingBasketFragment);
    void inject(WebViewFragment webViewFragment);
    void inject(SearchResultsFragment searchResultsFragment);
    void inject(FilterFragment filterFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(DisclaimerFragment disclaimerFragment);
    void inject(SuggestedProductsFragment suggestedProductsFragment);

    //ADAPTERS
    void inject(ProductsPagerAdapter.LoadingErrorFragment loadingErrorFragment);

    //DIALOG FRAGMENTS
    void inject(CountryChooserDialogFragment countryChooserDialogFragment);
    void inject(ShopCurrencyChooserDialogFragment shopCurrencyChooserDialogFragment);
    void inject(ShopLanguageChooserDialogFragment shopLanguageChooserDialogFragment);
    void inject(CountryRegionChooserDialogFragment countryRegionChooserDialogFragment);
    // The parameter type alone decides which fields are set; the differing parameter name has no
    // effect on resolution.
    void inject(ProductPriceVariantChooserDialogFragment productsPriceVariantChooserDialogFragment);

    //WIDGETS
    void inject(SuggestionsLayout suggestionsLayout);
}
