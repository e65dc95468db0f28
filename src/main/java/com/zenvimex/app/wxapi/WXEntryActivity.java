package com.zenvimex.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 主要是用来接受微信分享的
 */
public class WXEntryActivity extends WXCallbackActivity {
}
