package net.dravator.temp.bean;

/** Gson target of the GetServerParam reply. */
public class InitListEntity {

	private int status;
	private InitEntity data;

	public int getStatus() {
		return status;
	}

	public InitEntity getData() {
		return data;
	}
}
