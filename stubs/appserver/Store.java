// Stand-in for the app's server: the one store behind every host, filled from seed.json at start.
package appserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Members, SMS codes, categories (detects), topics, discussions, circles, friends, applications, shares,
 * votes, follows and uploaded files, with the rules the endpoints share. Callers hold the store's lock
 * (AppServer synchronises every request on it).
 */
class Store {

	static class Member {
		String id, mobile, password, nickname, icon, gender, pregnancyStatus, birthday, address, sign, prompt;
		long createTime, lastLogonTime;
	}

	static class Detect {
		String id, parent, discoverName, discoverDesc, icon;
		long createTime;
	}

	static class Topic {
		String id, topicType, topicName, topicContent, topicLogo, createUser, anonymity, buyUrl;
		String outsideLink, outsideStart, outsideEnd, firstItem, secondItem, thirdItem, fourItem;
		/** Stage-knowledge topics (注意事项) carry a stage: status "0"/"1"/"2" and year, month, week. */
		String stageStatus, stageYear, stageMonth, stageWeek;
		long createTime;
		int topPosition, hits;
		List<String> detectIds;
	}

	static class Discuss {
		String id, topicId, memberId, replyDiscussId, comment, anonymity;
		/** The four ratings an evaluation or activity answer may carry, "" when none. */
		String firstScore, secondScore, thirdScore, fourScore;
		long discussTime;
	}

	static class Circle {
		String id, groupId, circleName, circleDesc, circleIcon, createUser;
		long createTime;
		List<String> detectIds;
		/** Only read from the seed; membership lives in circleMembers. */
		List<String> members;
	}

	static class CircleMember {
		String circleId, memberId;
		long time;
	}

	static class TopicFollow {
		String memberId, topicId;
		long time;
	}

	static class DetectFollow {
		String memberId, detectId;
		long time;
	}

	/** A like (like=true) or dislike of a topic or a discussion. */
	static class Vote {
		String memberId, targetId;
		boolean like;
		long time;
	}

	static class Collect {
		String memberId, discussId;
		long time;
	}

	/** fromId applied to (or follows) toId while pending; accepted means friends both ways. */
	static class Friend {
		String fromId, toId, applyContent;
		boolean accepted;
		long time;
	}

	static class JoinApply {
		String circleId, memberId, applyContent;
		long time;
	}

	static class Share {
		String id, topicId, fromMemberId, toMemberId;
		boolean read;
		long shareTime;
	}

	static class Suggestion {
		String memberId, content;
		long time;
	}

	/** The shape of seed.json. */
	static class Seed {
		String files;
		List<Detect> detects;
		List<Member> members;
		List<Topic> topics;
		List<Discuss> discusses;
		List<Circle> circles;
		List<Friend> friends;
		List<TopicFollow> topicFollows;
		List<DetectFollow> detectFollows;
		List<Vote> topicVotes;
		List<Vote> discussVotes;
		List<Collect> collects;
		List<JoinApply> joinApplies;
		List<Share> shares;
	}

	final Map<String, Member> members = new LinkedHashMap<String, Member>();
	final Map<String, Detect> detects = new LinkedHashMap<String, Detect>();
	final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	final Map<String, Discuss> discusses = new LinkedHashMap<String, Discuss>();
	final Map<String, Circle> circles = new LinkedHashMap<String, Circle>();
	final Map<String, Share> shares = new LinkedHashMap<String, Share>();
	final List<CircleMember> circleMembers = new ArrayList<CircleMember>();
	final List<TopicFollow> topicFollows = new ArrayList<TopicFollow>();
	final List<DetectFollow> detectFollows = new ArrayList<DetectFollow>();
	final List<Vote> topicVotes = new ArrayList<Vote>();
	final List<Vote> discussVotes = new ArrayList<Vote>();
	final List<Collect> collects = new ArrayList<Collect>();
	final List<Friend> friends = new ArrayList<Friend>();
	final List<JoinApply> joinApplies = new ArrayList<JoinApply>();
	final List<Suggestion> suggestions = new ArrayList<Suggestion>();
	/** Uploaded and seeded files by name. */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** SMS codes that can still be used, and the last code sent to each mobile. */
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, String> lastCodes = new HashMap<String, String>();

