/*
 * Stores saved news items in a local SQLite table keyed by news id, and runs listing and deleting
 * on BaseAction's worker thread. findByAllNews and del set doType, del also the key fields, then
 * call execute; doInbackground reads those fields to choose its query and hands a list or a
 * Boolean to update. A listener can read getDoType to tell which result arrived. save writes on
 * the calling thread instead.
 */
package net.dravator.temp.action;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import net.dravator.temp.bean.CollectionNewsModel;

/**
 * The local collection store (SQLite). doType 1 lists every item, 2 deletes one (Boolean result).
 */
public class CollectionNewsAction extends BaseAction {

	private SQLiteOpenHelper helper;
	/**
	 * 1 lists and 2 deletes; it must be set before execute, since the worker reads it later.
	 */
	private int doType;
	private String newsId, newsType;

	public CollectionNewsAction(Context context) {
		super(context);
		helper = new SQLiteOpenHelper(context, "collection_news.db", null, 1) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				// newsId is the primary key, so a second row with the same id is refused.
				db.execSQL("CREATE TABLE news (newsId TEXT PRIMARY KEY, newsType TEXT, title TEXT, tempType TEXT, wapUrl TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public int getDoType() {
		return doType;
	}

	public void findByAllNews() {
		doType = 1;
		execute(true);
	}

	public void del(String newsId, String newsType) {
		this.newsId = newsId;
		this.newsType = newsType;
		doType = 2;
		execute(true);
	}

	/**
	 * Saves the item at once, unless an item with the same news id is stored already.
	 */
	public void save(CollectionNewsModel m) {
		helper.getWritableDatabase().execSQL(
				"INSERT OR IGNORE INTO news VALUES (?, ?, ?, ?, ?)",
				new Object[] { m.getNewsId(), m.getNewsType(), m.getTitle(),
						m.getTempType(), m.getWapUrl() });
		helper.close();
	}

	@Override
	protected void doInbackground() {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (doType == 2) {
			// IS lets a null newsType match rows whose type is null; the result is true when at
			// least one row was removed.
			update(db.delete("news", "newsId = ? AND newsType IS ?",
					new String[] { newsId, newsType }) > 0);
			helper.close();
			return;
		}
		ArrayList<CollectionNewsModel> list = new ArrayList<CollectionNewsModel>();
		Cursor c = db.rawQuery("SELECT newsId, newsType, title, tempType, wapUrl FROM news", null);
		while (c.moveToNext()) {
			list.add(new CollectionNewsModel(c.getString(0), c.getString(1),
					c.getString(2), c.getString(3), c.getString(4)));
		}
		c.close();
		helper.close();
		update(list);
	}
}
