/*
 * Gson target holding a status code and the list of column entries it carries.
 */
package net.dravator.temp.bean;

import java.util.List;

/**
 * Reply of General/GetShowByKey and General/GetShowById.
 */
public class ShowLinkedModelList {
	private int status;
	private List<ShowLinkedModel> data;

	public List<ShowLinkedModel> getData() {
		return data;
	}
}
