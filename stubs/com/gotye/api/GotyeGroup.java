/*
 * Stand-in for the Gotye IM SDK's GotyeGroup (outside code that no registry serves here): a chat group,
 * known by its numeric id (the server's circle id in this app), with the attributes the app sets and logs.
 */
package com.gotye.api;

public class GotyeGroup extends GotyeChatTarget {

	private static final long serialVersionUID = 1L;

	private String groupName;
	private String icon;
	private String ownerAccount;
	private GotyeGroupType ownerType;
	private boolean needAuthentication;
	private int capacity;

	public void setGroupID(long groupId) {
		this.id = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getIcon() {
		return icon;
	}

	public String getOwnerAccount() {
		return ownerAccount;
	}

	void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}

	public GotyeGroupType getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(GotyeGroupType ownerType) {
		this.ownerType = ownerType;
	}

	public boolean isNeedAuthentication() {
		return needAuthentication;
	}

	public void setNeedAuthentication(boolean needAuthentication) {
		this.needAuthentication = needAuthentication;
	}

	public int getCapacity() {
		return capacity;
	}
}
