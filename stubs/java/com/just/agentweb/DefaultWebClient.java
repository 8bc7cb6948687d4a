package com.just.agentweb;

/** Stand-in for AgentWeb 4.x (com.just.agentweb): written from the app's calls. */
public class DefaultWebClient extends WebViewClient {
    /** How links to other apps are opened; the stand-in records the choice only. */
    public enum OpenOtherPageWays { DIRECT, ASK, DISALLOW }
}
