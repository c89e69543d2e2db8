/*
 * Shared base for the chat-settings screen: it holds the partner data, the widgets and the Gotye
 * session objects used by the subclass handlers. findView wires the four clickable rows and the
 * pin switch to this instance, initLocation sizes the widgets through mLayoutUtil, and initChat
 * registers a listener and activates the session for the user named by chatId. deleteFri posts a
 * friend-removal request through GetNetData with this object as the ConsultNet callback, and the
 * reply arrives in paddingDatas or error with the same type code. destroyClose removes the
 * listener that initChat added.
 */
package com.oblario.modou.activity.social.firendChatSetting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeUser;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

public class SocialFriendChatSettingBaseActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,ConsultNet{
	
	public String TAG;
	public Context mContext;//上下文对象
	public GetNetData mgetNetData; //获取网络对象
	public AttentionTopicEntity mAttentionTopicEntity;
	public GotyeAPI gotyeApi;
	public GotyeUser gotyeUser;
	public String chatIcon;
	public String chatName;
	public String chatId; 
	public String memerId;
	/**
	 * Result intent handed to setResult; it stays null unless the subclass assigns it in initHead.
	 */
	Intent intent;
	/**
	 * 控件
	 */
	public RelativeLayout rel_friend_chat_setting_first;
	public ImageView iv_friend_chat_setting_line_top;
	
	public RelativeLayout rel_user_photo;
	public ImageView iv_user_photo;
	public TextView tv_user_name;
	public ImageView iv_friend_chat_setting_line_bottom;
	
	public ImageView iv_find_chat_record_line_top;
	public RelativeLayout rel_find_chat_record;
	public TextView tv_find_chat_record;
	public ImageView iv_find_chat_record_right_arrows;
	public ImageView iv_find_chat_record_line_dotted;
	
	public RelativeLayout rel_clear_chat_record;
	public TextView tv_clear_chat_record;
	public ImageView iv_clear_chat_record_line_bottom;
	
	public ImageView iv_stick_line_top;
	public RelativeLayout rel_stick;
	public TextView tv_stick;
	public CheckBox stick_slipButton;
	public ImageView iv_stick_line_bottom;
	
	public RelativeLayout rel_report;
	public TextView tv_report;
	public ImageView iv_report_right_arrows;
	public ImageView iv_report_line_top;
	public ImageView iv_report_line_bottom;
	
	
	public RelativeLayout rel_delete;
	public TextView tv_delete;
	public ImageView iv_delete_line_top;
	public ImageView iv_delete_line_bottom;

	public SocialFriendChatSettingBaseActivity(int resLayoutId) {
		super(resLayoutId);
	}

	@Override
	protected void initHead() {
		
	}
	
	/**
	 * chatId must already be set, because the session user is identified by that name. gotyeApi
	 * stays null until this runs, which is why destroyClose checks it.
	 */
	public void initChat() {
		 gotyeApi = GotyeAPI.getInstance();
		 gotyeApi.addListener(listener);
		gotyeUser = new GotyeUser();
		gotyeUser.setName(chatId);
		gotyeApi.activeSession(gotyeUser);//激活选中的会话
		// 设置聊天界面每次更新的消息条数，这里设为5，表示在聊天界面初始化时显示最新的5条消息，当上拉更新时，刷新的消息也是5条
		gotyeApi.setMessageReadIncrement(5);
		// 设置当本地消息不够时向服务器自动请求历史消息的条数，这里也设为5
		gotyeApi.setMessageRequestIncrement(5);
	
	
	}

	/**
	 * deleType is passed to GetData and comes back as the type argument of paddingDatas or error;
	 * only 1 is handled there. chatId must be non-null and non-empty for substring(1), e.g. "M123"
	 * becomes "123".
	 */
	public void deleteFri(int deleType){
		StringBuilder Url = new StringBuilder();
		Url.append("http://203.0.113.10/mobile/member/addFriend.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId",""+memerId);// memberid
		params.addBodyParameter("atteMemberId",""+ chatId.substring(1));// 关注人member：聊天id去掉前缀"M"
		params.addBodyParameter("become","0");// 0：删除
		mgetNetData.GetData(this, Url.toString(), deleType,params);
	}

	
	/**
	 * Overrides no methods; the same instance must be passed to addListener and removeListener so
	 * the removal matches.
	 */
	GotyeDelegate listener = new GotyeDelegate() {};

