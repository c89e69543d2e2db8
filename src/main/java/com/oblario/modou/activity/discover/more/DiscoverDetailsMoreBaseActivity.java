/*
 * Sends the paged requests for the category topic list and turns their replies into list updates.
 * getQueryCorrelationTopics (type 3) and getTopicsList (type 1 first page, type 2 next page) send
 * requests through mgetNetData, and replies arrive in paddingDatas or error with the same type.
 * paddingDatas parses the JSON and passes each successful page to mHanlder, which attaches the
 * adapter on the first page and then puts rows at the top or the end. pagenum and circlenum rise
 * together before each next-page request and fall together when that page fails, errors or is
 * empty, so the next load-more asks for the same page again.
 */
package com.oblario.modou.activity.discover.more;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

public class DiscoverDetailsMoreBaseActivity extends DiscoverDetailsMoreBaseDataActivity {

    /**
     * circlenum is a second page counter, sent as circlePageNumInMainPage; every change to it is
     * paired with the same change to pagenum.
     */
    public int circlenum = 0;
    public int pagenum;
    public int pagesize;
    public String status;
    public String age;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the activity; each message carries what 200, arg1 set to the request type and obj
     * set to a parsed HomeListEntity.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.arg1;
            HomeListEntity mEntity = (HomeListEntity) msg.obj;
            switch (msg.what) {
                case 200:

                    // The adapter is attached only while isFirst is set, and isFirst is cleared
                    // only after a non-empty page, so after an empty first page the next reply
                    // attaches the adapter again.
                    if (isFirst) {
                        xlist_discover_more.setAdapter(mxListViewAdapter);
                        if (type == 1) {
                            // An empty first page adds no rows; onLoad stops the indicators and
                            // the footer switches to text state 2.
                            if (mEntity.data.list.size() == 0) {

                                onLoad();
                                xlist_discover_more.setLoadMoreText(2);
                                return;
                            }
                            mxListViewAdapter.addItemTop(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                            xlist_discover_more.stopRefresh();
                        } else if (type == 2) {
                            if (mEntity.data.list.size() == 0) {

                                // Example: load-more raised pagenum from 0 to 1; an empty reply
                                // lowers it back to 0, so the next load-more asks for page 1
                                // again.
                                pagenum--;
                                circlenum--;
                                onLoad();
                                xlist_discover_more.setLoadMoreText(1);
                                return;
                            } else {
                                xlist_discover_more.stopLoadMore();
                                mxListViewAdapter.addItemLast(mEntity.data);
                                mxListViewAdapter.notifyDataSetChanged();
                            }
                        }
                        isFirst = false;
                        return;
                    }

                    // Once the first page has been shown, refresh replies are added at the top
                    // whatever their size.
                    if (type == 1) {
                        mxListViewAdapter.addItemTop(mEntity.data);
                        mxListViewAdapter.notifyDataSetChanged();
                        xlist_discover_more.stopRefresh();

                    } else if (type == 2) {
                        if (mEntity.data.list.size() == 0) {
                            pagenum--;
                            circlenum--;
                            onLoad();
                            xlist_discover_more.setLoadMoreText(1);
                            return;
                        } else {
                            xlist_discover_more.stopLoadMore();
                            mxListViewAdapter.addItemLast(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                        }
                    }


                    break;

                default:
                    break;
            }
        }

    };

    public DiscoverDetailsMoreBaseActivity(int layoutResID) {
        super(layoutResID);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        // findView must bind xlist_discover_more before the listeners below are set on it.
        tranTimes = new TransitionTime(System.currentTimeMillis());
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        findView();
        xlist_discover_more.setOnTouchListener(this);

        xlist_discover_more.setPullLoadEnable(true);

        // Pull-load is enabled above, and this activity receives the list's onRefresh and
        // onLoadMore callbacks.
        xlist_discover_more.setXListViewListener(this);

        xlist_discover_more.setRefreshTime(TimeUtils.getCurrentTimeInString());

        xlist_discover_more.setOnItemClickListener(this);

    }

    @Override
    protected void initLocation() {

    }

