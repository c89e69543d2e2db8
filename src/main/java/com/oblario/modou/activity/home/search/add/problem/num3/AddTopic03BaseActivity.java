/*
 * Holds the shared state and logic for the tag step of posting: view lookup, layout scaling, the
 * tag grid adapter, the tag list request and the post submission. Requests go out through
 * GetNetData with flag 3 for the tag list or 0 for the post. paddingDatas parses the reply and
 * posts a what=200 message whose arg1 repeats the flag, and the handler either refills mInfos and
 * the grid or opens the new post's detail page. The draft's text, images, links and anonymity live
 * in static fields of ApplicationData, which cancel, success and a double back press clear. The
 * lifecycle hooks here are empty so a subclass can fill them in.
 */
package com.oblario.modou.activity.home.search.add.problem.num3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.home.search.add.evaluating.num1.AddEvaluatingTitle01Activity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.view.MyGridView;

import java.util.ArrayList;

public class AddTopic03BaseActivity extends BaseFragmentActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener, ConsultNet{

	/**
	 * 文本定义
	 */
	public static String TAG;
	Intent intent_evaluating;
	/**
	 * 常量定义
	 */

	public int Intent_URL = 101;

	public Context mContext;
	public String userid;
	/**
	 * Created in the constructor with the no-argument Handler, so it runs messages on the looper
	 * of the thread that constructs the activity.
	 */
	private Handler mHanlder;


	/**
	 * 控件定义
	 */

	public RelativeLayout rel_add_problem_topic_main,rel_apto_hint,rel_apto_instrument;
	public TextView tv_apto_hint,tv_add_topic;
	public ProgressBar pb_apto;
	public MyGridView grid_add_topic;
	public CheckBox check_apto_instrument_anonymous;
	public Button btn_apto_instrument_description,btn_apto_instrument_topic;
	/**
	 * The cell last marked selected; the adapter resets it to unselected before marking a newly
	 * added tag.
	 */
	public TextView gridTv;
	public ImageView iv_apto_hint_line,iv_apto_instrument_line_top,iv_apto_instrument_line_bottom;

	/**
	 * 数据定义
	 */

	public TopicEntity mTopicentity;
	/**
	 * Tags shown in the grid: server tags carry isCreate "0", and created tags appended after them
	 * carry "1".
	 */
	public ArrayList<TopicEntity.Data.tag> mInfos;
	/**
	 * Comma-prefixed list of chosen tag values, e.g. ",12,Lens". It is sent as defaultDiscIDs, and
	 * an empty value blocks sending.
	 */
	public String TopicName = "";
	public String TopicState = "0";
	public Boolean FirstAdd = true;
	/**
	 * Set once a created tag is appended; while it is true the adapter draws the last item as
	 * selected.
	 */
	public Boolean AddItem = false;

	public TopicGridViewAdapter mTopicAdapter;//标签数据适配器
	public GetNetData mgetNetData;// 网络连接


	public AddTopic03BaseActivity(int pid) {
		super(pid);

		// Only what 200 is acted on. arg1 3 replaces the grid contents with the server tags and
		// marks each as not created. arg1 0 means the post was saved, so it opens the detail page
		// with the returned data.id and clears the draft.
		mHanlder = new Handler() {

			public void handleMessage(Message msg) {

				int type = msg.arg1;
				TopicEntity mEntity = (TopicEntity) msg.obj;
				switch (msg.what) {
				case 200://数据正确返回,包括提交成功和请求成功
					if(type ==3){
						mInfos.clear();
						TopicEntity.Data.tag tags = new TopicEntity.Data.tag();
						for(int i=0;i<mEntity.data.tag.size();i++){
							tags =mEntity.data.tag.get(i);
							tags.setIsCreate("0");
							mInfos.add(tags);
						}
						mTopicAdapter.notifyDataSetChanged();
					}else if(type==0){
						showToast("发布成功");
						Intent intent_problem = new Intent(mContext,ProblemDetails01Activity.class);
						intent_problem.putExtra("topic_ids", mEntity.data.id+"");
						startActivity(intent_problem);
						ApplicationData.clearAdd();//清楚临时数据
						finish();
					}
					break;
				default:
					break;
				}
			}
		};

	}

