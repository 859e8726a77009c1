package net.dravator.temp.bean;

import java.util.List;

/**
 * Reply of general/getindexlist read as column blocks.
 */
public class HomeItemList {
	private int status;
	private List<HomeItem> data;

	public List<HomeItem> getData() {
		return data;
	}
}
