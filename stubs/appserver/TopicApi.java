// Stand-in for the app's server: /mobile/topic/* (feeds, topic detail, follows, likes, create/edit/delete, uploads, shares).
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import appserver.Rows.J;

class TopicApi {

	private final Store store;
	private final Rows rows;

	TopicApi(Store store, Rows rows) {
		this.store = store;
		this.rows = rows;
	}

	Object handle(String action, AppServer.Req req) {
		if (action.equals("getTopicsByDetect")) {
			return topicsByDetect(req);
		} else if (action.equals("getOneTopic")) {
			return oneTopic(req);
		} else if (action.equals("queryCorrelationTopics")) {
			return correlation(req);
		} else if (action.equals("queryTopTopics")) {
			return top(req);
		} else if (action.equals("attentionTopic")) {
			return attention(req);
		} else if (action.equals("applaud")) {
			return applaud(req);
		} else if (action.equals("saveTopic")) {
			return save(req);
		} else if (action.equals("editTopic")) {
			return edit(req);
		} else if (action.equals("deleteOneTopic")) {
			return delete(req);
		} else if (action.equals("uploadTopicPic") || action.equals("uploadTopicPicII")) {
			return upload(req);
		} else if (action.equals("queryMyCreatedTopicsByPage")) {
			return created(req);
		} else if (action.equals("getMyAttentionTopicListByPage")) {
			return followed(req);
		} else if (action.equals("getMyStageTopicListByPage")) {
			return stage(req);
		} else if (action.equals("share")) {
			return share(req);
		} else if (action.equals("shareDelete")) {
			return shareDelete(req);
		} else if (action.equals("shareReaded")) {
			return shareRead(req);
		}
		return null;
	}

	private static final String NO_LOGIN = "请先登录";
	private static final String NO_TOPIC = "该豆贴不存在";

	private static boolean stageKnowledge(Store.Topic t) {
		return t.stageStatus != null && !t.stageStatus.isEmpty();
	}

	private static void newestFirst(List<Store.Topic> list) {
		Collections.sort(list, new Comparator<Store.Topic>() {
			@Override
			public int compare(Store.Topic a, Store.Topic b) {
				return Long.compare(b.createTime, a.createTime);
			}
		});
	}

	// ---- feeds ----

	/**
	 * pageType 1: a category's topics and circles, newest first, pagesize per page. pageType 0, the home feed:
	 * the topics fall into the member's followed categories (or the top-level ones) in turn, each topic into the
	 * first that holds it and the rest into a last group; a page takes pagesize topics of each group, plus the
	 * circle at index circlePageNumInMainPage (most members first).
	 */
	private Object topicsByDetect(AppServer.Req req) {
		String viewer = req.p("memberId");
		int pagenum = req.num("pagenum", 0);
		int pagesize = req.num("pagesize", 10);
		List<J> list = new ArrayList<J>();
		if (req.p("pageType").equals("1")) {
			Set<String> ids = store.subtree(req.p("discId"));
			List<Object[]> all = new ArrayList<Object[]>();
			for (Store.Topic t : store.topics.values()) {
				if (!stageKnowledge(t) && store.inDetects(t, ids)) {
					all.add(new Object[] { t.createTime, t });
				}
			}
			for (Store.Circle c : store.circles.values()) {
				for (String d : c.detectIds) {
					if (ids.contains(d)) {
						all.add(new Object[] { c.createTime, c });
						break;
					}
				}
			}
			Collections.sort(all, new Comparator<Object[]>() {
				@Override
				public int compare(Object[] a, Object[] b) {
					return Long.compare((Long) b[0], (Long) a[0]);
				}
			});
			for (Object[] e : Store.page(all, pagenum, pagesize)) {
				list.add(e[1] instanceof Store.Topic ? rows.topic((Store.Topic) e[1], viewer)
						: rows.circle((Store.Circle) e[1], viewer));
			}
			return AppServer.ok(J.o("list", list));
		}
		List<String> groups = new ArrayList<String>();
		if (store.member(viewer) != null) {
			for (Store.DetectFollow f : store.detectFollows) {
				if (f.memberId.equals(viewer) && store.detects.containsKey(f.detectId)) {
					groups.add(f.detectId);
				}
			}
		}
		if (groups.isEmpty()) {
			for (Store.Detect d : store.children(Store.ROOT)) {
				groups.add(d.id);
			}
		}
		List<Store.Topic> feed = new ArrayList<Store.Topic>();
		for (Store.Topic t : store.topics.values()) {
			if (!stageKnowledge(t)) {
				feed.add(t);
			}
		}
		newestFirst(feed);
		Set<Store.Topic> placed = new HashSet<Store.Topic>();
		List<List<Store.Topic>> lists = new ArrayList<List<Store.Topic>>();
		for (String g : groups) {
			Set<String> ids = store.subtree(g);
			List<Store.Topic> mine = new ArrayList<Store.Topic>();
			for (Store.Topic t : feed) {
				if (!placed.contains(t) && store.inDetects(t, ids)) {
					mine.add(t);
					placed.add(t);
				}
			}
			lists.add(mine);
		}
		List<Store.Topic> rest = new ArrayList<Store.Topic>();
		for (Store.Topic t : feed) {
			if (!placed.contains(t)) {
				rest.add(t);
			}
		}
		lists.add(rest);
		for (List<Store.Topic> l : lists) {
			for (Store.Topic t : Store.page(l, pagenum, pagesize)) {
				list.add(rows.topic(t, viewer));
			}
		}
		if (req.has("circlePageNumInMainPage")) {
			List<Store.Circle> circles = new ArrayList<Store.Circle>(store.circles.values());
			Collections.sort(circles, new Comparator<Store.Circle>() {
				@Override
				public int compare(Store.Circle a, Store.Circle b) {
					int byCount = store.membersOf(b).size() - store.membersOf(a).size();
					return byCount != 0 ? byCount : Long.compare(b.createTime, a.createTime);
				}
			});
			int at = req.num("circlePageNumInMainPage", -1);
			if (at >= 0 && at < circles.size()) {
				list.add(rows.circle(circles.get(at), viewer));
			}
		}
		return AppServer.ok(J.o("list", list));
	}

