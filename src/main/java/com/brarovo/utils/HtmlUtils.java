/*
 * Builds and loads HTML for a WebView. wrapDataWithHtmlTag places an HTML fragment inside a page
 * whose base URL, font size, font family and text color are filled into a format template, with
 * CSS that keeps images, tables and embeds within the page width. loadDataIntoWebView loads markup
 * as UTF-8 HTML, and cleanupWebViewContent uses it with an empty string before clearing cache and
 * history. getUrlBase reduces a URL string to protocol and host.
 */
package com.brarovo.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class HtmlUtils {

    private static final String MIME_TYPE = "text/html; charset=utf-8";
    private static final String CHARSET_NAME = "UTF-8";

    @NonNull
    public static String wrapDataWithHtmlTag(@NonNull String data, @NonNull String baseUrl, float fontSizeInDP, int color) {

        // The template goes through String.format, so every literal percent sign is written as %%
        // and any new one must be too; data is appended after formatting, so percent signs in it
        // are left untouched.
        String html = "<html>" +
                "<head>" +
                "<base href=\"%1$s\">" +
                "<style type=\"text/css\">" +
                "html {display:block;" +
                "font-size: %2$s;" +
                "font-family: %3$s;" +
                "color: %4$s;" +
                "}" +
                "body { margin:0; padding:0; }" +
                "h1, h2, h3, h4, h5 {display: block;font-weight: bold;font-stretch:light;}" +
                "h1,.h1 {font-size: 1.5em;}" +
                "h2,.h2 {font-size: 1.01em;}" +
                "h3,.h3 {font-size: 1em;}" +
                "h4,.h4 {font-size: 1em;}" +
                "h5,.h5 {font-size: 1em;}" +
                "img {max-width: 100%%;width: auto;height: auto;}" +
                "table {width: 100%% !important;border-collapse: collapse;}" +
                "iframe,embed,object {display:block;max-width: 100%%;clear: both;}" +
                "</style>" +
                "<body>";

        // Float concatenation gives forms such as "14.0dp" for 14f.
        String fontSize = fontSizeInDP + "dp";
        String fontFamily = "sans-serif";
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 gives "#336699".
        String textColor = String.format("#%06X", (0xFFFFFF & color));

        html = String.format(Locale.ENGLISH, html, baseUrl, fontSize, fontFamily, textColor);

        StringBuilder sb = new StringBuilder(html);
        sb.append(data);
        sb.append("</body></html>");

        return sb.toString();
    }

    public static void loadDataIntoWebView(WebView html, String data) {
        // With a null base URL, relative links in the data resolve only through a base tag such as
        // the one wrapDataWithHtmlTag writes.
        html.loadDataWithBaseURL(null, data, MIME_TYPE, CHARSET_NAME, null);
    }

    public static void cleanupWebViewContent(WebView webView) {
        loadDataIntoWebView(webView, "");
        // Passing false clears only the in-memory cache and keeps the disk files.
        webView.clearCache(false);
        webView.clearHistory();
        webView.clearDisappearingChildren();
    }

    @Nullable // in case the URL couldn't be parsed
    public static String getUrlBase(@NonNull String urlString) {
        try {
            URL url = new URL(urlString);
            // Port, path, query and fragment are dropped; only protocol and host remain.
            return url.getProtocol() + "://" + url.getHost();
        } catch (MalformedURLException ignored) {
            return null;
        }
    }

}