    public void getTopicsList(int connectType) {
        StringBuilder url = new StringBuilder();
        url.append("http://203.0.113.10/mobile/topic/getTopicsByDetect.pc");
        RequestParams params = new RequestParams();
        // Type 1 resets paging to pagenum 0, pagesize 2 and circlenum 0; pagesize is set only
        // here, so next-page requests reuse the last value.
        if (connectType == 1) {
            pagenum = 0;
            pagesize = 2;
            circlenum = 0;
            LOG("分类id:" + classifyId + ";pagenum:" + pagenum + ";memberId:" + userid + ";pagesize:" + pagesize + ";圈子页码:" + circlenum);
            params.addBodyParameter("pageType", "1");
            params.addBodyParameter("discId", "" + classifyId);
            params.addBodyParameter("pagenum", "" + pagenum);
            params.addBodyParameter("pagesize", "" + pagesize);
            params.addBodyParameter("memberId", "" + userid);

            //首页获取圈子的第一页
            params.addBodyParameter("circlePageNumInMainPage", "" + circlenum);

            params.addBodyParameter("pregnancyStatus","" + status);
            params.addBodyParameter("pregnancyAge","" + age);
        } else if (connectType == 2) {
            // The counters rise before the request is sent; paddingDatas, error and the handler
            // undo the rise if no page arrives.
            pagenum++;
            //圈子页码
            circlenum++;
            LOG("加载更多 分类id:" + classifyId + ";pagenum:" + pagenum + ";memberId:" + userid + ";pagesize:" + pagesize + ";圈子页码:" + circlenum);
            params.addBodyParameter("pageType", "1");
            params.addBodyParameter("discId", "" + classifyId);
            params.addBodyParameter("pagenum", "" + pagenum);
            params.addBodyParameter("pagesize", "" + pagesize);
            params.addBodyParameter("memberId", "" + userid);

            //首页获取圈子的下一页
            params.addBodyParameter("circlePageNumInMainPage", "" + circlenum);
            params.addBodyParameter("pregnancyStatus",""+status);
            params.addBodyParameter("pregnancyAge",""+age);
        }
        // Any connectType other than 1 or 2 reaches this call with no body parameters.
        mgetNetData.GetData(this, url.toString(), connectType, params);
    }

    public void getQueryCorrelationTopics(int connectType) {
        StringBuilder url = new StringBuilder();
        url.append("http://203.0.113.10/mobile/topic/queryTopTopics.pc");
        RequestParams params = new RequestParams();
        // Related topics are always requested three at a time for the current category; the paging
        // state plays no part.
        params.addBodyParameter("number", "3");
        params.addBodyParameter("discId", "" + classifyId);
        mgetNetData.GetData(this, url.toString(), connectType, params);
    }

    @Override
    public void paddingDatas(String mData, int type) {
        Gson gson = new Gson();
        // Types 1 and 2 carry a page of HomeListEntity JSON, and type 3 carries related topics.
        if (type == 1 || type == 2) {

            try {
                // If the JSON cannot be parsed, onLoad stops the indicators and nothing else
                // changes.
                mHomeList = gson.fromJson(
                        mData,
                        HomeListEntity.class);
            } catch (Exception e) {
                onLoad();
                return;
            }

            Message message = Message.obtain();
            // status is a string in the JSON; only "true" in any letter case counts as success.
            if (Boolean.parseBoolean(mHomeList.status)) {
                message.arg1 = type;
                message.what = 200;
                message.obj = mHomeList;
                mHanlder.sendMessage(message);
            } else {
                // A failed next page lowers both counters so the same page is asked for again.
                if (type == 2) {
                    pagenum--;
                    circlenum--;
                }
                onLoad();
                showToast(mContext.getResources().getString(R.string.request_error) + "");
            }
        } else if (type == 3) {

            // 第一页只请求一次：再请求一次的回复会晚到，把加载更多后的列表重置回第一页
            getTopicsList(1);
            // The related topics are kept in mCorrelationTopics; a parse failure is ignored
            // because the first-page request has already been sent.
            try {
                mCorrelationTopics = gson.fromJson(mData, CorrelationTopics.class);
            } catch (Exception e) {
                return;
            }

        }
    }

    @Override
    public void error(String msg, int type) {
        Resources resource = mContext.getResources();
        // checkNetState decides whether the toast reports a network problem or a request failure.
        if (!checkNetState())
            showToast(resource.getString(R.string.netstate_error) + "");
        else
            showToast(resource.getString(R.string.request_error) + "");
        Log.i("spoort_list", TAG + "数据请求失败：" + msg);
        // Only a failed next page lowers the counters, while onLoad stops the indicators for every
        // type.
        if (type == 2) {
            pagenum--;
            circlenum--;
        }
        onLoad();
    }
}
