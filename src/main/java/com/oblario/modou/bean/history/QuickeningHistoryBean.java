/*
 * Holder for one fetal-movement count row. The counts are kept as strings, so callers parse them
 * before doing arithmetic.
 */
package com.oblario.modou.bean.history;

/**
 * 胎动计数历史记录（表 quickeninghistory 的一行）
 */
public class QuickeningHistoryBean {

	/**
	 * As in the other history bean, id is stored but has no getter.
	 */
	private int id;
	private String quickeningExpect;
	private String quickeningNumber;
	private String data1;
	private String data2;
	private String data3;

	/**
	 * The empty constructor leaves every field null or 0.
	 */
	public QuickeningHistoryBean() {
	}

	public QuickeningHistoryBean(int id, String quickeningExpect, String quickeningNumber, String data1,
			String data2, String data3) {
		this.id = id;
		this.quickeningExpect = quickeningExpect;
		this.quickeningNumber = quickeningNumber;
		this.data1 = data1;
		this.data2 = data2;
		this.data3 = data3;
	}

	public String getQuickeningExpect() {
		return quickeningExpect;
	}

	public String getQuickeningNumber() {
		return quickeningNumber;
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
