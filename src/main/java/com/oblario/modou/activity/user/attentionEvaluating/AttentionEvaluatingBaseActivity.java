/*
 * Builds and parses the network requests behind the followed-topics list. PostAttentionEvaluating
 * posts the member id, page and page size to the list address, and DeteleTip posts an unfollow.
 * paddingDatas and error branch on the same type values: 1 refresh, 2 load more, 3 unfollow. A
 * successful list reply is passed to mHanlder, which attaches the adapter and adds the rows.
 * pagenum is shared state: a load-more raises it before sending, and each type 2 failure or empty
 * page lowers it again, so the next attempt asks for the same page.
 */
package com.oblario.modou.activity.user.attentionEvaluating;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

/**
 * 我关注的评测的界面
 */

public class AttentionEvaluatingBaseActivity extends AttentionEvaluatingDataBaseActivity implements View.OnClickListener{

    public String memberId;
    public int  pagenum;//页码，默认0
    public int  pagesize;//单页加载数，默认10

    public AttentionEvaluatingBaseActivity(int layout) {
        super(layout);
    }

    @Override
    protected void initHead() {

    }

    /**
     * 初始化控件
     */
    @Override
    protected void initContent() {
        tranTimes = new TransitionTime(System.currentTimeMillis());
        imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        findView();
        xlist_attention_evaluating.setOnTouchListener(this);
        xlist_attention_evaluating.setPullLoadEnable(true);
        xlist_attention_evaluating.setXListViewListener(this);
        xlist_attention_evaluating.setRefreshTime(TimeUtils.getCurrentTimeInString());          //设置刷新时间
        xlist_attention_evaluating.setOnItemClickListener(this);
    }

    @Override
    protected void initLocation() {
    }

    /**
     * 取消关注评测主题
     * @param connectType
     */
    public void DeteleTip(int connectType) {
        LOG("取消关注，用户id："+memberId);
        RequestParams params = new RequestParams();
        // If memberId or deleteID is null, the concatenation sends the text "null" rather than
        // leaving the field out.
        params.addBodyParameter("memberId","" + memberId);
        params.addBodyParameter("topicId","" + deleteID);
        params.addBodyParameter("isAtte", "0");
        mgetNetData.GetData(this, "http://203.0.113.1/mobile/topic/attentionTopic.pc", connectType, params);
    }

    /**
     *获取我关注的评测
     * @param connectType
     */
    @Override
    public void PostAttentionEvaluating(int connectType) {
        StringBuilder url = new StringBuilder();
        url.append("http://203.0.113.1/mobile/topic/getMyAttentionTopicListByPage.pc");
        RequestParams params = new RequestParams();
        // pagesize is only set by a refresh, so a load-more sent before any refresh carries the
        // int default 0. Example: after a refresh of page 0, two load-mores ask for pages 1 and 2;
        // if page 2 fails, pagenum drops back to 1 and the next load-more asks for 2 again.
        if (connectType == 1) {
            pagenum = 0;
            pagesize = 10;
            params.addBodyParameter("memberId", "" + memberId);
            params.addBodyParameter("pagenum", "" + pagenum);
            params.addBodyParameter("pagesize", "" + pagesize);
            params.addBodyParameter("topicType", "2");
        } else if (connectType == 2) {
            pagenum++;
            params.addBodyParameter("memberId", "" + memberId);
            params.addBodyParameter("pagenum", "" + pagenum);
            params.addBodyParameter("pagesize", "" + pagesize);
            params.addBodyParameter("topicType", "2");
        }
        // Any connectType other than 1 or 2 posts with no body parameters.
        mgetNetData.GetData(this, url.toString(), connectType, params);
    }


    @Override
    protected void initLogic() {

    }

    /**
     * 返回请求的数据
     * @param mEntity
     * @param type
     */
    @Override
    public void paddingData(Object mEntity, int type) {

    }

