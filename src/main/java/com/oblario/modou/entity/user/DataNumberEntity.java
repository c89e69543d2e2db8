/*
 * Response wrapper whose data block holds ten independent counters for topics, shares, attentions,
 * tests, friends and circles, each stored as a String.
 */
package com.oblario.modou.entity.user;

public class DataNumberEntity {

	public String status;

	public String message;

	public Data data;

	public static class Data {
		
		public String topicNum;
		
		public String topicShareNewNum;
		
		public String topicShareNum;
		
		public String topicAttentionNum;
		
		public String topicActityAttentionNum;
		
		public String topicTestNum;
		
		public String topicTestAttentionNum;
		
		public String myFriendNum;
		
		public String myAttentionFriendNum;
		
		public String circleNum;
	}
}