	/** The topic detail; counts a view. */
	private Object oneTopic(AppServer.Req req) {
		String id = req.arg(0).isEmpty() ? req.p("topicId") : req.arg(0);
		String viewer = req.arg(1);
		Store.Topic t = store.topics.get(id);
		if (t == null) {
			return AppServer.fail(NO_TOPIC);
		}
		t.hits++;
		J topic = rows.topic(t, viewer);
		String attention = String.valueOf(!Store.anonymous(viewer) && store.followsTopic(viewer, t.id));
		Store.Vote vote = Store.anonymous(viewer) ? null : Store.vote(store.topicVotes, viewer, t.id);
		String applaud = vote == null ? "none" : String.valueOf(vote.like);
		topic.put("participateTotle", String.valueOf(Store.likes(store.topicVotes, t.id)));
		topic.put("attention", attention);
		topic.put("applaud", applaud);
		topic.put("friendStatus", String.valueOf(store.isFriend(viewer, t.createUser)));
		Store.Member author = store.members.get(t.createUser);
		J member = "1".equals(t.anonymity) || author == null ? J.o("nickname", "匿名", "icon", "")
				: J.o("nickname", Rows.s(author.nickname), "icon", Rows.s(author.icon));
		return AppServer.ok(J.o("topic", topic, "member", member, "discoverNames", store.detectNames(t.detectIds),
				"replayPersonNumber", String.valueOf(store.answerers(t.id)), "attention", attention, "applaud",
				applaud, "list", new ArrayList<J>(), "topics", new ArrayList<J>())).with("recommend", topic.get("recommend"));
	}

	private J card(Store.Topic t) {
		return J.o("id", t.id, "topic_name", Rows.s(t.topicName), "topic_logo", Rows.s(t.topicLogo), "topic_type",
				Rows.s(t.topicType), "hits", String.valueOf(t.hits), "total", String.valueOf(store.followers(t.id)));
	}

	/** Other topics that share a category with the topic, then others of its type; most viewed first. */
	private Object correlation(AppServer.Req req) {
		final Store.Topic me = store.topics.get(req.p("topicId"));
		if (me == null) {
			return AppServer.fail(NO_TOPIC);
		}
		List<Store.Topic> near = new ArrayList<Store.Topic>();
		List<Store.Topic> same = new ArrayList<Store.Topic>();
		Set<String> mine = new HashSet<String>(me.detectIds);
		for (Store.Topic t : store.topics.values()) {
			if (t == me) {
				continue;
			}
			if (store.inDetects(t, mine)) {
				near.add(t);
			} else if (Rows.s(t.topicType).equals(me.topicType)) {
				same.add(t);
			}
		}
		Comparator<Store.Topic> byHits = new Comparator<Store.Topic>() {
			@Override
			public int compare(Store.Topic a, Store.Topic b) {
				return b.hits - a.hits;
			}
		};
		Collections.sort(near, byHits);
		Collections.sort(same, byHits);
		near.addAll(same);
		List<J> cards = new ArrayList<J>();
		for (Store.Topic t : near.subList(0, Math.min(near.size(), Math.max(0, req.num("number", 2))))) {
			cards.add(card(t));
		}
		return AppServer.ok(J.o("topics", cards, "mainTopics", cards));
	}

