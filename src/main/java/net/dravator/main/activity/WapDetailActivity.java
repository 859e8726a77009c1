/*
 * Shows a web page whose title, link and refresh-button visibility come from the intent extras.
 * The link is loaded after HttpPostHeader adds its parameters, and the right button reloads the
 * page.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.dravator.d0429.R;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.data.HttpPostHeader;

/**
 * 网页: extras title, linkUrl (带上公共参数加载), isHide 隐藏标题栏右边的刷新按钮
 */
public class WapDetailActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wap_detail_activity);
		initView();
		Bundle extras = getIntent().getExtras();
		showAllButton(extras.getString("title"), R.xml.white_back_click,
				android.R.drawable.ic_popup_sync);
		if (extras.getBoolean("isHide")) {
			btnRight.setVisibility(View.GONE);
		}
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(HttpPostHeader.getInstance().getUrlWithParams(extras.getString("linkUrl")));
	}

	@Override
	public void onClickRight() {
		// Reloads the current page, which can differ from the first link once the user has
		// navigated.
		webView.reload();
	}
}
