/*
 * Saves a login or profile response into the shared preferences file under user_* keys and mirrors
 * the member id, the chat id and the birthday into static fields. setUserEntity writes each field
 * through put, which skips nulls, so a field missing from the response keeps its earlier stored
 * value. It then calls getLoginData so the statics match what was stored. clearData empties the
 * whole file and reloads, which leaves the statics blank.
 */
package com.oblario.modou.context;

import android.content.SharedPreferences;

import com.oblario.modou.entity.user.UserEntity;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 当前登录用户：把服务器返回的用户资料存入本地偏好设置（user_* 各键），并保留几项常用值
 */
public class PreferenceEntity {

	/** 聊天登录名："M" + 会员id */
	public static String Chat_UserId = "";
	/** 会员id */
	public static String Data_UserId = "";
	/** 预产期或宝宝生日（yyyy-M-d） */
	public static String Data_UserBirthday = "";
	/** 宝宝性别在偏好设置中的键 */
	public static String Data_UserSex = "user_sex";

	/** 性别代码 1-6 对应的文字 */
	private static final String[] SEX = { "未知", "男孩", "女孩", "双胞胎兄弟", "双胞胎姐妹", "龙凤胎", "未知" };

	/**
	 * 保存登录或资料接口返回的用户资料
	 */
	public static void setUserEntity(UserEntity entity) {
		if (entity == null || entity.data == null) {
			return;
		}
		UserEntity.Data d = entity.data;
		UserEntity.Data.Member m = d.member;
		String id = d.id != null ? d.id : entity.id;
		// Inner data values win; the id falls back to the outer entity, and the status falls back
		// to the member's pregnancy status, only when the inner data lacks them.
		String status = d.status != null ? d.status : m != null ? m.pregnancyStatus : null;
		put("user_id", id);
		put("user_nick", d.nickname);
		put("user_status", status);
		put("user_bir", d.birthday);
		put("user_age", d.age);
		put("user_lbs", d.address);
		put("user_sign", d.sign);
		put("user_phone", d.mobile);
		put("user_prompt", d.prompt);
		if (d.gender != null) {
			// Only a single digit from 1 to 6 is parsed and any other text maps to 6, so SEX[code]
			// stays in range, e.g. "3" stores 双胞胎兄弟 and "9" stores 未知.
			int code = d.gender.matches("[1-6]") ? Integer.parseInt(d.gender) : 6;
			put(Data_UserSex, SEX[code]);
		}
		// 头像：user_header 为显示地址，user_header_cache 为服务器上的文件名
		if (d.icon != null && d.icon.length() > 7) {
			// The length check guarantees that substring(5, 7) has characters to read; the
			// two-character slices at offsets 3 and 5 become two directory levels of the display
			// address.
			put("user_header", "http://203.0.113.10/file/" + d.icon.substring(3, 5) + "/" + d.icon.substring(5, 7) + "/" + d.icon);
			put("user_header_cache", d.icon);
		}
		getLoginData();
	}

	/** 从偏好设置重新读取常用值 */
	public static void getLoginData() {
		Data_UserId = PreferencesUtils.getString(ApplicationData.context, "user_id", "");
		Chat_UserId = Data_UserId.equals("") ? "" : "M" + Data_UserId;
		String bir = PreferencesUtils.getString(ApplicationData.context, "user_bir", "");
		// indexOf returns -1 when there is no comma, so the whole value is kept; otherwise only
		// the text after the first comma is kept.
		Data_UserBirthday = bir.substring(bir.indexOf(",") + 1);
	}

	/** 退出登录：清除本地保存的用户资料 */
	public static void clearData() {
		SharedPreferences sp = ApplicationData.context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0);
		sp.edit().clear().commit();
		// Reloading after the clear resets Data_UserId and Chat_UserId to "" because the id key is
		// gone.
		getLoginData();
	}

	private static void put(String key, String value) {
		if (value != null) {
			PreferencesUtils.putString(ApplicationData.context, key, value);
		}
	}
}
