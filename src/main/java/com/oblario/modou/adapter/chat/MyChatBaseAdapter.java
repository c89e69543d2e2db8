/*
 * Shared chat row logic behind MyChatAdapter: the ViewHolder, side-specific sizing, per-type
 * visibility and data binding. setData picks the header image source from the row side, then
 * switches on the message type to choose which views viewState shows and to fill them. It also
 * records message times in newDate and beforeDate, which timehide compares to show or hide the
 * time stamp. getMsgListData sends a GET request through one static HttpUtils shared by all
 * instances and parses the reply into msglistEntity.
 */
package com.oblario.modou.adapter.chat;

import android.content.Context;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.oblario.modou.base.MBaseAdapter;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.chat.ChatMsgEntity;
import com.oblario.modou.entity.chat.MsgListEntity;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.view.face.FaceConversionUtil;

import java.util.LinkedList;

public class MyChatBaseAdapter extends MBaseAdapter {
	/** 消息时间：当前消息时间和上一次显示的时间*/
	public long newDate = 0;
	/**
	 * Time of the last time stamp shown. It is reset to the first message's time when position 0
	 * is bound and is moved forward only by timehide.
	 */
	public long beforeDate = 0;
	
	/**
	 * Replaced by each reply that getMsgListData parses successfully.
	 */
	MsgListEntity msglistEntity = new MsgListEntity();//消息列表
	/**
	 * Each adapter uses the context it was built with, also when onClick starts activities.
	 */
	public Context mContext;
	/**
	 * Static, so one client with a 5000 timeout and its cache setting is created lazily and then
	 * shared by every adapter instance.
	 */
	public static HttpUtils httpUtils;
	
	//头像地址
	public String myHeaderPath="";
	//语音
	ViewHolder viewHolder_voice;
	int state_voice;
	
	//单聊
	public GotyeAPI gotyeApi;
	public GotyeUser gotyeUser;
	public LayoutInflater mInflater;
	/**
	 * Messages in display order; MyChatAdapter creates this list in its constructors and indexes
	 * it by row position.
	 */
	public LinkedList<ChatMsgEntity> coll;
	
	/** 控制布局ーー从左试图 */
	class ViewHolder {
		/**
		 * getView stores the entity's isComFromMe flag here, so true goes with the right layout.
		 */
		public boolean isComMsg = true;// 若true， 则显示 来自消息方
		public  RelativeLayout rel_chat_item_main;//总布局
		public RelativeLayout rel_chat_item_time;//时间总布局
		/**
		 * Also holds the right-side header view when getView builds a right row.
		 */
		public  ImageView iv_chat_left_header;//头像布局
		public TextView tvSendTime_content;//文字时间布局
		public TextView tvSendTime_voice;//语音时间布局
		public TextView tvSendTime_img;//图片时间布局
		public TextView tvContent;//文字布局
		public TextView tvVoice;//语音布局
		public ImageView ivRed_img;//红点布局
		public ImageView ivImg;//图像布局
	}

