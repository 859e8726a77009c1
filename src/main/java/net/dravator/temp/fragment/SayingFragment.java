/*
 * Builds the 报料 page from saying_layout: a text box, a preview image with its label, and a
 * MediaChoiceView inserted at child index 2 of the root LinearLayout. The add-media button hides
 * the keyboard and shows the chooser, whose buttons start the system picker through getSysMedia.
 * The picker is started with the Activity's startActivityForResult, so its result goes to the
 * activity rather than to this fragment. That is why the host has to call
 * getSysMedia.onActivityResult and then pass the entity it returns to pickUpMedia.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.dangzeng.R;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.media.GetSysMedia;
import net.dravator.temp.media.MediaChoiceView;
import net.dravator.temp.media.MediaEntity;

/**
 * 报料: a text box, a media chooser starting the system picker, and the picked media shown. The
 * hosting activity forwards the picker's result through getSysMedia and pickUpMedia.
 */
public class SayingFragment extends Fragment {
	public GetSysMedia getSysMedia;
	private MediaChoiceView mediaChoiceView;
	private EditText etContent;
	private ImageView ivMedia;
	private TextView tvMedia;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root must be a LinearLayout for the cast below, and it needs at least two children
		// for the insertion at index 2.
		View view = inflater.inflate(R.layout.saying_layout, null);
		etContent = (EditText) view.findViewById(R.id.etContent);
		ivMedia = (ImageView) view.findViewById(R.id.ivMedia);
		tvMedia = (TextView) view.findViewById(R.id.tvMedia);
		// Both are built on the activity, so the picker's result returns to the activity.
		getSysMedia = new GetSysMedia(getActivity());
		mediaChoiceView = new MediaChoiceView(getActivity(), getSysMedia);
		((LinearLayout) view).addView(mediaChoiceView, 2);
		view.findViewById(R.id.btnAddMedia).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the chooser appears.
				hideKeyBord();
				mediaChoiceView.show();
			}
		});
		return view;
	}

	public void hideKeyBord() {
		KeyboardManager.getStance().hidenSoftKeyboard(getActivity(), etContent.getWindowToken());
	}

	public void pickUpMedia(MediaEntity mediaEntity) {
		// A null entity, from a cancelled or unrelated result, leaves the current preview as it
		// is.
		if (mediaEntity != null) {
			tvMedia.setText((mediaEntity.isVideo ? "视频：" : "图片：") + mediaEntity.uri);
			// A video shows no preview image (setImageURI(null) clears it); its uri shows only in
			// the label, after the 视频 prefix.
			ivMedia.setImageURI(mediaEntity.isVideo ? null : mediaEntity.uri);
		}
	}

	public MediaChoiceView getMediaChoiceView() {
		return mediaChoiceView;
	}
}
