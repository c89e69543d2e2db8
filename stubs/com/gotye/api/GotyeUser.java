/*
 * Stand-in for the Gotye IM SDK's GotyeUser (outside code that no registry serves here): an IM account,
 * known by its name ("M" + member id in this app), with a nickname and an info text (the avatar address).
 */
package com.gotye.api;

public class GotyeUser extends GotyeChatTarget {

	private static final long serialVersionUID = 1L;

	private String name;
	private String nickname;

	public GotyeUser() {
	}

	GotyeUser(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
