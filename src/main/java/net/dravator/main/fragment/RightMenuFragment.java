/*
 * Builds the right-hand menu: binds each row to this click listener, shows the app version and the
 * login state, and opens pages for the rows. onCreateView must find the views before
 * onActivityCreated writes the version and restores a stored user into UIApplication and the
 * analytics agent. onResume then reads that user model back for the label and head image. Because
 * onActivityCreated runs before onResume, the first resume already sees the restored user. Web
 * rows open WapDetailActivity with title, linkUrl and isHide extras, taking links from
 * TempHttpParams.appConfing.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.d0429.R;
import net.dravator.main.activity.SettingActivity;
import net.dravator.main.activity.WapDetailActivity;
import net.dravator.temp.activity.CollectionNewsActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.common.PackageUtil;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.help.LoginHelper;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 菜单中心
 * 
 * @ClassName: RightMenuFragment
 */
public class RightMenuFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout llCollectionLayout, llSettingLayout, llWeatherLayout,llSearchLayout,llWeiboLayout,
	llJiFenLayout;
	private TextView tvAppVer, tvUserLogin,tvWeather;
	private ImageButton ibtnUserHead;
	private View lineJiFen;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.right_menu_layout, null);
		tvAppVer = (TextView) view.findViewById(R.id.tvAppVer);
		tvUserLogin = (TextView) view.findViewById(R.id.tvUserLogin);
		llSettingLayout = (RelativeLayout) view.findViewById(R.id.llSettingLayout);
		llSettingLayout.setOnClickListener(this);
		llWeatherLayout = (RelativeLayout) view.findViewById(R.id.llWeatherLayout);
		llWeatherLayout.setOnClickListener(this);
		llJiFenLayout = (RelativeLayout) view.findViewById(R.id.llJiFenLayout);
		lineJiFen = view.findViewById(R.id.lineJiFen);
		llJiFenLayout.setOnClickListener(this);
		// The points row and its divider appear only when slot 18 of appConfing is non-empty; the
		// same string is the link the row opens in onClick.
		if(TextUtils.isEmpty(TempHttpParams.appConfing[18])){
			llJiFenLayout.setVisibility(View.GONE);
			lineJiFen.setVisibility(View.GONE);
		}else{
			llJiFenLayout.setVisibility(View.VISIBLE);
			lineJiFen.setVisibility(View.VISIBLE);
		}
		llWeiboLayout = (RelativeLayout) view.findViewById(R.id.llWeiboLayout);
		llWeiboLayout.setOnClickListener(this);
		llCollectionLayout = (RelativeLayout) view.findViewById(R.id.llCollectionLayout);
		llCollectionLayout.setOnClickListener(this);
		ibtnUserHead = (ImageButton) view.findViewById(R.id.ibtnUserHead);
		ibtnUserHead.setOnClickListener(this);
		tvWeather = (TextView) view.findViewById(R.id.tvWeather);
		llSearchLayout= (RelativeLayout) view.findViewById(R.id.llSearchLayout);
		llSearchLayout.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The version name is shown after a "V " prefix.
		tvAppVer.setText("V " + PackageUtil.getPackageInfo().versionName);
		String account = SharedPreferencesDao.getUserName(getActivity());
		// With no stored user name, no model is set here, and whatever UIApplication already holds
		// stays.
		if (!TextUtils.isEmpty(account)) {
			UserModel model = new UserModel();
			model.setUserName(account);
			model.setUserId(SharedPreferencesDao.getUserId(getActivity()));
			model.setEmail(SharedPreferencesDao.getUserEmail(getActivity()));
			model.setLevel(SharedPreferencesDao.getUserLevel(getActivity()));
			UIApplication.application.setUserModel(model);
			// The id is joined with an empty string to pass it as text.
			AnalyticsAgent.setUserId(getActivity(),SharedPreferencesDao.getUserId(getActivity())+"");
			AnalyticsAgent.setUserName(getActivity(),account);
		}
	}

	/**
	 * Called on each resume. With a user model it shows the name and the logged-in image.
	 * Otherwise it shows the default login label and the clickable head drawable.
	 */
	public void setUserName() {
		UserModel model = UIApplication.application.getUserModel();
		if (model != null) {
			tvUserLogin.setText(model.getUserName());
			ibtnUserHead.setBackgroundResource(R.drawable.login_success);
		} else {
			tvUserLogin.setText(R.string.user_login);
			ibtnUserHead.setBackgroundResource(R.xml.user_head_click);
		}
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.llCollectionLayout) {
			CollectionNewsActivity.launcher(getActivity(),CollectionNewsActivity.class, null);
		} else if (v.getId() == R.id.llSettingLayout) {
			SettingActivity.launcher(getActivity(), SettingActivity.class,
					null);
		} else if (v.getId() == R.id.ibtnUserHead) {
			LoginHelper.login(getActivity(), true, false);
		}else if(v.getId() == R.id.llWeatherLayout){
			Bundle exBundle = new Bundle();
			exBundle.putString("title", "天气");
			// The weather page code is read from slot 2 of TempHttpParams.appConfing.
			exBundle.putString("linkUrl", "http://app.newsportal.example/content/weather/default.aspx?code=" + TempHttpParams.appConfing[2]);
			// Weather passes isHide true, while the weibo and points rows pass false.
			exBundle.putBoolean("isHide", true);
			WapDetailActivity.launcher(getActivity(),WapDetailActivity.class,exBundle);
		}else if(v.getId() == R.id.llWeiboLayout) {
			Bundle exBundle = new Bundle();
			exBundle.putString("title", "微博");
			// The weibo row opens whatever link slot 8 of appConfing holds.
			exBundle.putString("linkUrl",TempHttpParams.appConfing[8]);
			exBundle.putBoolean("isHide", false);
			WapDetailActivity.launcher(getActivity(),WapDetailActivity.class,exBundle);
		}else if(v.getId() == R.id.llSearchLayout) {
			
		}else if(v.getId() == R.id.llJiFenLayout) {
			Bundle exBundle = new Bundle();
			exBundle.putString("title", "积分");
			exBundle.putString("linkUrl",TempHttpParams.appConfing[18]);
			exBundle.putBoolean("isHide", false);
			WapDetailActivity.launcher(getActivity(),WapDetailActivity.class,exBundle);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setUserName();
		// Page timing uses the class name as page name and is closed by the matching onPageEnd in
		// onPause.
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());

	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}
}
