/*
 * Value holder for one followed-item row, filled through the full constructor. There are no
 * setters, so values change only by building a new object.
 */
package com.oblario.modou.bean.attention;

/**
 * 关注项（表 attention 的一行）
 */
public class AttentionBean {

	private int id;
	private String attentionItem;
	/**
	 * These three flags are ints, so callers compare them to numbers rather than read them as
	 * booleans.
	 */
	private int isAlreadyAttention;
	private int isNew;
	private int isHot;
	private String data1;
	private String data2;
	private String data3;

	public AttentionBean() {
	}

	public AttentionBean(int id, String attentionItem, int isAlreadyAttention, int isNew, int isHot, String data1,
			String data2, String data3) {
		this.id = id;
		this.attentionItem = attentionItem;
		this.isAlreadyAttention = isAlreadyAttention;
		this.isNew = isNew;
		this.isHot = isHot;
		this.data1 = data1;
		this.data2 = data2;
		this.data3 = data3;
	}

	public int getId() {
		return id;
	}

	public String getAttentionItem() {
		return attentionItem;
	}

	public int getIsAlreadyAttention() {
		return isAlreadyAttention;
	}

	public int getIsNew() {
		return isNew;
	}

	public int getIsHot() {
		return isHot;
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
