/*
 * status and data only have getters, so they hold whatever the reply parser filled in.
 */
package net.dravator.main.entitiy;

import java.util.List;

/**
 * Reply of general/GetLocalApp.
 */
public class LocalAppListEntity {

	private int status;
	private List<LocalAppEntity> data;

	public int getStatus() {
		return status;
	}

	public List<LocalAppEntity> getData() {
		return data;
	}
}
