/*
 * Loads one news item by its id and shows its title and HTML body, with a star button that saves
 * the item to the collection. doInbackground posts the id to the action named in the extras and
 * parses the reply as Detail. It passes Detail's data to update only when the status counts as
 * success. onPostExecute then fills the views or shows 加载失败. newsModel stays null until a load
 * succeeds, and onClickRight does nothing until then.
 */
package net.dravator.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import net.dravator.d0429.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.CollectionNewsAction;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.CollectionNewsModel;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpRequestHelper;

/**
 * 新闻详情: loads the news "id" through the extra "action" (News/GetNewsDetail) and shows its
 * title and body; the right button collects it.
 */
public class NewsDetailActivity extends BaseActivity {

	private TextView tvNewsTitle, tvNewsContent;
	private NewsModel newsModel;
	private BaseAction detailAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.news_detail_activity);
		super.onCreate(savedInstanceState);
		super.initView();
		// The extras are declared final so the background task can read id and action from them.
		// title, id and action must all be present.
		final Bundle bundle = getIntent().getExtras();
		showAllButton(bundle.getString("title"), R.xml.white_back_click,
				android.R.drawable.btn_star_big_off);
		tvNewsTitle = (TextView) findViewById(R.id.tvNewsTitle);
		tvNewsContent = (TextView) findViewById(R.id.tvNewsContent);
		detailAction = new BaseAction(this) {

			@Override
			protected void doInbackground() {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("id", bundle.getString("id"));
				Detail detail = GsonTools.getObject(
						HttpRequestHelper.post(bundle.getString("action"), params), Detail.class);
				// A reply that fails to parse and a failing status both pass null on, and the
				// listener shows null as a load failure.
				update(detail != null && HttpRequestHelper.success(detail.status) ? detail.data
						: null);
			}
		};
		detailAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				newsModel = (NewsModel) detailAction.getData();
				if (newsModel != null) {
					tvNewsTitle.setText(newsModel.getTitle());
					// A null or empty body becomes an empty string, so Html.fromHtml only ever
					// receives non-empty content.
					tvNewsContent.setText(TextUtils.isEmpty(newsModel.getContent()) ? ""
							: Html.fromHtml(newsModel.getContent()));
				} else {
					tvNewsContent.setText("加载失败");
				}
			}
		});
		detailAction.execute(true);
	}

	/** 收藏 */
	@Override
	public void onClickRight() {
		if (newsModel != null) {
			// newsType is turned into a string by concatenation, and the last two fields are
			// passed as empty strings.
			new CollectionNewsAction(this).save(new CollectionNewsModel(newsModel.getId(),
					newsModel.getNewsType() + "", newsModel.getTitle(), "", ""));
			Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens this screen with extras that must carry title, id and action.
	 */
	public static void launcher(Context context, Bundle bundle) {
		launcher(context, NewsDetailActivity.class, bundle);
	}

	/** GetNewsDetail 的回复 */
	static class Detail {
		/**
		 * Only status and data are read from the reply. status is checked with
		 * HttpRequestHelper.success before data is used.
		 */
		int status;
		NewsModel data;
	}
}