	/** The root detect; its children are the top-level categories. */
	static final String ROOT = "1";

	/** Reads seed.json (and the files folder it names) relative to the working directory. */
	void load(File seedFile) throws IOException {
		Reader in = new InputStreamReader(new FileInputStream(seedFile), "UTF-8");
		Seed seed;
		try {
			seed = new Gson().fromJson(in, Seed.class);
		} finally {
			in.close();
		}
		for (Detect d : seed.detects) {
			detects.put(d.id, d);
		}
		for (Member m : seed.members) {
			members.put(m.id, m);
		}
		for (Topic t : seed.topics) {
			if (t.detectIds == null) {
				t.detectIds = new ArrayList<String>();
			}
			topics.put(t.id, t);
		}
		for (Discuss d : seed.discusses) {
			discusses.put(d.id, d);
		}
		for (Circle c : seed.circles) {
			if (c.detectIds == null) {
				c.detectIds = new ArrayList<String>();
			}
			circles.put(c.id, c);
			if (c.members != null) {
				for (String m : c.members) {
					join(c, m, c.createTime);
				}
			}
			c.members = null;
		}
		addAll(friends, seed.friends);
		addAll(topicFollows, seed.topicFollows);
		addAll(detectFollows, seed.detectFollows);
		addAll(topicVotes, seed.topicVotes);
		addAll(discussVotes, seed.discussVotes);
		addAll(collects, seed.collects);
		addAll(joinApplies, seed.joinApplies);
		if (seed.shares != null) {
			for (Share s : seed.shares) {
				shares.put(s.id, s);
			}
		}
		if (seed.files != null) {
			File[] list = new File(seed.files).listFiles();
			if (list != null) {
				for (File f : list) {
					files.put(f.getName(), Files.readAllBytes(f.toPath()));
				}
			}
		}
	}

	private static <T> void addAll(List<T> to, List<T> from) {
		if (from != null) {
			to.addAll(from);
		}
	}

	// ---- ids ----

	/** The next free decimal id of a map keyed by decimal ids. */
	static String nextId(Map<String, ?> map) {
		long max = 0;
		for (String k : map.keySet()) {
			max = Math.max(max, toLong(k));
		}
		return String.valueOf(max + 1);
	}

	String nextGroupId() {
		long max = 100000;
		for (Circle c : circles.values()) {
			max = Math.max(max, toLong(c.groupId));
		}
		return String.valueOf(max + 1);
	}

	static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** "", "0", "-1" and "null" mean nobody is logged in. */
	static boolean anonymous(String id) {
		return id == null || id.trim().isEmpty() || id.equals("0") || id.equals("-1") || id.equals("null");
	}

	// ---- members ----

	Member member(String id) {
		return anonymous(id) ? null : members.get(id);
	}

	Member memberByMobile(String mobile) {
		for (Member m : members.values()) {
			if (mobile.equals(m.mobile)) {
				return m;
			}
		}
		return null;
	}

	/** An SMS code that matches the last unused one sent to that mobile; a match uses it up. */
	boolean useCode(String mobile, String code) {
		String kept = codes.get(mobile);
		if (kept == null || !kept.equals(code)) {
			return false;
		}
		codes.remove(mobile);
		return true;
	}

	/** Days since the baby's birthday, or days of pregnancy counted back from the due date, else 0. */
	static int ageDays(Member m) {
		Calendar day = date(m.birthday);
		if (day == null) {
			return 0;
		}
		long days = (today().getTimeInMillis() - day.getTimeInMillis()) / 86400000L;
		if ("1".equals(m.pregnancyStatus)) {
			days = 280 + days;
		} else if (!"2".equals(m.pregnancyStatus)) {
			return 0;
		}
		return (int) Math.max(0, days);
	}

