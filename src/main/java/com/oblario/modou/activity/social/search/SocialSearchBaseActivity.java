/*
 * Builds paged search requests, parses the replies, and applies them to the result list on the
 * handler's thread. The text watcher, the keyboard action and the subclass's list callbacks all go
 * through PostSearch, which shares key, pagenum and queryKey with the reply path. A reply flows
 * from paddingDatas to a message with what 200, then into the handler, which fills the adapter.
 * Type 1 starts again at page 0, and type 2 steps pagenum forward. Every failure path for type 2
 * steps it back, so the next load-more asks for the same page again.
 */
package com.oblario.modou.activity.social.search;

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
import com.oblario.modou.R;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class SocialSearchBaseActivity extends SocialSearchDataBaseActivity
		implements View.OnClickListener {
	public SocialSearchBaseActivity(int layout) {
		super(layout);
	}

	/**
	 * pagenum is the zero-based page last requested; pagesize is always set to 10 before a
	 * request.
	 */
	public int pagenum, pagesize, discId;
	public String key;

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
		tranTimes = new TransitionTime(System.currentTimeMillis());
		imm = (InputMethodManager) mContext
				.getSystemService(mContext.INPUT_METHOD_SERVICE);
		findView();
		// The activity itself serves as the touch, XListView and item-click listener for the list.
		xlist_social_search.setOnTouchListener(this);
		xlist_social_search.setPullLoadEnable(true);
		xlist_social_search.setXListViewListener(this);
		xlist_social_search
				.setRefreshTime(TimeUtils.getCurrentTimeInString());
		xlist_social_search.setOnItemClickListener(this);

		// The text listeners are added last, once the list and keyboard manager are ready.
		addTextchange();
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewRBLayouts(rel_search_title_view_main, 0.000f,
				0.000f, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayout(btn_search_title_view_left, 0.061f, 0.034f,
				0.021f, 0.000f);
		mLayoutUtil.drawViewLayout(et_search_title_view_title, 0.756f, 0.000f,
				0.125f, 0.000f);
		mLayoutUtil.drawViewLayout(rel_social_search_bottom, 1.000f, 0.066f,
				0.000f, 0.000f);
		mLayoutUtil.drawViewLayout(rg_queryType, 1.000f, 0.066f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayout(iv_search_title_line, 0.756f, 0.000f, 0.125f,
				0.003f);
	}

	public void addTextchange() {
		et_search_title_view_title.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
				// Each non-empty change sends a first-page search; typing "abc" sends keys "a",
				// "ab" and "abc". Clearing the field sends nothing and keeps the last results.
				if (temp.length() > 0) {
					queryKey = et_search_title_view_title.getText().toString();
					Log.i("spoort_list", TAG + "：" + queryKey);
					PostSearch(1);
				} else {
					Log.i("spoort_list", TAG + "："
							+ et_search_title_view_title.getText().toString());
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
						boolean handled = false;
						// event is null for keyboard actions such as Done, so it is checked before
						// its key code is read; returning true consumes the action.
						if (actionId == EditorInfo.IME_ACTION_DONE || (event!=null&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER )) {
							queryKey = et_search_title_view_title.getText().toString();
							PostSearch(1);
							Log.i("spoort_list", TAG + "搜索");
							handled = true;
						}
						return handled;
					}
				});
	}

	// connectType 1 loads the first page, 2 loads the next page
	@Override
	public void PostSearch(int connectType) {
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/group/searchGroupByPage.pc");
		RequestParams params = new RequestParams();

		// A connectType other than 1 or 2 still sends the request, but with no body parameters.
		if (connectType == 1) {
			key = queryKey;
			pagenum = 0;
			pagesize = 10;
			LOG("key:" + key + ",pagenum:" + pagenum + ",pagesize:" + pagesize);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("keyword", "" + key);

		} else if (connectType == 2) {
			key = queryKey;
			// After a refresh pagenum is 0, so load-mores send 1, then 2; if page 2 comes back
			// empty, pagenum returns to 1.
			pagenum++;
			pagesize = 10;
			LOG("key:" + key + ",pagenum:" + pagenum + ",pagesize:" + pagesize);
			params.addBodyParameter("pagenum", "" + pagenum);
			params.addBodyParameter("pagesize", "" + pagesize);
			params.addBodyParameter("memberId", "" + memberId);
			params.addBodyParameter("keyword", "" + key);
		}
		// Each search has its own request and listener: a reply that arrives after a search for
		// another keyword was sent is dropped, so it cannot replace the newer results.
		final String sentKey = "" + key;
		new GetNetData().GetData(new ConsultNet() {
			@Override
			public void paddingDatas(String datas, int connecttype) {
				if (sentKey.equals("" + key)) {
					SocialSearchBaseActivity.this.paddingDatas(datas, connecttype);
				}
			}

			@Override
			public void paddingData(Object objectData, int connecttype) {
			}

			@Override
			public void error(String error, int connecttype) {
				if (sentKey.equals("" + key)) {
					SocialSearchBaseActivity.this.error(error, connecttype);
				}
			}
		}, url.toString(), connectType, params);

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
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void paddingDatas(String mData, int type) {
		Gson gson = new Gson();
		// A body that fails to parse only ends the refresh indicator. A status other than "true"
		// sends no message, so the list is left unchanged; it ends the indicator and undoes a
		// load-more's page step.
		if (type == 1 || type == 2) {
			try {
				// mDiscoverList is a shared field replaced on each reply; the message below
				// carries the same object to the handler.
				mDiscoverList = gson.fromJson(mData, CircleListEntity.class);
			} catch (Exception e) {
				onLoad();
				return;
			}
			Message message = Message.obtain();

			if (Boolean.parseBoolean(mDiscoverList.status)) {
				// arg1 carries the request type, so the handler can tell a first page from a next
				// page.
				message.arg1 = type;
				message.what = 200;
				message.obj = mDiscoverList;

				// The Handler is created with the activity on the main thread, so list changes run
				// on that thread's looper.
				mHanlder.sendMessage(message);
			} else {
				if (type == 2) {
					pagenum--;
				}
				onLoad();
			}
		}
	}

	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int type = msg.arg1;
			CircleListEntity mEntity = (CircleListEntity) msg.obj;
			switch (msg.what) {
			case 200:
				// The adapter is attached on the first successful reply. An empty first page
				// returns before isFirst is cleared, so the adapter is attached again on the next
				// reply.
				if (isFirst) {
					xlist_social_search.setAdapter(mxListViewAdapter);
					if (type == 1) {
						if (mEntity.data.list.size() == 0) {
							onLoad();
							// The footer is given the searched key when the first page is empty.
							xlist_social_search.setLoadMoreSearchText(key);
							return;
						} else {
							onLoad();
							xlist_social_search.setLoadMoreText(0);
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					} else if (type == 2) {
						if (mEntity.data.list.size() == 0) {
							// An empty next page undoes the page step, so the same page is asked
							// for again later.
							pagenum--;
							onLoad();
							xlist_social_search.setLoadMoreText(1);
							return;
						} else {
							onLoad();
							xlist_social_search.setLoadMoreText(0);
							// Next-page rows go through addItemLast, while first-page rows go
							// through addItemTop.
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
					// Later replies take the branch below, where the adapter is already set.
					isFirst = false;
				} else {
					if (type == 1) {
						if (mEntity.data.list.size() == 0) {
							// The rows of the previous key are cleared, so only the footer's
							// "nothing found" shows.
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							onLoad();
							xlist_social_search.setLoadMoreSearchText(key);
							return;
						} else {
							xlist_social_search.setLoadMoreText(0);
							mxListViewAdapter.addItemTop(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
							onLoad();
						}
					} else if (type == 2) {
						if (mEntity.data.list.size() == 0) {
							pagenum--;
							onLoad();
							xlist_social_search.setLoadMoreText(1);
							return;
						} else {
							onLoad();
							xlist_social_search.setLoadMoreText(0);
							mxListViewAdapter.addItemLast(mEntity.data);
							mxListViewAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void error(String msg, int type) {
		// The toast appears only when there is no network; every failure is still logged and ends
		// the indicator.
		if(!checkNetState()){
			showToast(getString(R.string.hint_internet));
			}
		Log.i("spoort_list", TAG + "数据请求失败：" + msg);
		if (type == 2) {
			// Undoes the step forward made by a load-more request.
			pagenum--;
		}
		onLoad();
	}

}
