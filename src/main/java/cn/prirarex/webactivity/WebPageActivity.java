/*
 * Base for the simple web screens: each subclass fixes the layout, WebView id, title and address
 * in its constructor, and onCreate shows the title and loads the address.
 */
package cn.prirarex.webactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.prirarex.util.ui.BaseActivity;

/**
 * 网页界面基类: 显示标题和返回按钮，在 WebView 中打开服务器上的页面
 */
public class WebPageActivity extends BaseActivity {

	private int layoutId;
	private int webViewId;
	private int titleId;
	private String url;

	public WebPageActivity(int layoutId, int webViewId, int titleId, String url) {
		this.layoutId = layoutId;
		this.webViewId = webViewId;
		this.titleId = titleId;
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		initializeTitle(titleId, View.VISIBLE);
		WebView webView = (WebView) findViewById(webViewId);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}
