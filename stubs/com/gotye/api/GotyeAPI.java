/*
 * Stand-in for the Gotye IM SDK's GotyeAPI (outside code that no registry serves here): a process-wide
 * singleton that keeps the accounts, groups, sessions and messages of this device in the process (static
 * state, no files). One account is logged in at a time; a message sent by it is stored once and read back
 * by every account it concerns: a user message shows in the sender's conversation with the peer and, once
 * the peer logs in on this device, in the peer's; a group message shows in that group's history for
 * whoever opens it. A sender is never told of its own message as a received one, and since only one account
 * is online here at a time, nothing arrives through onReceiveMessage. Listener callbacks run on the main
 * thread, as the app's handlers touch views.
 */
package com.gotye.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GotyeAPI {

	private static final int CODE_OK = 0;
	/** login under the name that is already logged in */
	private static final int CODE_RELOGIN = 5;
	/** login without a name */
	private static final int CODE_LOGIN_FAILED = 1;
	/** sendMessage while nobody is logged in */
	private static final int CODE_NOT_LOGIN = 2;

	private static final GotyeAPI INSTANCE = new GotyeAPI();

	private final List<GotyeDelegate> listeners = new ArrayList<GotyeDelegate>();
	private final Map<String, GotyeUser> users = new HashMap<String, GotyeUser>();
	private final Map<Long, GotyeGroup> groups = new LinkedHashMap<Long, GotyeGroup>();
	private final List<GotyeMessage> messages = new ArrayList<GotyeMessage>();
	/** per account and conversation: the last message id that account has cleared */
	private final Map<String, Long> clearedUpTo = new HashMap<String, Long>();
	/** per account: the conversations it has pinned */
	private final Set<String> topSessions = new HashSet<String>();
	private GotyeUser current;
	private GotyeChatTarget activeSession;
	private long lastUserId;
	private long lastMessageId;
	private int messageReadIncrement;
	private int messageRequestIncrement;

	private GotyeAPI() {
	}

	public static GotyeAPI getInstance() {
		return INSTANCE;
	}

	/** Adds a listener once; adding it again keeps its place. */
	public synchronized void addListener(GotyeDelegate listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(GotyeDelegate listener) {
		listeners.remove(listener);
	}

	/**
	 * Logs the named account in (the password is not checked) and answers through onLogin: 0 when logged in,
	 * 5 when that name was already logged in, 1 without a name. Another name replaces the current account.
	 */
	public synchronized int login(String name, String password) {
		final int code;
		final GotyeUser user;
		if (name == null || name.length() == 0) {
			code = CODE_LOGIN_FAILED;
			user = new GotyeUser(name);
		} else if (current != null && name.equals(current.getName())) {
			code = CODE_RELOGIN;
			user = current;
		} else {
			current = account(name);
			code = CODE_OK;
			user = current;
		}
		for (final GotyeDelegate l : listenersCopy()) {
			post(new Runnable() {
				@Override
				public void run() {
					if (isListening(l)) {
						l.onLogin(code, user);
					}
				}
			});
		}
		return code;
	}

	/** Logs the current account out at once and answers onLogout(0). */
	public synchronized void logout() {
		current = null;
		for (final GotyeDelegate l : listenersCopy()) {
			post(new Runnable() {
				@Override
				public void run() {
					if (isListening(l)) {
						l.onLogout(CODE_OK);
					}
				}
			});
		}
	}

	/** The conversation that is open on screen. */
	public synchronized void activeSession(GotyeChatTarget target) {
		activeSession = target;
	}

	/** Kept only: getMessageList returns the whole history at once. */
	public synchronized void setMessageReadIncrement(int increment) {
		messageReadIncrement = increment;
	}

	/** Kept only: there is no server to ask for older messages. */
	public synchronized void setMessageRequestIncrement(int increment) {
		messageRequestIncrement = increment;
	}

	/**
	 * Sends a message as the logged-in account: it gets a new id, the date in seconds and its sender, and is
	 * stored. Returns 0, or 2 when nobody is logged in (then nothing is stored).
	 */
	public synchronized int sendMessage(GotyeMessage message) {
		if (current == null) {
			return CODE_NOT_LOGIN;
		}
		message.id = ++lastMessageId;
		message.date = System.currentTimeMillis() / 1000L;
		message.sender = current;
		messages.add(message);
		return CODE_OK;
	}

	/**
	 * The conversation of the logged-in account with a user (both ways), or everything sent to a group,
	 * oldest first, less what this account has cleared. Empty when nobody is logged in; never null.
	 */
	public synchronized List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean more) {
		List<GotyeMessage> list = new ArrayList<GotyeMessage>();
		if (current == null || target == null) {
			return list;
		}
		Long cleared = clearedUpTo.get(sessionKey(target));
		long after = cleared == null ? 0 : cleared;
		for (GotyeMessage m : messages) {
			if (m.getId() > after && belongsTo(m, target)) {
				list.add(m);
			}
		}
		return list;
	}

	/** Hides the conversation's present messages from the logged-in account; the others keep theirs. */
	public synchronized void clearMessages(GotyeChatTarget target) {
		if (current != null && target != null) {
			clearedUpTo.put(sessionKey(target), lastMessageId);
		}
	}

	/** Pins or unpins the conversation for the logged-in account. */
	public synchronized void markSessionIsTop(GotyeChatTarget target, boolean isTop) {
		if (current == null || target == null) {
			return;
		}
		if (isTop) {
			topSessions.add(sessionKey(target));
		} else {
			topSessions.remove(sessionKey(target));
		}
	}

	/** Stores the user's nickname and info with the account and answers onModifyUserInfo(0, user). */
	public synchronized void reqModifyUserInfo(final GotyeUser user, String imagePath) {
		GotyeUser stored = account(user.getName());
		stored.setNickname(user.getNickname());
		stored.setInfo(user.getInfo());
		for (final GotyeDelegate l : listenersCopy()) {
			post(new Runnable() {
				@Override
				public void run() {
					if (isListening(l)) {
						l.onModifyUserInfo(CODE_OK, user);
					}
				}
			});
		}
	}

	/** Answers onGetGroupList(0, the groups created here). */
	public synchronized void reqGroupList() {
		final List<GotyeGroup> list = new ArrayList<GotyeGroup>(groups.values());
		for (final GotyeDelegate l : listenersCopy()) {
			post(new Runnable() {
				@Override
				public void run() {
					if (isListening(l)) {
						l.onGetGroupList(CODE_OK, list);
					}
				}
			});
		}
	}

	/** Gives the group a new id, owned by the logged-in account, stores it and answers onCreateGroup(0, group). */
	public synchronized void createGroup(final GotyeGroup group, String iconPath) {
		long id = 0;
		for (Long known : groups.keySet()) {
			id = Math.max(id, known);
		}
		group.setGroupID(id + 1);
		group.setOwnerAccount(current == null ? null : current.getName());
		groups.put(group.getId(), group);
		for (final GotyeDelegate l : listenersCopy()) {
			post(new Runnable() {
				@Override
				public void run() {
					if (isListening(l)) {
						l.onCreateGroup(CODE_OK, group);
					}
				}
			});
		}
	}

	/** The stored account of that name, made (with a new id) the first time. */
	private GotyeUser account(String name) {
		GotyeUser user = users.get(name);
		if (user == null) {
			user = new GotyeUser(name);
			user.id = ++lastUserId;
			users.put(name, user);
		}
		return user;
	}

	private boolean belongsTo(GotyeMessage m, GotyeChatTarget target) {
		GotyeChatTarget to = m.getReceiver();
		if (target instanceof GotyeGroup) {
			return to instanceof GotyeGroup && to.getId() == target.getId();
		}
		if (!(to instanceof GotyeUser)) {
			return false;
		}
		String me = current.getName();
		String peer = ((GotyeUser) target).getName();
		String sender = m.getSender().getName();
		String receiver = ((GotyeUser) to).getName();
		return (same(sender, me) && same(receiver, peer)) || (same(sender, peer) && same(receiver, me));
	}

	/** The logged-in account's key for a conversation. */
	private String sessionKey(GotyeChatTarget target) {
		String conversation = target instanceof GotyeGroup ? "group:" + target.getId()
				: "user:" + ((GotyeUser) target).getName();
		return current.getName() + "\n" + conversation;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private List<GotyeDelegate> listenersCopy() {
		return new ArrayList<GotyeDelegate>(listeners);
	}

	/** A listener removed before its callback ran is not called any more. */
	private synchronized boolean isListening(GotyeDelegate l) {
		return listeners.contains(l);
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
