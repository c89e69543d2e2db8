// Stand-in for the app's server: /mobile/group/* (circles: search, mine, create, join, apply, accept, quit, members).
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import appserver.Rows.J;

class GroupApi {

	private final Store store;
	private final Rows rows;

	GroupApi(Store store, Rows rows) {
		this.store = store;
		this.rows = rows;
	}

	Object handle(String action, AppServer.Req req) {
		if (action.equals("searchGroupByPage")) {
			return search(req);
		} else if (action.equals("getGroupByPage")) {
			return mine(req);
		} else if (action.equals("createGroup")) {
			return create(req);
		} else if (action.equals("joinGroup")) {
			return join(req);
		} else if (action.equals("applyJoinGroup")) {
			return apply(req);
		} else if (action.equals("doJoinGroupApply")) {
			return doApply(req);
		} else if (action.equals("quitGroup")) {
			return quit(req);
		} else if (action.equals("queryPersonInGroup")) {
			return persons(req);
		}
		return null;
	}

	private static final String NO_CIRCLE = "圈子不存在";

	private static boolean contains(String text, String key) {
		return text != null && text.toLowerCase().contains(key.toLowerCase());
	}

	/**
	 * The circles whose name or description holds keyword (the viewer's own first, then most members first), then
	 * the other members whose nickname holds it (the viewer's friends first, then newest first); category "1"
	 * circle, "2" member; createTime as a date object.
	 */
	private Object search(AppServer.Req req) {
		String viewer = req.p("memberId");
		String key = req.p("keyword");
		List<Store.Circle> circles = new ArrayList<Store.Circle>();
		for (Store.Circle c : store.circles.values()) {
			if (contains(c.circleName, key) || contains(c.circleDesc, key)) {
				circles.add(c);
			}
		}
		Collections.sort(circles, new Comparator<Store.Circle>() {
			@Override
			public int compare(Store.Circle a, Store.Circle b) {
				int mine = Boolean.compare(store.isMember(b, viewer), store.isMember(a, viewer));
				if (mine != 0) {
					return mine;
				}
				int byCount = store.membersOf(b).size() - store.membersOf(a).size();
				return byCount != 0 ? byCount : Long.compare(b.createTime, a.createTime);
			}
		});
		List<Store.Member> members = new ArrayList<Store.Member>();
		for (Store.Member m : store.members.values()) {
			if (!m.id.equals(viewer) && contains(m.nickname, key)) {
				members.add(m);
			}
		}
		Collections.sort(members, new Comparator<Store.Member>() {
			@Override
			public int compare(Store.Member a, Store.Member b) {
				int friends = Boolean.compare(store.isFriend(viewer, b.id), store.isFriend(viewer, a.id));
				return friends != 0 ? friends : Long.compare(b.createTime, a.createTime);
			}
		});
		List<Object> all = new ArrayList<Object>(circles);
		all.addAll(members);
		List<J> out = new ArrayList<J>();
		for (Object o : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
			if (o instanceof Store.Circle) {
				Store.Circle c = (Store.Circle) o;
				out.add(rows.circle(c, viewer).with("createTime", Rows.timeObject(c.createTime)));
			} else {
				Store.Member m = (Store.Member) o;
				out.add(rows.member(m, viewer).with("createTime", Rows.timeObject(m.createTime)));
			}
		}
		return AppServer.ok(J.o("list", out));
	}

	/** The member's circles, latest joined first; totalCount and list sit at the top level. */
	private Object mine(AppServer.Req req) {
		String me = req.p("memberId");
		List<Store.CircleMember> all = store.member(me) == null ? new ArrayList<Store.CircleMember>()
				: store.circlesOf(me);
		List<J> out = new ArrayList<J>();
		for (Store.CircleMember m : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
			out.add(rows.circle(store.circles.get(m.circleId), me));
		}
		return J.o("status", "true", "message", "成功", "totalCount", String.valueOf(all.size()), "list", out, "data",
				J.o("list", new ArrayList<J>()));
	}

