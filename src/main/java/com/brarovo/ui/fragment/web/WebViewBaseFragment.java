/*
 * Hosts a WebView inside a fragment and wires optional back, forward, refresh and share controls
 * and a progress bar to it, with subclasses supplying the layout and view ids through the abstract
 * getters. onCreate reads the start URL from the arguments built by buildBundle. onCreateView
 * inflates the layout and runs initWebView, then initViews. onViewCreated either restores saved
 * history or loads the URL. Two inner proxy clients sit between the WebView and any client a
 * subclass supplies, updating the controls before, or instead of, passing each callback on; the
 * chrome proxy sets mIsLoadingPage from page progress, and updateView reads it to enable refresh.
 */
package com.brarovo.ui.fragment.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brarovo.ui.fragment.BaseFragment;

public abstract class WebViewBaseFragment
        extends BaseFragment {

    /**
     * Any id not greater than zero, this one included, makes initViews take the matching view from
     * its public getter instead of looking it up in the inflated layout.
     */
    protected static final int VIEW_ID_NONE = -1;

    /**
     * Arguments key for the start URL; buildBundle writes it, onCreate reads it and setUrl
     * rewrites it.
     */
    private static final String EXTRA_URL = "extra_url";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private View mBackButton;
    private View mForwardButton;
    private View mRefreshButton;
    private View mShareButton;
    /**
     * True while the last progress reported to WebChromeClientProxy was below 100; only updateView
     * reads it, to decide whether the refresh control is enabled.
     */
    private boolean mIsLoadingPage;

    protected static Bundle buildBundle(@NonNull String url) {
        final Bundle args = new Bundle();
        args.putString(EXTRA_URL, ensureHttp(url));

        return args;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must already exist, or getArguments returns null and this call throws; if
        // EXTRA_URL was never put, mUrl stays null.
        mUrl = getArguments().getString(EXTRA_URL);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutId(), container, false);

        // The fragment can outlive its view, so when the view is recreated the WebView from the
        // previous layout may still be held here; it is destroyed before the new layout's WebView
        // takes its place.
        if (mWebView != null) {
            mWebView.destroy();
        }

        // getWebViewId must name a WebView inside the layout from getLayoutId; the field is set
        // before initWebView because that method reaches settings and clients through mWebView,
        // not through its parameter.
        mWebView = view.findViewById(getWebViewId());
        initWebView(mWebView);

        initViews(view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A non-null bundle means onSaveInstanceState stored the WebView's history, so the page
        // stack is restored instead of loading again; otherwise mUrl, possibly replaced earlier by
        // setUrl, is loaded.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            loadUrl(mWebView, mUrl);
        }

        // Sets the first enabled state of the controls; after a restore, back and forward already
        // follow the restored history.
        updateView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused after the fragment's own onPause and resumed before its onResume,
        // so the two sequences mirror each other.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy so the view hierarchy no longer
        // holds it, then the field is cleared; the null check covers a fragment whose view was
        // never created.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the back/forward list into the same bundle that onViewCreated later passes to
        // restoreState.
        mWebView.saveState(outState);
    }

    @IdRes
    protected abstract int getWebViewId();

    @LayoutRes
    protected abstract int getLayoutId();

    @IdRes
    protected abstract int getBackButtonId();

    @IdRes
    protected abstract int getForwardButtonId();

    @IdRes
    protected abstract int getRefreshButtonId();

    @IdRes
    protected abstract int getShareButtonId();

    @IdRes
    protected abstract int getProgressBarId();

    /**
     * Replaces the start URL, stores it in the arguments so a recreated fragment begins from it in
     * onCreate, and loads it at once; the view must already exist, because the load goes through
     * mWebView.
     */
    public void setUrl(@NonNull final String url) {
        mUrl = ensureHttp(url);
        getArguments().putString(EXTRA_URL, mUrl);

        loadUrl(mWebView, mUrl);
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Both proxies are installed without a delegate, so progress and control updates work even if
     * a subclass never supplies clients; a subclass that overrides this, calls super, and then
     * passes its own client to setProxiedWebViewClient or setProxiedWebChromeClient gets a new
     * proxy that forwards to that client.
     */
    protected void initWebView(@NonNull final WebView webView) {
        setProxiedWebViewClient(null);
        setProxiedWebChromeClient(null);

        WebSettings settings = getWebSettings();
        // Wide viewport support together with built-in zoom and zoom support lets pages use their
        // own viewport width and be pinch-zoomed.
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // hide the default zoom controls
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
    }

    /**
     * Each control and the progress bar is resolved the same way: a positive id is looked up in
     * the inflated view, otherwise the public getter is asked. Without an override that getter
     * returns the field's current value, which is null on first creation, so the control is simply
     * absent. Click listeners are attached only to controls that resolve to non-null.
     */
    protected void initViews(@NonNull final View view) {
        final int progressBarId = getProgressBarId();
        final int backButtonId = getBackButtonId();
        final int forwardButtonId = getForwardButtonId();
        final int shareButtonId = getShareButtonId();
        final int refreshButtonId = getRefreshButtonId();

        if (progressBarId > 0) {
            mProgressBar = view.findViewById(progressBarId);
        } else {
            mProgressBar = getProgressBar();
        }

        if (backButtonId > 0) {
            mBackButton = view.findViewById(backButtonId);
        } else {
            mBackButton = getBackButton();
        }
        // A missing control is allowed; every setter below checks for null before touching it.
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onGoBack();
                }
            });
        }

        if (forwardButtonId > 0) {
            mForwardButton = view.findViewById(forwardButtonId);
        } else {
            mForwardButton = getForwardButton();
        }
        if (mForwardButton != null) {
            mForwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onGoForward();
                }
            });
        }

        if (refreshButtonId > 0) {
            mRefreshButton = view.findViewById(refreshButtonId);
        } else {
            mRefreshButton = getRefreshButton();
        }
        if (mRefreshButton != null) {
            mRefreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onReload();
                }
            });
        }

        if (shareButtonId > 0) {
            mShareButton = view.findViewById(shareButtonId);
        } else {
            mShareButton = getShareButton();
        }
        if (mShareButton != null) {
            mShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onShare();
                }
            });
        }
    }

    /**
     * Both the first load in onViewCreated and setUrl pass through here, so overriding it changes
     * how both reach the WebView.
     */
    protected void loadUrl(@NonNull final WebView webView, @NonNull final String url) {
        webView.loadUrl(url);
    }


    protected final WebView getWebView() {
        return mWebView;
    }

    /**
     * Reads settings through mWebView, so it only works between onCreateView and onDestroy.
     */
    protected WebSettings getWebSettings() {
        return mWebView.getSettings();
    }

    /**
     * Each call wraps the given client in a new proxy and replaces whatever client the WebView
     * had; passing null keeps only this class's own bookkeeping.
     */
    protected final void setProxiedWebViewClient(@Nullable final WebViewClient webViewClient) {
        mWebView.setWebViewClient(new WebViewClientProxy(webViewClient));
    }

    protected final void setProxiedWebChromeClient(@Nullable final WebChromeClient webChromeClient) {
        mWebView.setWebChromeClient(new WebChromeClientProxy(webChromeClient));
    }

    /**
     * updateView runs straight after the navigation call, before the new page has loaded; the
     * proxy's onPageStarted and onPageFinished call it again as the load goes on.
     */
    protected void onGoBack() {
        mWebView.goBack();
        updateView();
    }

    protected void onGoForward() {
        mWebView.goForward();
        updateView();
    }

    protected void onReload() {
        mWebView.reload();
        updateView();
    }

    protected void onShare() {
        // Intent.setType clears any data URI set earlier, so the Uri given to the constructor is
        // dropped and the address reaches the receiving app only through EXTRA_TEXT.
        Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse(mWebView.getUrl()));
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mWebView.getUrl());
        startActivity(shareIntent);
        updateView();
    }

    private void updateView() {
        // WebView callbacks can still arrive after the fragment is detached; returning early keeps
        // this method from touching the controls of a fragment that is no longer added.
        if (!isAdded()) {
            return;
        }

        // Refresh is enabled only while mIsLoadingPage is false, that is once the last reported
        // progress reached 100.
        setCanRefresh(!mIsLoadingPage);
        setCanGoBack(getWebView().canGoBack());
        setCanGoForward(getWebView().canGoForward());
    }

    /**
     * Values come from onProgressChanged in the 0 to 100 range; without a progress bar the call
     * does nothing.
     */
    protected void setProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    protected void setProgressBarVisibility(int visibility) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibility);
        }
    }

    /**
     * Reports GONE when there is no bar, so onProgressChanged treats a missing bar like a hidden
     * one and its following set call does nothing.
     */
    protected int getProgressBarVisibility() {
        if (mProgressBar != null) {
            return mProgressBar.getVisibility();
        }
        return View.GONE;
    }

    protected void setCanRefresh(boolean canRefresh) {
        if (mRefreshButton != null) {
            mRefreshButton.setEnabled(canRefresh);
        }
    }

    protected void setCanGoBack(boolean canGoBack) {
        if (mBackButton != null) {
            mBackButton.setEnabled(canGoBack);
        }
    }

    protected void setCanGoForward(boolean canGoForward) {
        if (mForwardButton != null) {
            mForwardButton.setEnabled(canGoForward);
        }
    }

    /**
     * These getters are also the fallback source in initViews whenever an id is not positive;
     * overriding them lets a subclass supply controls that live outside the inflated layout.
     */
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getForwardButton() {
        return mForwardButton;
    }

    public View getShareButton() {
        return mShareButton;
    }

    public View getRefreshButton() {
        return mRefreshButton;
    }

    private static String ensureHttp(@NonNull final String url) {
        return url.startsWith("http") ? url : String.format("http://%s", url);
    }

    /**
     * For most void callbacks the base implementation or this class's bookkeeping runs first, then
     * the delegate; callbacks that answer a request go to the delegate alone when one is set. For
     * callbacks that return a value, the delegate's answer replaces the base one entirely.
     */
    class WebViewClientProxy
            extends WebViewClient {

        /**
         * Null means there is no delegate, and every callback then ends with the WebViewClient
         * base behavior after this class's own work.
         */
        private final WebViewClient mProxiedClient;

        WebViewClientProxy(@Nullable final WebViewClient proxiedClient) {
            mProxiedClient = proxiedClient;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Refreshes the back and forward state as soon as navigation begins; the refresh
            // control follows mIsLoadingPage as last set by the chrome proxy.
            updateView();

            if (mProxiedClient != null) {
                mProxiedClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            updateView();

            if (mProxiedClient != null) {
                mProxiedClient.onPageFinished(view, url);
            }
        }

        /**
         * The delegate alone decides whether the app takes over the navigation; with no delegate
         * the base returns false, so the WebView loads the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            return mProxiedClient != null
                    ? mProxiedClient.shouldOverrideUrlLoading(view, url)
                    : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            super.onLoadResource(view, url);

            if (mProxiedClient != null) {
                mProxiedClient.onLoadResource(view, url);
            }
        }

        /**
         * A null response, which the base gives, lets the WebView fetch the resource normally; a
         * non-null response from the delegate is served in its place.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            return mProxiedClient != null
                    ? mProxiedClient.shouldInterceptRequest(view, url)
                    : super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            return mProxiedClient != null
                    ? mProxiedClient.shouldInterceptRequest(view, request)
                    : super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onTooManyRedirects(final WebView view, @NonNull final Message cancelMsg, final Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);

            if (mProxiedClient != null) {
                mProxiedClient.onTooManyRedirects(view, cancelMsg, continueMsg);
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (mProxiedClient != null) {
                mProxiedClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        /**
         * Only one side receives the messages: the delegate must send dontResend or resend itself,
         * and the base, which does not resend, runs only when there is no delegate.
         */
        @Override
        public void onFormResubmission(final WebView view, @NonNull final Message dontResend, final Message resend) {
            if (mProxiedClient != null) {
                mProxiedClient.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        }

        @Override
        public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            if (mProxiedClient != null) {
                mProxiedClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        /**
         * Only one side receives the handler; without a delegate the base cancels the load,
         * otherwise the delegate must call proceed or cancel on it.
         */
        @Override
        public void onReceivedSslError(final WebView view, @NonNull final SslErrorHandler handler, final SslError error) {
            if (mProxiedClient != null) {
                mProxiedClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(final WebView view, final ClientCertRequest request) {
            if (mProxiedClient != null) {
                mProxiedClient.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        }

        /**
         * Follows the same split as the SSL case; without a delegate the base cancels the
         * authentication request.
         */
        @Override
        public void onReceivedHttpAuthRequest(final WebView view, @NonNull final HttpAuthHandler handler, final String host, final String realm) {
            if (mProxiedClient != null) {
                mProxiedClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        /**
         * Returning true keeps the key from the WebView; the base returns false.
         */
        @Override
        public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
            return mProxiedClient != null
                    ? mProxiedClient.shouldOverrideKeyEvent(view, event)
                    : super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(@NonNull final WebView view, @NonNull final KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);

            if (mProxiedClient != null) {
                mProxiedClient.onUnhandledKeyEvent(view, event);
            }
        }

        @Override
        public void onScaleChanged(final WebView view, final float oldScale, final float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

            if (mProxiedClient != null) {
                mProxiedClient.onScaleChanged(view, oldScale, newScale);
            }
        }

        @Override
        public void onReceivedLoginRequest(final WebView view, final String realm, final String account, final String args) {
            super.onReceivedLoginRequest(view, realm, account, args);

            if (mProxiedClient != null) {
                mProxiedClient.onReceivedLoginRequest(view, realm, account, args);
            }
        }

    }

    /**
     * Forwards WebChromeClient callbacks to an optional delegate by the same rules as
     * WebViewClientProxy, and also drives the progress bar and mIsLoadingPage from page progress
     * before the delegate sees each value.
     */
    class WebChromeClientProxy
            extends WebChromeClient {

        private final WebChromeClient mProxiedClient;

        WebChromeClientProxy(@Nullable final WebChromeClient proxiedClient) {
            mProxiedClient = proxiedClient;
        }

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            // For example, progress 30 with the bar GONE makes it VISIBLE, 30 with the bar
            // INVISIBLE leaves it INVISIBLE, and 100 hides it with GONE, so the next page's first
            // value below 100 shows it again.
            if (newProgress < 100 && getProgressBarVisibility() == View.GONE) {
                setProgressBarVisibility(View.VISIBLE);
            } else if (newProgress == 100) {
                setProgressBarVisibility(View.GONE);
            }

            setProgress(newProgress);

            // Only a value of exactly 100 clears the flag; the refresh control picks up the change
            // on the next updateView, which this method does not call itself.
            mIsLoadingPage = newProgress != 100;

            if (mProxiedClient != null) {
                mProxiedClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(final WebView view, final String title) {
            super.onReceivedTitle(view, title);

            if (mProxiedClient != null) {
                mProxiedClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(final WebView view, final Bitmap icon) {
            super.onReceivedIcon(view, icon);

            if (mProxiedClient != null) {
                mProxiedClient.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(final WebView view, final String url, final boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);

            if (mProxiedClient != null) {
                mProxiedClient.onReceivedTouchIconUrl(view, url, precomposed);
            }
        }

        @Override
        public void onShowCustomView(final View view, final CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            if (mProxiedClient != null) {
                mProxiedClient.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onShowCustomView(final View view, final int requestedOrientation, final CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);

            if (mProxiedClient != null) {
                mProxiedClient.onShowCustomView(view, requestedOrientation, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mProxiedClient != null) {
                mProxiedClient.onHideCustomView();
            }
        }

        /**
         * To open a window the delegate must send resultMsg carrying a new WebView; the base
         * returns false, so without a delegate no window is created.
         */
        @Override
        public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
            return mProxiedClient != null
                    ? mProxiedClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                    : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(final WebView view) {
            super.onRequestFocus(view);

            if (mProxiedClient != null) {
                mProxiedClient.onRequestFocus(view);
            }
        }

        @Override
        public void onCloseWindow(final WebView window) {
            super.onCloseWindow(window);

            if (mProxiedClient != null) {
                mProxiedClient.onCloseWindow(window);
            }
        }

        /**
         * Returning true means the delegate shows its own dialog and must confirm or cancel
         * result; the base returns false, which leaves the dialog to the WebView.
         */
        @Override
        public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
            return mProxiedClient != null
                    ? mProxiedClient.onJsAlert(view, url, message, result)
                    : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
            return mProxiedClient != null
                    ? mProxiedClient.onJsConfirm(view, url, message, result)
                    : super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
            return mProxiedClient != null
                    ? mProxiedClient.onJsPrompt(view, url, message, defaultValue, result)
                    : super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(final WebView view, final String url, final String message, final JsResult result) {
            return mProxiedClient != null
                    ? mProxiedClient.onJsBeforeUnload(view, url, message, result)
                    : super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize,
                                            final long totalUsedQuota, @NonNull final WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);

            if (mProxiedClient != null) {
                mProxiedClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(final long requiredStorage, final long quota, @NonNull final WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);

            if (mProxiedClient != null) {
                mProxiedClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);

            if (mProxiedClient != null) {
                mProxiedClient.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();

            if (mProxiedClient != null) {
                mProxiedClient.onGeolocationPermissionsHidePrompt();
            }
        }

        /**
         * The request goes to the delegate alone when one is set; otherwise the base denies it.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (mProxiedClient != null) {
                mProxiedClient.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequestCanceled(final PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            if (mProxiedClient != null) {
                mProxiedClient.onPermissionRequestCanceled(request);
            }
        }

        @Override
        public boolean onJsTimeout() {
            return mProxiedClient != null
                    ? mProxiedClient.onJsTimeout()
                    : super.onJsTimeout();
        }

        @Override
        public void onConsoleMessage(final String message, final int lineNumber, final String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);

            if (mProxiedClient != null) {
                mProxiedClient.onConsoleMessage(message, lineNumber, sourceID);
            }
        }

        /**
         * A true result marks the message as handled; the delegate's answer replaces the base one
         * entirely.
         */
        @Override
        public boolean onConsoleMessage(@NonNull final ConsoleMessage consoleMessage) {
            return mProxiedClient != null
                    ? mProxiedClient.onConsoleMessage(consoleMessage)
                    : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return mProxiedClient != null
                    ? mProxiedClient.getDefaultVideoPoster()
                    : super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return mProxiedClient != null
                    ? mProxiedClient.getVideoLoadingProgressView()
                    : super.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(final ValueCallback<String[]> callback) {
            super.getVisitedHistory(callback);

            if (mProxiedClient != null) {
                mProxiedClient.getVisitedHistory(callback);
            }
        }

        /**
         * Returning true obliges the delegate to call filePathCallback later; the base returns
         * false, so without a delegate no chooser opens.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                         final WebChromeClient.FileChooserParams fileChooserParams) {
            return mProxiedClient != null
                    ? mProxiedClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                    : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

    }

}
