package com.just.agentweb;

/** Stand-in for AgentWeb 4.x (com.just.agentweb): written from the app's calls. */
public class WebViewClient extends android.webkit.WebViewClient {
    public WebViewClient() {
    }
}
