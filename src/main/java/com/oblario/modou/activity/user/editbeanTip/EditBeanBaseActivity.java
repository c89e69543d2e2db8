/*
 * Holds the network and binding logic for editing a post. PostDiscover loads the topic,
 * uploadPhoto sends one image and submit checks and posts the edited fields. Replies arrive in
 * paddingDatas keyed by connect type (1 load, 2 upload, 3 save), or in error. A loaded topic goes
 * through a Handler to addDatas, which fills the fields and rebuilds both image lists.
 * uploadeState is set before an upload or save and cleared by the type 2 and type 3 replies and by
 * error.
 */
package com.oblario.modou.activity.user.editbeanTip;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.util.TransitionTime;

import java.io.File;

/**
 * 编帖
 *
 */
@SuppressWarnings("rawtypes")
public class EditBeanBaseActivity extends EditBeanDataBaseActivity {

	public EditBeanBaseActivity(int layoutId) {
		super(layoutId);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		// imm is used by the subclass's pauseClose to hide the keyboard when the screen pauses.
		imm = (InputMethodManager) mContext.getSystemService(Service.INPUT_METHOD_SERVICE);
		findView();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(mTvTitle, 0.373f, 0, 0, 0);

		location();
	}

	/**
	 * 获取数据
	 */
	@Override
	public void PostDiscover(int connectType) {
		// An empty topic id skips the request and only logs it; topicIds must not be null here or
		// equals throws.
		if(topicIds.equals("")){
			LOG("获取到的帖子id为空");
		}else{
			// Topic id and user id go into the URL path, and the topic id is also sent as a body
			// parameter.
			String url = "http://203.0.113.10/mobile/topic/getOneTopic/"+topicIds+ "/" + userId+".pc";
			RequestParams params = new RequestParams();
			params.addBodyParameter("topicId", "" + topicIds);
			mgetNetData.GetData(this, url, connectType, params);
		}
	}
	
	/**
	 * 上传图片
	 */
	public void uploadPhoto(String imgUrl,int connectType){
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/topic/uploadTopicPic.pc");
		RequestParams params = new RequestParams();
		// 添加文件到请求
		File file = new File(imgUrl);
		// The file is attached only if it exists and is not empty, but the request is sent either
		// way.
		if (file.exists() && file.length() > 0) {
			LOG("file.exists()");
			params.addBodyParameter("file", file);
		}
		// Set before sending; the type 2 branch of paddingDatas or error clears it.
		uploadeState = true;
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}
	
	/**
	 * 提交数据
	 */
	public void submit(int connectType){
		String title_tv = tv_edit_bean_title.getText().toString();
		String content_tv = tv_edit_bean_content.getText().toString();
		// Title is checked before content, so only one toast shows per tap.
		if(title_tv.equals("")){
			showToast("标题不能为空！");
		}else{
			if(content_tv.equals("")){
				showToast("内容不能为空！");
			}else{
				String imgUrl="";
				// Names are joined with commas: ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg", and an
				// empty list gives "".
				for(int i = 0 ;i < image_list_name.size();i++){
					if(i==0){
						imgUrl+=image_list_name.get(i);
					}else{
						imgUrl+=(","+image_list_name.get(i));
					}
				}
				LOG("imgUrl:"+imgUrl);
				StringBuilder url = new StringBuilder();
				url.append("http://203.0.113.10/mobile/topic/editTopic.pc");
				RequestParams params = new RequestParams();
				params.addBodyParameter("id", ""+topicIds);
				params.addBodyParameter("topicName", ""+title_tv);
				params.addBodyParameter("topicContent", ""+content_tv);
				params.addBodyParameter("topicLogo", ""+imgUrl);
				// Type "2" posts need all four rating items; if any is empty the method returns
				// before uploadeState is set, so a new pick is still allowed.
				if(intentType.equals("2")){
					String first = tv_edit_bean_rating01.getText().toString();
					String second = tv_edit_bean_rating02.getText().toString();
					String thrid = tv_edit_bean_rating03.getText().toString();
					String four = tv_edit_bean_rating04.getText().toString();
					if(first.equals("")||second.equals("")||thrid.equals("")||four.equals("")){
						showToast("评级项不能为空！");
						return;
					}else{
						params.addBodyParameter("firstItem", ""+first);
						params.addBodyParameter("secondItem", ""+second);
						params.addBodyParameter("thirdItem", ""+thrid);
						params.addBodyParameter("fourItem", ""+four);
					}
				}
				uploadeState = true;
				mgetNetData.GetData(this, url.toString(), connectType, params);
			}
		}
	}
	
