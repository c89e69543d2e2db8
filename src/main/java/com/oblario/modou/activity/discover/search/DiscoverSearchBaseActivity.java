/*
 * Sends keyword searches to the server and feeds the replies into the pull-to-refresh list.
 * Typing, pressing Done or Enter, refreshing and changing the type all call PostSearch(1), which
 * restarts at page 0 with a page size of 2. Load-more calls PostSearch(2), which advances pagenum
 * and reuses the stored key. Each reply passes through a per-request listener to paddingDatas,
 * which parses a DiscoverListEntity and posts successes to mHanlder. There, results go to the top
 * for type 1 or are appended for type 2. An empty or refused next page, or a failed one, steps
 * pagenum back so the same page is requested again.
 */
package com.oblario.modou.activity.discover.search;

import com.oblario.modou.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class DiscoverSearchBaseActivity extends DiscoverSearchDataBaseActivity
		implements View.OnClickListener {

	public int discId;
	/**
	 * A zero-based page index: each new search resets it to 0, and each load-more adds one.
	 */
	public int pagenum;
	public int pagesize;
	/**
	 * Copied from queryKey on each new search. Load-more and the stale-reply check both read this
	 * copy.
	 */
	public String key;

	public DiscoverSearchBaseActivity(int layoutResId) {
		super(layoutResId);
	}

	/**
	 * Receives what 200 with arg1 set to the request type, and runs on the thread that created the
	 * activity. Topic results and member results follow the same steps but keep separate
	 * first-reply flags.
	 */
	private Handler mHanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int type = msg.arg1;
			DiscoverListEntity mEntity = (DiscoverListEntity) msg.obj;
			switch (msg.what) {
			case 200:
				LOG(" mHanlder 会员：" + queryType);
				if (queryType == 1) {
					// The adapter is attached on the first reply for this type. isFirst is cleared
					// only when that reply does not end early as an empty page, so an empty first
					// result attaches the adapter again next time.
					if (isFirst) {
						xlist_discover_search.setAdapter(mxListViewAdapter);
						if (type == 1) {
							// An empty first page shows load-more text 2 and stops the spinner
							// without adding any rows.
							if (mEntity.data.topics.size() == 0) {
								xlist_discover_search.setLoadMoreText(2);
								onLoad();
								return;
							}
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_discover_search.stopRefresh();
						} else {
							if (type == 2) {
								if (mEntity.data.topics.size() == 0) {
									// The page was empty, so the counter steps back. For example,
									// page 3 returns nothing, pagenum drops to 2, and the next
									// load-more asks for page 3 again.
									pagenum--;
									onLoad();
									xlist_discover_search.setLoadMoreText(1);
									return;
								}
								xlist_discover_search.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}
						isFirst = false;
					} else {
						// After the first reply, a new search adds its rows to the top with no
						// check for an empty result.
						if (type == 1) {
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_discover_search.stopRefresh();
						} else {
							if (type == 2) {
								if (mEntity.data.topics.size() == 0) {
									pagenum--;
									onLoad();
									xlist_discover_search.setLoadMoreText(1);
									return;
								}
								xlist_discover_search.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}

					}
				} else {
					LOG("会员");
					if (isMemberFirst) {
						xlist_discover_search.setAdapter(mxListViewAdapter);
						if (type == 1) {
							// Member replies also count a missing members list as empty.
							if (mEntity.data.members == null
									|| mEntity.data.members.size() == 0) {
								xlist_discover_search.setLoadMoreText(2);
								onLoad();
								return;
							}
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_discover_search.stopRefresh();
						} else {
							if (type == 2) {
								if (mEntity.data.members == null
										|| mEntity.data.members.size() == 0) {
									pagenum--;
									onLoad();
									xlist_discover_search.setLoadMoreText(1);
									return;
								}
								xlist_discover_search.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}
						isMemberFirst = false;
					} else {
						if (type == 1) {
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							xlist_discover_search.stopRefresh();
						} else {
							if (type == 2) {
								if (mEntity.data.members == null
										|| mEntity.data.members.size() == 0) {
									pagenum--;
									onLoad();
									xlist_discover_search.setLoadMoreText(1);
									return;
								}
								xlist_discover_search.stopLoadMore();
								mxListViewAdapter.addItemLast(mEntity.data);
								mxListViewAdapter.notifyDataSetChanged();
							}
						}

					}
				}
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
		// Needs mContext, which the subclass sets in initHead. The subclass uses imm to hide the
		// keyboard on pause.
		imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		findView();
		xlist_discover_search.setOnTouchListener(this);
		// Turns on the load-more footer. Pull and load-more gestures then reach onRefresh and
		// onLoadMore.
		xlist_discover_search.setPullLoadEnable(true);
		xlist_discover_search.setXListViewListener(this);
		xlist_discover_search.setRefreshTime(TimeUtils.getCurrentTimeInString());
        xlist_discover_search.setOnItemClickListener(this);
		addTextchange();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewRBLayouts(rel_search_title_view_main, 0.00f, 0.000f,
				0.00f, 0.00f, 0.00f, 0.00f);
		mLayoutUtil.drawViewLayout(btn_search_title_view_left, 0.061f, 0.034f,
				0.021f, 0.000f);
		mLayoutUtil.drawViewLayout(et_search_title_view_title, 0.756f, 0.000f,
				0.125f, 0.00f);
		mLayoutUtil.drawViewLayout(rel_discover_search_bottom, 1f, 0.066f,
				0.000f, 0.000f);
		mLayoutUtil.drawViewLayout(rg_queryType, 1f, 0.066f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayout(iv_search_title_line, 0.756f, 0.000f,
				0.125f, 0.003f);

	}

	public void addTextchange() {

		et_search_title_view_title.addTextChangedListener(new TextWatcher() {

			public CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				temp = s;
				// Every edit that leaves text in the field sends a fresh page-0 search. Clearing
				// the field sends nothing and leaves the last results on screen.
				if (temp.length() > 0) {
					queryKey = et_search_title_view_title.getText()
							.toString();
					Log.i("spoort_list",
							TAG + "：" + queryKey);
					PostSearch(1);
				} else {
					Log.i("spoort_list",
							TAG + "："
									+ et_search_title_view_title.getText()
											.toString());
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_search_title_view_title
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// event is null for plain IME actions, so it is checked before the Enter
						// key test. Returning true consumes the action.
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							queryKey = et_search_title_view_title.getText()
									.toString();

							PostSearch(1);
							Log.i("spoort_list", TAG + "搜索");
							return true;
						} else {
							return false;
						}
					}
				});

	}

	/**
	 * 搜索关键字
	 */
	@Override
	public void PostSearch(int type) {
		StringBuilder url = new StringBuilder();
		// queryType goes into the URL path and is also sent as a body parameter.
		url.append("http://203.0.113.10/mobile/query/queryInDetect/"
				+ queryType + ".pc");
		RequestParams params = new RequestParams();
		if (type == 1) {
			key = queryKey;
			pagenum = 0;
			// A new search always asks for 2 rows per page, and load-more keeps that size.
			pagesize = 2;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("key", "" + key);
			params.addBodyParameter("queryType", "" + queryType);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);

		} else if (type == 2) {
			// The counter is raised before sending. An empty, refused or failed reply lowers it
			// back.
			pagenum++;
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("key", "" + key);
			params.addBodyParameter("queryType", "" + queryType);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
		}
		// Each search has its own request and listener: a reply that arrives after a search for
		// another keyword was sent is dropped, so it cannot replace the newer results.
		final String sentKey = "" + key;
		// Each search gets its own GetNetData and listener, so every reply can be checked against
		// the key it was sent with.
		new GetNetData().GetData(new ConsultNet() {
			@Override
			public void paddingDatas(String datas, int connecttype) {
				// Prefixing "" turns a null key into "null" before comparing, so equals never runs
				// on null.
				if (sentKey.equals("" + key)) {
					DiscoverSearchBaseActivity.this.paddingDatas(datas, connecttype);
				}
			}

			@Override
			public void paddingData(Object objectData, int connecttype) {
			}

			@Override
			public void error(String error, int connecttype) {
				if (sentKey.equals("" + key)) {
					DiscoverSearchBaseActivity.this.error(error, connecttype);
				}
			}
		}, url.toString(), type, params);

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
	public void paddingData(Object obj, int connectType) {

	}

	@Override
	public void paddingDatas(String result, int connectType) {
		Gson gson = new Gson();
		// Only search replies, type 1 or 2, are handled here.
		if (connectType == 1 || connectType == 2) {
			try {
				mDiscoverList = gson.fromJson(result, DiscoverListEntity.class);
			} catch (Exception e) {
				LOG("异常" + e);
				e.printStackTrace();
				// A parse failure stops the spinner but leaves pagenum raised.
				onLoad();
				return;
			}
			Message message = Message.obtain();
			// Only a status equal to "true", in any letter case, is a success. Anything else
			// counts as a refusal.
			if (Boolean.parseBoolean(mDiscoverList.status)) {
				message.arg1 = connectType;
				message.what = 200;
				message.obj = mDiscoverList;
				mHanlder.sendMessage(message);
			} else {
				// A refused next page steps back so the same page can be requested again.
				if (connectType == 2) {
					pagenum--;
				}
				onLoad();
			}
		}
	}

	@Override
	public void error(String result, int connectType) {
		// The network-error toast is shown only when checkNetState reports no connection. Other
		// failures are only logged.
		if (!checkNetState()) {
			showToast(getString(R.string.netstate_error));
		}
		Log.i("spoort_list", TAG + "数据请求失败：" + result);
		if (connectType == 2) {
			pagenum--;
		}
		onLoad();

	}

}
