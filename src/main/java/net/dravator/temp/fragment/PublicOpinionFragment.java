package net.dravator.temp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 舆情: the page with its search box (the home screen hides its keyboard when a menu opens).
 */
public class PublicOpinionFragment extends Fragment {
	private EditText etSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		etSearch = new EditText(getActivity());
		etSearch.setHint("搜索舆情");
		etSearch.setSingleLine();
		LinearLayout layout = new LinearLayout(getActivity());
		layout.addView(etSearch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	public EditText getEtSearch() {
		return etSearch;
	}
}
