/*
 * Holder for one test history row. Values come only from the full constructor and are read through
 * getters.
 */
package com.oblario.modou.bean.history;

/**
 * 生长发育测试历史记录（表 bmihistory 的一行）
 */
public class BMIHistoryBean {

	/**
	 * id has no getter, so it can be set but not read back from this object.
	 */
	private int id;
	private String bmiStatus;
	private String testDate;
	private String data1;
	private String data2;
	private String data3;

	public BMIHistoryBean() {
	}

	public BMIHistoryBean(int id, String bmiStatus, String testDate, String data1, String data2, String data3) {
		this.id = id;
		this.bmiStatus = bmiStatus;
		this.testDate = testDate;
		this.data1 = data1;
		this.data2 = data2;
		this.data3 = data3;
	}

	public String getBMIStatus() {
		return bmiStatus;
	}

	public String getTestDate() {
		return testDate;
	}

	public String getData1() {
		return data1;
	}

	public String getData2() {
		return data2;
	}

	public String getData3() {
		return data3;
	}
}
