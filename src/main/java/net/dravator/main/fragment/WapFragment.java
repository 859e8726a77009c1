/*
 * Shows a column's web link in a WebView built in code, with JavaScript on and the link extended
 * by HttpPostHeader's parameters.
 */
package net.dravator.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.dravator.temp.data.HttpPostHeader;

/**
 * 网页模板: the column's link with the outgoing parameters.
 */
@SuppressLint({ "ValidFragment", "SetJavaScriptEnabled" })
public class WapFragment extends Fragment {
	// The system uses this constructor to recreate the fragment, and the link then comes back from
	// the saved arguments.
	public WapFragment() {
	}

	public WapFragment(String linkUrl) {
		Bundle args = new Bundle();
		args.putString("linkUrl", linkUrl);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// Keeps followed links inside this WebView instead of opening a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(HttpPostHeader.getInstance().getUrlWithParams(getArguments().getString("linkUrl")));
		return webView;
	}
}