	@Override
	protected void initContent() {

	}

	/**
	 * Every widget used here is assigned in findView, so findView must run first or the
	 * setLayerType calls below fail on null fields.
	 */
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_friend_chat_setting_first, 1.0f, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(iv_friend_chat_setting_line_top, 1.0f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(rel_user_photo, 0.168f, 0.094f, 0.037f, 0.0097f);
		mLayoutUtil.drawViewLayout(iv_user_photo, 0.162f, 0.091f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_user_name, 0, 0, 0.043f, 0);
		mLayoutUtil.drawViewLayout(iv_friend_chat_setting_line_bottom, 1.0f, 0, 0, 0.0097f);
		
		mLayoutUtil.drawViewLayout(iv_find_chat_record_line_top, 1.0f, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(rel_find_chat_record, 1.0f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(tv_find_chat_record, 0, 0, 0.037f, 0.0165f);
		mLayoutUtil.drawViewlLayout(iv_find_chat_record_right_arrows, 0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewLayout(iv_find_chat_record_line_dotted, 1.0f, 0, 0.037f, 0.0165f);
		
		mLayoutUtil.drawViewLayout(rel_clear_chat_record, 1.0f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(tv_clear_chat_record, 0, 0, 0.037f, 0.0165f);
		mLayoutUtil.drawViewLayout(iv_clear_chat_record_line_bottom, 1.0f, 0, 0, 0.0165f);
		
		mLayoutUtil.drawViewLayout(rel_stick, 1.0f, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(iv_stick_line_top, 1.0f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(tv_stick, 0, 0, 0.037f, 0.0165f);
		mLayoutUtil.drawViewlLayout(stick_slipButton, 0.128f, 0.036f, 0.037f, 0);
		mLayoutUtil.drawViewLayout(iv_stick_line_bottom, 1.0f, 0, 0, 0.0165f);
		
		mLayoutUtil.drawViewLayout(rel_report, 1.0f, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(tv_report, 0, 0, 0.037f, 0.0165f);
		mLayoutUtil.drawViewlLayout(iv_report_right_arrows, 0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewLayout(iv_report_line_top, 1.0f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_report_line_bottom, 1.0f, 0, 0, 0.0165f);
		
		mLayoutUtil.drawViewLayout(rel_delete, 1.0f, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(tv_delete, 0, 0, 0.037f, 0.0165f);
		mLayoutUtil.drawViewLayout(iv_delete_line_top, 1.0f, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_delete_line_bottom, 1.0f, 0, 0,0.0165f);
		
		iv_find_chat_record_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
		iv_clear_chat_record_line_bottom.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速

	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {
		// Skips removal when initChat never ran and gotyeApi is still null.
		if (gotyeApi != null) {
			gotyeApi.removeListener(listener);
		}
	}

	@Override
	protected void pauseClose() {

	}

	/**
	 * Empty on purpose of dispatch: the subclass overrides this and calls super, so nothing
	 * happens here for any row.
	 */
	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	/**
	 * The icon name supplies two directory levels from characters 3–4 and 5–6. For example,
	 * "abc1234x.jpg" gives ".../file/12/34/abc1234x.jpg". A non-empty name shorter than 7
	 * characters throws StringIndexOutOfBoundsException. A null or empty icon skips loading and
	 * leaves the photo view as it is.
	 */
	public void addDatas() {
		if (chatIcon!=null&&!chatIcon.equals("")) {
			String imgName= chatIcon;
			String startImg=imgName.substring(3, 5);
			String endImg  =imgName.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, iv_user_photo, options_roundness, animateFirstListener_base);
		}
		// A missing name shows empty text rather than "null".
		tv_user_name.setText(chatName!=null?chatName:"");
	}

	/**
	 * Only the find-record, clear-record, report and delete rows, plus the pin switch, get
	 * listeners; the other widgets are looked up only so initLocation can size them.
	 */
	public void findView() {
		rel_friend_chat_setting_first = (RelativeLayout) findViewByIds(R.id.rel_friend_chat_setting_first);
		iv_friend_chat_setting_line_top = (ImageView) findViewByIds(R.id.iv_friend_chat_setting_line_top);
		
		rel_user_photo = (RelativeLayout) findViewByIds(R.id.rel_user_photo);
		iv_user_photo = (ImageView) findViewByIds(R.id.iv_user_photo);		
		tv_user_name = (TextView) findViewByIds(R.id.tv_user_name);
		iv_friend_chat_setting_line_bottom = (ImageView) findViewByIds(R.id.iv_friend_chat_setting_line_bottom);
		
		iv_find_chat_record_line_top = (ImageView) findViewByIds(R.id.iv_find_chat_record_line_top);
		rel_find_chat_record = (RelativeLayout) findViewByIds(R.id.rel_find_chat_record);
		rel_find_chat_record.setOnClickListener(this);
		tv_find_chat_record = (TextView) findViewByIds(R.id.tv_find_chat_record);
		iv_find_chat_record_right_arrows = (ImageView) findViewByIds(R.id.iv_find_chat_record_right_arrows);
		iv_find_chat_record_line_dotted = (ImageView) findViewByIds(R.id.iv_find_chat_record_line_dotted);
		
		rel_clear_chat_record = (RelativeLayout) findViewByIds(R.id.rel_clear_chat_record);
		rel_clear_chat_record.setOnClickListener(this);
		tv_clear_chat_record = (TextView) findViewByIds(R.id.tv_clear_chat_record);
		iv_clear_chat_record_line_bottom = (ImageView) findViewByIds(R.id.iv_clear_chat_record_line_bottom);
		
		rel_report = (RelativeLayout) findViewByIds(R.id.rel_report);
		rel_report.setOnClickListener(this);
		tv_report = (TextView) findViewByIds(R.id.tv_report);
		iv_report_right_arrows = (ImageView) findViewByIds(R.id.iv_report_right_arrows);
		iv_report_line_top = (ImageView) findViewByIds(R.id.iv_report_line_top);
		iv_report_line_bottom = (ImageView) findViewByIds(R.id.iv_report_line_bottom);

		rel_delete = (RelativeLayout) findViewByIds(R.id.rel_delete);
		rel_delete.setOnClickListener(this);		
		tv_delete = (TextView) findViewByIds(R.id.tv_delete);
		iv_delete_line_top = (ImageView) findViewByIds(R.id.iv_delete_line_top);
		iv_delete_line_bottom = (ImageView) findViewByIds(R.id.iv_delete_line_bottom);
		
		rel_stick = (RelativeLayout) findViewByIds(R.id.rel_stick);
		iv_stick_line_top = (ImageView) findViewByIds(R.id.iv_stick_line_top);
		tv_stick = (TextView) findViewByIds(R.id.tv_stick);
		stick_slipButton = (CheckBox) findViewByIds(R.id.stick_slipButton);
		// The checked-change callback fires for user toggles and for any setChecked call that
		// changes the state.
		stick_slipButton.setOnCheckedChangeListener(this);
		iv_stick_line_bottom = (ImageView) findViewByIds(R.id.iv_stick_line_bottom);
	}

	@Override
	public void paddingData(Object mEntity, int type) {
		
	}
	/**
	 * Only type 1, the delete reply, is handled; other types are ignored. Success requires status
	 * to parse as true through Boolean.parseBoolean, so "true" in any case succeeds, while
	 * "false", "1" or null count as failure.
	 */
	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		if (type == 1) {
			try {
				// A parse failure shows the failure toast and returns with no result set.
				mAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
			} catch (Exception e) {
				showToast("删除好友失败！");
				return;
			}
			Message.obtain();
			if ((Boolean.parseBoolean(mAttentionTopicEntity.status))) {
				showToast("删除好友成功！");
				// Code 200 with the intent is returned to the caller before the screen closes.
				setResult(200, intent);
				finish();
			} else {
				showToast("删除好友失败！");
			}
		}
	}

	/**
	 * With the network up, only a failed type 1 request shows a message and other types stay
	 * silent. With no network, the generic network message is shown for any type.
	 */
	@Override
	public void error(String info, int type) {
		if (checkNetState()) {
			if (type == 1) {
				showToast("删除好友失败！");
			}
		} else {
			showToast("请检查网络是否畅通！");
		}

	}
}
