// Stand-in for the app's server: /mobile/member/* (accounts, SMS codes, profile, friends, shared topics).
package appserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import appserver.Rows.J;

class MemberApi {

	private final Store store;
	private final Rows rows;
	private final SecureRandom random = new SecureRandom();

	MemberApi(Store store, Rows rows) {
		this.store = store;
		this.rows = rows;
	}

	Object handle(String action, AppServer.Req req) {
		if (action.equals("login")) {
			return login(req);
		} else if (action.equals("sendCode")) {
			return sendCode(req);
		} else if (action.equals("bindingMobile")) {
			return bindingMobile(req);
		} else if (action.equals("bindingPassword")) {
			return bindingPassword(req);
		} else if (action.equals("forgetPassword")) {
			return forgetPassword(req);
		} else if (action.equals("resetPassword")) {
			return resetPassword(req);
		} else if (action.equals("addMember")) {
			return addMember(req);
		} else if (action.equals("getOneMember")) {
			return getOneMember(req);
		} else if (action.equals("resetSign")) {
			return resetSign(req);
		} else if (action.equals("suggest")) {
			return suggest(req);
		} else if (action.equals("memberCenter")) {
			return memberCenter(req);
		} else if (action.equals("getAttentionFriendsByPage")) {
			return friendsByPage(req);
		} else if (action.equals("addFriend")) {
			return addFriend(req);
		} else if (action.equals("doFriendApply")) {
			return doFriendApply(req);
		} else if (action.equals("isFriend")) {
			return isFriend(req);
		} else if (action.equals("getShareTopicsByPage")) {
			return sharesByPage(req);
		} else if (action.equals("getShareFriendsByPage")) {
			return shareFriends(req);
		}
		return null;
	}

	private static final String NO_LOGIN = "请先登录";
	private static final String NO_MEMBER = "用户不存在";

	// ---- account ----

	/** name is the mobile (or the nickname), pwd the plain password. */
	private Object login(AppServer.Req req) {
		String name = req.p("name");
		Store.Member m = store.memberByMobile(name);
		if (m == null) {
			for (Store.Member n : store.members.values()) {
				if (name.equals(n.nickname)) {
					m = n;
				}
			}
		}
		if (m == null || name.isEmpty() || m.password == null || m.password.isEmpty()
				|| !m.password.equals(req.p("pwd"))) {
			return AppServer.fail("用户名或密码错误");
		}
		m.lastLogonTime = System.currentTimeMillis();
		return rows.user(m, "登录成功");
	}

	/** Issues a random 6-digit code for the mobile; there is no SMS gateway, so it is printed. */
	private Object sendCode(AppServer.Req req) {
		String mobile = req.p("mobile");
		if (mobile.isEmpty()) {
			return AppServer.fail("请输入手机号");
		}
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		store.codes.put(mobile, code);
		store.lastCodes.put(mobile, code);
		System.out.println("[appserver] SMS code for " + mobile + ": " + code);
		return AppServer.ok("验证码已发送", new J());
	}

	/**
	 * Checks the code. With memberId it moves that member to the new mobile; without, it makes (or reuses the
	 * unfinished, password-less) member of that mobile.
	 */
	private Object bindingMobile(AppServer.Req req) {
		String mobile = req.p("mobile");
		if (mobile.isEmpty() || !store.useCode(mobile, req.p("code"))) {
			return AppServer.fail("验证码错误");
		}
		Store.Member owner = store.memberByMobile(mobile);
		Store.Member me = store.member(req.p("memberId"));
		if (me != null) {
			if (owner != null && owner != me) {
				return AppServer.fail("此手机号已注册为会员");
			}
			me.mobile = mobile;
			return rows.user(me, "绑定成功");
		}
		if (owner != null && owner.password != null && !owner.password.isEmpty()) {
			return AppServer.fail("此手机号已注册为会员");
		}
		if (owner == null) {
			owner = new Store.Member();
			owner.id = Store.nextId(store.members);
			owner.mobile = mobile;
			owner.nickname = mobile;
			owner.password = "";
			owner.pregnancyStatus = "0";
			owner.createTime = System.currentTimeMillis();
			store.members.put(owner.id, owner);
		}
		return rows.user(owner, "绑定成功");
	}

	private Object bindingPassword(AppServer.Req req) {
		Store.Member m = store.member(req.p("memberId"));
		if (m == null) {
			return AppServer.fail(NO_MEMBER);
		}
		if (req.p("pwd").isEmpty()) {
			return AppServer.fail("请输入密码");
		}
		m.password = req.p("pwd");
		return rows.user(m, "设置成功");
	}

	private Object forgetPassword(AppServer.Req req) {
		String mobile = req.p("mobile");
		if (mobile.isEmpty() || !store.useCode(mobile, req.p("code"))) {
			return AppServer.fail("验证码错误");
		}
		Store.Member m = store.memberByMobile(mobile);
		if (m == null) {
			return AppServer.fail("此手机号尚未注册");
		}
		if (req.p("password").isEmpty()) {
			return AppServer.fail("请输入密码");
		}
		m.password = req.p("password");
		return rows.user(m, "密码已重置");
	}

