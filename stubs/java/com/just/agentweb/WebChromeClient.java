package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb 4.x (com.just.agentweb): written from the app's calls.
 * When AgentWeb uses it, it moves AgentWeb's progress indicator; on a plain WebView it is a plain WebChromeClient.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    ProgressBar indicator;

    public WebChromeClient() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
