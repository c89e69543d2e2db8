/*
 * Gives chat screens a shared base activity that turns GotyeAPI messages into ChatMsgEntity rows
 * for a MyChatAdapter shown in an XListView. None of gotyeApi, gotyeUser, mAdapter, mchat_id or
 * chatIcon is assigned here, and the views are bound only by findView, so all of these must be
 * ready before initData, onRefresh, disposeInformation or sendMsgData runs. History is rebuilt
 * into mDataArrays by initData and by pull-to-refresh, and incoming messages are appended one at a
 * time. Sent messages are appended locally after sendMessage succeeds. operationView switches the
 * input bar between collapsed, face and picture panels, and the photo helpers start activities
 * under the request codes CAMERA_WITH_DATA and PHOTO_PICKED_WITH_DATA.
 */
package com.oblario.modou.activity.chat.user;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.oblario.modou.R;
import com.oblario.modou.adapter.chat.MyChatAdapter;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.PreferenceEntity;
import com.oblario.modou.entity.chat.ChatMsgEntity;
import com.oblario.modou.entity.chat.MsgListEntity;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.view.chat.ChatInputRelativeLayout;
import com.oblario.modou.view.face.FaceConversionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * 消息页面基本页面
 */
public class ChatBaseDataActivity extends BaseActivity implements ConsultNet,
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener, View.OnTouchListener {
	public static final int CHAT_SETTING = 0X65;
	public static final int CAMERA_WITH_DATA = 1001;
	public static final int PHOTO_PICKED_WITH_DATA = 1002;
	public String TAG;

	/**
	 * Static, so one MsgListEntity is shared by every instance of this activity and outlives any
	 * single screen.
	 */
	public static MsgListEntity msglistEntity = new MsgListEntity();

	public GetNetData mgetNetData;
	public CommentEntity mCommentList, mCommententity;
	/** 上下文 */
	public Context mContext;

	public String chatIcon;
	public String mchat_id = "";
	public String chatReceiver = "";
	public String chatName = "";

	public MyChatAdapter mAdapter;
	/**
	 * Scratch list that initData and onRefresh clear and refill from the full history before
	 * passing it to mAdapter.addMore; incoming and sent messages skip it and go straight to the
	 * adapter.
	 */
	public List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();
	
	public GotyeAPI gotyeApi;
	public GotyeUser gotyeUser;
	List<GotyeMessage> gotyeMsgList;


	// 输入框区域
	public RelativeLayout rel_shuoshuo_intput_main_si;
	XListView xlist_chat_message_list;
	public EditText et_sendmessage_si;
	public CheckBox check_picture_si;
	public ImageView btn_face_si;
	ImageView iv_chat_shade_bg;
	public ImageView btn_send_si;
	public ChatInputRelativeLayout sirel_chat_input;
	public LinearLayout iv_image_si;

	public RelativeLayout ll_facechoose_si;
	public RelativeLayout rel_shuoshuo_send_select_si;
	public RelativeLayout ll_picturechoose_chat;
	public ImageView btn_picture_photo;
	public ImageView btn_picture_camera;
	ProgressBar chat_detail_pb;

	/**
	 * Built from the external storage root when the activity object is created; doTakePhoto
	 * creates the folder on demand.
	 */
	public final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory() + "/ljd_doc");
	/**
	 * Set by doTakePhoto to the file the camera is told to write, together with fileName, so the
	 * picture can be found once the CAMERA_WITH_DATA result arrives.
	 */
	public File mCurrentPhotoFile; 
	
    public String fileName = "";
    
    public String selectedImagePath = "";

	/**
	 * Passes the layout id up to BaseActivity, so each subclass chooses its own screen layout.
	 */
	public ChatBaseDataActivity(int layout) {
		super(layout);
	}

	@Override
	protected void initHead() {

	}
	/**
	 * Appends one newly received message to the end of the list and scrolls to it. The type name
	 * is matched against three GotyeAPI type names, and any other type leaves type and body empty.
	 * Text is run through FaceConversionUtil, but only the plain string of the result is kept. The
	 * row is always marked as not from me and unread, and always gets chatIcon as its header,
	 * whoever the sender is.
	 */
	public void disposeInformation(GotyeMessage messages){
		ChatMsgEntity entity = new ChatMsgEntity();
		String messageType ="";
		String messageLength = "";
		String messageBody = "";
		if (messages.getType().toString().equals("GotyeMessageTypeText")) {	
			messageType = "TM_T";
			SpannableString spannableString = FaceConversionUtil
					.getInstace().getExpressionString(mContext,
							messages.getText());
			messageBody = spannableString.toString();
		}
		if (messages.getType().toString().equals("GotyeMessageTypeAudio")) {
			messageType = "TM_V";
			messageBody = messages.getMedia().getPath();
			// Integer division keeps whole thousands of the media duration, so 3500 becomes "3"
			// and 999 becomes "0".
			entity.setMsgDuration((messages.getMedia().getDuration() / 1000)
					+ "");
		}
		if (messages.getType().toString().equals("GotyeMessageTypeImage")) {
			messageType = "TM_I";
			messageBody = messages.getMedia().getPath();
		}
		// The date is multiplied by 1000 here, as in initData and onRefresh, so all paths feed the
		// same magnitude to the converter.
		String messageTime = (messages.getDate()*1000L)+ "";
		Log.i("spoort_list", "收到的消息类型是：" + messageType + "时长是："
				+ messageLength + "时间是" + messageTime);
		Log.i("spoort_list", "收到的消息内容是" + messageBody + "收到的消息id"
				+ messages.getId());
		entity.setGotyeMessage(messages);
		entity.setMsgType(messageType);
		// The same string, for example "5000" for a getDate of 5, feeds both the formatted display
		// date and, parsed back to a long, the numeric system date.
		entity.setMsgDate(tranTimes.convert(messageTime, "yy-M-d h:m"));
		entity.setMsgSystemDate(Long.parseLong(messageTime));
		entity.setMsgContent(messageBody);
		entity.setComFromMe(false);
		entity.setRead(false);
		entity.setMsgId(messages.getId() + "");
		entity.setMsgFrom(messages.getSender().getName());
		entity.setMsgHeader(chatIcon+"");

		mAdapter.addItemLast(entity);
		mAdapter.notifyDataSetChanged();
		// Shows the list in case it was still hidden, then jumps to its last position, where the
		// row just added sits.
		xlist_chat_message_list.setVisibility(View.VISIBLE);
		xlist_chat_message_list.setSelection(xlist_chat_message_list
				.getCount() - 1);
	}
	/**
	 * Loads the stored history for gotyeUser and appends it to the adapter. A null list from
	 * getMessageList leaves the adapter and list view untouched, though mDataArrays is still
	 * cleared. Each message is classified as in disposeInformation but keeps its raw text without
	 * expression conversion, and is marked read whatever its sender.
	 */
	public void initData() {	
		mDataArrays.clear();
		gotyeMsgList = gotyeApi.getMessageList(gotyeUser, true);
		String messageType = "";
		String messageBody = "";
		if (gotyeMsgList != null) {
			for (int i = 0; i < gotyeMsgList.size(); i++) {
				ChatMsgEntity entity = new ChatMsgEntity();
				GotyeMessage messages = gotyeMsgList.get(i);
				messageType = "";
				messageBody = "";
				// messageType and messageBody are declared outside the loop and reset for each
				// message, so a message of another type keeps empty strings.
				if (messages.getType().toString().equals("GotyeMessageTypeText")) {	
					messageType = "TM_T";
					messageBody = messages.getText();
				}
				if (messages.getType().toString()
						.equals("GotyeMessageTypeAudio")) {
					messageType = "TM_V";
					messageBody = messages.getMedia().getPath();
					entity.setMsgDuration((messages.getMedia().getDuration() / 1000)
							+ "");
				}
				if (messages.getType().toString()
						.equals("GotyeMessageTypeImage")) {
					messageType = "TM_I";
					messageBody = messages.getMedia().getPath();
				}
				String messageTime = (messages.getDate()*1000L)+ "";
				entity.setGotyeMessage(messages);
				entity.setMsgType(messageType);
				entity.setMsgDate(tranTimes.convert(messageTime, "yy-M-d h:m"));
				entity.setMsgSystemDate(Long.parseLong(messageTime));
				entity.setMsgContent(messageBody);
				entity.setMsgId(messages.getId() + "");
				entity.setMsgFrom(messages.getSender().getName());
				String sender = messages.getSender().getName();
				Log.i("spoort_list", "收到的消息发送者：" + sender + "本人id:"+mchat_id);
				//发送的
				if(sender.equals(mchat_id)){
					entity.setComFromMe(true);
					entity.setRead(true);
				}else{//收到的
					entity.setComFromMe(false);
					entity.setRead(true);
					entity.setMsgHeader(chatIcon+"");
				}
				mDataArrays.add(entity);
			}
			xlist_chat_message_list.setVisibility(View.VISIBLE);
			mAdapter.addMore(mDataArrays);
			mAdapter.notifyDataSetChanged();
			xlist_chat_message_list.setSelection(xlist_chat_message_list
					.getCount() - 1);
		}
	}

	@Override
	protected void initContent() {
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	protected void initLocation() {
	}

	@Override
	protected void initLogic() {
	}

	/**
	 * Binds the input and list views by id and registers this activity as click listener on the
	 * edit box, face, send, picture checkbox, photo and camera buttons. onClick here is empty, so
	 * these taps do nothing unless a subclass overrides it.
	 */
	public void findView() {
		xlist_chat_message_list = (XListView) this
				.findViewByIds(R.id.xlist_chat_message_list);
		chat_detail_pb = (ProgressBar) this.findViewByIds(R.id.chat_detail_pb);
		iv_chat_shade_bg = (ImageView) this.findViewByIds(R.id.iv_chat_shade_bg);
		sirel_chat_input = (ChatInputRelativeLayout) findViewByIds(R.id.cirel_chat_input);
		
		rel_shuoshuo_intput_main_si = (RelativeLayout) this
				.findViewByIds(R.id.rel_shuoshuo_intput_main_si);
		ll_facechoose_si = (RelativeLayout) this.findViewByIds(R.id.ll_facechoose_si);
		iv_image_si = (LinearLayout) this.findViewByIds(R.id.iv_image_si);
		ll_picturechoose_chat = (RelativeLayout) this.findViewByIds(R.id.ll_picturechoose_chat);
		
		rel_shuoshuo_send_select_si = (RelativeLayout) this
				.findViewByIds(R.id.rel_shuoshuo_send_select_si);
		btn_face_si = (ImageView) this.findViewByIds(R.id.btn_face_si);
		check_picture_si = (CheckBox) this.findViewByIds(R.id.check_picture_si);
		btn_send_si = (ImageView) this.findViewByIds(R.id.btn_send_si);
		btn_picture_photo = (ImageView) this.findViewByIds(R.id.btn_picture_photo);
		btn_picture_camera = (ImageView) this.findViewByIds(R.id.btn_picture_camera);

		et_sendmessage_si = (EditText) this.findViewByIds(R.id.et_sendmessage_si);

		et_sendmessage_si.setOnClickListener(this);
		btn_face_si.setOnClickListener(this);
		btn_send_si.setOnClickListener(this);
		check_picture_si.setOnClickListener(this);

		btn_picture_photo.setOnClickListener(this);
		btn_picture_camera.setOnClickListener(this);
	}

	/**
	 * Switches the input area by state: 1 toggles the face panel, 2 collapses both panels for
	 * typing, and 3 shows or hides the picture panel according to the current check of
	 * check_picture_si. Any other state changes nothing. Every branch gives sirel_chat_input and
	 * rel_shuoshuo_intput_main_si the same value, 0.066 when collapsed and 0.302 when a panel is
	 * open, so the two stay in step.
	 */
	public void operationView(int state) {
		if (state == 1) {// 点击表情--图片图标
			// 屏蔽输入法
			imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(),0);
			// Unchecking here keeps the checkbox in line with the picture panel, so a later state
			// 3 starts from an unchecked box.
			if (check_picture_si.isChecked()) {
				check_picture_si.setChecked(false);
			}
			// 点击文字发送输入栏则缩小
			if (ll_facechoose_si.getVisibility() == View.VISIBLE) {
				ll_facechoose_si.setVisibility(View.GONE);
				mLayoutUtil.drawViewLayout(sirel_chat_input, 0, (float) 0.066, 0, 0);
				mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, (float) 0.066, 0, 0, 0, 0);
			} else {// 显示表情
				ll_picturechoose_chat.setVisibility(View.GONE);
				ll_facechoose_si.setVisibility(View.VISIBLE);
				mLayoutUtil.drawViewLayout(sirel_chat_input, 0, (float) 0.302, 0, 0);
				mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, (float) 0.302, 0, 0, 0, 0);
			}
		} else if (state == 2) {// 点击文字发送输入栏
			ll_facechoose_si.setVisibility(View.GONE);
			ll_picturechoose_chat.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayout(sirel_chat_input, 0, (float) 0.066, 0, 0);
			mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, (float) 0.066, 0, 0, 0, 0);
			if (check_picture_si.isChecked()) {
				check_picture_si.setChecked(false);
			} 
		} else if (state == 3) {// 点击图片
			// 屏蔽输入法
			imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(),0);
			if (check_picture_si.isChecked()) {
				ll_facechoose_si.setVisibility(View.GONE);
				ll_picturechoose_chat.setVisibility(View.VISIBLE);
				mLayoutUtil.drawViewLayout(sirel_chat_input, 0,  (float) 0.302, 0, 0);
				mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, (float) 0.302, 0, 0, 0, 0);
			} else {
				ll_picturechoose_chat.setVisibility(View.GONE);
				ll_facechoose_si.setVisibility(View.GONE);
				mLayoutUtil.drawViewLayout(sirel_chat_input, 0, (float) 0.066, 0, 0);
				mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0, (float) 0.066, 0, 0, 0, 0);
			}
		}
	}

	/**
	 * Builds and sends a GotyeMessage, then adds a local row for it. Flag 1 makes a text message
	 * and flag 3 an image message from the path in msgBody; any other flag leaves the message null
	 * and returns -1 without sending. A send status of 2 starts a login with
	 * PreferenceEntity.Chat_UserId, shows a toast and returns -2 with no row added. Otherwise the
	 * row is added as mine and read, the input box is cleared and 1 is returned.
	 */
	public int sendMsgData(int Talkflag,String msglength,String msgBody) {
		// Talkflag 1=text 2=语音 3=图片
		// msglength 语音长度
		// msgBody 消息体
		xlist_chat_message_list.setVisibility(View.VISIBLE);
		GotyeMessage message = null;
		int status;
		if(Talkflag == 1){
			message = GotyeMessage.createTextMessage(gotyeUser, msgBody);
		}else if (Talkflag == 2) {
			
		} else if (Talkflag == 3) {
			// path设置发送的图片路径 如 mnt/sdcard/phone/sss.jpg
			message = GotyeMessage.createImageMessage(gotyeUser, msgBody);
		}
		if (message == null) {
			return -1;
		} else {
			status = gotyeApi.sendMessage(message);
			Log.i("spoort_list", "ChatCircleBaseActivity sendMsgData "+ msgBody + "send state:" + status);
			if (status == 2){
				gotyeApi.login(PreferenceEntity.Chat_UserId, null);
				showToast("正在登录！");
				return -2;
			}
			String Message = "";
			String messageLength = msglength;
			// Sent rows take the local clock at the moment of sending, not a time read from the
			// GotyeMessage.
			String messageTime = System.currentTimeMillis()+ "";
			String messageBody = msgBody;
			String messageType ="";
			switch (Talkflag) {
			case 1:
				messageType = "TM_T";
				Message += "TM_T";
				break;
			case 2:
				messageType = "TM_V";
				Message += "TM_V";
				break;
			case 3:
				messageType = "TM_I";
				Message += "TM_I";
				break;
			default:
				return -1;
			}
			// 列表生成数据
			ChatMsgEntity entity = new ChatMsgEntity();
			entity.setMsgType(messageType);
			// msglength is stored as given, so a text or image send carries whatever duration
			// string the caller passes.
			entity.setMsgDuration(messageLength);
			entity.setMsgDate(tranTimes.convert(messageTime, "yy-M-d h:m"));
			entity.setMsgSystemDate(Long.parseLong(messageTime));
			entity.setMsgContent(messageBody);
			entity.setComFromMe(true);
			entity.setRead(true);
			entity.setMsgFrom(mchat_id);
			mAdapter.addItemLast(entity);
			// addItemLast runs on the calling thread, while the adapter refresh and the scroll go
			// through runOnUiThread so they happen on the UI thread whichever thread called this
			// method.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdapter.notifyDataSetChanged();
					xlist_chat_message_list.setSelection(xlist_chat_message_list.getCount()- 1);
				}
			});
			et_sendmessage_si.setText("");
			return 1;
		}
	}

	@Override
	public void paddingData(Object mData, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void error(String msg, int type) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Stops both the pull-to-refresh header and the load-more footer and stamps the refresh time;
	 * onRefresh calls it on both of its paths, so neither indicator is left running.
	 */
	public void onLoad() {
		// stop
		xlist_chat_message_list.stopRefresh();
		xlist_chat_message_list.stopLoadMore();
		xlist_chat_message_list.setRefreshTime(TimeUtils
				.getCurrentTimeInString());
	}
	@Override
	public void onLoadMore() {
	}

	/**
	 * Runs when the list is pulled down. When checkNetState reports no network it only stops the
	 * indicator. Otherwise only a non-empty rebuilt history is passed to addMore, so an empty or
	 * null result leaves the adapter as it was.
	 */
	@Override
	public void onRefresh() {
		Log.i("spoort_list", "消息列表下拉加载更多");
		xlist_chat_message_list.setRefreshTime(TimeUtils
				.getCurrentTimeInString());
		if(checkNetState()){
			// The whole history is read again, and received entries get the peer's header, as in
			// initData.
			mDataArrays.clear();
			gotyeMsgList = gotyeApi.getMessageList(gotyeUser, true);
			Log.i("spoort_list", "消息列表下拉加载更多gotyeMsgList.size"+(gotyeMsgList == null ? "null" : gotyeMsgList.size()));
			String messageType = "";
			String messageBody = "";
			if (gotyeMsgList != null) {
				for (int i = 0; i < gotyeMsgList.size(); i++) {
					ChatMsgEntity entity = new ChatMsgEntity();
					GotyeMessage messages = gotyeMsgList.get(i);
					messageType = "";
					messageBody = "";
					if (messages.getType().toString().equals("GotyeMessageTypeText")) {	
						messageType = "TM_T";
						messageBody = messages.getText();
					}
					if (messages.getType().toString()
							.equals("GotyeMessageTypeAudio")) {
						messageType = "TM_V";
						messageBody = messages.getMedia().getPath();
						entity.setMsgDuration((messages.getMedia().getDuration() / 1000)
								+ "");
					}
					if (messages.getType().toString()
							.equals("GotyeMessageTypeImage")) {
						messageType = "TM_I";
						messageBody = messages.getMedia().getPath();
					}
					String messageTime = (messages.getDate()*1000L)+ "";
					entity.setGotyeMessage(messages);
					entity.setMsgType(messageType);
					entity.setMsgDate(tranTimes.convert(messageTime, "yy-M-d h:m"));
					entity.setMsgSystemDate(Long.parseLong(messageTime));
					entity.setMsgContent(messageBody);
					entity.setMsgId(messages.getId() + "");
					entity.setMsgFrom(messages.getSender().getName());
					String sender = messages.getSender().getName();
					//发送的
					if(sender.equals(mchat_id)){
						entity.setComFromMe(true);
						entity.setRead(true);
					}else{//收到的
						entity.setComFromMe(false);
						entity.setRead(true);
						entity.setMsgHeader(chatIcon+"");
					}
					mDataArrays.add(entity);
				}
			}
			if(mDataArrays.size() != 0){
				mAdapter.addMore(mDataArrays);
				mAdapter.notifyDataSetChanged();
			}
			onLoad();
		}else{
			onLoad();
		}
	}

    /**
     * Resolves a content Uri to the file path held in the MediaStore DATA column of the first row
     * the query returns; managedQuery ties the cursor to this activity's lifecycle.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
	/**
	 * Creates PHOTO_DIR if it is missing and logs whether mkdirs succeeded, then names the photo
	 * after the current clock, such as 1234567890123.jpg. The camera intent is told through
	 * EXTRA_OUTPUT to write to that file and is started with request code CAMERA_WITH_DATA.
	 */
	protected void doTakePhoto() {
		if (!PHOTO_DIR.exists()) {
			boolean iscreat = PHOTO_DIR.mkdirs();
			Logger.d("sport_list", "创建存放头像文件夹 = "+iscreat);
		}
		// 照片命名
		fileName = System.currentTimeMillis() + ".jpg";
		mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
		// 启动摄像头的Intent
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	/**
	 * 从相册中取图片
	 */
	protected void doPickPhotoFromGallery() {
		// Opens the system picker over external images; the chosen item returns under
		// PHOTO_PICKED_WITH_DATA, and getPath can turn its Uri into a file path.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch unconsumed, so the touched view still handles the
		// event itself.
		return false;
	}
}