	@Override
	protected void initHead() {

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

	protected void initContent() {
		findView();
	}

	/**
	 * Asks for the first page (pagenum 0) with page size 100; the reply comes back to paddingDatas
	 * with flag 3.
	 */
	public void getTopic() {
		StringBuilder url = new StringBuilder();
		// 标签列表
		url.append("http://203.0.113.10/mobile/detect/getPageDetects.pc");
		RequestParams params = new RequestParams();
		params.addBodyParameter("pagenum", "0");
		params.addBodyParameter("pagesize", "100");
		mgetNetData.GetData(this, url.toString(), 3, params);
	}

	public void sendData() {
		userid = PreferencesUtils.getString(mContext, "user_id", "");// read on each tap, so a login made in between counts
		// The tag check comes first, so a logged-out user with no tag sees the tag prompt rather
		// than the login screen.
		if(TopicName.equals("")){
			showToast("请选择标题！");
		}else if(!userid.equals("")){
			ApplicationData.addProblem_ANONMITY = check_apto_instrument_anonymous.isChecked();
			String imgUrl = "";
			// Joins image names with commas and no trailing comma: ["a.jpg","b.jpg"] gives
			// "a.jpg,b.jpg", and an empty list gives "".
			for(int i=0;i<ApplicationData.addProblem_Image_List_Name.size();i++){
				if(i==0){
					imgUrl = imgUrl+ApplicationData.addProblem_Image_List_Name.get(i);
				}else{
					imgUrl = imgUrl+","+ApplicationData.addProblem_Image_List_Name.get(i);
				}
			}
			//发布帖子
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/topic/saveTopic.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("topicName", ApplicationData.addProblem_Title);
			params.addBodyParameter("topicType", "1");
			params.addBodyParameter("topicLogo", imgUrl);
			params.addBodyParameter("topicContent", ApplicationData.addProblem_Content);
			params.addBodyParameter("createUser", userid);
			params.addBodyParameter("outsideLink", ApplicationData.addProblem_URL);
			params.addBodyParameter("outsideStart", ApplicationData.addProblem_URL_Start);
			params.addBodyParameter("outsideEnd", ApplicationData.addProblem_URL_End);
			params.addBodyParameter("anonymity", ApplicationData.addProblem_ANONMITY?"1":"0");
			params.addBodyParameter("defaultDiscIDs",""+TopicName);
			LOG("TopicName:"+TopicName);
			// Flag 0 routes the reply to the publish branch of paddingDatas and then of the
			// handler.
			mgetNetData.GetData(this, url.toString(), 0, params);
		}else{
			showToast("发送失败，请重新登录");
			Intent intent_login = new Intent(mContext, LoginActivity.class);
			startActivity(intent_login);
		}
	}

	// ===============================================================================================
	// 数据请求返回
	// ===============================================================================================

	@Override
	public void paddingData(Object entity, int jsonFlag) {

	}

	/**
	 * Both branches parse the reply into mTopicentity and differ only in their failure text; a
	 * parse error or a null result shows a toast and stops. status passes only when
	 * Boolean.parseBoolean reads it as true, meaning the text "true" in any case; otherwise the
	 * server message is shown. Flags other than 3 and 0 are ignored.
	 */
	@Override
	public void paddingDatas(String object, int jsonFlag) {
		Gson gson = new Gson();
		if (jsonFlag == 3) {
			try {
				mTopicentity = gson.fromJson(object, TopicEntity.class);
			} catch (Exception e) {
				showToast("获取标签列表失败");
				return;
			}
			if (mTopicentity == null) {
				showToast("获取标签列表失败");
				return;
			}
			// Handing off to mHanlder keeps the grid update and navigation on the handler's looper
			// thread.
			Message message = Message.obtain();
			if (Boolean.parseBoolean(mTopicentity.status)) {// 请求成功
				message.arg1 = jsonFlag;
				message.what = 200;
				message.obj = mTopicentity;
				mHanlder.sendMessage(message);
			}else{
				showToast(""+mTopicentity.message);
			}
		} else if (jsonFlag == 0) {
			try {
				mTopicentity = gson.fromJson(object, TopicEntity.class);
			} catch (Exception e) {
				showToast("发布失败");
				return;
			}
			if (mTopicentity == null) {
				showToast("发布失败");
				return;
			}
			Message message = Message.obtain();
			if (Boolean.parseBoolean(mTopicentity.status)) {// 请求成功
				message.arg1 = jsonFlag;
				message.what = 200;
				message.obj = mTopicentity;
				mHanlder.sendMessage(message);
			}else{
				showToast(""+mTopicentity.message);
			}
		}
	}

	/**
	 * A network check separates the two cases. With a connection, the failure text is chosen by
	 * flag (3 for tags, any other for publish); without one, only a connectivity hint shows.
	 */
	@Override
	public void error(String url, int jsonFlag) {

		if (checkNetState()) {
			if(jsonFlag==3){
				showToast("获取标签列表失败");
			}else{
				showToast("发布失败");
			}
		}else{
			showToast("请检查网络是否畅通");
		}

	}

	/**
	 * Sizes and margins are fractions of the screen. The grid spacing is computed here directly: a
	 * 720 x 1280 screen gives 0.11 x 720 = 79 px horizontal and 0.018 x 1280 = 23 px vertical
	 * after truncation.
	 */
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(mBtnLeft, 0.300f, 0, 0.023f, 0);
		mLayoutUtil.drawViewlLayout(mBtnRight, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayout(rel_apto_hint, 0, 0.063f, 0, 0);
		mLayoutUtil.drawViewLayout(tv_apto_hint, 0, 0, 0.036f, 0);
		mLayoutUtil.drawViewRBLayout(grid_add_topic, 0, 0, 0.069f, 0.069f,0.018f, 0);
		grid_add_topic.setHorizontalSpacing((int)(0.11f*ApplicationData.screenWidth));
		grid_add_topic.setVerticalSpacing((int)(0.018f*ApplicationData.screenHeight));
		mLayoutUtil.drawViewRBLayout(tv_add_topic, 0, 0, 0, 0,0.015f, 0);
		mLayoutUtil.drawViewLayout(rel_apto_instrument, 0, 0.064f, 0, 0);
		mLayoutUtil.drawViewLayout(check_apto_instrument_anonymous, 0.075f, 0.042f, 0.037f, 0);
		mLayoutUtil.drawViewLayout(btn_apto_instrument_description, 0.216f,
				0.051f, 0.059f, 0);
		mLayoutUtil.drawViewLayout(btn_apto_instrument_topic, 0.216f,
				0.051f, 0.059f, 0);
	}

	public void findView() {
		rel_add_problem_topic_main = (RelativeLayout) findViewByIds(R.id.rel_add_problem_topic_main);
		rel_apto_hint = (RelativeLayout) findViewByIds(R.id.rel_apto_hint);
		tv_apto_hint = (TextView) findViewByIds(R.id.tv_apto_hint);
		iv_apto_hint_line = (ImageView) findViewByIds(R.id.iv_apto_hint_line);
		grid_add_topic = (MyGridView) findViewByIds(R.id.grid_add_topic);
		// The activity handles grid taps itself, so subclasses respond by overriding onItemClick.
		grid_add_topic.setOnItemClickListener(this);
		tv_add_topic = (TextView) findViewByIds(R.id.tv_add_topic);
		rel_apto_instrument = (RelativeLayout) findViewByIds(R.id.rel_apto_instrument);
		iv_apto_instrument_line_top= (ImageView) findViewByIds(R.id.iv_apto_instrument_line_top);
		iv_apto_instrument_line_bottom= (ImageView) findViewByIds(R.id.iv_apto_instrument_line_bottom);
		check_apto_instrument_anonymous = (CheckBox) findViewByIds(R.id.check_apto_instrument_anonymous);
		btn_apto_instrument_description = (Button) findViewByIds(R.id.btn_apto_instrument_description);
		btn_apto_instrument_topic 		= (Button) findViewByIds(R.id.btn_apto_instrument_topic);
		pb_apto 				= (ProgressBar) findViewByIds(R.id.pb_apto);

		tv_add_topic.setOnClickListener(this);
		btn_apto_instrument_description.setOnClickListener(this);
		btn_apto_instrument_description.setEnabled(true);
		btn_apto_instrument_description.setClickable(true);
		// The description button is enabled and the topic button disabled, so only the first
		// reacts to taps.
		btn_apto_instrument_topic.setOnClickListener(this);
		btn_apto_instrument_topic.setEnabled(false);
		btn_apto_instrument_topic.setClickable(false);

		// One drawable instance is bounded once and shared by both text views; on a 720 x 1280
		// screen its bounds are 25 x 24 px.
		Drawable drawable = getResources().getDrawable(R.drawable.iv_add_add);
		if(drawable!=null){
			drawable.setBounds(0, 0, (int)(0.035f*screenWidth), (int)(0.019f*screenHeight));
		}
		tv_apto_hint.setCompoundDrawables(drawable, null, null, null);
		tv_add_topic.setCompoundDrawables(drawable, null, null, null);


		drawable = getResources().getDrawable(R.drawable.iv_add_change);
		if(drawable!=null){
			drawable.setBounds(0, 0, (int)(0.023f*screenWidth), (int)(0.011f*screenHeight));
		}
		mTvTitle.setCompoundDrawables(null, null, drawable, null);

		// Restores the anonymity choice saved in ApplicationData when leaving for the content
		// screen or when sending.
		if(ApplicationData.addProblem_ANONMITY){
			check_apto_instrument_anonymous.setChecked(true);
		}else{
			check_apto_instrument_anonymous.setChecked(false);
		}

	}

	/**
	 * Clears the shared draft before switching to the evaluating flow, so the half-written problem
	 * does not carry over.
	 */
	public void intentEvaluating(){
		ApplicationData.clearAdd();//清楚临时数据
		intent_evaluating = new Intent(mContext,AddEvaluatingTitle01Activity.class);
		startActivity(intent_evaluating);
		intent_evaluating = null;
		finish();
	}

	// ===============================================================================================
	// 标签网格适配器
	// ===============================================================================================
	public class TopicGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles rows through a ViewHolder stored in the row tag. Each cell's plain tag holds
		 * "1" or "0" for its selected state. topic_tag holds the server id for existing tags or
		 * the name for created ones, and topic_iscreate repeats the isCreate flag; onItemClick
		 * reads these back.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TopicEntity.Data.tag attenionBean = mInfos.get(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_grid_topic, null);
				holder = new ViewHolder();
				holder.rel_add_topic_item_main 	= (RelativeLayout) convertView.findViewById(R.id.rel_add_topic_item_main);
				holder.tv_add_topic_item 		= (TextView) convertView.findViewById(R.id.tv_add_topic_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			mLayoutUtil.drawViewLayout(holder.rel_add_topic_item_main, 0.216f,0.051f, 0, 0);
			mLayoutUtil.drawViewLayout(holder.tv_add_topic_item, 0.216f,0.051f, 0, 0);

			// With AddItem set, the last row is the newly created tag. The previous selection is
			// visually cleared and this cell becomes gridTv. Because getView runs on every redraw,
			// this branch can run many times for the same row.
			if(position==mInfos.size()-1&&AddItem){
				if(gridTv!=null){
					gridTv.setTag("0");
					gridTv.setBackgroundResource(R.drawable.back_topic_item);
				}
				gridTv = holder.tv_add_topic_item;
				//给标题赋值
				// The new tag joins the tags chosen so far, once however often the grid redraws.
				if (!(TopicName + ",").contains("," + attenionBean.getDiscoverName() + ",")) {
					TopicName = TopicName + "," + attenionBean.getDiscoverName();
				}
				TopicState = attenionBean.getIsCreate();
				//设置文本框
				holder.tv_add_topic_item.setBackgroundResource(R.drawable.back_topic_item_select);
				holder.tv_add_topic_item.setText(attenionBean.getDiscoverName() + "");
				holder.tv_add_topic_item.setTag("1");
				if(attenionBean.isCreate.equals("0")){
					holder.tv_add_topic_item.setTag(R.id.topic_tag, attenionBean.id);
					holder.tv_add_topic_item.setTag(R.id.topic_iscreate, "0");
				}else{
					holder.tv_add_topic_item.setTag(R.id.topic_tag, attenionBean.discoverName);
					holder.tv_add_topic_item.setTag(R.id.topic_iscreate, "1");
				}
			}else{
				//设置文本框
				holder.tv_add_topic_item.setBackgroundResource(R.drawable.back_topic_item);
				holder.tv_add_topic_item.setText(attenionBean.getDiscoverName() + "");
				holder.tv_add_topic_item.setTag("0");//表示未被选中
				if(attenionBean.isCreate.equals("0")){
					holder.tv_add_topic_item.setTag(R.id.topic_tag, attenionBean.id);
					holder.tv_add_topic_item.setTag(R.id.topic_iscreate, "0");
				}else{
					holder.tv_add_topic_item.setTag(R.id.topic_tag, attenionBean.discoverName);
					holder.tv_add_topic_item.setTag(R.id.topic_iscreate, "1");
				}
			}

			return convertView;
		}
	}

