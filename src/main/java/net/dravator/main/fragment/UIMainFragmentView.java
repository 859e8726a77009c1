/*
 * A FrameLayout that inflates the main layout into itself and takes its Context as the
 * FragmentHomeActivity. It wires the title-bar buttons to that activity's sliding menus and the
 * local page, then puts the starting page into mainFrameLayout. The start page is the first show
 * in UIApplication's "homeItems" list whose type is 700001, or else
 * TemplateLogic.initHomeStyle(null). changeFragment sets the title and the local label by the kind
 * of fragment and keeps it in currentFragment, which the keyboard-hiding code also reads.
 */
package net.dravator.main.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.ab.view.slidingmenu.SlidingMenu;

import net.dravator.d0429.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.common.Appconfig;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;

/**
 * app首页
 * 
 * @ClassName: UIMainFragmentView
 */
public class UIMainFragmentView extends FrameLayout implements View.OnClickListener {

	private RelativeLayout rlTitleLayout;
	private TextView tvTitle;

	private ImageButton btnBack, btnRight;

	private TextView tvLocal;

	private String title;

	private Fragment currentFragment;

	private FragmentHomeActivity homeActivity;

	public UIMainFragmentView(final Context context) {
		super(context);
		initView();

	}

	public UIMainFragmentView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();

	}

	@SuppressWarnings("unchecked")
	public void initView() {

		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = mInflater.inflate(R.layout.main_layout, null);

		addView(view);
		// Any other Context type throws ClassCastException here, so this view only works inside
		// FragmentHomeActivity.
		homeActivity = (FragmentHomeActivity) getContext();
		// The lookups succeed because the inflated tree was just added as a child.
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.xml.more_column_click);

		btnRight = (ImageButton) findViewById(R.id.btnRight);
		btnRight.setBackgroundResource(R.xml.menu_user_click);
		btnRight.setVisibility(View.VISIBLE);

		tvLocal = (TextView) findViewById(R.id.tvLocal);
		tvLocal.setVisibility(View.VISIBLE);
		tvLocal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LocalActivity.launcher(homeActivity, LocalActivity.class, null);
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The left button closes an open keyboard and opens the primary menu, after the
				// same mode switch as the right button.
				homeActivity.menu.setMode(SlidingMenu.LEFT_RIGHT);
				hideKeyBord();
				homeActivity.showMenu();

			}

		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both sides are enabled before showing either menu.
				homeActivity.menu.setMode(SlidingMenu.LEFT_RIGHT);
				hideKeyBord();
				// Each fragment hides its keyboard in its own way: PublicOpinionFragment through
				// its search field's window token, SayingFragment through its own method.
				if(currentFragment instanceof PublicOpinionFragment){
					PublicOpinionFragment opinionFragment = (PublicOpinionFragment) currentFragment;
					KeyboardManager.getStance().hidenSoftKeyboard(getContext(), opinionFragment.getEtSearch().getWindowToken());
				}else if(currentFragment instanceof SayingFragment){
					SayingFragment sayingFragment = (SayingFragment) currentFragment;
					sayingFragment.hideKeyBord();
				}
				homeActivity.showSecondaryMenu();

			}
		});

		// Unchecked cast of the list stored under "homeItems". A null list, or one with no match,
		// leaves currentFragment null for the fallback below.
		List<ShowLinkedModel> list = (List<ShowLinkedModel>) UIApplication.application.getParam("homeItems");
		if(list != null){
			for(ShowLinkedModel model : list) {
				if ("700001".equals(model.getShowModuleType())){ //默认为首页
					changeFragment(model);
					break;
				}
			}
		}
		if(currentFragment == null){
			changeFragment(null);
		}
	}

	public void hideKeyBord(){
		if(currentFragment instanceof SayingFragment){
			SayingFragment sayingFragment = (SayingFragment) currentFragment;
			sayingFragment.hideKeyBord();
		}
	}
	

	/**
	 * The same app name that changeFragment shows for home-type pages.
	 */
	public String getHomeTitle() {
		return getResources().getString(R.string.app_name);
	}

	public void setTitle(String title) {
		this.title = title;
		tvTitle.setText(title);
	}

	public void setTitleBackgroundRes(int resId) {
		tvTitle.setBackgroundResource(resId);
	}

	public void setPageTitle(final String title) {
		setTitle(title);
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnRight:

			break;
		case R.id.btnBack:

			break;

		default:
			break;
		}
	}

	/**
	 * 根据首页风格加载首页
	 */
	public void changeFragment(ShowLinkedModel model) {
		// A null model lets TemplateLogic choose the page from the home style alone.
		if(model == null){
			currentFragment = TemplateLogic.initHomeStyle(null);
		}else{
			Log.i("UIMainFragmentView","Model:" + "title=" + model.getTitle() +";moduleType=" + model.getShowModuleType());
			currentFragment = TemplateLogic.skipToTemplate(homeActivity, model, 2);
		}

		// Home-type pages, and NewsPageFragment under the COMBINATION style, show the app name and
		// the local label. Every other page shows the model's title and hides the label.
		if (currentFragment instanceof HomeFragment
				|| currentFragment instanceof HomeAdvCarouselFragment || (currentFragment instanceof NewsPageFragment && Appconfig.homeStyle == Appconfig.HomeStyle.COMBINATION)) {
			setTitle(getResources().getString(R.string.app_name));
			tvLocal.setVisibility(View.VISIBLE);
		} else {
			setTitle(model.getTitle());
			tvLocal.setVisibility(View.GONE);
		}
		// The title is updated even when no fragment is returned; only the replace transaction is
		// skipped.
		if (currentFragment != null)
			homeActivity
					.getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.mainFrameLayout, currentFragment).commit();
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

}
