/*
 * Response wrapper for one user profile. The data block holds the profile fields directly and
 * again inside a nested member. The member copy adds pregnancyStatus and lacks status, and nothing
 * here keeps the two copies in step.
 */
package com.oblario.modou.entity.user;

public class UserEntity {

	public String id;

	public String status;

	public String message;

	public Data data;

	public static class Data {
		
		public String birthday;
		public String createTime;
		public String age;
		public String gender;
		public String address;
		public String icon;
		public String lastLogonTime;
		public String prompt;
		public String mobile;
		public String nickname;
		public String id;
		public String sign;
		public String status;
		
		/**
		 * A second set of profile fields; values read from data and from data.member may differ.
		 */
		public Member member;
		public static class Member{
			public String birthday;
			public String createTime;
			public String age;
			public String gender;
			public String address;
			public String icon;
			public String lastLogonTime;
			public String prompt;
			public String mobile;
			public String nickname;
			public String id;
			public String sign;
			public String pregnancyStatus;
		}
		
	}
}