	/** The pinned topics (topPosition > 0) of a category ("0" = all), in pin order, at most number. */
	private Object top(AppServer.Req req) {
		String disc = req.p("discId");
		Set<String> ids = disc.isEmpty() || disc.equals("0") ? null : store.subtree(disc);
		List<Store.Topic> pinned = new ArrayList<Store.Topic>();
		for (Store.Topic t : store.topics.values()) {
			if (t.topPosition > 0 && (ids == null || store.inDetects(t, ids))) {
				pinned.add(t);
			}
		}
		Collections.sort(pinned, new Comparator<Store.Topic>() {
			@Override
			public int compare(Store.Topic a, Store.Topic b) {
				return a.topPosition - b.topPosition;
			}
		});
		List<J> cards = new ArrayList<J>();
		for (Store.Topic t : pinned.subList(0, Math.min(pinned.size(), Math.max(0, req.num("number", 3))))) {
			cards.add(card(t));
		}
		return AppServer.ok(J.o("mainTopics", cards, "topics", cards));
	}

	// ---- follow, like ----

	/** isAtte "1" follows, "0" unfollows, anything else toggles. */
	private Object attention(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		Store.Topic t = store.topics.get(req.p("topicId"));
		if (t == null) {
			return AppServer.fail(NO_TOPIC);
		}
		Store.TopicFollow f = store.topicFollow(me, t.id);
		String want = req.p("isAtte");
		boolean follow = want.equals("1") || !want.equals("0") && f == null;
		if (follow && f == null) {
			f = new Store.TopicFollow();
			f.memberId = me;
			f.topicId = t.id;
			f.time = System.currentTimeMillis();
			store.topicFollows.add(f);
		} else if (!follow && f != null) {
			store.topicFollows.remove(f);
		}
		return AppServer.ok(follow ? "关注成功" : "已取消关注", new J());
	}

	/** isApplaud "true" likes, "false" dislikes; one vote per member. */
	private Object applaud(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		Store.Topic t = store.topics.get(req.p("topicId"));
		if (t == null) {
			return AppServer.fail(NO_TOPIC);
		}
		boolean like = Boolean.parseBoolean(req.p("isApplaud"));
		Store.setVote(store.topicVotes, me, t.id, like);
		return AppServer.ok(like ? "点赞成功" : "已踩", new J());
	}

	// ---- create, edit, delete ----

	/** The names of a comma list, without blanks. */
	private static String names(String list) {
		StringBuilder sb = new StringBuilder();
		for (String s : list.split(",")) {
			if (!s.trim().isEmpty()) {
				sb.append(sb.length() > 0 ? "," : "").append(s.trim());
			}
		}
		return sb.toString();
	}

	private static J topicData(String id, String ico) {
		return J.o("id", id, "ico", ico, "tag", new ArrayList<J>());
	}

