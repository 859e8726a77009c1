package net.dravator.temp.media;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Media chooser: its buttons start the system picker for an image or a video. Hidden at first.
 */
public class MediaChoiceView extends LinearLayout {

	public MediaChoiceView(Context context, final GetSysMedia getSysMedia) {
		super(context);
		String[] names = { "图片", "视频" };
		for (int i = 0; i < names.length; i++) {
			Button button = new Button(context);
			button.setText(names[i]);
			final boolean isVideo = i == 1;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getSysMedia.pick(isVideo);
				}
			});
			addView(button);
		}
		hiden();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hiden() {
		setVisibility(GONE);
	}
}