	/** The stage of a member as the comment rows show it: status, and year/month (baby) or week (pregnant). */
	static String[] yun(Member m) {
		String status = m == null || m.pregnancyStatus == null ? "" : m.pregnancyStatus;
		String year = "", month = "", week = "";
		if (m != null && "1".equals(status) && date(m.birthday) != null) {
			week = String.valueOf(ageDays(m) / 7);
		} else if (m != null && "2".equals(status) && date(m.birthday) != null) {
			Calendar born = date(m.birthday);
			Calendar now = today();
			int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH)
					- born.get(Calendar.MONTH);
			if (now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
				months--;
			}
			months = Math.max(0, months);
			year = String.valueOf(months / 12);
			month = String.valueOf(months % 12);
		}
		return new String[] { status, year, month, week };
	}

	/** A "yyyy-M-d" date (the app's own format), or null. */
	static Calendar date(String text) {
		if (text == null) {
			return null;
		}
		String[] p = text.trim().split("-");
		if (p.length != 3) {
			return null;
		}
		try {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2].split(" ")[0]));
			return c;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Calendar today() {
		Calendar now = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		return c;
	}

	// ---- friends ----

	Friend relation(String a, String b) {
		for (Friend f : friends) {
			if (f.fromId.equals(a) && f.toId.equals(b)) {
				return f;
			}
		}
		return null;
	}

	boolean isFriend(String a, String b) {
		if (anonymous(a) || anonymous(b)) {
			return false;
		}
		for (Friend f : friends) {
			if (f.accepted && (f.fromId.equals(a) && f.toId.equals(b) || f.fromId.equals(b) && f.toId.equals(a))) {
				return true;
			}
		}
		return false;
	}

	void unfriend(String a, String b) {
		for (Iterator<Friend> it = friends.iterator(); it.hasNext();) {
			Friend f = it.next();
			if (f.fromId.equals(a) && f.toId.equals(b) || f.fromId.equals(b) && f.toId.equals(a)) {
				it.remove();
			}
		}
	}

	/** My friends, then the people I applied to (the "我的豆友" list), newest first. */
	List<Friend> myFriends(String me) {
		List<Friend> out = new ArrayList<Friend>();
		for (Friend f : friends) {
			if (f.accepted && (f.fromId.equals(me) || f.toId.equals(me)) || !f.accepted && f.fromId.equals(me)) {
				out.add(f);
			}
		}
		newestFirst(out);
		return out;
	}

	List<Friend> acceptedFriends(String me) {
		List<Friend> out = new ArrayList<Friend>();
		for (Friend f : friends) {
			if (f.accepted && (f.fromId.equals(me) || f.toId.equals(me))) {
				out.add(f);
			}
		}
		newestFirst(out);
		return out;
	}

	/** Pending friend applications to me. */
	List<Friend> applicationsToMe(String me) {
		List<Friend> out = new ArrayList<Friend>();
		for (Friend f : friends) {
			if (!f.accepted && f.toId.equals(me)) {
				out.add(f);
			}
		}
		newestFirst(out);
		return out;
	}

	private static void newestFirst(List<Friend> list) {
		Collections.sort(list, new Comparator<Friend>() {
			@Override
			public int compare(Friend a, Friend b) {
				return Long.compare(b.time, a.time);
			}
		});
	}

	// ---- detects ----

	/** The detect and every detect below it. */
	Set<String> subtree(String id) {
		Set<String> out = new HashSet<String>();
		out.add(id);
		boolean grew = true;
		while (grew) {
			grew = false;
			for (Detect d : detects.values()) {
				if (!out.contains(d.id) && out.contains(d.parent)) {
					out.add(d.id);
					grew = true;
				}
			}
		}
		return out;
	}

	List<Detect> children(String parent) {
		List<Detect> out = new ArrayList<Detect>();
		for (Detect d : detects.values()) {
			if (parent.equals(d.parent)) {
				out.add(d);
			}
		}
		return out;
	}

	Detect detectByName(String name) {
		for (Detect d : detects.values()) {
			if (name.equals(d.discoverName)) {
				return d;
			}
		}
		return null;
	}

	boolean followsDetect(String memberId, String detectId) {
		for (DetectFollow f : detectFollows) {
			if (f.memberId.equals(memberId) && f.detectId.equals(detectId)) {
				return true;
			}
		}
		return false;
	}

	/** Topics (not stage knowledge) linked to a detect of the set. */
	boolean inDetects(Topic t, Set<String> ids) {
		for (String d : t.detectIds) {
			if (ids.contains(d)) {
				return true;
			}
		}
		return false;
	}

	String detectNames(List<String> ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids) {
			Detect d = detects.get(id);
			if (d != null) {
				sb.append(sb.length() > 0 ? "," : "").append(d.discoverName);
			}
		}
		return sb.toString();
	}

	// ---- topics ----

	boolean followsTopic(String memberId, String topicId) {
		return topicFollow(memberId, topicId) != null;
	}

	TopicFollow topicFollow(String memberId, String topicId) {
		for (TopicFollow f : topicFollows) {
			if (f.memberId.equals(memberId) && f.topicId.equals(topicId)) {
				return f;
			}
		}
		return null;
	}

	int followers(String topicId) {
		int n = 0;
		for (TopicFollow f : topicFollows) {
			if (f.topicId.equals(topicId)) {
				n++;
			}
		}
		return n;
	}

	static Vote vote(List<Vote> votes, String memberId, String targetId) {
		for (Vote v : votes) {
			if (v.memberId.equals(memberId) && v.targetId.equals(targetId)) {
				return v;
			}
		}
		return null;
	}

	static void setVote(List<Vote> votes, String memberId, String targetId, boolean like) {
		Vote v = vote(votes, memberId, targetId);
		if (v == null) {
			v = new Vote();
			v.memberId = memberId;
			v.targetId = targetId;
			votes.add(v);
		}
		v.like = like;
		v.time = System.currentTimeMillis();
	}

	static int likes(List<Vote> votes, String targetId) {
		int n = 0;
		for (Vote v : votes) {
			if (v.like && v.targetId.equals(targetId)) {
				n++;
			}
		}
		return n;
	}

	/** Answers (replyDiscussId empty or 0) of a topic, or the replies to one discussion; oldest first. */
	List<Discuss> discussesOf(String topicId, String parentId) {
		boolean answers = parentId == null || parentId.isEmpty() || parentId.equals("0");
		List<Discuss> out = new ArrayList<Discuss>();
		for (Discuss d : discusses.values()) {
			boolean answer = d.replyDiscussId == null || d.replyDiscussId.isEmpty() || d.replyDiscussId.equals("0");
			if (answers ? answer && d.topicId.equals(topicId) : parentId.equals(d.replyDiscussId)) {
				out.add(d);
			}
		}
		Collections.sort(out, new Comparator<Discuss>() {
			@Override
			public int compare(Discuss a, Discuss b) {
				return Long.compare(a.discussTime, b.discussTime);
			}
		});
		return out;
	}

	int replies(String discussId) {
		int n = 0;
		for (Discuss d : discusses.values()) {
			if (discussId.equals(d.replyDiscussId)) {
				n++;
			}
		}
		return n;
	}

	int collectsOf(String discussId) {
		int n = 0;
		for (Collect c : collects) {
			if (c.discussId.equals(discussId)) {
				n++;
			}
		}
		return n;
	}

	Collect collect(String memberId, String discussId) {
		for (Collect c : collects) {
			if (c.memberId.equals(memberId) && c.discussId.equals(discussId)) {
				return c;
			}
		}
		return null;
	}

	/** Distinct members who answered a topic. */
	int answerers(String topicId) {
		Set<String> who = new HashSet<String>();
		for (Discuss d : discussesOf(topicId, "0")) {
			who.add(d.memberId);
		}
		return who.size();
	}

	/** Distinct members who took part in a topic: wrote in it or liked it. */
	int participants(String topicId) {
		Set<String> who = new HashSet<String>();
		for (Discuss d : discusses.values()) {
			if (d.topicId.equals(topicId)) {
				who.add(d.memberId);
			}
		}
		for (Vote v : topicVotes) {
			if (v.like && v.targetId.equals(topicId)) {
				who.add(v.memberId);
			}
		}
		return who.size();
	}

	/**
	 * The mean of each of the four ratings given in a topic's discussions, one decimal; "0" when none. The fifth,
	 * the overall mean, is a whole number: the evaluation screen shows it with ".0" appended.
	 */
	String[] scores(String topicId) {
		double[] sum = new double[4];
		int[] n = new int[4];
		for (Discuss d : discusses.values()) {
			if (!d.topicId.equals(topicId)) {
				continue;
			}
			String[] s = { d.firstScore, d.secondScore, d.thirdScore, d.fourScore };
			for (int i = 0; i < 4; i++) {
				if (s[i] != null && !s[i].isEmpty()) {
					try {
						sum[i] += Double.parseDouble(s[i]);
						n[i]++;
					} catch (NumberFormatException e) {
						// not a rating
					}
				}
			}
		}
		String[] out = new String[5];
		double all = 0;
		int rated = 0;
		for (int i = 0; i < 4; i++) {
			double mean = n[i] == 0 ? 0 : sum[i] / n[i];
			out[i] = oneDecimal(mean);
			if (n[i] > 0) {
				all += mean;
				rated++;
			}
		}
		out[4] = String.valueOf(Math.round(rated == 0 ? 0 : all / rated));
		return out;
	}

	static String oneDecimal(double v) {
		long tenths = Math.round(v * 10);
		return tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
	}

	/** The first name of a comma list of file names, or "". */
	static String firstLogo(String logos) {
		if (logos == null) {
			return "";
		}
		for (String s : logos.split(",")) {
			if (!s.trim().isEmpty()) {
				return s.trim();
			}
		}
		return "";
	}

	/** Topics a member created, of one type ("" = any), newest first. */
	List<Topic> created(String memberId, String type) {
		List<Topic> out = new ArrayList<Topic>();
		for (Topic t : topics.values()) {
			if (t.createUser != null && t.createUser.equals(memberId) && (type.isEmpty() || type.equals(t.topicType))) {
				out.add(t);
			}
		}
		Collections.sort(out, new Comparator<Topic>() {
			@Override
			public int compare(Topic a, Topic b) {
				return Long.compare(b.createTime, a.createTime);
			}
		});
		return out;
	}

	/** Topics a member follows, of one type ("" = any), latest followed first. */
	List<Topic> followed(String memberId, String type) {
		List<TopicFollow> follows = new ArrayList<TopicFollow>();
		for (TopicFollow f : topicFollows) {
			if (f.memberId.equals(memberId)) {
				follows.add(f);
			}
		}
		Collections.sort(follows, new Comparator<TopicFollow>() {
			@Override
			public int compare(TopicFollow a, TopicFollow b) {
				return Long.compare(b.time, a.time);
			}
		});
		List<Topic> out = new ArrayList<Topic>();
		for (TopicFollow f : follows) {
			Topic t = topics.get(f.topicId);
			if (t != null && (type.isEmpty() || type.equals(t.topicType))) {
				out.add(t);
			}
		}
		return out;
	}

	/** Activities a member created or follows ("参与的活动"). */
	List<Topic> activities(String memberId) {
		List<Topic> out = created(memberId, "3");
		for (Topic t : followed(memberId, "3")) {
			if (!out.contains(t)) {
				out.add(t);
			}
		}
		return out;
	}

	/** Join applications to the circles a member created, newest first. */
	List<JoinApply> appliesToMyCircles(String memberId) {
		List<JoinApply> out = new ArrayList<JoinApply>();
		for (JoinApply a : joinApplies) {
			Circle c = circles.get(a.circleId);
			if (c != null && memberId.equals(c.createUser)) {
				out.add(a);
			}
		}
		Collections.sort(out, new Comparator<JoinApply>() {
			@Override
			public int compare(JoinApply a, JoinApply b) {
				return Long.compare(b.time, a.time);
			}
		});
		return out;
	}

	/** Shares sent to a member, newest first: all, or only the unread (read=false) or read (read=true) ones. */
	List<Share> sharesTo(String memberId, Boolean read) {
		List<Share> out = new ArrayList<Share>();
		for (Share s : shares.values()) {
			if (s.toMemberId.equals(memberId) && topics.containsKey(s.topicId) && (read == null || s.read == read)) {
				out.add(s);
			}
		}
		Collections.sort(out, new Comparator<Share>() {
			@Override
			public int compare(Share a, Share b) {
				return Long.compare(b.shareTime, a.shareTime);
			}
		});
		return out;
	}

	/** Removes a topic with its discussions, follows, votes and shares. */
	void deleteTopic(Topic t) {
		topics.remove(t.id);
		Set<String> gone = new HashSet<String>();
		for (Iterator<Discuss> it = discusses.values().iterator(); it.hasNext();) {
			Discuss d = it.next();
			if (d.topicId.equals(t.id)) {
				gone.add(d.id);
				it.remove();
			}
		}
		for (Iterator<TopicFollow> it = topicFollows.iterator(); it.hasNext();) {
			if (it.next().topicId.equals(t.id)) {
				it.remove();
			}
		}
		for (Iterator<Vote> it = topicVotes.iterator(); it.hasNext();) {
			if (it.next().targetId.equals(t.id)) {
				it.remove();
			}
		}
		for (Iterator<Vote> it = discussVotes.iterator(); it.hasNext();) {
			if (gone.contains(it.next().targetId)) {
				it.remove();
			}
		}
		for (Iterator<Collect> it = collects.iterator(); it.hasNext();) {
			if (gone.contains(it.next().discussId)) {
				it.remove();
			}
		}
		for (Iterator<Share> it = shares.values().iterator(); it.hasNext();) {
			if (it.next().topicId.equals(t.id)) {
				it.remove();
			}
		}
	}

	// ---- circles ----

	/** A circle by its id or by its numeric groupId (some screens send the one for the other). */
	Circle circle(String id) {
		if (id == null) {
			return null;
		}
		Circle c = circles.get(id);
		if (c != null) {
			return c;
		}
		for (Circle g : circles.values()) {
			if (id.equals(g.groupId)) {
				return g;
			}
		}
		return null;
	}

	/** The members of a circle in the order they joined. */
	List<String> membersOf(Circle c) {
		List<String> out = new ArrayList<String>();
		for (CircleMember m : circleMembers) {
			if (m.circleId.equals(c.id)) {
				out.add(m.memberId);
			}
		}
		return out;
	}

	boolean isMember(Circle c, String memberId) {
		return !anonymous(memberId) && membersOf(c).contains(memberId);
	}

	void join(Circle c, String memberId, long time) {
		if (membersOf(c).contains(memberId)) {
			return;
		}
		CircleMember m = new CircleMember();
		m.circleId = c.id;
		m.memberId = memberId;
		m.time = time;
		circleMembers.add(m);
	}

	boolean leave(Circle c, String memberId) {
		boolean was = false;
		for (Iterator<CircleMember> it = circleMembers.iterator(); it.hasNext();) {
			CircleMember m = it.next();
			if (m.circleId.equals(c.id) && m.memberId.equals(memberId)) {
				it.remove();
				was = true;
			}
		}
		return was;
	}

	/** The circles a member belongs to, latest joined first, with the time joined. */
	List<CircleMember> circlesOf(String memberId) {
		List<CircleMember> out = new ArrayList<CircleMember>();
		for (CircleMember m : circleMembers) {
			if (m.memberId.equals(memberId) && circles.containsKey(m.circleId)) {
				out.add(m);
			}
		}
		Collections.sort(out, new Comparator<CircleMember>() {
			@Override
			public int compare(CircleMember a, CircleMember b) {
				return Long.compare(b.time, a.time);
			}
		});
		return out;
	}

	void removeApplies(String circleId, String memberId) {
		for (Iterator<JoinApply> it = joinApplies.iterator(); it.hasNext();) {
			JoinApply a = it.next();
			if (a.circleId.equals(circleId) && a.memberId.equals(memberId)) {
				it.remove();
			}
		}
	}

	// ---- paging ----

	/** Page pagenum (0-based) of pagesize items; empty past the end. */
	static <T> List<T> page(List<T> all, int pagenum, int pagesize) {
		long from = (long) Math.max(0, pagenum) * Math.max(0, pagesize);
		if (pagesize <= 0 || from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + pagesize)));
	}
}
