package com.landalix.appbasic.ui.main;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.presenter.AgentwebPresenter;
import com.landalix.appbasic.utils.HtmlUtils;

/**
 * 网页页面
 * 在标题 "title" 下显示 "webUrl"：网址直接打开，其它内容按富文本显示
 */
public class AgentwebActivity extends BaseMvpActivity<AgentwebPresenter> implements IContract.IAgentweb.View {

    private WebView webView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_agentweb;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());

        String webUrl = getIntent().getStringExtra("webUrl");
        if (webUrl != null && (webUrl.startsWith("http://") || webUrl.startsWith("https://"))) {
            webView.loadUrl(webUrl);
        } else {
            webView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(webUrl), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
