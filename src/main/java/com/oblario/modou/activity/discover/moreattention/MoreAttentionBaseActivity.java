/*
 * Loads the member's interest categories into a grid and toggles the follow flag of a tapped
 * category. PostData sends connectType 1 to load the list or 0 to toggle a flag, and GetNetData
 * reports back to paddingDatas with that same type. A successful list reply is stored in
 * mAttentionEntity, cached in preferences and posted to mHanlder, which builds a fresh grid
 * adapter from its tag list. A successful toggle reply starts a new list load, so the grid is
 * redrawn with the server's updated flags.
 */
package com.oblario.modou.activity.discover.moreattention;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.adapter.AttentionGridViewAdapter;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.entity.attention.AttentionEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class MoreAttentionBaseActivity extends BaseActivity implements ConsultNet,AdapterView.OnItemClickListener{

	public String TAG;
	public Context mContext;
	public AttentionEntity mAttentionEntity;
	public GetNetData mgetNetData;
	/**
	 * Nothing in these classes changes these, so each list load asks for page 0 with 10 items.
	 */
	public int pagenum = 0;
	public int pageSize = 10;
	public AttentionGridViewAdapter mattentionGridViewAdapter;
    
    public TextView tv_attention_more;
    public ImageView iv_attention_line_top;
    public GridView gv_attention;
	/**
	 * Built with no Looper argument, so it is tied to the thread that creates the activity.
	 * Adapter and grid work therefore happens on the UI thread, not on the network callback
	 * thread.
	 */
	private Handler mHanlder = new Handler() {
		public void handleMessage(android.os.Message msg) {

			AttentionEntity mEntity = (AttentionEntity) msg.obj;
			switch (msg.what) {
			// Only a successful type 1 reply sends what 200. Each such reply replaces the grid's
			// adapter outright instead of updating the old one.
			case 200:
				mattentionGridViewAdapter = new AttentionGridViewAdapter(mContext);
				mattentionGridViewAdapter.initData(mEntity.data.tag);
				gv_attention.setAdapter(mattentionGridViewAdapter);
				
				break;
			default:
				break;
			};
		}

	};

	public MoreAttentionBaseActivity(int iLayoutID) {
		super(iLayoutID);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		findView();
	}

	@Override
	protected void initLocation() {
	    mLayoutUtil.drawViewLayout(tv_attention_more, 0.00f, 0.00f, 0.037f, 0.015f);
	    mLayoutUtil.drawViewLayout(iv_attention_line_top, 1.0f, 0.00f, 0.000f, 0.054f);
	    mLayoutUtil.drawViewLayout(gv_attention, 1.0f, 0.000f, 0.037f, 0.0105f);
	}

	@Override
	protected void initLogic() {
	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}
	/**
	 * The toggle branch needs a list already loaded into mAttentionEntity and a position inside
	 * its tag list, since it indexes that list directly.
	 */
	public void PostData(int connectType,int position) {
		if (connectType == 1) {
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/detect/getPageDetects.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pageSize);
			// 带上会员id，服务器才能标出已关注的分类
			params.addBodyParameter("memberId", "" + PreferencesUtils.getString(mContext, "user_id", ""));
			mgetNetData.GetData(this, url.toString(), connectType, params);
		}
		if (connectType == 0) {
			String memberId = PreferencesUtils.getString(mContext, "user_id");
			String discoverId = mAttentionEntity.data.tag.get(position).id;
			String isAttention ;
			// Flips the tag's flag: an isDefault of "1" sends isAtte "0", and any other value
			// sends "1".
			if(mAttentionEntity.data.tag.get(position).isDefault.equals("1")){
				isAttention = "0";
			}else{
				isAttention = "1";
			}
			StringBuilder url = new StringBuilder();
			url.append("http://203.0.113.10/mobile/detect/attentionDetect.pc");
			RequestParams params = new RequestParams();
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("discoverId", "" + discoverId);
			params.addBodyParameter("isAtte", isAttention);
			mgetNetData.GetData(this, url.toString(), connectType, params);
		}
	}

	public void findView() {
	    tv_attention_more = (TextView) findViewByIds(R.id.tv_attention_more);
	    iv_attention_line_top = (ImageView) findViewByIds(R.id.iv_attention_line_top);
	    gv_attention = (GridView) findViewByIds(R.id.gv_attention);
	    
	    gv_attention.setOnItemClickListener(this);
	}


	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {

		Gson gson = new Gson();
		// Only types 0, 1 and 2 are handled. A reply that Gson cannot parse is dropped with no
		// message to the user.
		if (type == 0 || type == 1 ||type == 2) {
			AttentionEntity entity;
			try {
					entity = gson.fromJson(mData, AttentionEntity.class);
			} catch (Exception e) {
				return;
			}
			// Toggle replies leave mAttentionEntity alone, so grid positions keep indexing the
			// list that is currently on screen until the reload arrives.
			if (type != 0) {
				mAttentionEntity = entity;
			}

			Message message = Message.obtain();
			// parseBoolean is true only for "true" in any letter case. A null or any other status
			// makes the reply do nothing.
			if (Boolean.parseBoolean(entity.status)) {
				if (type == 1) {
					// The raw JSON is cached under "attention_data" before the UI is updated.
					PreferencesUtils.putString(mContext, "attention_data", mData
							+ "");
					message.arg1 = type;
					message.what = 200;
					message.obj = mAttentionEntity;
					mHanlder.sendMessage(message);
				}
				if(type == 0){
					/**
					 * 添加成功之后更新列表
					 */
					PostData(1, 0);
					// The toast appears as soon as the reload request is sent, not after the
					// refreshed list comes back.
					showToast("修改状态成功");
				}
			}
		}

	}

	@Override
	public void error(String msg, int type) {

	}

	/**
	 * Empty here. The grid's click listener is this activity, so a subclass overrides this to
	 * react to taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