	private Object resetPassword(AppServer.Req req) {
		Store.Member m = store.member(req.p("memberId"));
		if (m == null) {
			return AppServer.fail(NO_MEMBER);
		}
		if (m.password == null || !m.password.equals(req.p("pwd"))) {
			return AppServer.fail("原密码错误");
		}
		if (req.p("newPwd").isEmpty()) {
			return AppServer.fail("请输入新密码");
		}
		m.password = req.p("newPwd");
		return rows.user(m, "修改密码成功");
	}

	/** Updates the profile fields that were sent. */
	private Object addMember(AppServer.Req req) {
		Store.Member m = store.member(req.p("memberId"));
		if (m == null) {
			return AppServer.fail(NO_MEMBER);
		}
		if (req.has("nickname")) {
			m.nickname = req.p("nickname");
		}
		if (req.has("address")) {
			m.address = req.p("address");
		}
		if (req.has("gender")) {
			m.gender = req.p("gender");
		}
		if (req.has("pregnancyStatus")) {
			m.pregnancyStatus = req.p("pregnancyStatus");
		}
		if (req.has("birthday")) {
			m.birthday = req.p("birthday");
		}
		if (req.has("icon")) {
			m.icon = req.p("icon");
		}
		return rows.user(m, "保存成功");
	}

	private Object getOneMember(AppServer.Req req) {
		Store.Member m = store.member(req.arg(0));
		if (m == null) {
			return AppServer.fail(NO_MEMBER);
		}
		return rows.user(m, "成功");
	}

	private Object resetSign(AppServer.Req req) {
		Store.Member m = store.member(req.p("memberId"));
		if (m == null) {
			return AppServer.fail(NO_MEMBER);
		}
		m.sign = req.p("sign");
		return rows.user(m, "签名已保存");
	}

	private Object suggest(AppServer.Req req) {
		if (req.p("content").isEmpty()) {
			return AppServer.fail("请输入内容");
		}
		Store.Suggestion s = new Store.Suggestion();
		s.memberId = req.p("memberId");
		s.content = req.p("content");
		s.time = System.currentTimeMillis();
		store.suggestions.add(s);
		return AppServer.ok("感谢您的建议", new J());
	}

	/** The counts of the member centre. */
	private Object memberCenter(AppServer.Req req) {
		String me = req.p("memberId");
		Store.Member m = store.member(me);
		J data = new J();
		if (m == null) {
			for (String k : new String[] { "topicNum", "topicAttentionNum", "topicTestNum", "topicTestAttentionNum",
					"myFriendNum", "myAttentionFriendNum", "circleNum", "topicActityAttentionNum", "topicShareNewNum",
					"topicShareNum" }) {
				data.put(k, "0");
			}
			return AppServer.ok(data);
		}
		data.put("topicNum", n(store.created(me, "1").size()));
		data.put("topicAttentionNum", n(store.followed(me, "1").size()));
		data.put("topicTestNum", n(store.created(me, "2").size()));
		data.put("topicTestAttentionNum", n(store.followed(me, "2").size()));
		data.put("myFriendNum", n(store.myFriends(me).size()));
		data.put("myAttentionFriendNum",
				n(store.applicationsToMe(me).size() + store.appliesToMyCircles(me).size()));
		data.put("circleNum", n(store.circlesOf(me).size()));
		data.put("topicActityAttentionNum", n(store.activities(me).size()));
		data.put("topicShareNewNum", n(store.sharesTo(me, false).size()));
		data.put("topicShareNum", n(store.sharesTo(me, null).size()));
		return AppServer.ok(data);
	}

	private static String n(int v) {
		return String.valueOf(v);
	}

	// ---- friends ----

