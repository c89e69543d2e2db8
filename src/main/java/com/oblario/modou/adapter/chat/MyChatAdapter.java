/*
 * Feeds a ListView with chat messages kept in a LinkedList. Each row gets a left or right layout
 * depending on whether the message is marked as from me. getView inflates the row, fills a
 * ViewHolder, sizes it with the inherited initLeftLocation or initRightLocation, then binds
 * header, content and time through the inherited setData. Header and image taps come back to this
 * adapter's onClick, which opens a profile screen or the full image viewer using the Intent that
 * initChat prepares in both constructors.
 */
package com.oblario.modou.adapter.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.imagedemo.ImagePagerActivity;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeUser;
import com.oblario.modou.R;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.entity.chat.ChatMsgEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyChatAdapter extends MyChatBaseAdapter implements View.OnClickListener{
	/**
	 * Built once by initChat and reused for every image tap; each click overwrites its image_urls
	 * and image_index extras before starting it.
	 */
	Intent intent_iv1;

	/**
	 * View type ids returned by getItemViewType; both lie in 0..1, as ListView needs for a
	 * getViewTypeCount of 2.
	 */
	public interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;

	}

	public MyChatAdapter(Context context) {
		super(context);
		coll = new LinkedList<ChatMsgEntity>();
		mInflater = LayoutInflater.from(context);
		initChat();

	}

	/**
	 * Copies the entries into a new LinkedList, so later adds or removes on the caller's list do
	 * not change what the adapter shows; the entity objects themselves are shared.
	 */
	public MyChatAdapter(Context context, List<ChatMsgEntity> coll) {
		super(context);
		this.coll = new LinkedList<ChatMsgEntity>();
		mInflater = LayoutInflater.from(context);
		for (ChatMsgEntity m :coll) {
			this.coll.addLast(m); 
		}
		initChat();
	}

	@Override
	public int getCount() {
		return coll.size();
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Messages flagged isComFromMe map to IMVT_COM_MSG (0) and all others to IMVT_TO_MSG (1),
	 * matching the right and left layouts that getView picks.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMsgEntity entity = coll.get(position);

		if (entity.isComFromMe()) {
			return IMsgViewType.IMVT_COM_MSG;
		} else {
			return IMsgViewType.IMVT_TO_MSG;
		}

	}

	@Override
	public int getViewTypeCount() {
		Log.i("chat", "getViewTypeCount");
		return 2;
	}

	public void addItemLast(ChatMsgEntity datas) {
		coll.add(datas);
		
	}

	/**
	 * Replaces the whole list instead of appending. Reversing and then inserting each entry at the
	 * head restores the input order: [a, b, c] reverses to [c, b, a], and addFirst builds [c],
	 * then [b, c], then [a, b, c]. The caller's list is left reversed.
	 */
	public void addMore(List<ChatMsgEntity> datas) {
		coll.clear();
		Collections.reverse(datas);
		for(ChatMsgEntity m:datas){
			coll.addFirst(m);
		}
		
	}

	
	@Override
	public View getView(int position,View convertView, ViewGroup parent) {
		ChatMsgEntity entity = coll.get(position);

		boolean isComMsg = entity.isComFromMe();
		ViewHolder holder;

		// Messages not from me use the left layout ids. Only this branch listens on the header
		// view, so only the other party's avatar opens a profile.
		if (!isComMsg) {
			convertView = mInflater.inflate(
					R.layout.chatting_item_msg_text_left, null);

			holder = new ViewHolder();

			holder.rel_chat_item_main=(RelativeLayout) convertView.findViewById(R.id.rel_chat_item_main);
			holder.rel_chat_item_time=(RelativeLayout) convertView.findViewById(R.id.rel_chat_item_time_left);
			holder.iv_chat_left_header=(ImageView) convertView.findViewById(R.id.iv_chat_left_header);
			
			holder.tvSendTime_content = (TextView) convertView
					.findViewById(R.id.tv_chat_left_time_content);
			holder.tvSendTime_voice = (TextView) convertView
					.findViewById(R.id.tv_chat_left_time_voice);
			holder.tvSendTime_img = (TextView) convertView
					.findViewById(R.id.tv_chat_left_time_img);
			
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_chat_left_content);
			
			holder.tvVoice = (TextView) convertView
					.findViewById(R.id.tv_chat_left_voice);
			
			holder.ivRed_img =(ImageView) convertView
					.findViewById(R.id.iv_chat_left_red_img);
			holder.ivImg=(ImageView) convertView
					.findViewById(R.id.iv_chat_left_img);
			
				holder.tvVoice.setOnClickListener(this);
				holder.ivImg.setOnClickListener(this);
				holder.iv_chat_left_header.setOnClickListener(this);
			//状态判断
			holder.isComMsg = isComMsg;
			
			//界面布局
			initLeftLocation(holder,position);
		} else {
			convertView = mInflater.inflate(
					R.layout.chatting_item_msg_text_right, null);

			holder = new ViewHolder();
			holder.rel_chat_item_main=(RelativeLayout) convertView.findViewById(R.id.rel_chat_item_main);
			holder.rel_chat_item_time=(RelativeLayout) convertView.findViewById(R.id.rel_chat_item_time_right);
			holder.iv_chat_left_header=(ImageView) convertView.findViewById(R.id.iv_chat_right_header);
			holder.tvSendTime_content = (TextView) convertView
					.findViewById(R.id.tv_chat_right_time_content);
			holder.tvSendTime_voice = (TextView) convertView
					.findViewById(R.id.tv_chat_right_time_voice);
			holder.tvSendTime_img = (TextView) convertView
					.findViewById(R.id.tv_chat_right_time_img);
			
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_chat_right_content);
			
			holder.tvVoice = (TextView) convertView
					.findViewById(R.id.tv_chat_right_voice);
			
			holder.ivRed_img =(ImageView) convertView
					.findViewById(R.id.iv_chat_right_red_img);
			holder.ivImg=(ImageView) convertView
					.findViewById(R.id.iv_chat_right_img);
			holder.tvVoice.setOnClickListener(this);
			holder.ivImg.setOnClickListener(this);
			holder.isComMsg = isComMsg;
			//界面布局
			initRightLocation(holder,position);

		}
		//底部边距
		if(position==coll.size()-1){
			// Only the final row gets this extra bottom margin.
			mLayoutUtil.drawViewRBLayout(holder.rel_chat_item_main, 0, 0, 0, 0, 0.02f+ScreenTitle, 0.026f);
		}

		// The flag is inverted for setData: true there means the left, other-party row, whose
		// header is loaded from the message rather than from preferences.
		setData(holder, !isComMsg, entity,position);
		
		return convertView;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_chat_left_header:
			LOG("view.getTag():"+v.getTag());
			// The tag is the sender that setData stored on the header. Its first character is
			// dropped to form the user id, so a tag "x42" sends "42". An empty tag opens nothing.
			String id=(String) v.getTag();
			if(!id.equals("")){
			id=id.substring(1);
			LOG("view.getTag(),id:"+id);
			Intent intent_userInfor=new Intent(mContext,SocialBeanFriendInformationActivity.class);
			intent_userInfor.putExtra("userid", id);
			mContext.startActivity(intent_userInfor);
			}
			break;
		case R.id.iv_chat_left_img:
			Log.i("spoort_list", v.getTag()+"left");
			String imgPath=""+v.getTag();
			ArrayList<String> imageListUrls=new ArrayList<String>();
			imageListUrls.add(imgPath);
			intent_iv1.putExtra("image_urls", imageListUrls);
			intent_iv1.putExtra("image_index", 0);
			mContext.startActivity(intent_iv1);
			break;
		case R.id.iv_chat_right_img:
			String imgPath_right=""+v.getTag();
			ArrayList<String> imageListUrls_right=new ArrayList<String>();
			imageListUrls_right.add(imgPath_right);
			intent_iv1.putExtra("image_urls", imageListUrls_right);
			intent_iv1.putExtra("image_index", 0);
			mContext.startActivity(intent_iv1);
			break;
		default:
			break;
		}
	}

	public void initChat() {
		// Each constructor calls this after its super call, so mContext is already set when the
		// shared image Intent is created here.
		intent_iv1=new Intent(mContext,ImagePagerActivity.class);
		gotyeApi=GotyeAPI.getInstance();
		gotyeUser=new GotyeUser();
		gotyeApi.setMessageReadIncrement(20);
		gotyeApi.setMessageRequestIncrement(15);
	}
}
