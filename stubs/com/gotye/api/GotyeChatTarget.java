/*
 * Stand-in for the Gotye IM SDK's common base of chat targets (outside code that no registry serves here):
 * what a user and a group share, an id and an info text, so that one API method takes either.
 */
package com.gotye.api;

import java.io.Serializable;

public abstract class GotyeChatTarget implements Serializable {

	private static final long serialVersionUID = 1L;

	long id;
	private String info;

	public long getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
