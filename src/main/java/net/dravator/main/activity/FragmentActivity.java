/*
 * Hosts a single fragment built from a ShowLinkedModel passed as the serializable "data" extra.
 * onCreate gets that fragment from the template logic, or a plain empty Fragment when no model
 * arrived. It sets the back button and title, restyles the title bar for web fragments and puts
 * the fragment into the layout's container. Resume and pause are forwarded to list fragments and
 * reported to the analytics agent. Activity results are routed to a SayingFragment's media helper.
 */
package net.dravator.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.d0429.R;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.fragment.ListWithAdvFragment;
import net.dravator.temp.fragment.SayingFragment;
import net.dravator.temp.media.MediaEntity;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class FragmentActivity extends BaseActivity {

	private Fragment fragment;
	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout goes in before super.onCreate and initView, so both can find the views it
		// declares.
		setContentView(R.layout.theme_shoot_detail_layout);
		super.onCreate(savedInstanceState);
		super.initView();
		ShowLinkedModel slm = null;
		bundle = getIntent().getExtras();
		if (bundle != null) {
			slm = (ShowLinkedModel) bundle.getSerializable("data");
		}
		if (slm != null) {
			showLeftButton(slm.getTitle(), R.xml.white_back_click);
			fragment = createFragment(slm);
		} else {
			fragment = new Fragment();
		}

		// slm cannot be null here, because the fallback is a plain Fragment and a WapFragment can
		// only come from createFragment.
		if (fragment instanceof WapFragment) {
			// This replaces the white back icon set above with the detail icon, and pairs a
			// near-black title with a white bar.
			showLeftButton(slm.getTitle(), R.xml.detail_back_click);
			setTitleTextColor(Color.parseColor("#121212"));
			setTitleBackgroundColor(getResources().getColor(R.color.white));
		}
		// The chosen fragment, or the empty fallback, is committed into the left_menu_frame
		// container of the layout set above.
		getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, fragment).commit();
	}

	/**
	 * 创建fragment
	 */
	public Fragment createFragment(ShowLinkedModel slm) {
		// 2: the template logic only builds the model's fragment, which this screen embeds.
		return TemplateLogic.skipToTemplate(this, slm, 2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		if(fragment!=null){
			// Only a ListWithAdvFragment gets this direct onResume call; other fragment types are
			// left to the fragment manager.
			if(fragment instanceof ListWithAdvFragment){
				fragment.onResume();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(fragment!=null){
			// A result is handled only for a SayingFragment whose getSysMedia helper is set. The
			// helper turns the result into a MediaEntity, the fragment takes it, and the media
			// choice view is hidden.
			if (fragment instanceof SayingFragment) {
				SayingFragment sayingFragment = (SayingFragment) fragment;
				if (sayingFragment.getSysMedia != null) {
					MediaEntity mediaEntity = sayingFragment.getSysMedia.onActivityResult(requestCode, resultCode, data);
					sayingFragment.pickUpMedia(mediaEntity);
					sayingFragment.getMediaChoiceView().hiden();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The fragment is paused before the analytics agent is told, which mirrors onResume.
		if(fragment!=null){
			if(fragment instanceof ListWithAdvFragment){
				fragment.onPause();
			}
		}
		AnalyticsAgent.onPause(this);
	}
}
