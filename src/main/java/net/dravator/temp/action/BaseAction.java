package net.dravator.temp.action;

import android.content.Context;
import android.os.AsyncTask;

/**
 * A background request: doInbackground runs on a worker thread and hands its result to update;
 * the listener is told on the main thread before and after.
 */
public abstract class BaseAction {

	protected Context context;
	protected int pageIndex = 1;
	protected int pageSize = 15;
	private Object data;
	private TaskListener taskListener;

	public BaseAction(Context context) {
		this.context = context;
	}

	protected abstract void doInbackground();

	protected void update(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	/**
	 * isRefresh asks for the first page, otherwise for the next one. The page moves on only when a
	 * page arrived: no data, or a message text, leaves it where it was.
	 */
	public void execute(boolean isRefresh) {
		final int lastPage = pageIndex;
		pageIndex = isRefresh ? 1 : pageIndex + 1;
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				if (taskListener != null)
					taskListener.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				doInbackground();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (data == null || data instanceof String)
					pageIndex = lastPage;
				if (taskListener != null)
					taskListener.onPostExecute();
			}
		}.execute();
	}

	/** A full page means there may be more. */
	public boolean hasNextPage(int size) {
		return size >= pageSize;
	}

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}
}
