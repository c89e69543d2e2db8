/*
 * Plain data holders for a response with a status, a message and a data block, where every value
 * is kept as a String. The data block carries three parts. The first is a list of share records,
 * each naming a sender and receiver member, a topic, a share time and a read flag. The second is a
 * list of topics, each with its own list of members. The third is a single isFriend value. Many
 * topic values appear twice, once in camelCase and once with underscores (topicName and
 * topic_name, for example), and the two are separate fields that nothing here keeps in step.
 */
package com.oblario.modou.entity.user;

import java.io.Serializable;
import java.util.List;

public class AttentionTopicEntity {

	public String status;

	public String message;

	public Data data;

	public static class Data {
		
		public List<list> list;
		/**
		 * One share record, linking fromMemberId and toMemberId to a topic; isRead and shareTime
		 * are held as raw strings with no conversion.
		 */
		public static class list implements Serializable{
			public String fromMemberId;
			public String topicId;
			public String memberNikiname;
			public String topicName;
			public String memberIcon;
			public String id;
			public String toMemberId;
			public String shareTime;
			public String topicType;
			public String isRead;
			public String topicIcon;
			
		}
		
		public List<topics> topics ;
		/**
		 * A topic entry; members holds its own nested list, separate from the share records above.
		 */
		public static class topics implements Serializable{
			public String taste;
			public List<members> members;
			public static class members implements Serializable{
				public String id;
                public String icon;
                public String nickname;
			}
			
			public String anonymity;
			public String discoverNames;
			public String circle_icon;
			public String topicType;
			public String topicLogo;
			
			public String average;
			public String attentionNumber;
			public String pack;
			public String price;
			public String outsideLink;
			public String buyUrl;
			public String outsideStart;
			public String participateTotle;
			public String participate_totle;
			public String recommend;
			public String createUser;   //创建者username
			public String circleName;
			public String createTime;
			public String praise;
			public String circleDesc;
			public String firstItem;
			public String secondItem;
			public String thirdItem;
			public String fourItem;
			public String firstScore;
			public String secondScore;
			public String thirdScore;
			public String fourScore;
			public String tags;  //标签
			public String circle_name;
			public String id;
			public String topicName;
			public String buy_url;
			public String topic_type;
			public String is_open;
			public String topic_logo;
			public String popularity;
			public String topic_content;
			public String circle_desc;
			public String tempDiscover;
			public String outsideEnd;
			public String dis_id;
			public String is_recommend;
			public String topic_name;
			public String is_enabled;
			public String group_id;
			public String disName;
			public String joined;
			public String topicContent;
			public String create_user;
			public String create_time;
			public String disIds;
			public String audited;
			public String topPosition;
		}

		/**
		 * Sits directly in Data, beside both lists, rather than inside any list entry.
		 */
		public String isFriend;
	
	}
}