    /**
     * 解析请求返回的数据：1 刷新，2 加载更多，3 删除
     * @param mData
     * @param type
     */
    @Override
    public void paddingDatas(String mData, int type) {
        Gson gson = new Gson();
        switch(type) {
            case 1:
            case 2:
                try{
                    mAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
                }catch(Exception e){
                    // On a parse failure, onLoad ends the refresh or load indicator and the list
                    // stays unchanged; a load-more steps pagenum back.
                    if (type == 2) {
                        pagenum--;
                    }
                    onLoad();
                    return;
                }
                Message message = Message.obtain();
                // Only a status of "true", in any case, passes. Null or any other value drops the
                // response without sending a message and ends the indicators.
                if (Boolean.parseBoolean(mAttentionTopicEntity.status)) {
                    message.arg1 = type;
                    message.what = 200;
                    message.obj = mAttentionTopicEntity;
                    mHanlder.sendMessage(message);
                } else {
                    if (type == 2) {
                        pagenum--;
                    }
                    onLoad();
                }
                break;
            case 3:
                try {
                    // Kept in its own field, so the last list reply in mAttentionTopicEntity is
                    // left untouched.
                    mDeleteAttentionTopicEntity = gson.fromJson(mData, AttentionTopicEntity.class);
                } catch (Exception e) {
                    // An unparsable unfollow reply is dropped with no toast, and the row stays.
                    return;
                }
                if (Boolean.parseBoolean(mDeleteAttentionTopicEntity.status)) {
                    // If removeId returns false, the whole list is fetched again from page 0
                    // instead of being updated in place.
                    if (mxListViewAdapter.removeId(deleteID)) {
                        mxListViewAdapter.notifyDataSetChanged();
                    } else {
                        PostAttentionEvaluating(1);
                    }
                } else {
                    // The server's own message is shown to the user when the unfollow is refused.
                    showToastShort(mDeleteAttentionTopicEntity.message);
                }
                break;
        }
    }

    @Override
    protected void pauseClose() {

    }

    @Override
    protected void destroyClose() {

    }

    /**
     * 错误信息 如果无网络 就提示无网络错误，并记录请求失败日志
     * @param msg
     * @param type
     */
    @Override
    public void error(String msg, int type) {
        // The no-network toast appears only when checkNetState reports no connection; every
        // failure is logged either way.
        if (!checkNetState()) {
            Resources resource = mContext.getResources();
            showToast("" + resource.getString(R.string.netstate_error));
        }
        Log.i("spoort_list", TAG + "数据请求失败：" + msg);
        // An unfollow failure (type 3) has no indicator to stop and no page to undo, so it is only
        // logged.
        if (type == 1 || type == 2) {
            if (type == 2) {
                pagenum--;
            }
            onLoad();
        }
    }

    /**
     * 获取消息
     */
    private Handler mHanlder = new Handler() {
        // arg1 carries the request type and obj the parsed entity, both set in paddingDatas.
        public void handleMessage(android.os.Message msg) {
            int type = msg.arg1;
            AttentionTopicEntity mEntity = (AttentionTopicEntity) msg.obj;
            switch (msg.what) {
                case 200:
                    // The empty-result returns below skip isFirst = false, so each reply
                    // reattaches the adapter until one of them carries topics.
                    if (isFirst) {
                        xlist_attention_evaluating.setAdapter(mxListViewAdapter);
                        if (type == 1) {
                            // An empty first refresh stops the indicators and passes 2 to
                            // setLoadMoreText; an empty load-more passes 1.
                            if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
                                onLoad();
                                xlist_attention_evaluating.setLoadMoreText(2);
                                return;
                            }
                            mxListViewAdapter.addItemTop(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                            xlist_attention_evaluating.stopRefresh();
                        } else if (type == 2) {
                            if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
                                // An empty page lowers pagenum, so the next load-more asks for the
                                // same page again.
                                pagenum--;
                                onLoad();
                                xlist_attention_evaluating.setLoadMoreText(1);
                                return;
                            }
                            xlist_attention_evaluating.stopLoadMore();
                            mxListViewAdapter.addItemLast(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                        }
                        isFirst = false;
                    } else {
                        // After the first filled reply, a refresh goes to addItemTop without the
                        // empty-topics check.
                        if (type == 1) {
                            mxListViewAdapter.addItemTop(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                            xlist_attention_evaluating.stopRefresh();
                        } else if (type == 2) {
                            if (mEntity.data.topics == null || mEntity.data.topics.size() == 0) {
                                --pagenum;
                                onLoad();
                                xlist_attention_evaluating.setLoadMoreText(1);
                                return;
                            }
                            xlist_attention_evaluating.stopLoadMore();
                            mxListViewAdapter.addItemLast(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };
}
