/*
 * Gson bean pairing a status code with a text data field.
 */
package net.dravator.temp.bean;

/**
 * 请求结果: 状态码与服务端返回的信息
 */
public class StatusModel {
	private int status;
	private String data;

	public int getStatus() {
		return status;
	}

	public String getData() {
		return data;
	}
}