	public MyChatBaseAdapter(Context context) {
		super(context);
		mContext=context;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		return null;
	}
	/**
	 * 设置显示布局
	 * @param holder 布局控件
	 * @param isComMsg 左试图还是右试图
	 * @param chatMsg
	 * @param position 
	 */
	public void setData(final ViewHolder holder, boolean isComMsg,
			ChatMsgEntity chatMsg, int position) {
		//头像处理
		holder.iv_chat_left_header.setTag(chatMsg.getMsgFrom());
		// True here means the other party's row: the header comes from the message. My own rows
		// read the header saved in preferences under user_header.
		if(isComMsg){
			String img="";
			try {
				img=chatMsg.getMsgHeader();
				if(!img.equals("")){
					myHeaderPath=img;
					// Characters 3-4 and 5-6 of the header name become two folder levels in the
					// server path: the name "abc1234xyz" gives folders "12" and "34", followed by
					// the full name. A null header or a name shorter than 7 characters throws and
					// is caught, leaving an empty path so no image loads. An empty header falls
					// back to the bundled app icon.
					String imgPath=myHeaderPath.substring(3, 5);
					String imgPath_1=myHeaderPath.substring(5, 7);
					myHeaderPath="http://203.0.113.10/file/"+imgPath+"/"+imgPath_1+"/"+myHeaderPath;
				}else{
					myHeaderPath="assets://app_icon.png";
				}
			} catch (Exception e) {
				myHeaderPath="";
				e.printStackTrace();
			}
			LOG("AttentationBaseAdapter 头像地址："+myHeaderPath);
			if(!myHeaderPath.equals("")){
				imageLoader_base.displayImage(myHeaderPath, holder.iv_chat_left_header, options_roundness,
						animateFirstListener_base);
			}
		}else{
			myHeaderPath=PreferencesUtils.getString(mContext, "user_header");
			LOG(isComMsg+"AttentationBaseAdapter 头像地址："+myHeaderPath);
			if(!myHeaderPath.equals("")){
				imageLoader_base.displayImage(myHeaderPath, holder.iv_chat_left_header, options_roundness,
						animateFirstListener_base);
			}
		}
//接收信息处理
		String type=chatMsg.getMsgType();
		// The type must be non-null, because switching on a null String throws. Image, text and
		// unknown types set visibility through viewState before filling their views.
		switch (type) {
		case "TM_I":
			//图像消息
			//view状态
			viewState(3, holder);
			//图片加载
			imageLoader_base.displayImage("file://"+chatMsg.getMsgContent(), holder.ivImg,
					options_roundness_15, animateFirstListener_base);
			holder.ivImg.setTag("file://"+chatMsg.getMsgContent());
			//时间设置
			holder.tvSendTime_img.setText(chatMsg.getMsgDate());
			// viewState(3) hides tvSendTime_img, so the date actually visible is the one set on
			// tvSendTime_content.
			holder.tvSendTime_content.setText(chatMsg.getMsgDate());
			break;
		case "TM_T":
			//文字消息
			//view状态
			viewState(1, holder);
			// 文字转换为表情格式
			SpannableString spannableString_content = FaceConversionUtil.getInstace()
					.getExpressionString(mContext, chatMsg.getMsgContent());
			// 文字加载
			holder.tvContent.setText(spannableString_content);
			//时间设置
			holder.tvSendTime_content.setText(chatMsg.getMsgDate());
			break;
		case "TM_V":
			//语音消息
			break;
		default:
			//文字消息
			//view状态
			viewState(1, holder);
			// 文字转换为表情格式
			SpannableString spannableString_default = FaceConversionUtil.getInstace()
					.getExpressionString(mContext, chatMsg.getMsgContent());
			// 文字加载
			holder.tvContent.setText(spannableString_default);
			//时间设置
			holder.tvSendTime_content.setText(chatMsg.getMsgDate());
			break;
		}
		
		
		
		//时间判断:判断剔除的时间间隔
		switch (position) {
		// Position 0 restarts the time baseline, so both dates take the first message's time.
		// Later rows move only newDate, leaving beforeDate for timehide to advance.
		case 0:
			newDate=chatMsg.getMsgSystemDate();
			beforeDate=chatMsg.getMsgSystemDate();
			break;

		default:
			newDate=chatMsg.getMsgSystemDate();
			break;
		}
	
	}

	
	/**
	 * 标记消息已读请求
	 * @param msgid 消息id
	 * @param fJid 好友id
	 * **/
	