	/**
	 * toMine=1: my friends and the people I applied to. toMine=2: friend applications to me and join
	 * applications to my circles (applyType "2", targetId the circle).
	 */
	private Object friendsByPage(AppServer.Req req) {
		String me = req.p("memberId");
		List<J> all = new ArrayList<J>();
		if (store.member(me) != null) {
			if (req.p("toMine").equals("2")) {
				List<Object[]> entries = new ArrayList<Object[]>();
				for (Store.Friend f : store.applicationsToMe(me)) {
					entries.add(new Object[] { f.time, f.fromId, f.applyContent, "1", "" });
				}
				for (Store.JoinApply a : store.appliesToMyCircles(me)) {
					entries.add(new Object[] { a.time, a.memberId, a.applyContent, "2", a.circleId });
				}
				Collections.sort(entries, new Comparator<Object[]>() {
					@Override
					public int compare(Object[] a, Object[] b) {
						return Long.compare((Long) b[0], (Long) a[0]);
					}
				});
				for (Object[] e : entries) {
					Store.Member other = store.members.get((String) e[1]);
					if (other != null) {
						all.add(rows.member(other, me).with("applyContent", Rows.s((String) e[2]))
								.with("applyType", e[3]).with("targetId", e[4]));
					}
				}
			} else {
				for (Store.Friend f : store.myFriends(me)) {
					Store.Member other = store.members.get(f.fromId.equals(me) ? f.toId : f.fromId);
					if (other != null) {
						all.add(rows.member(other, me).with("applyContent", f.accepted ? "" : Rows.s(f.applyContent))
								.with("applyType", "1"));
					}
				}
			}
		}
		return AppServer.ok(J.o("friends", Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))));
	}

	/** become=1 applies to (follows) the member; become=0 ends the relation both ways. */
	private Object addFriend(AppServer.Req req) {
		String me = req.p("memberId");
		String target = req.p("atteMemberId");
		if (store.member(me) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		if (store.member(target) == null) {
			return AppServer.fail(NO_MEMBER);
		}
		if (me.equals(target)) {
			return AppServer.fail("不能添加自己为好友");
		}
		if (!req.p("become").equals("1")) {
			store.unfriend(me, target);
			return AppServer.ok("已删除好友", new J());
		}
		if (store.isFriend(me, target)) {
			return AppServer.ok("你们已经是好友了", new J());
		}
		Store.Friend f = store.relation(me, target);
		if (f == null) {
			f = new Store.Friend();
			f.fromId = me;
			f.toId = target;
			store.friends.add(f);
		}
		f.applyContent = req.p("applyContent");
		f.time = System.currentTimeMillis();
		return AppServer.ok("添加好友请求已发出", new J());
	}

	/** result=1 makes the applicant and me friends, if the applicant applied; otherwise the application is dropped. */
	private Object doFriendApply(AppServer.Req req) {
		String me = req.p("currMemberId");
		String applicant = req.p("applyMemberId");
		if (store.member(me) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		if (store.member(applicant) == null) {
			return AppServer.fail(NO_MEMBER);
		}
		Store.Friend pending = store.relation(applicant, me);
		if (!req.p("result").equals("1")) {
			if (pending != null && !pending.accepted) {
				store.friends.remove(pending);
			}
			return AppServer.ok("已拒绝", new J());
		}
		if (store.isFriend(applicant, me)) {
			return AppServer.ok("你们已经是好友了", new J());
		}
		if (pending == null) {
			return AppServer.fail("没有这个好友申请");
		}
		String content = pending.applyContent;
		store.unfriend(applicant, me);
		Store.Friend f = new Store.Friend();
		f.fromId = applicant;
		f.toId = me;
		f.applyContent = content;
		f.accepted = true;
		f.time = System.currentTimeMillis();
		store.friends.add(f);
		return AppServer.ok("添加好友成功", new J());
	}

	private Object isFriend(AppServer.Req req) {
		return AppServer.ok(J.o("isFriend", String.valueOf(store.isFriend(req.p("memberId"), req.p("atteMemberId")))));
	}

	// ---- shared topics ----

	/**
	 * The topics shared with me: isNew "1" (the "新消息" tab) lists the unread ones, anything else all of them.
	 * data.topics repeats the page's topics.
	 */
	private Object sharesByPage(AppServer.Req req) {
		String me = req.p("memberId");
		List<J> list = new ArrayList<J>();
		List<J> topics = new ArrayList<J>();
		if (store.member(me) != null) {
			List<Store.Share> all = store.sharesTo(me, req.p("isNew").equals("1") ? Boolean.FALSE : null);
			for (Store.Share s : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
				Store.Topic t = store.topics.get(s.topicId);
				Store.Member from = store.members.get(s.fromMemberId);
				list.add(J.o("id", s.id, "topicId", s.topicId, "topicName", Rows.s(t.topicName), "topicType",
						Rows.s(t.topicType), "topicIcon", Store.firstLogo(t.topicLogo), "shareTime",
						String.valueOf(s.shareTime), "fromMemberId", s.fromMemberId, "toMemberId", s.toMemberId,
						"memberIcon", from == null ? "" : Rows.s(from.icon), "memberNikiname",
						from == null ? "" : Rows.s(from.nickname), "isRead", s.read ? "1" : "0"));
				topics.add(rows.topic(t, me));
			}
		}
		return AppServer.ok(J.o("list", list, "topics", topics));
	}

	/** My friends, to share a topic with. */
	private Object shareFriends(AppServer.Req req) {
		String me = req.p("memberId");
		List<J> all = new ArrayList<J>();
		if (store.member(me) != null) {
			for (Store.Friend f : store.acceptedFriends(me)) {
				Store.Member other = store.members.get(f.fromId.equals(me) ? f.toId : f.fromId);
				if (other != null) {
					all.add(J.o("id", other.id, "nickname", Rows.s(other.nickname), "icon", Rows.s(other.icon)));
				}
			}
		}
		return AppServer.ok(J.o("friends", Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10)),
				"members", new ArrayList<J>(), "list", new ArrayList<J>()));
	}
}
