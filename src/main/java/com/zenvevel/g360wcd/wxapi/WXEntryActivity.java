/*
 * Adds nothing, so every callback goes through WXCallbackActivity unchanged.
 */
package com.zenvevel.g360wcd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
