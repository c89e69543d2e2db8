/*
 * Response wrapper whose data block is a list of friend entries, each carrying an id, target id,
 * profile fields and apply type and content.
 */
package com.oblario.modou.entity.user;

import java.util.List;

public class FriendsEntity {

	public String status;

	public String message;

	public Data data;

	public static class Data {
		public List<friends> friends ;
		public static class friends{
			
			public String applyContent; //申请内容
			public String id;
			public String icon;
			public String targetId;
			public String sign;
			public String applyType;
			public String nickname;
			
		}
	
	}
}
