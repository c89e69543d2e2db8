// Stand-in for the app's server: /mobile/discuss/* (answers, comments, replies, likes, dislikes, collects).
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.Rows.J;

class DiscussApi {

	private final Store store;
	private final Rows rows;

	DiscussApi(Store store, Rows rows) {
		this.store = store;
		this.rows = rows;
	}

	Object handle(String action, AppServer.Req req) {
		if (action.equals("getDiscussByOneTopic")) {
			return list(req);
		} else if (action.equals("addDiscuss")) {
			return add(req);
		} else if (action.equals("attentionDiscuss")) {
			return thumb(req);
		} else if (action.equals("collectDiscuss")) {
			return collect(req);
		}
		return null;
	}

	private static boolean top(String discussId) {
		return discussId.isEmpty() || discussId.equals("0");
	}

	/** discussId 0: the answers of the topic, newest first; otherwise the replies to that one, oldest first. */
	private Object list(AppServer.Req req) {
		String parent = req.p("discussId");
		List<Store.Discuss> all;
		if (top(parent)) {
			if (!store.topics.containsKey(req.p("topicId"))) {
				return AppServer.fail("该豆贴不存在");
			}
			all = store.discussesOf(req.p("topicId"), "0");
			Collections.reverse(all);
		} else {
			if (!store.discusses.containsKey(parent)) {
				return AppServer.fail("评论不存在");
			}
			all = store.discussesOf(null, parent);
		}
		List<J> out = new ArrayList<J>();
		for (Store.Discuss d : Store.page(all, req.num("pagenum", 0), req.num("pagesize", 10))) {
			out.add(rows.discuss(d, req.p("memberId")));
		}
		return AppServer.ok(J.o("discuss", out));
	}

	/**
	 * An answer, or with replyDiscussId a reply. An answer to an evaluation or activity may carry its four
	 * ratings as firstScore, secondScore, thirdScore and fourScore (numbers); the topic's scores are their means.
	 */
	private Object add(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail("请先登录");
		}
		Store.Topic t = store.topics.get(req.p("topicId"));
		if (t == null) {
			return AppServer.fail("该豆贴不存在");
		}
		String parent = req.p("replyDiscussId");
		if (!top(parent) && !store.discusses.containsKey(parent)) {
			return AppServer.fail("评论不存在");
		}
		String[] names = { "firstScore", "secondScore", "thirdScore", "fourScore" };
		String[] scores = new String[4];
		boolean rated = false;
		for (int i = 0; i < 4; i++) {
			scores[i] = req.p(names[i]);
			if (!scores[i].isEmpty()) {
				try {
					Double.parseDouble(scores[i]);
				} catch (NumberFormatException e) {
					return AppServer.fail("评分无效");
				}
				rated = true;
			}
		}
		if (req.p("comment").isEmpty() && !rated) {
			return AppServer.fail("评论内容不能为空");
		}
		Store.Discuss d = new Store.Discuss();
		d.id = Store.nextId(store.discusses);
		d.topicId = t.id;
		d.memberId = me;
		d.replyDiscussId = top(parent) ? "0" : parent;
		d.comment = req.p("comment");
		d.anonymity = req.p("anonymity").equals("1") ? "1" : "0";
		d.firstScore = scores[0];
		d.secondScore = scores[1];
		d.thirdScore = scores[2];
		d.fourScore = scores[3];
		d.discussTime = System.currentTimeMillis();
		store.discusses.put(d.id, d);
		List<J> one = new ArrayList<J>();
		one.add(rows.discuss(d, me));
		return AppServer.ok("评论成功", J.o("id", d.id, "ico", "", "tag", new ArrayList<J>(), "discuss", one));
	}

	/** isApplaud "true" likes the discussion, "false" dislikes it. */
	private Object thumb(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail("请先登录");
		}
		Store.Discuss d = store.discusses.get(req.p("discussId"));
		if (d == null) {
			return AppServer.fail("评论不存在");
		}
		Store.setVote(store.discussVotes, me, d.id, Boolean.parseBoolean(req.p("isApplaud")));
		return AppServer.ok(new J());
	}

	/** Collects the discussion, or un-collects it when already collected. */
	private Object collect(AppServer.Req req) {
		String me = req.p("memberId");
		if (store.member(me) == null) {
			return AppServer.fail("请先登录");
		}
		Store.Discuss d = store.discusses.get(req.p("discussId"));
		if (d == null) {
			return AppServer.fail("评论不存在");
		}
		Store.Collect c = store.collect(me, d.id);
		if (c != null) {
			store.collects.remove(c);
			return AppServer.ok("已取消收藏", new J());
		}
		c = new Store.Collect();
		c.memberId = me;
		c.discussId = d.id;
		c.time = System.currentTimeMillis();
		store.collects.add(c);
		return AppServer.ok("收藏成功", new J());
	}
}
