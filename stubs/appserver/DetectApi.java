// Stand-in for the app's server: /mobile/detect/* (categories and tags, their follows) and /mobile/query/* (search).
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.Rows.J;

class DetectApi {

	/** A tag made within this many days is shown as new. */
	private static final long NEW_DAYS = 7;
	/** How many of the most used tags are shown as hot. */
	private static final int HOT = 3;

	private final Store store;
	private final Rows rows;

	DetectApi(Store store, Rows rows) {
		this.store = store;
		this.rows = rows;
	}

	Object handle(String action, AppServer.Req req) {
		if (action.equals("getDetects")) {
			return detects(req);
		} else if (action.equals("getPageDetects")) {
			return pageDetects(req);
		} else if (action.equals("attentionDetect")) {
			return attention(req);
		} else if (action.equals("queryInDetect")) {
			return query(req);
		}
		return null;
	}

	/** A path value, or the header of the same name when the path lacks it. */
	private static String pathOrHeader(AppServer.Req req, int i, String header) {
		String v = req.arg(i);
		if (v.isEmpty()) {
			v = req.headers.get(header.toLowerCase());
		}
		return v == null ? "" : v.trim();
	}

	private static int toInt(String s, int dflt) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/** getDetects/{currMemberId}/{levelId}/{pageNum}/{pageSize}: the children of levelId (0 = the top level). */
	private Object detects(AppServer.Req req) {
		String level = pathOrHeader(req, 1, "levelId");
		String parent = level.isEmpty() || level.equals("0") ? Store.ROOT : level;
		List<J> out = new ArrayList<J>();
		List<Store.Detect> all = store.children(parent);
		for (Store.Detect d : Store.page(all, toInt(pathOrHeader(req, 2, "pageNum"), 0),
				toInt(pathOrHeader(req, 3, "pageSize"), 10))) {
			out.add(J.o("id", d.id, "discoverName", Rows.s(d.discoverName), "discoverDesc", Rows.s(d.discoverDesc),
					"icon", Rows.s(d.icon)));
		}
		return AppServer.ok(J.o("detect", out, "members", new ArrayList<J>(), "topics", new ArrayList<J>()));
	}

	/**
	 * Every tag (all detects but the root) with the member's follow as attention and isDefault ("1"/"0"); the
	 * most used tags are hot and the recently made ones new.
	 */
	private Object pageDetects(AppServer.Req req) {
		String me = req.p("memberId");
		List<Store.Detect> all = new ArrayList<Store.Detect>();
		for (Store.Detect d : store.detects.values()) {
			if (!d.id.equals(Store.ROOT)) {
				all.add(d);
			}
		}
		Collections.sort(all, new Comparator<Store.Detect>() {
			@Override
			public int compare(Store.Detect a, Store.Detect b) {
				return Long.compare(Store.toLong(a.id), Store.toLong(b.id));
			}
		});
		final Map<String, Integer> uses = new HashMap<String, Integer>();
		for (Store.Topic t : store.topics.values()) {
			for (String id : t.detectIds) {
				uses.put(id, uses.containsKey(id) ? uses.get(id) + 1 : 1);
			}
		}
		List<String> hot = new ArrayList<String>(uses.keySet());
		Collections.sort(hot, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return uses.get(b) - uses.get(a);
			}
		});
		hot = hot.subList(0, Math.min(HOT, hot.size()));
		long now = System.currentTimeMillis();
		List<J> out = new ArrayList<J>();
		for (Store.Detect d : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
			String followed = !Store.anonymous(me) && store.followsDetect(me, d.id) ? "1" : "0";
			out.add(J.o("id", d.id, "discoverName", Rows.s(d.discoverName), "discoverDesc", Rows.s(d.discoverDesc),
					"icon", Rows.s(d.icon), "parent", Rows.s(d.parent), "isHot", String.valueOf(hot.contains(d.id)),
					"isNewest", String.valueOf(now - d.createTime < NEW_DAYS * 86400000L), "attention", followed,
					"isDefault", followed, "isCreate", "0"));
		}
		return AppServer.ok(J.o("tag", out));
	}

	/** isAtte "1" follows the tag, anything else unfollows it. */
	private Object attention(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail("请先登录");
		}
		Store.Detect d = store.detects.get(req.p("discoverId"));
		if (d == null) {
			return AppServer.fail("分类不存在");
		}
		boolean follow = req.p("isAtte").equals("1");
		boolean has = store.followsDetect(me, d.id);
		if (follow && !has) {
			Store.DetectFollow f = new Store.DetectFollow();
			f.memberId = me;
			f.detectId = d.id;
			f.time = System.currentTimeMillis();
			store.detectFollows.add(f);
		} else if (!follow && has) {
			for (int i = store.detectFollows.size() - 1; i >= 0; i--) {
				Store.DetectFollow f = store.detectFollows.get(i);
				if (f.memberId.equals(me) && f.detectId.equals(d.id)) {
					store.detectFollows.remove(i);
				}
			}
		}
		return AppServer.ok(follow ? "关注成功" : "已取消关注", new J());
	}

	private static boolean contains(String text, String key) {
		return text != null && text.toLowerCase().contains(key.toLowerCase());
	}

	/** queryInDetect/{queryType}: 1 topics whose name or content holds key, newest first; 0 members by nickname or mobile. */
	private Object query(AppServer.Req req) {
		String type = req.arg(0).isEmpty() ? req.p("queryType") : req.arg(0);
		String key = req.p("key");
		String viewer = req.p("memberId");
		int pagenum = req.num("pagenum", 0);
		int pagesize = req.num("pagesize", 10);
		List<J> topics = new ArrayList<J>();
		List<J> members = new ArrayList<J>();
		if (type.equals("0")) {
			List<Store.Member> all = new ArrayList<Store.Member>();
			for (Store.Member m : store.members.values()) {
				if (contains(m.nickname, key) || contains(m.mobile, key)) {
					all.add(m);
				}
			}
			for (Store.Member m : Store.page(all, pagenum, pagesize)) {
				members.add(rows.member(m, viewer));
			}
		} else {
			List<Store.Topic> all = new ArrayList<Store.Topic>();
			for (Store.Topic t : store.topics.values()) {
				if (contains(t.topicName, key) || contains(t.topicContent, key)) {
					all.add(t);
				}
			}
			Collections.sort(all, new Comparator<Store.Topic>() {
				@Override
				public int compare(Store.Topic a, Store.Topic b) {
					return Long.compare(b.createTime, a.createTime);
				}
			});
			for (Store.Topic t : Store.page(all, pagenum, pagesize)) {
				topics.add(rows.topic(t, viewer));
			}
		}
		return AppServer.ok(J.o("topics", topics, "members", members, "detect", new ArrayList<J>()));
	}
}
