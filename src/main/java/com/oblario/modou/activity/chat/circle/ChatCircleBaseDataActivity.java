/*
 * Base activity for a group chat screen built on the Gotye API, holding the views, group, user ids
 * and message list that a chat screen works with. findView binds the bottom input bar and routes
 * its clicks to this activity, and operationView switches that bar between the soft keyboard, the
 * face panel and the picture panel, resizing the bar for each state. initData and onRefresh read
 * the group's message list from gotyeApi into mDataArrays as ChatMsgEntity items for mAdapter,
 * disposeInformation appends one received message, and sendMsgData sends a text or image message
 * and appends a local copy. findView must run, and mAdapter, gotyeApi and gotyeGroup must be
 * assigned, before the message methods, because they use these fields without null checks.
 */
package com.oblario.modou.activity.chat.circle;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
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
 * Implements the network callback, click, item click, touch and XListView refresh listeners; every
 * override here has an empty body except onTouch, which returns false, and onRefresh.
 */
public class ChatCircleBaseDataActivity extends BaseActivity implements
        ConsultNet, View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener,
        View.OnTouchListener {

    /**
     * Context handed to FaceConversionUtil in disposeInformation; it is not assigned here, so it
     * must be set before messages arrive.
     */
    public Context mContext;

    XListView xlist_chat_message_list;
    ProgressBar chat_detail_pb;
    ImageView iv_chat_shade_bg;
    public CheckBox check_picture_si;
    public LinearLayout iv_image_si;
    public RelativeLayout ll_facechoose_si;
    public RelativeLayout ll_picturechoose_chat;
    public RelativeLayout rel_shuoshuo_intput_main_si;
    public RelativeLayout rel_shuoshuo_send_select_si;
    public EditText et_sendmessage_si;
    public ChatInputRelativeLayout sirel_chat_input;
    public ImageView btn_send_si, btn_face_si, btn_picture_photo,
            btn_picture_camera;

    public String TAG;
    public CommentEntity mCommententity, mCommentList;

    public MyChatAdapter mAdapter;

    public GetNetData mgetNetData;

    /**
     * Used for getMessageList, sendMessage and login; it is not assigned here, so it must be set
     * before initData, onRefresh or sendMsgData runs.
     */
    public GotyeAPI gotyeApi;
    /**
     * Static, so one instance is shared by every instance of this activity and its subclasses.
     */
    public static MsgListEntity msglistEntity = new MsgListEntity();

    /**
     * Request codes that doTakePhoto and doPickPhotoFromGallery pass to startActivityForResult; a
     * result handler tells the two sources apart by them.
     */
    public static final int CAMERA_WITH_DATA = 1001;
    public static final int PHOTO_PICKED_WITH_DATA = 1002;
    
    /**
     * Its bytes are attached as extra data to every message sendMsgData sends, and the loaders
     * decode that extra data back into each entity's header.
     */
    public String userHeaderAddress = "";
   
    /**
     * Compared with each loaded message's sender name to decide whether the message is the user's
     * own; sendMsgData also uses it as the sender of local copies.
     */
    public String mchat_id = "";
    public String chatid_Server;
    
    public static final int CHAT_SETTING = 101;
    
    /**
     * The group whose messages are loaded and to which new messages are addressed.
     */
    public GotyeGroup gotyeGroup;
    public String chatGroudId = "";
    
    public String circleIcon;
    public String circleName = "";
    public String circleNum = "";
    public String circleCreateUser = "";
    
    /**
     * Scratch list that initData and onRefresh clear and rebuild on each call before passing it to
     * mAdapter.addMore.
     */
    public List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();

    /**
     * Folder on external storage that doTakePhoto creates on demand and writes camera pictures
     * into.
     */
    public final File PHOTO_DIR = new File(Environment
            .getExternalStorageDirectory() + "/ljd_doc");
    public File mCurrentPhotoFile;// 照相机拍照得到的图片
    public String fileName = "";
    public String selectedImagePath = "";

    /**
     * The layout resource id is passed straight to BaseActivity.
     */
    public ChatCircleBaseDataActivity(int layoutResID) {
	super(layoutResID);
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void initLocation() {
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void pauseClose() {
    }

    @Override
    protected void destroyClose() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void paddingData(Object mEntity, int type) {
    }

    @Override
    public void paddingDatas(String mData, int type) {
    }

    @Override
    public void error(String msg, int type) {
    }

    /**
     * Returning false leaves the touch event unconsumed, so the view's normal handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
	return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    	
    }

    @Override
    public void onLoadMore() {
    	
    }

    /**
     * Looks up the chat list, progress bar, shade and input bar views with findViewByIds;
     * operationView, initData, disposeInformation and sendMsgData all use these fields.
     */
    public void findView() {
		xlist_chat_message_list = (XListView) findViewByIds(R.id.xlist_chat_message_list);
		chat_detail_pb = (ProgressBar) findViewByIds(R.id.chat_detail_pb);
		iv_chat_shade_bg = (ImageView) findViewByIds(R.id.iv_chat_shade_bg);// 遮罩背景
		sirel_chat_input = (ChatInputRelativeLayout) findViewByIds(R.id.cirel_chat_input);
	
	/*------------------------- 发表说说底部有关信息 ---------------------------------------------*/
		rel_shuoshuo_intput_main_si = (RelativeLayout) findViewByIds(R.id.rel_shuoshuo_intput_main_si);// 控制编译框的位置和键盘同高。
		iv_image_si =  (LinearLayout) findViewByIds(R.id.iv_image_si);// 发送的图片显示层
		ll_picturechoose_chat = (RelativeLayout) findViewByIds(R.id.ll_picturechoose_chat);// 选取图片层
		ll_facechoose_si = (RelativeLayout) findViewByIds(R.id.ll_facechoose_si);// 表情层
		rel_shuoshuo_send_select_si = (RelativeLayout) findViewByIds(R.id.rel_shuoshuo_send_select_si);
		btn_face_si = (ImageView) findViewByIds(R.id.btn_face_si);
		check_picture_si = (CheckBox) findViewByIds(R.id.check_picture_si);// 选择图片按钮
		btn_send_si = (ImageView) findViewByIds(R.id.btn_send_si);// 发送按钮
		btn_picture_photo = (ImageView) findViewByIds(R.id.btn_picture_photo); // 图册
		btn_picture_camera = (ImageView) findViewByIds(R.id.btn_picture_camera);// 照相
		et_sendmessage_si = (EditText) findViewByIds(R.id.et_sendmessage_si);
		// The edit text, face, send, picture toggle, album and camera buttons all report to this
		// activity's onClick.
		et_sendmessage_si.setOnClickListener(this);
		btn_face_si.setOnClickListener(this);
		btn_send_si.setOnClickListener(this);
		check_picture_si.setOnClickListener(this);
		btn_picture_photo.setOnClickListener(this);
		btn_picture_camera.setOnClickListener(this);
    }
    
    /**
     * Type 1 toggles the face panel, type 2 closes both panels, type 3 follows the checked state
     * of check_picture_si, and any other type does nothing. Every closed state passes 0.066f and
     * every open panel passes 0.302f to mLayoutUtil for both the input bar and the main input
     * layout.
     */
    public void operationView(int type) { //说说控制底部收缩键盘。

        if (type == 1) {

            imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0); // 隐藏软键盘
            if (check_picture_si.isChecked()) {// 取消高亮
                check_picture_si.setChecked(false);
            }
            // When the face panel is open, closing it forces the soft keyboard back up and shrinks
            // the bar; otherwise the face panel opens, the picture panel closes and the bar grows.
            if (ll_facechoose_si.getVisibility() == View.VISIBLE) {// 显示状态 切换为隐藏表情键盘
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1); // 显示软键盘
                btn_face_si.setBackgroundResource(R.drawable.btn_icon_a);
                ll_facechoose_si.setVisibility(View.GONE);// 表情图标
                // 设置所有布局的高度
                mLayoutUtil.drawViewLayout(sirel_chat_input, 0, 0.066f, 0, 0);

                mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0,
                        0.066f, 0, 0, 0, 0);

            } else {// 显示表情键盘，关闭选择图片层
                btn_face_si.setBackgroundResource(R.drawable.btn_keyword);
                ll_picturechoose_chat.setVisibility(View.GONE);
                ll_facechoose_si.setVisibility(View.VISIBLE);
                mLayoutUtil.drawViewLayout(sirel_chat_input, 0, 0.302f, 0,
                        0);
                mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0,
                        0.302f, 0, 0, 0, 0);// 设置所有布局的高度
            }
        } else if (type == 2) {
            // 先把表情键盘和选择图片键盘隐藏。
            btn_face_si.setBackgroundResource(R.drawable.btn_icon_draw);
            ll_facechoose_si.setVisibility(View.GONE);
            ll_picturechoose_chat.setVisibility(View.GONE);
            mLayoutUtil.drawViewLayout(sirel_chat_input, 0, 0.066f, 0, 0);
            mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0,
                    0.066f, 0, 0, 0, 0);// 设置所有布局的高度

            // Unchecking keeps the toggle in step with the closed picture panel, since type 3
            // reads the checked state to pick a panel.
            if (check_picture_si.isChecked()) {
                // 取消高亮
                check_picture_si.setChecked(false);
            }
        } else if (type == 3) {

            imm.hideSoftInputFromWindow(et_sendmessage_si.getWindowToken(), 0); // 隐藏软键盘

            // Checked shows the picture panel and hides the face panel; unchecked closes both, so
            // the two panels are never visible together.
            if (check_picture_si.isChecked()) { // 处于高亮 显示照片选择键盘
                ll_facechoose_si.setVisibility(View.GONE);
                ll_picturechoose_chat.setVisibility(View.VISIBLE);

                mLayoutUtil.drawViewLayout(sirel_chat_input, 0, 0.302f, 0,
                        0);// 设置所有布局的高度
                mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0,
                        0.302f, 0, 0, 0, 0);// 设置所有布局的高度
            } else {// 同时关闭选择图片层以及表情层
                ll_picturechoose_chat.setVisibility(View.GONE);
                ll_facechoose_si.setVisibility(View.GONE);// 表情图标

                // 设置所有布局的高度
                mLayoutUtil.drawViewLayout(sirel_chat_input, 0, 0.066f, 0, 0);
                mLayoutUtil.drawViewRBLayout(rel_shuoshuo_intput_main_si, 0,
                        0.066f, 0, 0, 0, 0);
            }

        }
    }

    /**
     * Rebuilds the whole message list from the group's stored messages, mapping each GotyeMessage
     * to a ChatMsgEntity with type code, body, header, times, id and sender, then gives the list
     * to the adapter and scrolls to the newest row. Every loaded entity is marked read, whoever
     * sent it.
     */
    public void initData() {
        mDataArrays.clear();
        gotyeMsgList = gotyeApi.getMessageList(gotyeGroup, true);
        String messageType = "";
        String messageTime = "";
        String messageBody = "";

        String sender = "";

        if (gotyeMsgList != null) {
            for (int i = 0; i < gotyeMsgList.size(); i++) {
                ChatMsgEntity entity = new ChatMsgEntity(); 
                
                GotyeMessage messages = gotyeMsgList.get(i);
                messageType = "";
                messageBody = "";
                // Types are matched by the enum's toString() name; messageType and messageBody are
                // reset for each message, so a message of another type keeps empty strings.
                if (messages.getType().toString().equals("GotyeMessageTypeText")) {
                    messageType = "TM_T";
                    messageBody = messages.getText();// 获得发送文本
                }
                if (messages.getType().toString()
                        .equals("GotyeMessageTypeAudio")) {
                    messageType = "TM_V";
                    messageBody = messages.getMedia().getPath();// 语音文件路径
                    // Integer division truncates the duration; for example 2500 becomes "2".
                    entity.setMsgDuration((messages.getMedia().getDuration() / 1000) + "");
                }
                if (messages.getType().toString()
                        .equals("GotyeMessageTypeImage")) {
                    messageType = "TM_I";
                    messageBody = messages.getMedia().getPath();// 图片文件路径
                }
                
               
                byte[] headerData = messages.getExtraData();
                // Decodes the extra data that sendMsgData attaches, the sender's userHeaderAddress
                // bytes, with the platform default charset.
                final String headeraddress = new String(headerData);   
                // For example getDate() of 5 gives the string "5000", which is both formatted for
                // display and parsed back into a long for msgSystemDate.
                messageTime = messages.getDate() * 1000L + "";// 获得发送时间

                entity.setMsgHeader(headeraddress);
                entity.setGotyeMessage(messages);
                entity.setMsgType(messageType);
                entity.setMsgDate(tranTimes.convert(messageTime, "yy-M-d h:m"));
                entity.setMsgSystemDate(Long.parseLong(messageTime));
                entity.setMsgContent(messageBody);
                entity.setMsgId(messages.getId() + "");

                entity.setMsgFrom(messages.getSender().getName());
                sender = messages.getSender().getName();
                // A message counts as the user's own only when the sender name equals mchat_id
                // exactly.
                if (sender.equals(mchat_id)) { // 判断是否是自己发出
                    entity.setComFromMe(true);
                    entity.setRead(true);
                } else {
                    entity.setComFromMe(false);
                    entity.setRead(true);
                }

                mDataArrays.add(entity);
            }
            
            // The list is shown and then scrolled to its last row, getCount() - 1, so the newest
            // message is visible.
            xlist_chat_message_list.setVisibility(View.VISIBLE);
            
            mAdapter.addMore(mDataArrays);
            mAdapter.notifyDataSetChanged();
 
            xlist_chat_message_list
                    .setSelection(xlist_chat_message_list.getCount() - 1);

        } else {
            // With a null list, mDataArrays is still empty from the clear above, so the adapter
            // gets an empty list and the list's visibility and scroll position stay unchanged.
            mAdapter.addMore(mDataArrays);
            mAdapter.notifyDataSetChanged();
        }
    }

    // 显示得到的聊天信息
    public void disposeInformation(GotyeMessage messages) {
        // Maps one incoming message the same way initData does, except that text goes through
        // FaceConversionUtil and the entity is always marked as not from the user and unread,
        // whatever the sender's name.
        ChatMsgEntity entity = new ChatMsgEntity();
        String messageType = "";
        String message_length = "";
        String messageTime = "";
        String messageBody = "";

        if (messages.getType().toString().equals("GotyeMessageTypeText")) {
            //普通信息的部分处理 ，解析特殊字符，显示表情。
            messageType = "TM_T";
            SpannableString spannableString = FaceConversionUtil.getInstace()
    				.getExpressionString(mContext, messages.getText());
            
            // toString() drops the spans, so messageBody keeps only the plain text of the
            // converted string.
            messageBody = spannableString.toString();// 获得发送文本
        }
        
        if (messages.getType().toString().equals("GotyeMessageTypeAudio")) {
            messageType = "TM_V";
            messageBody = messages.getMedia().getPath();// 语音文件路径
            entity.setMsgDuration((messages.getMedia().getDuration() / 1000)
                    + "");
        }
        
        if (messages.getType().toString().equals("GotyeMessageTypeImage")) {
            messageType = "TM_I";
            messageBody = messages.getMedia().getPath();// 图片文件路径
        }

        // As in initData and onRefresh, this stamp is taken from getDate() with the 1000
        // factor.
        messageTime = messages.getDate() * 1000L + "";// 获得发送时间

        byte[] headerData = messages.getExtraData();
        final String headeraddress = new String(headerData);
        
        Log.i("spoort_list", "收到的消息类型是：" + messageType + "时长是："
                + message_length + "时间是" + messageTime);
        Log.i("spoort_list", "收到的消息内容是" + messageBody + "收到的消息id"
                + messages.getId());

        entity.setGotyeMessage(messages);
        entity.setMsgType(messageType);
        entity.setMsgDate(tranTimes.convert(messageTime, "yy-M-d h:m"));
        entity.setMsgSystemDate(Long.parseLong(messageTime));
        entity.setMsgContent(messageBody);
        entity.setComFromMe(false);
        entity.setRead(false);
        entity.setMsgId(messages.getId() + "");
        entity.setMsgFrom(messages.getSender().getName());
        entity.setMsgHeader(headeraddress);
        
        // Appends one item instead of rebuilding, then scrolls to the new last row.
        mAdapter.addItemLast(entity);
        mAdapter.notifyDataSetChanged();

        xlist_chat_message_list.setVisibility(View.VISIBLE);
        xlist_chat_message_list
                .setSelection(xlist_chat_message_list.getCount() - 1);
    }

    /**
     * The list most recently fetched by initData or onRefresh; each call replaces it.
     */
    List<GotyeMessage> gotyeMsgList;

    /**
     * 发送信息，未登录时先登录。
     */
    public int sendMsgData(int type, String leng, String contant) {
        // Returns -1 for an unsupported type or when no message was created (type 2 creates none,
        // so it always returns -1), -2 when the API reports code 2 and a login starts, and 1 after
        // the message is sent and a local copy is appended.
        GotyeMessage message = null;

        xlist_chat_message_list.setVisibility(View.VISIBLE);//第一条信息时，将MessageList可见
        
        String msg_type = "";

        // Type 1 builds a text message and type 3 an image message, both from contant and
        // addressed to gotyeGroup.
        switch (type) {

            case 1://文本消息
                message = GotyeMessage.createTextMessage(gotyeGroup, contant);
                break;
            case 2:// 语音消息
                break;
            case 3://图片消息
                message = GotyeMessage.createImageMessage(gotyeGroup, contant);
                break;
            default:
                return -1;

        }

        // Attaching the header bytes lets anyone loading the message read the sender's header
        // address from its extra data.
        byte[] buf = userHeaderAddress.getBytes();
        if (message != null) {
            message.putExtraData(buf);
        }

        if (message == null) {
            return -1;
        } else {
            // Only code 2 stops the flow here, by logging in with PreferenceEntity.Chat_UserId,
            // showing a toast and returning -2 with no local copy; any other code, -1 included,
            // goes on to the local copy.
            int menessageSendFlay = gotyeApi.sendMessage(message);

            Log.i("spoort_list", "ChatCircleBaseDataActivity sendMsgData "+contant + "send state:" + menessageSendFlay);

            if (menessageSendFlay == -1) {
            } else if (menessageSendFlay == 2) {
                Log.i("spoort_list","ChatCircleBaseDataActivity sendMsgData 还未登录");
                gotyeApi.login(PreferenceEntity.Chat_UserId, null);// 未登录，自动登录
                showToast("正在登录！");
                return -2;
            }

            String mMessageType = "";// 文件类型。
            String messageLength = leng;
            // The local copy is stamped with the device clock, not with the message's getDate() as
            // loaded messages are.
            String messageTime = System.currentTimeMillis() + "";
            String messageBody = contant;

            // The default branch can't be reached, since the first switch already returned -1 for
            // every type but 1, 2 and 3.
            switch (type) {
                case 1:
                    msg_type = "TM_T";
                    mMessageType += "TM_T";
                    break;
                case 2:
                    msg_type = "TM_V";
                    mMessageType += "TM_V";
                    break;
                case 3:
                    msg_type = "TM_I";
                    mMessageType += "TM_I";
                    break;
                default:
                    return -1;
            }

            LOG("本人发出的消息：" + mchat_id);

            ChatMsgEntity entity = new ChatMsgEntity();

            entity.setMsgType(msg_type);
            // The duration is stored as the caller passed it in leng, without the division by 1000
            // the loaders apply.
            entity.setMsgDuration(messageLength);
            entity.setMsgDate(tranTimes.convert(messageTime, "yy-M-d h:m"));
            entity.setMsgSystemDate(Long.parseLong(messageTime));
            entity.setMsgContent(messageBody);
            entity.setComFromMe(true);
            entity.setRead(true);
            entity.setMsgFrom(mchat_id);
            entity.setMsgHeader(userHeaderAddress);

            // Unlike loaded entities, this copy gets no GotyeMessage and no message id.
            mAdapter.addItemLast(entity);

            // Only the adapter refresh and the scroll are posted to the UI thread; everything
            // before this point runs on the caller's thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    xlist_chat_message_list
                            .setSelection(xlist_chat_message_list.getCount() - 1);
                }
            });

            // The input box is cleared only after a send that returns 1.
            et_sendmessage_si.setText("");

            return 1;
        }
    }

    /**
     * Pull-down refresh, doing the same mapping as initData but only when checkNetState() is true,
     * without changing the list's visibility or scroll position, and calling addMore only when at
     * least one message was read. Every path ends in onLoad so the refresh header stops.
     */
    @Override
    public void onRefresh() {
        Log.i("spoort_list", "消息列表下拉加载更多");

        xlist_chat_message_list.setRefreshTime(TimeUtils
                .getCurrentTimeInString());

        if (checkNetState()) {

            mDataArrays.clear();

            gotyeMsgList = gotyeApi.getMessageList(gotyeGroup, true);
          
            String messageType = "";
            String messageTime = "";
            String messageBody = "";

            String sender = "";

            if (gotyeMsgList != null) {
                for (int i = 0; i < gotyeMsgList.size(); i++) {
                    ChatMsgEntity entity = new ChatMsgEntity();

     
                    GotyeMessage messages = gotyeMsgList.get(i);

                    messageType = "";
                    messageBody = "";
      
                    if (messages.getType().toString()
                            .equals("GotyeMessageTypeText")) {
                        messageType = "TM_T";
                        messageBody = messages.getText();// 获得发送文本
                    }
                    if (messages.getType().toString()
                            .equals("GotyeMessageTypeAudio")) {
                        messageType = "TM_V";
                        messageBody = messages.getMedia().getPath();// 语音文件路径
                        entity.setMsgDuration((messages.getMedia().getDuration() / 1000)
                                        + "");
                    }
                    if (messages.getType().toString()
                            .equals("GotyeMessageTypeImage")) {
                        messageType = "TM_I";
                        messageBody = messages.getMedia().getPath();// 图片文件路径
                    }

                    messageTime = messages.getDate() * 1000L + "";// 获得发送时间
                    
                    byte[] headerData = messages.getExtraData();
                    final String headeraddress = new String(headerData);

                    entity.setMsgHeader(headeraddress);
                    entity.setGotyeMessage(messages);
                    entity.setMsgType(messageType);
                    entity.setMsgDate(tranTimes.convert(messageTime,
                            "yy-M-d h:m"));
                    entity.setMsgSystemDate(Long.parseLong(messageTime));
                    entity.setMsgContent(messageBody);
                    entity.setMsgId(messages.getId() + "");

                    entity.setMsgFrom(messages.getSender().getName());
                    sender = messages.getSender().getName();
                    if (sender.equals(mchat_id)) { // 判断是否是自己发出
                       
                        entity.setComFromMe(true);
                        entity.setRead(true);
                    } else {
                        entity.setComFromMe(false);
                        entity.setRead(true);
                    }
                    mDataArrays.add(entity);
                }
            } else {
                // With a null list the indicators stop here, and onLoad runs again just after.
                onLoad();
            }

            // The adapter is updated only when at least one message was
            // read.
            if (mDataArrays.size() != 0) {
                mAdapter.addMore(mDataArrays);
                mAdapter.notifyDataSetChanged();
            }
            onLoad();
        } else {
            onLoad();
        }
    }



    /**
     * 调用相机拍照
     */
    protected void doTakePhoto() {
        // Clears any earlier selection, makes sure PHOTO_DIR exists (the mkdirs result is only
        // logged) and names the file after the current milliseconds, for example "1234.jpg". The
        // file's URI goes in as EXTRA_OUTPUT so the camera writes the picture there, and
        // mCurrentPhotoFile keeps that file for whoever handles CAMERA_WITH_DATA.
        selectedImagePath = "";
        if (!PHOTO_DIR.exists()) {
            boolean iscreat = PHOTO_DIR.mkdirs();
            Logger.d("sport_list", "创建存放头像文件夹 = " + iscreat);
        }
        fileName = System.currentTimeMillis() + ".jpg";
        mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
        Intent takePicture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE, null);
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(mCurrentPhotoFile));
        startActivityForResult(takePicture, CAMERA_WITH_DATA);
    }

    /**
     * Clears any earlier selection and asks for one image from external media storage; the result
     * carries a content URI that getPath can resolve.
     */
    protected void doPickPhotoFromGallery() {
        selectedImagePath = "";
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * 通过Uri得到路径
     */
    public String getPath(Uri uri) {
        // Queries the media DATA column for the uri and returns the first row's value; the result
        // of moveToFirst isn't checked, so the uri must match at least one row.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Stops both the refresh and load-more indicators of the list and stamps the current time as
     * the last refresh time.
     */
    public void onLoad() {
        xlist_chat_message_list.stopRefresh();
        xlist_chat_message_list.stopLoadMore();

        xlist_chat_message_list.setRefreshTime(TimeUtils
                .getCurrentTimeInString());
    }
}
