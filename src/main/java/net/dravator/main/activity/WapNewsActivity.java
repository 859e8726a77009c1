/*
 * Shows a news web page, lets the user save it to the collection and, when the extras ask for it,
 * shows a comment box. The page loads linkUrl with HttpPostHeader's parameters. The send button
 * rejects empty text and otherwise calls sendComment, which posts the news id and the text in the
 * background and reports the outcome in a toast. bundle holds the extras for the life of the
 * screen and feeds both the comment request and the collection record.
 */
package net.dravator.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import net.dravator.d0429.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.CollectionNewsAction;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.CollectionNewsModel;
import net.dravator.temp.bean.StatusModel;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.data.HttpRequestHelper;
import net.dravator.temp.data.TempHttpParams;

/**
 * 网页新闻: shows "linkUrl" with the outgoing params; with "isNeedComment" a comment box posts
 * to News/InsertComment. The right button collects the page (under "title", else the page title).
 */
public class WapNewsActivity extends BaseActivity {

	private WebView webView;
	private EditText etComment;
	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.wap_news_activity);
		super.onCreate(savedInstanceState);
		super.initView();
		bundle = getIntent().getExtras();
		showAllButton("详情", R.xml.white_back_click, android.R.drawable.btn_star_big_off);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(HttpPostHeader.getInstance().getUrlWithParams(bundle.getString("linkUrl")));
		// etComment is assigned only here, so it is set only when isNeedComment is true. The send
		// listener is the only caller of sendComment.
		if (bundle.getBoolean("isNeedComment")) {
			findViewById(R.id.llCommentLayout).setVisibility(View.VISIBLE);
			etComment = (EditText) findViewById(R.id.etComment);
			findViewById(R.id.btnSendComment).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// TextUtils.isEmpty only rejects null or zero-length text, so text made only
					// of spaces is still sent.
					String content = etComment.getText().toString();
					if (TextUtils.isEmpty(content))
						Toast.makeText(WapNewsActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
					else
						sendComment(content);
				}
			});
		}
	}

	private void sendComment(final String content) {
		// A new action is built for each send, and content is final so the background task can
		// capture it.
		final BaseAction commentAction = new BaseAction(this) {

			@Override
			protected void doInbackground() {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("newsId", bundle.getString("id"));
				params.put("content", content);
				update(GsonTools.getObject(HttpRequestHelper.post(
						TempHttpParams.ACTION_SUBMITCOMMENT, params), StatusModel.class));
			}
		};
		commentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				StatusModel status = (StatusModel) commentAction.getData();
				// A null reply and a failing status both count as failure. The box is cleared only
				// on success, so a failed comment can be sent again as typed.
				if (status != null && HttpRequestHelper.success(status.getStatus())) {
					etComment.setText("");
					Toast.makeText(WapNewsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(WapNewsActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		commentAction.execute(true);
	}

	/** 收藏 */
	@Override
	public void onClickRight() {
		// Some values have fallbacks. newsType falls back to an empty string, and title falls back
		// to the WebView's current page title when the extras have no title. id, moduleType and
		// linkUrl go in as stored and may be null.
		new CollectionNewsAction(this).save(new CollectionNewsModel(bundle.getString("id"),
				bundle.getString("newsType", ""), bundle.getString("title", webView.getTitle()), bundle.getString("moduleType"),
				bundle.getString("linkUrl")));
		Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens this screen. The extras need linkUrl, and they need id when comments or collection are
	 * used.
	 */
	public static void launcher(Context context, Bundle bundle) {
		launcher(context, WapNewsActivity.class, bundle);
	}
}
