/*
 * Shows the payment provider's checkout page in a WebView and turns the URLs it visits into
 * checkout outcomes. onCreate reads the current checkout from CheckoutControl and, if it has a
 * payment URL, configureWebView sets up the view. configureCookie then clears cookies, and only
 * after that clearing finishes does onPostRemoveCookies restore cookies and POST the payment
 * method to the payment URL. URLs the page navigates to go through handleCallbackURL, which uses
 * the shop system and the success, cancel and failure matchers to either empty the basket and open
 * the success screen, close this screen, or show a failure toast. Each matcher reads the checkout
 * again from CheckoutControl instead of keeping it in a field.
 */
package com.brarovo.ui.activity.checkout;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutProduct;
import com.brarovo.domain.checkout.paymentmethod.CheckoutPaymentMethod;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.utils.CheckoutUtils;
import com.brarovo.utils.TintUtil;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;

import java.util.Map;

import javax.inject.Inject;

public class CheckoutWebViewActivity extends BraroVoBaseActivity {

	@Inject
	CheckoutControl checkoutControl;

	@Inject
	ShopManager shopManager;

	@Inject
	CheckoutBasketManager mCheckoutBasketManager;

	/**
	 * Close (X) icon for the toolbar, built in onCreate and attached in onPostCreate.
	 */
	private MaterialMenuDrawable mNavigationIcon;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	/**
	 * Looked up in onCreate, and used by onBackPressed and the load path, so it must be set before
	 * either of them runs.
	 */
	private WebView webView;

	@Override
	public void inject(BraroVoComponent component) {
		component.inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The progress feature has to be requested before super.onCreate and setContentView add
		// content, or requestFeature throws. It lets the chrome client's setProgress calls show
		// page-load progress.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_checkout_step_web);

		int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
		mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
		mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);

		webView = findViewById(R.id.web_view);

