/*
 * Shows a single URL in a WebView inside a fragment built on WebViewBaseFragment. It supplies the
 * layout and WebView ids, and returns zero ids and null views for the progress bar and the
 * navigation buttons. newInstance rejects an empty URL, stores it in the arguments via buildBundle
 * and sets the title. The hosting activity receives page-load progress through setProgress between
 * onAttach and onDetach, but only if it implements FragmentListener. initWebView enables
 * JavaScript, flushes cookies after pages finish, turns mailto: links into an email chooser and
 * sends downloads to an app chooser.
 */
package com.brarovo.ui.fragment.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarovo.R;
import com.brarovo.inject.module.Injectable;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.utils.CookieManagerUtil;
import com.brarovo.utils.log.Ln;

import java.util.Collections;
import java.util.Locale;

public class WebViewFragment extends WebViewBaseFragment implements Injectable {

	private static final String TAG = WebViewFragment.class.getName();
	private FragmentListener mFragmentListener;

    private static final int UNUSED_VIEW_ID = 0;

    /**
     * Joins the class name, title and URL with "::", so the same title and URL always give the
     * same tag; e.g. title "Help" and url "u" give "<class name>::Help::u".
     */
    public static String generateTag(String title, String url) {
		return TAG + "::" + title + "::" + url;
	}

    public static WebViewFragment newInstance(String title, String url) {
        return newInstance(false, title, url);
    }

    public static WebViewFragment newInstance(boolean retainInstance, String title, String url) {
        // Fails with IllegalArgumentException for a null or empty URL before any fragment is
        // created.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be null or empty!");
        }

        Bundle args = buildBundle(url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setRetainInstance(retainInstance);
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

    @Override
	public void inject(BraroVoComponent component) {
		component.inject(this);
	}
	
	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);

		// Only an activity implementing FragmentListener receives progress; otherwise the listener
		// stays null and setProgress drops every update.
		if (context instanceof FragmentListener) {
			mFragmentListener = (FragmentListener) context;
		} else {
			Ln.w("Activity " + context.getClass().getSimpleName() + " does not implement " + FragmentListener.class);
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach so progress callbacks stop reaching an activity the fragment has left.
		mFragmentListener = null;
	}
	
	@Override
	public String getTrackerScreenName() {
		String title = getTitle();
		// A non-empty title gets the "info/" prefix, e.g. "Help" becomes "info/Help"; a null or
		// empty title is returned unchanged.
		if (!TextUtils.isEmpty(title)) {
			title = "info/" + title;
		}
		return title;
	}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected int getWebViewId() {
        return R.id.webview;
    }

    @Override
    protected int getProgressBarId() {
        return UNUSED_VIEW_ID;
    }

    @Override
    protected int getBackButtonId() {
        return UNUSED_VIEW_ID;
    }

    @Override
    protected int getForwardButtonId() {
        return UNUSED_VIEW_ID;
    }

    @Override
    protected int getShareButtonId() {
        return UNUSED_VIEW_ID;
    }

    @Override
    protected int getRefreshButtonId() {
        return UNUSED_VIEW_ID;
    }

    @Override
    public View getBackButton() {
        return null;// not used
    }

    @Override
    public View getForwardButton() {
         return null;// not used
    }

    @Override
	protected void setProgress(int progress) {
		if (mFragmentListener != null) {
			mFragmentListener.onProgressChange(progress);
		}
	}


	public boolean offerGoBack() {
		// Steps back only when the WebView has history; a false result tells the caller to do its
		// own back handling.
		boolean handled = getWebView().canGoBack();

		if (handled) {
			onGoBack();
		}

		return handled;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(@NonNull WebView webView) {
		super.initWebView(webView);
		getWebSettings().setJavaScriptEnabled(true);

		setProxiedWebViewClient(new WebViewClient() {

			// Once a webpage loaded, flush the cookies on a background thread
			@Override
			public void onPageFinished(WebView view, final String url) {

				// The thread captures the application context rather than the WebView's own
				// context.
				final Context context = view.getContext().getApplicationContext();
				new Thread(new Runnable() {
					@Override
					public void run() {
						CookieManagerUtil.flush(context);
					}
				}).start();
			}

			// Handles mailto: link clicks and opens a chooser for email client in a separate window
			// Otherwise normal navigation (see super())
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading the mailto: URL itself; every
				// other URL gets the default WebViewClient handling.
				if (isMailToLink(url)) {
					handleEmailIntent(url);
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				// Only the URL is used; user agent, content disposition, MIME type and length are
				// ignored.
				String intentTitle = getString(R.string.open_intent_title);

				// allow downloads of any type, let the user choose an app that can open the url
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
								Uri.parse(url)),
						intentTitle));
			}
		});
	}

	private boolean isMailToLink(String url) {
		// The match is case-sensitive, so "MAILTO:" links fall through to normal navigation.
		return url.startsWith("mailto:");
	}

	private void handleEmailIntent(String url) {
		// The address, subject and body parsed from the mailto: URI become the EMAIL, SUBJECT and
		// TEXT extras of a SEND intent typed text/html.
		MailTo mailTo = MailTo.parse(url);
		String emailAddress = mailTo.getTo();

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/html");
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
		sendIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());

		startActivity(Intent.createChooser(sendIntent, getString(R.string.email_intent_title)));
	}

	@Override
	protected void loadUrl(@NonNull WebView webView, @NonNull String url) {
		// Only the language code is sent, e.g. "en" for an English locale, with no region part.
		String lang = Locale.getDefault().getLanguage();
		webView.loadUrl(url, Collections.singletonMap("Accept-Language", lang));
	}

	/**
	 * Implemented by the hosting activity to receive load progress forwarded from setProgress.
	 */
	public interface FragmentListener {

		void onProgressChange(int progress);
	}

}
