/*
 * An empty-list message that starts hidden; a tap on it calls the load listener that the owner
 * sets, which decides what to reload.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** 无数据提示，点击重新加载; hidden until show(). */
public class UINotDataView extends TextView {
	private IClickLoadListener clickLoadListener;

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("暂无数据，点击重新加载");
		setTextColor(Color.parseColor("#999999"));
		setGravity(Gravity.CENTER);
		setPadding(40, 40, 40, 40);
		setVisibility(GONE);
		// The click handler is set here and reads the field when tapped, so the listener can be
		// set or replaced at any time.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap with no listener set does nothing.
				if (clickLoadListener != null)
					clickLoadListener.load();
			}
		});
	}

	public void setClickLoadListener(IClickLoadListener clickLoadListener) {
		this.clickLoadListener = clickLoadListener;
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void gone() {
		setVisibility(GONE);
	}

	public interface IClickLoadListener {
		void load();
	}
}