		// With no checkout or an empty payment URL, the WebView is never configured or loaded and
		// the screen stays blank. The user can still leave through the toolbar X, the cancel item
		// or back.
		Checkout checkout = checkoutControl.getCheckoutObject();
		if ((null != checkout) && !TextUtils.isEmpty(checkout.getPaymentUrl())) {
			configureWebView(checkout);
		}
	}

	@Override
	@Nullable
	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The X finishes the screen without any outcome handling, the same as the cancel menu
		// item.
		mToolbar.setNavigationIcon(mNavigationIcon);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setTitle(getString(R.string.checkout_step_web_title));
	}

	@Override
	public String getTrackerScreenName() {
		return "checkout/psp";
	}

	@Override
	public void onBackPressed() {
		// Back first steps through earlier pages of the payment flow, and only leaves the screen
		// once the WebView has no page to go back to.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.checkout_web_view, menu);
		TintUtil.tintMenuItemIcons(this, menu, R.color.NavbarTitleColor);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;
		switch (item.getItemId()) {
			case R.id.menu_cancel:
				finish();
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	/**
	 * Prepares the WebView for one checkout: it enables JavaScript and zoom, wipes state left from
	 * earlier sessions and installs both clients. It then hands off to configureCookie, which is
	 * what finally starts the page load.
	 */
	private void configureWebView(@NonNull final Checkout checkout) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		// History, cache, form data, find-in-page matches and remembered SSL decisions are cleared
		// so nothing from a previous checkout carries into this one, and so canGoBack starts out
		// false.
		webView.clearHistory();
		webView.clearCache(true);
		webView.clearFormData();
		webView.clearMatches();
		webView.clearSslPreferences();

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// WebChromeClient reports 0 to 100, while Activity.setProgress takes 0 to 10000,
				// so the value is scaled by 100. For example, 45 becomes 4500, and 100 becomes
				// 10000, which marks the bar as complete.
				CheckoutWebViewActivity.this.setProgress(progress * 100);
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// handleCallbackURL always runs first, for its side effects such as finishing or
				// opening the success screen. A URL it reports as handled, or any http/https URL,
				// gets the default client behaviour and stays in the WebView. Other schemes go to
				// an external activity through ACTION_VIEW, and returning true keeps the WebView
				// from loading them.
				String lowerCaseUrl = url.toLowerCase();
				if (handleCallbackURL(url) || lowerCaseUrl.startsWith("http")) {
					return super.shouldOverrideUrlLoading(view, url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						ToastUtil.showCenterToast(CheckoutWebViewActivity.this, R.string.error_app_not_installed, Toast.LENGTH_SHORT);
					}
					return true;
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Shows the WebView's error description as a short toast; the load is not retried.
				ToastUtil.showCenterToast(CheckoutWebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT);
			}

		});

		configureCookie(checkout);
	}

	/**
	 * Clears all cookies, then has CheckoutUtils.loadCookies set cookies for this checkout,
	 * passing it the name from getCookieNameToFilterOut. On Lollipop and later removal is
	 * asynchronous, so the load is chained onto its callback. On older versions removeAllCookie
	 * returns once done, so the load follows directly.
	 */
	private void configureCookie(@NonNull final Checkout checkout) {
		final String cookieNameToFilterOut = CheckoutUtils.getCookieNameToFilterOut(checkout);
		CookieManager cookieManager = CookieManager.getInstance();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			removeCookies(checkout, cookieNameToFilterOut, cookieManager);
		} else {
			cookieManager.removeAllCookie();
			onPostRemoveCookies(checkout, cookieNameToFilterOut, cookieManager);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void removeCookies(@NonNull final Checkout checkout, final String cookieNameToFilterOut, final CookieManager cookieManager) {
		// The Boolean result is ignored; the page loads only once this callback reports that
		// removal has finished.
		cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
			@Override
			public void onReceiveValue(Boolean aBoolean) {
				onPostRemoveCookies(checkout, cookieNameToFilterOut, cookieManager);
			}
		});
	}

	private void onPostRemoveCookies(@NonNull Checkout checkout, final String cookieNameToFilterOut, final CookieManager cookieManager) {
		CheckoutUtils.loadCookies(cookieNameToFilterOut, cookieManager, checkout);
		loadCheckoutPaymentPage(checkout);
	}

	/**
	 * Posts the payment method id as the request body to the payment URL. Nothing is loaded when
	 * the checkout has no payment method.
	 */
	private void loadCheckoutPaymentPage(Checkout checkout) {
		if (null != checkout) {
			CheckoutPaymentMethod paymentMethod = checkout.getPaymentMethod();
			if (null != paymentMethod) {
				String id = paymentMethod.getId();
				String url = checkout.getPaymentUrl();
				String postData = generateUrlPostData(id);
				webView.postUrl(url, postData.getBytes());
				// The starting URL is checked as well, so a payment URL that already matches a
				// success or cancel pattern is acted on at once.
				handleCallbackURL(url);
			}
		}
	}

	/**
	 * Inserts the id as is into a one-field JSON body. For example, id ideal gives {"method":
	 * "ideal"}.
	 */
	private String generateUrlPostData(String paymentMethodId) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"method\"")
				.append(": ")
				.append("\"")
				.append(paymentMethodId)
				.append("\"")
				.append("}");
		return sb.toString();
	}

	/**
	 * Returns true for a success or cancel outcome and false otherwise. On the SEO shop system, a
	 * URL outside both the shop's SEO URL and its main domain returns false at once, unless the
	 * payment method id is idealeasy. A success seen while the activity is already finishing skips
	 * tracking and launching, so a repeated redirect cannot open the success screen twice.
	 */
	private boolean handleCallbackURL(String url) {
		boolean handle = true;

		String lowerUrl = url.toLowerCase();

		if (ShopSystem.SEO == Utils.getShopSystem(getApplicationContext()) && !isSeoShopUrl(lowerUrl) && !isIDealEasyUrl(lowerUrl) && !isMainDomainUrl(lowerUrl)) {
			handle = false;
		} else if (isSuccessUrl(lowerUrl)) {
			if (isFinishing()) {
				handle = true;
			} else {
				// The sale is tracked and the basket emptied before the success screen opens and
				// this screen finishes.
				trackECommerce();
				mCheckoutBasketManager.removeAllItems();
				ActivityLauncherHelper.launchCheckoutSuccessActivity(this);
				finish();
			}
		} else if (isCancelUrl(lowerUrl)) {
			// Cancel closes the screen. Failure, below, only shows a toast and leaves the current
			// page open.
			ToastUtil.showCenterToast(this, R.string.checkout_payment_cancelled, Toast.LENGTH_SHORT);
			finish();
		} else if (isFailureUrl(lowerUrl)) {
			ToastUtil.showCenterToast(this, R.string.checkout_payment_failed, Toast.LENGTH_SHORT);
			handle = false;
		} else {
			handle = false;
		}

		return handle;
	}

	/**
	 * Sends one transaction hit, then one item hit per product, all keyed by the order id and in
	 * EUR. Revenue is the payment method's priceIncl, tax is its tax, and shipping is the shipping
	 * method's basePriceIncl. A checkout with two products sends three hits.
	 */
	private void trackECommerce() {
		final Checkout checkout = checkoutControl.getCheckoutObject();

		//referencing the transaction
		Map<String, String> trans = new HitBuilders.TransactionBuilder()
				.setTransactionId(checkout.getOrderId())
				.setAffiliation("BraroVo")
				.setRevenue(checkout.getPaymentMethod().getPriceIncl().doubleValue())
				.setTax(checkout.getPaymentMethod().getTax().doubleValue())
				.setShipping(checkout.getShippingMethod().getBasePriceIncl().doubleValue())
				.setCurrencyCode("EUR")
				.build();

		//tracking the transaction
		sendDataToTracker(trans);

		//If the transaction contains items
		for (CheckoutProduct product : checkout.getProducts()) {
			//referencing item
			Map<String, String> item = new HitBuilders.ItemBuilder()
					.setTransactionId(checkout.getOrderId())
					.setName(product.getTitle())
					.setSku(product.getProductId())
					.setCategory("")
					.setPrice(product.getPriceIncl().doubleValue())
					.setQuantity(product.getQuantity())
					.setCurrencyCode("EUR")
					.build();

			//sending item
			sendDataToTracker(item);
		}

	}

	/**
	 * mTracker is the base activity's injected tracker; when it is null, the hit is dropped.
	 */
	private void sendDataToTracker(Map<String, String> trans) {
		Tracker tracker = mTracker;
		if (tracker != null) {
			tracker.send(trans);
		}
	}

	/**
	 * Magento shops match a fixed set of marker substrings. Other shops try these checks in order:
	 * payment/<id>/success for the current method (e.g. payment/paypal/success for id paypal); for
	 * idealeasy, idealstatus and accepted both equal to success; a path ending in
	 * /checkout/completed or /checkout/thankyou; and finally a notify URL with status success.
	 */
	private boolean isSuccessUrl(@NonNull String url) {
		boolean result = false;

		if (ShopSystem.Magento == Utils.getShopSystem(getApplicationContext())) {
			if (url.contains("/checkout/onepage/success")) {
				result = true;
			} else if (url.contains("status=success")) {
				result = true;
			} else if (url.contains("mtp_trxtype=completed")) {
				result = true;
			} else if (url.contains("authresult=authorised")) {
				result = true;
			} else if (url.contains("/ops/payment/accept")) {
				result = true;
			}
		} else {
			final Checkout checkout = checkoutControl.getCheckoutObject();
			final String paymentMethodId = checkout.getPaymentMethod().getId();
			final String successUrlSubstring = String.format("payment/%s/success", paymentMethodId);

			if (url.contains(successUrlSubstring)) {
				result = true;
			} else {
				if (isIDealEasyUrl(url)) {
					Uri uri = Uri.parse(url);
					String idealStatus = uri.getQueryParameter("idealstatus");
					String paymentStatus = uri.getQueryParameter("accepted");
					if ("success".equals(idealStatus) && "success".equals(paymentStatus)) {
						return true;
					}
				}
				// The candidate suffixes copy the URL's trailing slash, so both
				// .../checkout/completed and .../checkout/completed/ match.
				final boolean hasTrailingSlash = url.endsWith("/");
				final String[] successUrls = {
						("/checkout/completed" + (hasTrailingSlash ? "/" : "")),
						("/checkout/thankyou" + (hasTrailingSlash ? "/" : ""))
				};
				for (String successUrl : successUrls) {
					if (url.endsWith(successUrl)) {
						return true;
					}
				}
				String status = tryParsingNotifyURLStatus(url);
				result = "success".equals(status);
			}
		}

		return result;
	}

	/**
	 * Follows the same order as isSuccessUrl. It checks the Magento markers, otherwise
	 * payment/<id>/cancel, then for idealeasy idealstatus and cancelled both equal to cancelled,
	 * then a notify URL with status cancelled.
	 */
	private boolean isCancelUrl(@NonNull String url) {
		boolean result = false;

		if (ShopSystem.Magento == Utils.getShopSystem(getApplicationContext())) {
			if (url.contains("status=cancelled")) {
				result = true;
			} else if (url.contains("mtp_trxtype=cancelled")) {
				result = true;
			} else if (url.contains("/msp/standard/cancel")) {
				result = true;
			} else if (url.contains("authresult=cancelled")) {
				result = true;
			} else if (url.contains("/ops/payment/cancel")) {
				result = true;
			} else if (url.contains("paypal/standard/cancel")) {
				result = true;
			}

		} else {
			final Checkout checkout = checkoutControl.getCheckoutObject();
			final String paymentMethodId = checkout.getPaymentMethod().getId();
			final String cancelUrlSubstring = String.format("payment/%s/cancel", paymentMethodId);

			if (url.contains(cancelUrlSubstring)) {
				result = true;
			} else {
				if (isIDealEasyUrl(url)) {
					Uri uri = Uri.parse(url);
					String idealStatus = uri.getQueryParameter("idealstatus");
					String paymentStatus = uri.getQueryParameter("cancelled");
					if ("cancelled".equals(idealStatus) && "cancelled".equals(paymentStatus)) {
						return true;
					}
				}
				String status = tryParsingNotifyURLStatus(url);
				result = "cancelled".equals(status);
			}
		}

		return result;
	}

	/**
	 * Follows the same order again. Besides the Magento markers and payment/<id>/error, idealeasy
	 * fails when idealstatus and uncertain are both exception, or when idealstatus and failure are
	 * both failure. A notify URL fails on status failure or expired.
	 */
	private boolean isFailureUrl(String url) {
		boolean result = false;

		if (ShopSystem.Magento == Utils.getShopSystem(getApplicationContext())) {
			if (url.toLowerCase().contains("status=failure") || url.contains("mtp_trxtype=declined") || url.contains("mtp_trxtype=expired") || url.toLowerCase().contains("authresult=refused")) {
				result = true;
			}
		} else {
			final Checkout checkout = checkoutControl.getCheckoutObject();
			final String paymentMethodId = checkout.getPaymentMethod().getId();
			final String errorUrlSubstring = String.format("payment/%s/error", paymentMethodId);

			if (url.contains(errorUrlSubstring)) {
				result = true;
			} else {
				if (isIDealEasyUrl(url)) {
					Uri uri = Uri.parse(url);
					String idealStatus = uri.getQueryParameter("idealstatus");
					String uncertainStatus = uri.getQueryParameter("uncertain");
					String failureStatus = uri.getQueryParameter("failure");
					if (("exception".equals(idealStatus) && "exception".equals(uncertainStatus)) || ("failure".equals(idealStatus) && "failure".equals(failureStatus))) {
						return true;
					}
				}
				String status = tryParsingNotifyURLStatus(url);
				result = "failure".equals(status) || "expired".equals(status);
			}
		}

		return result;
	}

	/**
	 * Compares only the part after "://", so a redirect over http matches a shop URL stored as
	 * https. A redirect with no scheme is compared against the whole lowercased shop URL. The shop
	 * URL itself must contain "://", because index 1 of its split is read.
	 */
	private boolean isSeoShopUrl(String url) {
		final Shop shop = shopManager.getShop();
		final String seoShopUrl = shop.getSeoShopUrl().toLowerCase();
		final String[] splitSeoShopUrl = seoShopUrl.split("://");

		final String lowerCaseRedirectUrl = url.toLowerCase();
		final String[] splitRedirectUrl = lowerCaseRedirectUrl.split("://");
		if (splitRedirectUrl.length > 1) {
			return splitRedirectUrl[1].startsWith(splitSeoShopUrl[1]);
		} else {
			return lowerCaseRedirectUrl.startsWith(seoShopUrl);
		}
	}

	/**
	 * Depends only on the current payment method id, compared case-insensitively with idealeasy;
	 * the url argument is not read.
	 */
	private boolean isIDealEasyUrl(String url) {
		Checkout checkout = checkoutControl.getCheckoutObject();
		return "idealeasy".equals(checkout.getPaymentMethod().getId().toLowerCase());
	}

	/**
	 * Uses the same scheme-insensitive prefix comparison as isSeoShopUrl, but against the shop's
	 * main domain URL.
	 */
	private boolean isMainDomainUrl(String url) {
		final Shop shop = shopManager.getShop();
		final String mainDomainUrl = shop.getMainDomainUrl().toLowerCase();
		final String[] splitMainDomainUrl = mainDomainUrl.split("://");

		final String lowerCaseRedirectUrl = url.toLowerCase();
		final String[] splitRedirectUrl = lowerCaseRedirectUrl.split("://");
		if (splitRedirectUrl.length > 1) {
			return splitRedirectUrl[1].startsWith(splitMainDomainUrl[1]);
		} else {
			return lowerCaseRedirectUrl.startsWith(mainDomainUrl);
		}
	}

	/**
	 * Returns the status query value only when the whole URL ends in notify, and null otherwise.
	 * For example, ...?status=failure&step=notify returns failure.
	 */
	private String tryParsingNotifyURLStatus(String url) {
		String status = null;
		if (url.endsWith("notify")) {
			Uri uri = Uri.parse(url);
			status = uri.getQueryParameter("status");
		}
		return status;
	}

}