	public void connectMsgData(String msgid,String fJid,final int position) {
		StringBuilder url=new StringBuilder();
		// Builds only the query part of the mark-as-read request; getMsgListData sends it
		// unchanged as the request URL.
		url.append("?action=chatsetstate&msgid="+msgid);
		Log.i("spoort_list", "标记消息已读请求串："+url.toString());
		getMsgListData(url.toString(),position);
	}
	public void getMsgListData(final String url,final int position) {
		RequestParams params = new RequestParams();
		PreferenceEntity.getLoginData();
		// Created on first use and kept in the static field, so the timeout and cache expiry set
		// here apply to every later request from any adapter.
		if (null == httpUtils) {
			httpUtils = new HttpUtils(5000);
			httpUtils.configCurrentHttpCacheExpiry(1);
		}
		Thread thread = new Thread() {

			@Override
			public void run() {
				uploadMethod(params,url);
				super.run();
			}

			public void uploadMethod(RequestParams params,String url) {
				
				httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
						new RequestCallBack<String>() {
							@Override
							public void onStart() {
							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								Log.i("spoort_list",
										"ChatCircleActivity 标记已读数据请求结果："
												+ responseInfo.result
														.toString());
								Gson gson = new Gson();
								try {
									// A parse failure returns early and keeps the earlier
									// msglistEntity.
									msglistEntity = gson.fromJson(
											responseInfo.result,
											MsgListEntity.class);
								} catch (Exception e) {
									return;
								}
								Message.obtain();
								String code=msglistEntity.code;
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								Log.i("spoort_list", "标记已读数据请求失败："
										+ msg);
							}
						});
			}
		};
		thread.start();
	}
	/**控制时间显示：与上次显示的时间相差30秒以上才显示*/
	public void timehide(long newDate,long beforeDate,ViewHolder holder){
		// The stamp shows only after a gap of more than 30 000 ms. With newDate 100 000 and
		// beforeDate 60 000 the gap is 40 000, so the stamp shows and beforeDate becomes 100 000;
		// a gap of exactly 30 000 hides it.
		if(newDate-beforeDate>30*1000){
			this.beforeDate=newDate;
			viewState(4, holder);
		}else{
			viewState(5, holder);
		}
	}
	/** 初始布局 :左边 */
	public   void initLeftLocation(final ViewHolder holder,int position){
		//总布局
		mLayoutUtil.drawViewLayout(holder.rel_chat_item_main,
				0,
				0, 
				0, 
				0.02f+ScreenTitle);
		//时间布局
		mLayoutUtil.drawViewRBLayout(holder.tvSendTime_content, 
				0,
				0.032f,
				0, 
				0, 
				0f, 
				0.011f);
		mLayoutUtil.drawViewLayout(holder.rel_chat_item_time,
				0,
				0, 
				0, 
				0);
		// The left row sizes its header with drawViewLayout, while initRightLocation uses
		// drawViewRBLayout for it.
		mLayoutUtil.drawViewLayout(holder.iv_chat_left_header, 
				0.125f,
				0.07f,
				0.031f, 
				0.0f);
		//文字布局
		mLayoutUtil.drawViewRBLayout(holder.tvContent, 
				0,
				0,
				0.006f, 
				0.112f, 
				0, 
				0);
		mLayoutUtil.drawViewLayout(holder.tvSendTime_voice, 
				0,
				0.032f,
				0.083f, 
				0);
		mLayoutUtil.drawViewLayout(holder.tvSendTime_img, 
				0,
				0.032f,
				0, 
				0);
		//语言布局
		mLayoutUtil.drawViewLayout(holder.tvVoice, 
				0.506f,
				0.077f,
				0.006f, 
				0);
		//红点布局
		mLayoutUtil.drawViewLayout(holder.ivRed_img, 
				0.033f,
				0.017f,
				0.031f, 
				0.029f+ScreenTitle);
		//图像
		mLayoutUtil.drawViewRBLayout(holder.ivImg, 
				0.475f,
				0.211f,
				0.031f, 
				0.112f, 
				0, 
				0);
	}
	/**初始布局:右边 */
	public   void initRightLocation(final ViewHolder holder,int position) {
		//总布局
		mLayoutUtil.drawViewLayout(holder.rel_chat_item_main,
				0,
				0, 
				0, 
				0.02f+ScreenTitle);
		//时间布局
		mLayoutUtil.drawViewRBLayout(holder.tvSendTime_content, 
				0,
				0.032f,
				0, 
				0, 
				0f, 
				0.011f);
		mLayoutUtil.drawViewLayout(holder.rel_chat_item_time,
				0,
				0, 
				0, 
				0);
		// Uses the same sizes as the left row, with offsets such as 0.031f and 0.112f passed in
		// swapped argument positions.
		mLayoutUtil.drawViewRBLayout(holder.iv_chat_left_header, 
				0.125f,
				0.07f,
				0, 
				0.031f, 
				0.0f, 
				0.0f);
		//文字布局
		mLayoutUtil.drawViewRBLayout(holder.tvContent, 
				0,
				0,
				0.112f, 
				0.006f, 
				0, 
				0);
		mLayoutUtil.drawViewRBLayout(holder.tvSendTime_voice, 
				0,
				0.032f,
				0, 
				0.083f, 
				0.0f, 
				0);
		mLayoutUtil.drawViewRBLayout(holder.tvSendTime_img, 
				0,
				0.032f,
				0, 
				0, 
				0.0f, 
				0);
		//语言布局
		mLayoutUtil.drawViewRBLayout(holder.tvVoice, 
				0.506f,
				0.077f,
				0, 
				0.006f, 
				0, 
				0);
		//红点布局
		mLayoutUtil.drawViewRBLayout(holder.ivRed_img, 
				0.033f,
				0.017f,
				0, 
				0.031f, 
				0.029f, 
				0);
		//图像
		mLayoutUtil.drawViewRBLayout(holder.ivImg, 
				0.475f,
				0.211f,
				0.112f, 
				0.031f, 
				0, 
				0);		
	}
	/**显示布局ーー省略不用的布局*/
	public void viewState(int type,final ViewHolder holder){
		// Types 1, 2 and 3 each show exactly one of text, voice or image. They keep
		// tvSendTime_content visible and hide the voice and image time views; only voice also
		// shows the red dot. Types 4 and 5 change only tvSendTime_content, so they can follow one
		// of the first three to toggle the time stamp. Any other value changes nothing.
		switch (type) {
		case 1://文字
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.tvSendTime_content.setVisibility(View.VISIBLE);
			
			holder.tvVoice.setVisibility(View.GONE);
			holder.tvSendTime_voice.setVisibility(View.GONE);
			
			holder.ivRed_img.setVisibility(View.GONE);
			holder.ivImg.setVisibility(View.GONE);
			holder.tvSendTime_img.setVisibility(View.GONE);
			break;
		case 2://语言
			holder.tvContent.setVisibility(View.GONE);
			holder.tvSendTime_content.setVisibility(View.VISIBLE);
			
			holder.tvVoice.setVisibility(View.VISIBLE);
			holder.tvSendTime_voice.setVisibility(View.GONE);
			
			holder.ivRed_img.setVisibility(View.VISIBLE);
			holder.ivImg.setVisibility(View.GONE);
			holder.tvSendTime_img.setVisibility(View.GONE);
			break;
		case 3://图片
			holder.tvContent.setVisibility(View.GONE);
			holder.tvSendTime_content.setVisibility(View.VISIBLE);
			
			holder.tvVoice.setVisibility(View.GONE);
			holder.tvSendTime_voice.setVisibility(View.GONE);
			
			holder.ivRed_img.setVisibility(View.GONE);
			holder.ivImg.setVisibility(View.VISIBLE);
			holder.tvSendTime_img.setVisibility(View.GONE);
			break;
		case 4://显示时间
			holder.tvSendTime_content.setVisibility(View.VISIBLE);
			break;
		case 5://不显示时间
			holder.tvSendTime_content.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}
}
