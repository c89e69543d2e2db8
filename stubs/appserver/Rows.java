// Stand-in for the app's server: the JSON rows (topics, circles, members, discussions) computed from the store.
package appserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds the rows that the app's Gson entities read. Every string field those entities declare is sent, as ""
 * when there is nothing to say, and lists as [], so no screen meets a null; numbers, flags and times go as text.
 */
class Rows {

	/** A JSON object that keeps its keys in order. */
	static class J extends LinkedHashMap<String, Object> {
		private static final long serialVersionUID = 1L;

		static J o(Object... keyValues) {
			J j = new J();
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				j.put((String) keyValues[i], keyValues[i + 1]);
			}
			return j;
		}

		J with(String key, Object value) {
			put(key, value);
			return this;
		}

		/** Puts "" under each key that has no value yet. */
		J blanks(String... keys) {
			for (String k : keys) {
				if (get(k) == null) {
					put(k, "");
				}
			}
			return this;
		}
	}

	/** Every string field of the topic rows of HomeListEntity, DiscoverListEntity and AttentionTopicEntity. */
	static final String[] TOPIC_KEYS = { "id", "topic_id", "topicType", "topic_type", "topicName", "topic_name",
			"topicContent", "topic_content", "topicLogo", "topic_logo", "createUser", "create_user", "createTime",
			"create_time", "anonymity", "discoverNames", "discNames", "disName", "dis_id", "disId", "disIds", "tags",
			"buyUrl", "buy_url", "outsideLink", "outsideStart", "outsideEnd", "firstItem", "secondItem", "thirdItem",
			"fourItem", "firstScore", "secondScore", "thirdScore", "fourScore", "average", "taste", "price", "pack",
			"praise", "recommend", "popularity", "topPosition", "audited", "attentionNumber", "participateTotle",
			"participate_totle", "member_icon", "circle_icon", "circle_name", "circle_desc", "circleIcon", "circleName",
			"circleDesc", "group_id", "joined", "is_open", "is_enabled", "is_recommend", "isOpen", "isEnabled",
			"isRecommend", "tempDiscover", "stageYear", "stageMonth" };

	private final Store store;

	Rows(Store store) {
		this.store = store;
	}

	static String s(String v) {
		return v == null ? "" : v;
	}

	static String n(long v) {
		return String.valueOf(v);
	}

	// ---- members ----

	/** A member's fields as UserEntity.Data and UserEntity.Data.Member read them. */
	J memberFields(Store.Member m) {
		return J.o("id", m.id, "mobile", s(m.mobile), "nickname", s(m.nickname), "icon", s(m.icon), "gender",
				s(m.gender), "pregnancyStatus", s(m.pregnancyStatus), "status", s(m.pregnancyStatus), "birthday",
				s(m.birthday), "age", n(Store.ageDays(m)), "address", s(m.address), "sign", s(m.sign), "prompt",
				s(m.prompt), "createTime", n(m.createTime), "lastLogonTime", n(m.lastLogonTime));
	}

	/** The UserEntity answer: the member id at the top, in data and in data.member. */
	J user(Store.Member m, String message) {
		J data = memberFields(m);
		data.put("member", memberFields(m));
		return J.o("status", "true", "message", message, "id", m.id, "data", data);
	}

	/** A member as the search, friend and circle-member rows read it; joined and isFriend = friends with the viewer. */
	J member(Store.Member m, String viewer) {
		String friend = String.valueOf(store.isFriend(viewer, m.id));
		return J.o("id", m.id, "nickname", s(m.nickname), "icon", s(m.icon), "sign", s(m.sign), "address",
				s(m.address), "gender", s(m.gender), "birthday", s(m.birthday), "pregnancyStatus",
				s(m.pregnancyStatus), "createTime", n(m.createTime), "category", "2", "joined", friend, "isFriend",
				friend).blanks("latitude", "longitude", "isRecommend", "isEnabled", "mobile", "createUser", "groupId",
						"circleName", "circleDesc", "participateTotle", "circleIcon", "isOpen", "createUserName",
						"createUserIcon", "applyContent", "applyType", "targetId");
	}

	/** {id, icon, nickname} of the first members of a circle. */
	List<J> faces(List<String> ids, int max) {
		List<J> out = new ArrayList<J>();
		for (String id : ids) {
			Store.Member m = store.members.get(id);
			if (m != null && out.size() < max) {
				out.add(J.o("id", m.id, "icon", s(m.icon), "nickname", s(m.nickname)));
			}
		}
		return out;
	}

	// ---- topics ----

	/** A topic in every shape a list reads (home, category, search, my lists, profile). */
	J topic(Store.Topic t, String viewer) {
		Store.Member author = store.members.get(t.createUser);
		boolean hidden = "1".equals(t.anonymity);
		String[] sc = store.scores(t.id);
		String ids = join(t.detectIds);
		String names = store.detectNames(t.detectIds);
		String participants = String.valueOf(store.participants(t.id));
		String created = n(t.createTime);
		J row = J.o("id", t.id, "topic_id", t.id, "topicType", s(t.topicType), "topic_type", s(t.topicType),
				"topicName", s(t.topicName), "topic_name", s(t.topicName), "topicContent", s(t.topicContent),
				"topic_content", s(t.topicContent), "topicLogo", s(t.topicLogo), "topic_logo",
				Store.firstLogo(t.topicLogo), "createUser", s(t.createUser), "create_user", s(t.createUser),
				"createTime", created, "create_time", created, "anonymity", s(t.anonymity), "discoverNames", names,
				"discNames", names, "disName", names, "tags", names, "dis_id", ids, "disId", ids, "disIds", ids,
				"buyUrl", s(t.buyUrl), "buy_url", s(t.buyUrl), "outsideLink", s(t.outsideLink), "outsideStart",
				s(t.outsideStart), "outsideEnd", s(t.outsideEnd), "firstItem", s(t.firstItem), "secondItem",
				s(t.secondItem), "thirdItem", s(t.thirdItem), "fourItem", s(t.fourItem), "firstScore", sc[0],
				"secondScore", sc[1], "thirdScore", sc[2], "fourScore", sc[3], "average", sc[4], "taste", sc[0],
				"price", sc[1], "pack", sc[2], "praise", sc[3], "recommend", sc[4], "popularity", n(t.hits),
				"topPosition", n(t.topPosition), "audited", "1", "attentionNumber",
				String.valueOf(store.followers(t.id)), "participateTotle", participants, "participate_totle",
				participants, "member_icon", author == null || hidden ? "" : s(author.icon), "joined", "false",
				"is_open", "1", "is_enabled", "1", "is_recommend", t.topPosition > 0 ? "1" : "0", "isOpen", "1",
				"isEnabled", "1", "isRecommend", t.topPosition > 0 ? "1" : "0", "stageYear", s(t.stageYear),
				"stageMonth", s(t.stageMonth), "members", new ArrayList<J>());
		List<Store.Discuss> answers = store.discussesOf(t.id, "0");
		if (!answers.isEmpty()) {
			row.put("firstDiscuss", firstDiscuss(answers.get(answers.size() - 1), viewer));
		}
		return row.blanks(TOPIC_KEYS);
	}

	/** A circle as a row of the mixed feeds (topic_type "0"), of "my circles" and of the profile list. */
	J circle(Store.Circle c, String viewer) {
		Store.Member owner = store.members.get(c.createUser);
		List<String> members = store.membersOf(c);
		String count = String.valueOf(members.size());
		String created = n(c.createTime);
		return J.o("id", c.id, "topicType", "0", "topic_type", "0", "group_id", s(c.groupId), "groupId",
				s(c.groupId), "circle_name", s(c.circleName), "circleName", s(c.circleName), "topic_name",
				s(c.circleName), "topicName", s(c.circleName), "circle_desc", s(c.circleDesc), "circleDesc",
				s(c.circleDesc), "circle_icon", s(c.circleIcon), "circleIcon", s(c.circleIcon),
				"participate_totle", count, "participateTotle", count, "create_user", s(c.createUser), "createUser",
				s(c.createUser), "createTime", created, "create_time", created, "joined",
				String.valueOf(store.isMember(c, viewer)), "members", faces(members, 4), "discoverNames",
				store.detectNames(c.detectIds), "createUserName", owner == null ? "" : s(owner.nickname),
				"createUserIcon", owner == null ? "" : s(owner.icon), "average", "0", "taste", "0", "recommend", "0",
				"attentionNumber", "0", "isOpen", "1", "isEnabled", "1", "isRecommend", "0", "is_open", "1",
				"is_enabled", "1", "is_recommend", "0", "category", "1").blanks(TOPIC_KEYS).blanks("nickname", "icon",
						"sign");
	}

	/** createTime as the social list reads it: the fields of a java.util.Date. */
	static J timeObject(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		int offset = -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
		return J.o("time", n(ms), "year", n(c.get(Calendar.YEAR) - 1900), "month", n(c.get(Calendar.MONTH)), "date",
				n(c.get(Calendar.DAY_OF_MONTH)), "day", n(c.get(Calendar.DAY_OF_WEEK) - 1), "hours",
				n(c.get(Calendar.HOUR_OF_DAY)), "minutes", n(c.get(Calendar.MINUTE)), "seconds",
				n(c.get(Calendar.SECOND)), "nanos", "0", "timezoneOffset", n(offset));
	}

	// ---- discussions ----

	/** The newest answer of a topic as the feed rows carry it. */
	J firstDiscuss(Store.Discuss d, String viewer) {
		Store.Member m = store.members.get(d.memberId);
		boolean hidden = "1".equals(d.anonymity);
		String[] yun = Store.yun(m);
		String replies = String.valueOf(store.replies(d.id));
		return J.o("d_id", d.id, "m_id", s(d.memberId), "d_comment", s(d.comment), "member_icon",
				m == null || hidden ? "" : s(m.icon), "nickname", hidden ? "匿名" : m == null ? "" : s(m.nickname),
				"replyNum", replies, "thumbNum", String.valueOf(Store.likes(store.discussVotes, d.id)), "personNum",
				String.valueOf(store.collectsOf(d.id)), "discuss_time", n(d.discussTime), "friendStatus",
				String.valueOf(store.isFriend(viewer, d.memberId)), "alreadyThumb", thumb(d, viewer),
				"alreadyCollect", String.valueOf(collected(d, viewer)), "yunStatus", yun[0], "yunYear", yun[1],
				"yunMonth", yun[2], "yunWeek", yun[3], "birthday", m == null ? "" : s(m.birthday));
	}

	/** A discussion as CommentEntity.Data.discuss reads it. */
	J discuss(Store.Discuss d, String viewer) {
		Store.Member m = store.members.get(d.memberId);
		boolean hidden = "1".equals(d.anonymity);
		String[] yun = Store.yun(m);
		String replies = String.valueOf(store.replies(d.id));
		String[] sc = { s(d.firstScore), s(d.secondScore), s(d.thirdScore), s(d.fourScore) };
		double sum = 0;
		int rated = 0;
		for (String v : sc) {
			if (!v.isEmpty()) {
				sum += Double.parseDouble(v);
				rated++;
			}
		}
		return J.o("id", d.id, "memberId", s(d.memberId), "nickname", hidden ? "匿名" : m == null ? "" : s(m.nickname),
				"icon", m == null || hidden ? "" : s(m.icon), "comment", s(d.comment), "discussTime",
				n(d.discussTime), "replyNum", replies, "replyCount", replies, "replayPersonNumber",
				String.valueOf(repliers(d.id)), "personNum", String.valueOf(store.collectsOf(d.id)), "thumbNum",
				String.valueOf(Store.likes(store.discussVotes, d.id)), "anonymity", s(d.anonymity).isEmpty() ? "0"
						: d.anonymity, "friendStatus", String.valueOf(store.isFriend(viewer, d.memberId)),
				"alreadyThumb", thumb(d, viewer), "alreadyCollect", String.valueOf(collected(d, viewer)),
				"yunStatus", yun[0], "yunYear", yun[1], "yunMonth", yun[2], "yunWeek", yun[3], "replyDiscussId",
				s(d.replyDiscussId).isEmpty() ? "0" : d.replyDiscussId, "starLevel",
				rated == 0 ? "" : Store.oneDecimal(sum / rated));
	}

	private int repliers(String discussId) {
		java.util.Set<String> who = new java.util.HashSet<String>();
		for (Store.Discuss r : store.discusses.values()) {
			if (discussId.equals(r.replyDiscussId)) {
				who.add(r.memberId);
			}
		}
		return who.size();
	}

	/** "1" liked, "2" disliked, "" neither. */
	private String thumb(Store.Discuss d, String viewer) {
		Store.Vote v = Store.anonymous(viewer) ? null : Store.vote(store.discussVotes, viewer, d.id);
		return v == null ? "" : v.like ? "1" : "2";
	}

	private boolean collected(Store.Discuss d, String viewer) {
		return !Store.anonymous(viewer) && store.collect(viewer, d.id) != null;
	}

	static String join(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			sb.append(sb.length() > 0 ? "," : "").append(s);
		}
		return sb.toString();
	}
}
