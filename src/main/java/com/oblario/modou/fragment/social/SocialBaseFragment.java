/*
 * Requests a page of the circle list over HTTP, parses the JSON reply into a CircleListEntity and
 * hands it to a main-thread Handler that fills the list adapter. Connect type 1 is a refresh that
 * restarts at page 0 and caches the raw reply. Type 2 loads the next page. The same 1/2 codes flow
 * from PostDiscover through paddingDatas into the message's arg1. pagenum, isFirst and the adapter
 * are shared between request and reply, and onLoad stops both list indicators on failures and
 * empty results. A subclass must set mgetNetData, memberId and the adapter before the first
 * request.
 */
package com.oblario.modou.fragment.social;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class SocialBaseFragment extends SocialBaseDataFragment {
	public String memberId;
	/**
	 * Zero-based page index sent with each request: a refresh sets it to 0, a load-more increments
	 * it before sending, and an empty load-more reply decrements it again so the same page is
	 * asked for next time.
	 */
	public int pagenum;
	public int pagesize = 5;

	public SocialBaseFragment(int layoutId) {
		super(layoutId);
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the fragment; only what == 200 is acted on, with arg1 holding the 1/2 connect type and obj
	 * the parsed entity.
	 */
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int type = msg.arg1;
			CircleListEntity mEntity = (CircleListEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// The adapter is attached on every delivery until one carries rows; only then is
				// isFirst cleared.
				if (isFirst) {
					xlist_social.setAdapter(mxListViewAdapter);
					if (type == 1) {
						if (mEntity.data.list.size() == 0) {
							onLoad();
							xlist_social.setLoadMoreText(2);
							// an empty first page keeps isFirst set
							break;
						} else {
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_social.stopRefresh();
						}
					} else if (type == 2) {
						if (mEntity.data.list.size() == 0) {
							onLoad();
							// Example: pagenum 2 becomes 3 in PostDiscover, page 3 comes back
							// empty, and it returns to 2, so the next load-more asks for page 3
							// again.
							pagenum--;
							xlist_social.setLoadMoreText(1);
							break;
						} else {
							xlist_social.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}

					}
					isFirst = false;
				} else {

					if (type == 1) {
						mxListViewAdapter.addItemTop(mEntity.data);
						mxListViewAdapter.notifyDataSetChanged();
						xlist_social.stopRefresh();
					} else if (type == 2) {
						if (mEntity.data.list.size() == 0) {
							pagenum--;
							onLoad();
							xlist_social.setLoadMoreText(1);
						} else {
							xlist_social.stopLoadMore();
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 初始化View
		findView();
		xlist_social.setOnTouchListener(this);
		xlist_social.setPullLoadEnable(true);
		xlist_social.setXListViewListener(this);
		xlist_social.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_social.setOnItemClickListener(this);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(mBtnLeft, 0.044f, 0.025f, 0.035f, 0f);
		mLayoutUtil.drawViewLayout(mTvTitle, 0.089f, 0.026f, 0f, 0f);
		mLayoutUtil.drawViewlLayout(rel_social_check, 0.045f, 0.00f, 0.0373f,
				0f);
		mLayoutUtil.drawCheckBox(check_social, 0.045f, 0.025f, 0f, 0f);
		mLayoutUtil.drawViewLayout(rel_social_window_main, 0.45f, 0.217f, 0f,
				0f);
		mLayoutUtil.drawViewLayout(tv_social_window_create, 0, 0.068f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_social_window_add, 0, 0.068f, 0f, 0f);
		mLayoutUtil.drawViewLayout(tv_social_window_my, 0, 0.068f, 0f, 0f);
	}

	@Override
	public void PostDiscover(int connectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/group/searchGroupByPage.pc");
		RequestParams params = new RequestParams();
		if (connectType == 1) {
			// A refresh always restarts from page 0 with five rows, whatever pagesize held before.
			pagenum = 0;
			pagesize = 5;
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("keyword", "");
		} else if (connectType == 2) {
			pagenum++;
			LOG("加载更多 pagenum：" + pagenum);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("keyword", "");
		}
		// connectType goes along with the request; paddingDatas and the handler switch on the same
		// 1 or 2 codes.
		mgetNetData.GetData(this, url.toString(), connectType, params);
	}

	@Override
	protected void initLogic() {
	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		switch (type) {
		case 1:
		case 2:
			try {
				// A reply that does not parse as a CircleListEntity only stops the indicators;
				// nothing is posted to the handler.
				mSocialList = gson.fromJson(mData, CircleListEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// Boolean.parseBoolean accepts only "true" in any case, so any other status posts
			// nothing and only stops the list indicators.
			if (Boolean.parseBoolean(mSocialList.status)) {
				// Only refresh replies are cached under social_data, which
				// SocialFragment.initLogic replays on start, so a restart shows the first page
				// rather than the last page loaded.
				if (type == 1) {
					PreferencesUtils.putString(mContext, "social_data", ""
							+ mData);
				}
				message.arg1 = type;
				message.what = 200;
				message.obj = mSocialList;
				mHanlder.sendMessage(message);
			} else {
				onLoad();
			}
			break;
		}

	}

	@Override
	public void error(String msg, int type) {
		// The toast appears only when checkNetState reports no network; the indicators are stopped
		// either way.
		if (!checkNetState()) {
			Resources resource = mContext.getResources();
			showToast("" + resource.getString(R.string.netstate_error));
		}
		onLoad();
	}

	@Override
	public void onLoad() {
		xlist_social.stopRefresh();
		xlist_social.stopLoadMore();
		xlist_social.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void pauseClose() {
	}

	@Override
	protected void destroyClose() {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