	/** A new circle with the next numeric groupId; the creator is its first member. */
	private Object create(AppServer.Req req) {
		String me = req.p("createUser");
		if (store.member(me) == null) {
			return AppServer.fail("请先登录");
		}
		if (req.p("circleName").isEmpty()) {
			return AppServer.fail("请输入圈子名称");
		}
		Store.Circle c = new Store.Circle();
		c.id = Store.nextId(store.circles);
		c.groupId = store.nextGroupId();
		c.circleName = req.p("circleName");
		c.circleDesc = req.p("circleDesc");
		StringBuilder icons = new StringBuilder();
		for (String s : req.p("circleIcon").split(",")) {
			if (!s.trim().isEmpty()) {
				icons.append(icons.length() > 0 ? "," : "").append(s.trim());
			}
		}
		c.circleIcon = icons.toString();
		c.createUser = me;
		c.createTime = System.currentTimeMillis();
		c.detectIds = new ArrayList<String>();
		store.circles.put(c.id, c);
		store.join(c, me, c.createTime);
		return AppServer.ok("创建成功", J.o("groupId", c.groupId, "circleId", c.id));
	}

	/** Adds each member of the comma list, directly. */
	private Object join(AppServer.Req req) {
		Store.Circle c = store.circle(req.p("circleId"));
		if (c == null) {
			return AppServer.fail(NO_CIRCLE);
		}
		int added = 0;
		long now = System.currentTimeMillis();
		for (String id : req.p("memberIds").split(",")) {
			id = id.trim();
			if (store.member(id) != null) {
				store.join(c, id, now);
				store.removeApplies(c.id, id);
				added++;
			}
		}
		if (added == 0) {
			return AppServer.fail("没有可加入的成员");
		}
		return AppServer.ok("加入圈子成功", J.o("groupId", c.groupId, "circleId", c.id));
	}

	/** An application to join, shown to the circle's creator. */
	private Object apply(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail("请先登录");
		}
		Store.Circle c = store.circle(req.p("circleId"));
		if (c == null) {
			return AppServer.fail(NO_CIRCLE);
		}
		if (store.isMember(c, me)) {
			return AppServer.fail("您已经在这个圈子里了");
		}
		store.removeApplies(c.id, me);
		Store.JoinApply a = new Store.JoinApply();
		a.circleId = c.id;
		a.memberId = me;
		a.applyContent = req.p("applyContent");
		a.time = System.currentTimeMillis();
		store.joinApplies.add(a);
		return AppServer.ok("请求已发出", new J());
	}

	/** result=1 admits the applicant; either way the application is done. */
	private Object doApply(AppServer.Req req) {
		Store.Circle c = store.circle(req.p("circleId"));
		if (c == null) {
			return AppServer.fail(NO_CIRCLE);
		}
		String who = req.p("applyMemberId");
		if (store.member(who) == null) {
			return AppServer.fail("用户不存在");
		}
		store.removeApplies(c.id, who);
		if (req.p("result").equals("1")) {
			store.join(c, who, System.currentTimeMillis());
			return AppServer.ok("已同意加入", new J());
		}
		return AppServer.ok("已拒绝", new J());
	}

	/** Leaves the circle; a circle left empty is removed. */
	private Object quit(AppServer.Req req) {
		Store.Circle c = store.circle(req.p("circleId"));
		if (c == null) {
			return AppServer.fail(NO_CIRCLE);
		}
		if (!store.leave(c, req.p("memberId"))) {
			return AppServer.fail("您不在这个圈子里");
		}
		if (store.membersOf(c).isEmpty()) {
			store.circles.remove(c.id);
			for (Iterator<Store.JoinApply> it = store.joinApplies.iterator(); it.hasNext();) {
				if (it.next().circleId.equals(c.id)) {
					it.remove();
				}
			}
		}
		return AppServer.ok("已退出圈子", new J());
	}

	/** The members of a circle in joining order, each with isFriend for the viewer. */
	private Object persons(AppServer.Req req) {
		Store.Circle c = store.circle(req.p("circleId"));
		if (c == null) {
			return AppServer.fail(NO_CIRCLE);
		}
		String viewer = req.p("memberId");
		List<J> out = new ArrayList<J>();
		for (String id : store.membersOf(c)) {
			Store.Member m = store.members.get(id);
			if (m != null) {
				out.add(J.o("id", m.id, "nickname", Rows.s(m.nickname), "icon", Rows.s(m.icon), "isFriend",
						String.valueOf(store.isFriend(viewer, m.id))));
			}
		}
		return AppServer.ok(J.o("members", out, "friends", new ArrayList<J>(), "list", new ArrayList<J>()));
	}
}
