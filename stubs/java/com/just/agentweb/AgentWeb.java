/*
 * Builds a web view through a chain of builders: with, setAgentWebParent, useDefaultIndicator, the
 * CommonBuilder setters, then createAgentWeb, which already builds and attaches the views before
 * go loads the page. A given WebView is first taken out of any earlier parent. A zero indicator
 * color means no progress bar.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb 4.x (com.just.agentweb): written from the app's calls.
 * The builder puts a WebView (the one given, or a new one) and a thin progress bar in a frame added to the parent,
 * sets the clients and JavaScript, and go(url) loads the URL. Security type, unknown-URL interception and
 * other-page ways are recorded in the builder only.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final int indicatorColor;
    private final android.webkit.WebViewClient webViewClient;
    private final android.webkit.WebChromeClient webChromeClient;
    private final WebView webView;

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        parent = b.parent;
        layoutParams = b.layoutParams;
        indicatorColor = b.indicatorColor;
        webViewClient = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        webChromeClient = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        webView = b.webView != null ? b.webView : new WebView(activity);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private void create() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        ViewParent old = webView.getParent();
        if (old instanceof ViewGroup) ((ViewGroup) old).removeView(webView);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (indicatorColor != 0) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(bar, new FrameLayout.LayoutParams(-1, height));
            if (webChromeClient instanceof WebChromeClient) ((WebChromeClient) webChromeClient).indicator = bar;
        }
        if (parent != null) {
            if (layoutParams != null) parent.addView(frame, layoutParams);
            else parent.addView(frame);
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            builder = new CommonBuilder(activity, parent, layoutParams);
        }

        /** A thin bar of this color at the top shows the page load progress. */
        public CommonBuilder useDefaultIndicator(int color) {
            builder.indicatorColor = color;
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        int indicatorColor;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        WebView webView;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        boolean interceptUnknownUrl;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            AgentWeb agentWeb = new AgentWeb(this);
            agentWeb.create();
            return new PreAgentWeb(agentWeb);
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * In AgentWeb, ready runs the deferred setup of the web view; in this stub createAgentWeb
         * has already done that setup, so ready only returns itself.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url in the WebView (nothing for an empty url). */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