	/**
	 * A Handler made with no arguments uses the looper of the thread that creates the activity, so
	 * addDatas updates the views on that thread.
	 */
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int type = msg.arg1;
			HomeListEntity mEntity = (HomeListEntity) msg.obj;
			switch (msg.what) {
			// Only what 200 is handled, and only the type 1 branch of paddingDatas posts it.
			case 200:
				addDatas(mEntity.data,mEntity.data.topic,mEntity.data.member);
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) {
		LOG("paddingDatas type:" + type);
		Gson gson = new Gson();
		// A parse failure returns silently; the status is read with parseBoolean, so anything but
		// "true" (any case) drops the data.
		if (type == 1) {// 获取到的数据
			try {
				mHomeList = gson.fromJson(mData, HomeListEntity.class);
			} catch (Exception e) {
				return;
			}
			Message message = Message.obtain();
			if (Boolean.parseBoolean(mHomeList.status)) {
				message.arg1 = type;
				message.what = 200;
				message.obj = mHomeList;
				mHanlder.sendMessage(message);
			}
		}else if(type == 2){// 上传图片
			// Cleared before parsing, so even a reply that cannot be read lets the user pick
			// again.
			uploadeState = false;
			try{
				mTopicentity = gson.fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				// A parse failure, a false status or an empty ico all remove the last display
				// entry, the one added when the photo was picked.
				mImgList.remove(mImgList.size()-1);
				mImgAdapter.notifyDataSetChanged();
				return;
			}
			if(mTopicentity != null && Boolean.parseBoolean(mTopicentity.status)){
				if(!mTopicentity.data.ico.equals("")){
					// The server name is added in the same position as its display URI in
					// mImgList.
					image_list_name.add(mTopicentity.data.ico);
				}else{
					mImgList.remove(mImgList.size()-1);
					mImgAdapter.notifyDataSetChanged();
				}
			}else{
				mImgList.remove(mImgList.size()-1);
				mImgAdapter.notifyDataSetChanged();
			}
		}else if(type == 3){// 点击提交
			uploadeState = false;
			try {
				mTopicentity = gson.fromJson(mData, TopicEntity.class);
			} catch (Exception e) {
				return;
			}
			if(mTopicentity != null && Boolean.parseBoolean(mTopicentity.status)){
				// Type "1" opens problem details and any other type opens evaluating details;
				// finish then closes the editor.
				if(intentType.equals("1")){
					Intent intent_problem = new Intent(mContext,ProblemDetails01Activity.class);
					intent_problem.putExtra("topic_ids", ""+topicIds);
					startActivity(intent_problem);
				}else{
					Intent intent_activity = new Intent(mContext,EvaluatingDetailsActivity.class);
					intent_activity.putExtra("topic_ids", ""+topicIds);
					startActivity(intent_activity);
				}
				finish();
			}
		}
	}
	
	/**
	 * 添加数据
	 */
	public void addDatas(HomeListEntity.Data entity,HomeListEntity.Data.topic datas,HomeListEntity.Data.member member){
		setTittle(datas.topicName);// 标题
		tv_edit_bean_title.setText(datas.topicName!=null?datas.topicName:"");
		tv_edit_bean_content.setText(""+datas.topicContent);// 内容
		// Both lists are cleared so the server data replaces rather than adds to any earlier load.
		mImgList.clear();
		image_list_name.clear();
		// A null logo becomes "", which splits into one empty element that the length check below
		// then skips.
		String[] imgStr = (datas.topicLogo!=null?datas.topicLogo:"").split(",");
		if(imgStr.length>=1){
			for(int i =0;i < imgStr.length;i++){
				// Names of 7 chars or fewer are skipped; for longer ones chars 3-4 and 5-6 form
				// two path folders, so "abc1234xyz" gives folders "12" and "34".
				if(imgStr[i].length()>7){
					String imgName = imgStr[i];
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					mImgList.add("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName);
					image_list_name.add(imgStr[i]);
				}
			}
			// The image area is laid out with the larger factor and the adapter refreshed only
			// when at least one name was kept.
			if(mImgList.size()>0){
				mLayoutUtil.drawViewRBLayout(rel_edit_bean_img_main, 0, 3.0f/25.0f, 0, 0, 0.015f, 0);
				mImgAdapter.notifyDataSetChanged();
			}else{
				mLayoutUtil.drawViewRBLayout(rel_edit_bean_img_main, 0, 1.0f/100000000, 0, 0, 0, 0);
			}
		}
		// Rating fields are filled only for type "2", the same case in which submit sends them.
		if(intentType.equals("2")){
			tv_edit_bean_rating01.setText(datas.firstItem!=null?datas.firstItem:"");
			tv_edit_bean_rating02.setText(datas.secondItem!=null?datas.secondItem:"");
			tv_edit_bean_rating03.setText(datas.thirdItem!=null?datas.thirdItem:"");
			tv_edit_bean_rating04.setText(datas.fourItem!=null?datas.fourItem:"");
		}
	}

	@Override
	public void error(String msg, int type) {
		// Any failure clears uploadeState; for type 2 the last display entry is removed, since no
		// server name was added for it.
		uploadeState = false;
		if(type == 2){
			mImgList.remove(mImgList.size()-1);
			mImgAdapter.notifyDataSetChanged();
		}
		// A toast shows only when the network check fails; other failures are only logged.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast(""+ resource.getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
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
}
