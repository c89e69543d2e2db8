/*
 * Stand-in for the Gotye IM SDK's GotyeDelegate (outside code that no registry serves here): the listener
 * that GotyeAPI calls back on the main thread. Every method has an empty default, since the app also
 * registers a delegate that overrides nothing.
 */
package com.gotye.api;

import java.util.List;

public class GotyeDelegate {

	/** code 0: logged in, 5: was already logged in under this name; anything else: failed. */
	public void onLogin(int code, GotyeUser user) {
	}

	/** code 0: logged out. */
	public void onLogout(int code) {
	}

	public void onGetProfile(int code, GotyeUser user) {
	}

	public void onModifyUserInfo(int code, GotyeUser user) {
	}

	public void onReceiveMessage(GotyeMessage message) {
	}

	public void onGetMessageList(int code, int totalCount) {
	}

	public void onGetGroupMemberList(int code, GotyeGroup group, int page, List<GotyeUser> users,
			List<GotyeUser> members) {
	}

	public void onGetGroupList(int code, List<GotyeGroup> grouplist) {
	}

	public void onCreateGroup(int code, GotyeGroup group) {
	}
}