	public final class ViewHolder {
		public RelativeLayout rel_add_topic_item_main;
		public TextView tv_add_topic_item;
	}

	// ===============================================================================================
	// 返回键重写方法
	// ===============================================================================================

	private long exitTime = 0;
	/**
	 * Back needs two presses within 2500 ms to leave. A first press at 10000 ms shows a toast and
	 * stores the time; a second at 11500 (1500 later) clears the draft and finishes, while one at
	 * 13000 (3000 later) only shows the toast again. exitTime starts at 0, so the first press
	 * always shows the toast. Other keys go to the superclass.
	 */
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean a;
		int i = paramKeyEvent.getKeyCode();
		if ((i == KeyEvent.KEYCODE_BACK)
				&& (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN))
		{
			if ((System.currentTimeMillis() - this.exitTime) > 2500)
			{
				Toast.makeText(getApplicationContext(), "再按一次取消本次操作", Toast.LENGTH_SHORT).show();
				this.exitTime = System.currentTimeMillis();
			}
			else
			{
				ApplicationData.clearAdd();//清除数据
				this.finish();
			}
			a = true;
		}
		else{
			a = super.onKeyDown(paramKeyEvent.getKeyCode(), paramKeyEvent);
		}

		return a;
	}

	/**
	 * Empty here; the subclass supplies the selection logic.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}


}