	/**
	 * A new question (type 1) or evaluation (type 2). defaultDiscIDs mixes detect ids and new tag names: an id
	 * (or a known name) links the topic, any other name makes a new tag under the root.
	 */
	private Object save(AppServer.Req req) {
		String me = req.p("createUser");
		if (store.member(me) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		Store.Topic t = new Store.Topic();
		t.id = Store.nextId(store.topics);
		t.topicType = req.p("topicType").isEmpty() ? "1" : req.p("topicType");
		t.topicName = req.p("topicName");
		t.topicContent = req.p("topicContent");
		t.topicLogo = names(req.p("topicLogo"));
		t.createUser = me;
		t.createTime = System.currentTimeMillis();
		t.anonymity = req.p("anonymity").equals("1") ? "1" : "0";
		t.buyUrl = req.p("buyUrl");
		t.outsideLink = req.p("outsideLink");
		t.outsideStart = req.p("outsideStart");
		t.outsideEnd = req.p("outsideEnd");
		t.firstItem = req.p("firstItem");
		t.secondItem = req.p("secondItem");
		t.thirdItem = req.p("thirdItem");
		t.fourItem = req.p("fourItem");
		t.detectIds = new ArrayList<String>();
		for (String tag : req.p("defaultDiscIDs").split(",")) {
			tag = tag.trim();
			if (tag.isEmpty()) {
				continue;
			}
			Store.Detect d = store.detects.get(tag);
			if (d == null) {
				d = store.detectByName(tag);
			}
			if (d == null) {
				d = new Store.Detect();
				d.id = Store.nextId(store.detects);
				d.parent = Store.ROOT;
				d.discoverName = tag;
				d.discoverDesc = "";
				d.icon = "";
				d.createTime = t.createTime;
				store.detects.put(d.id, d);
			}
			if (!t.detectIds.contains(d.id)) {
				t.detectIds.add(d.id);
			}
		}
		store.topics.put(t.id, t);
		return AppServer.ok("发布成功", topicData(t.id, ""));
	}

	/** Changes the fields that were sent; a member id, when sent, must be the owner's. */
	private Object edit(AppServer.Req req) {
		Store.Topic t = store.topics.get(req.p("id"));
		if (t == null) {
			return AppServer.fail(NO_TOPIC);
		}
		String who = req.has("memberId") ? req.p("memberId") : req.p("createUser");
		if (!who.isEmpty() && !who.equals(t.createUser)) {
			return AppServer.fail("只能修改自己的豆贴");
		}
		if (req.has("topicName")) {
			t.topicName = req.p("topicName");
		}
		if (req.has("topicContent")) {
			t.topicContent = req.p("topicContent");
		}
		if (req.has("topicLogo")) {
			t.topicLogo = names(req.p("topicLogo"));
		}
		if (req.has("firstItem")) {
			t.firstItem = req.p("firstItem");
		}
		if (req.has("secondItem")) {
			t.secondItem = req.p("secondItem");
		}
		if (req.has("thirdItem")) {
			t.thirdItem = req.p("thirdItem");
		}
		if (req.has("fourItem")) {
			t.fourItem = req.p("fourItem");
		}
		return AppServer.ok("修改成功", topicData(t.id, ""));
	}

	/** Only the owner deletes a topic. */
	private Object delete(AppServer.Req req) {
		String id = req.arg(0).isEmpty() ? req.p("topicId") : req.arg(0);
		String me = req.arg(1).isEmpty() ? req.p("memberId") : req.arg(1);
		if (store.member(me) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		Store.Topic t = store.topics.get(id);
		if (t == null) {
			return AppServer.fail(NO_TOPIC);
		}
		if (!me.equals(t.createUser)) {
			return AppServer.fail("只能删除自己的豆贴");
		}
		store.deleteTopic(t);
		return AppServer.ok("删除成功", new J());
	}

	/** Keeps the part "file" under 32 hex characters plus its extension; data.ico is that name. */
	private Object upload(AppServer.Req req) {
		if (req.fileBytes == null || req.fileBytes.length == 0) {
			return J.o("status", "false", "message", "没有收到图片", "data", topicData("", ""));
		}
		String ext = "";
		String original = req.fileName == null ? "" : req.fileName;
		int dot = original.lastIndexOf('.');
		if (dot >= 0 && dot < original.length() - 1) {
			ext = original.substring(dot).toLowerCase();
		}
		String name = UUID.randomUUID().toString().replace("-", "") + ext;
		store.files.put(name, req.fileBytes);
		return AppServer.ok("上传成功", topicData("", name));
	}

	// ---- my lists ----

	/** Topics I created of a type; type 3 ("参与的活动") also the activities I follow. */
	private Object created(AppServer.Req req) {
		String me = req.p("memberId");
		List<J> out = new ArrayList<J>();
		if (store.member(me) != null) {
			String type = req.p("topicType");
			List<Store.Topic> all = type.equals("3") ? store.activities(me) : store.created(me, type);
			for (Store.Topic t : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
				out.add(rows.topic(t, me));
			}
		}
		return AppServer.ok(J.o("topics", out, "list", new ArrayList<J>()));
	}

	/**
	 * Topics the member follows, of a type; type 0 (a profile's "likes") all followed topics and the member's
	 * circles, latest first.
	 */
	private Object followed(AppServer.Req req) {
		String me = req.p("memberId");
		List<J> out = new ArrayList<J>();
		if (store.member(me) != null) {
			String type = req.p("topicType");
			List<Object[]> all = new ArrayList<Object[]>();
			if (type.equals("0")) {
				for (Store.Topic t : store.followed(me, "")) {
					all.add(new Object[] { store.topicFollow(me, t.id).time, t });
				}
				for (Store.CircleMember m : store.circlesOf(me)) {
					all.add(new Object[] { m.time, store.circles.get(m.circleId) });
				}
				Collections.sort(all, new Comparator<Object[]>() {
					@Override
					public int compare(Object[] a, Object[] b) {
						return Long.compare((Long) b[0], (Long) a[0]);
					}
				});
			} else {
				for (Store.Topic t : store.followed(me, type)) {
					all.add(new Object[] { 0L, t });
				}
			}
			for (Object[] e : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
				out.add(e[1] instanceof Store.Topic ? rows.topic((Store.Topic) e[1], me)
						: rows.circle((Store.Circle) e[1], me));
			}
		}
		return AppServer.ok(J.o("topics", out, "list", new ArrayList<J>()));
	}

	/**
	 * The stage-knowledge topics of a stage: status must match, and each of year, month and week matches when
	 * equal or left open (blank) on either side. The most specific come first.
	 */
	private Object stage(AppServer.Req req) {
		String status = req.p("status");
		final String[] asked = { req.p("year"), req.p("month"), req.p("week") };
		List<Store.Topic> all = new ArrayList<Store.Topic>();
		for (Store.Topic t : store.topics.values()) {
			if (!stageKnowledge(t) || !t.stageStatus.equals(status)) {
				continue;
			}
			String[] has = { Rows.s(t.stageYear), Rows.s(t.stageMonth), Rows.s(t.stageWeek) };
			boolean match = true;
			for (int i = 0; i < 3; i++) {
				if (!has[i].isEmpty() && !asked[i].isEmpty() && !has[i].equals(asked[i])) {
					match = false;
				}
			}
			if (match) {
				all.add(t);
			}
		}
		Collections.sort(all, new Comparator<Store.Topic>() {
			@Override
			public int compare(Store.Topic a, Store.Topic b) {
				int bySpec = specific(b) - specific(a);
				return bySpec != 0 ? bySpec : Long.compare(b.createTime, a.createTime);
			}
		});
		List<J> out = new ArrayList<J>();
		for (Store.Topic t : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
			out.add(rows.topic(t, req.p("currMemberId")).with("topicLogo", Store.firstLogo(t.topicLogo)));
		}
		return AppServer.ok(J.o("topics", out, "list", new ArrayList<J>()));
	}

	private static int specific(Store.Topic t) {
		return (Rows.s(t.stageYear).isEmpty() ? 0 : 1) + (Rows.s(t.stageMonth).isEmpty() ? 0 : 1)
				+ (Rows.s(t.stageWeek).isEmpty() ? 0 : 1);
	}

	// ---- shares ----

	private Object share(AppServer.Req req) {
		String from = req.p("fromMemberId");
		String to = req.p("toMemberId");
		if (store.member(from) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		if (store.member(to) == null) {
			return AppServer.fail("用户不存在");
		}
		Store.Topic t = store.topics.get(req.p("topicId"));
		if (t == null) {
			return AppServer.fail(NO_TOPIC);
		}
		Store.Share s = new Store.Share();
		s.id = Store.nextId(store.shares);
		s.topicId = t.id;
		s.fromMemberId = from;
		s.toMemberId = to;
		s.shareTime = System.currentTimeMillis();
		store.shares.put(s.id, s);
		return AppServer.ok("分享成功", new J());
	}

	/** Deletes the listed shares (a comma list) sent to the member. */
	private Object shareDelete(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail(NO_LOGIN);
		}
		int removed = 0;
		for (String id : req.p("shareIds").split(",")) {
			Store.Share s = store.shares.get(id.trim());
			if (s != null && s.toMemberId.equals(me)) {
				store.shares.remove(s.id);
				removed++;
			}
		}
		return removed == 0 ? AppServer.fail("没有可删除的消息") : AppServer.ok("删除成功", new J());
	}

	private Object shareRead(AppServer.Req req) {
		Store.Share s = store.shares.get(req.p("shareId"));
		if (s == null) {
			return AppServer.fail("消息不存在");
		}
		s.read = true;
		return AppServer.ok(new J());
	}
}
