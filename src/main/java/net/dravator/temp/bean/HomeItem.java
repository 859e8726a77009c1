package net.dravator.temp.bean;

import java.util.List;

/**
 * One block of the home index list (general/getindexlist).
 */
public class HomeItem {
	private List<ShowLinkedModel> data;

	public List<ShowLinkedModel> getData() {
		return data;
	}
}
