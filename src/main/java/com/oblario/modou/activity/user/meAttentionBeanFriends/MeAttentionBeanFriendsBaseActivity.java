/*
 * Holds the request and response logic for the followed-friends list. PostData builds paged list
 * requests and DeteleFriends sends an unfollow request; paddingDatas and error branch on the
 * request type given to GetData (1 refresh, 2 load more, 3 unfollow). Parsed list results are
 * posted as message 200 to mHanlder, which fills or appends the adapter and stops the list's
 * refresh or load-more indicator. pagenum is shared state: a refresh resets it, load more raises
 * it first, and a failed or empty load more lowers it again so the next attempt asks for the same
 * page. An unfollow confirmed by the prompt activity removes the row locally or reloads page one.
 */
package com.oblario.modou.activity.user.meAttentionBeanFriends;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.util.TransitionTime;

import org.com.cctest.view.XListView;

/**
 * 我关注的豆友基类
 */
public class MeAttentionBeanFriendsBaseActivity extends MeAttentionBeanFriendsDataBaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Sent as the toMine parameter with every list request.
     */
    public int toMine = 1;
    public int pagenum;
    public int pagesize;
    public String memberId;
    
    //请求返回的状态信息
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type;
            type = msg.arg1;
            FriendsEntity mEntity = (FriendsEntity) msg.obj;
            switch (msg.what) {
            case 200:
                // While isFirst is true, an empty first refresh stops the indicators, sets
                // load-more text mode 2 and breaks before isFirst is cleared, so the next result
                // is still treated as the first load. After the first non-empty result, a refresh
                // replaces the rows even when the returned list is empty.
                if (isFirst == true) {
                    if (type == 1) { // 下拉刷新
                        if (mEntity.data.friends == null || mEntity.data.friends.size() == 0) {
                            onLoad();
                            xlist_attention_bean_friends.setLoadMoreText(2);
                            break;
                        } else {
                            mxListViewAdapter.addItemTop(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                            xlist_attention_bean_friends.stopRefresh();
                        }
                    } else if (type == 2) { // 上拉刷新
                        if (mEntity.data.friends == null || mEntity.data.friends.size() == 0) {
                            // An empty extra page is undone: after a refresh and one load more
                            // pagenum is 1, and it goes back to 0 so the next load more asks for
                            // page 1 again.
                            pagenum--;
                            onLoad();
                            xlist_attention_bean_friends.setLoadMoreText(1);
                            break;
                        } else {
                            xlist_attention_bean_friends.stopLoadMore();
                            mxListViewAdapter.addItemLast(mEntity.data);
                            mxListViewAdapter.notifyDataSetChanged();
                        }
                    }
                    isFirst = false;
                } else {
                    if (type == 1) { // 下拉刷新
                        mxListViewAdapter.addItemTop(mEntity.data);
                        mxListViewAdapter.notifyDataSetChanged();
                        xlist_attention_bean_friends.stopRefresh();
                    } else if (type == 2) { // 上拉刷新
                        if (mEntity.data.friends == null || mEntity.data.friends.size() == 0) {
                            pagenum--;
                            onLoad();
                            xlist_attention_bean_friends.setLoadMoreText(1);
                            break;
                        } else {
                            xlist_attention_bean_friends.stopLoadMore();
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

    public MeAttentionBeanFriendsBaseActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void initHead() {
        TAG = getClass().getName();

    }

    @Override
    protected void initContent() {
        tranTimes = new TransitionTime(System.currentTimeMillis());
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        findView();

        // The activity itself serves as the touch, refresh/load-more and item-click listener; the
        // list stays hidden until the first list response reaches paddingDatas.
        xlist_attention_bean_friends.setOnTouchListener(this);
        xlist_attention_bean_friends.setXListViewListener(this);
        xlist_attention_bean_friends.setRefreshTime(TimeUtils.getCurrentTimeInString());
        xlist_attention_bean_friends.setAdapter(mxListViewAdapter);
        xlist_attention_bean_friends.setOnItemClickListener(this);
        xlist_attention_bean_friends.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case Intent_DELETE: // 删除好友
            // 200 is the result code treated as a confirmed unfollow; any other result leaves the
            // row in place.
            if (resultCode == 200) {
                DeteleFriends(3);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void initLocation() {
        mLayoutUtil.drawViewLayouts(xlist_attention_bean_friends, 0f, 0f, 0f, 0.021f);

    }

    //请求数据
    @Override
    public void PostData(int connectype) {

        StringBuilder url = new StringBuilder();
        RequestParams params = new RequestParams();

        // Both branches send the same URL and parameters, so here the calling screen makes no
        // difference to the request.
        if (intentActivity.contains("SocialFragment")) {
            url.append("http://203.0.113.1/mobile/member/getAttentionFriendsByPage.pc");
            // Type 1 restarts at page 0 with ten rows per page; type 2 reuses the stored page size
            // and sends the next page number. Any other type sends no parameters.
            if (connectype == 1) {
                pagenum = 0;
                pagesize = 10;
                params.addBodyParameter("memberId", "" + memberId);
                params.addBodyParameter("pagenum", "" + pagenum);
                params.addBodyParameter("pagesize", "" + pagesize);
                params.addBodyParameter("toMine", ""+toMine);

            } else if (connectype == 2) {
                pagenum++;
                params.addBodyParameter("memberId", "" + memberId);
                params.addBodyParameter("pagenum", "" + pagenum);
                params.addBodyParameter("pagesize", "" + pagesize);
                params.addBodyParameter("toMine", ""+toMine);
            }
        } else {
            url.append("http://203.0.113.1/mobile/member/getAttentionFriendsByPage.pc");
            if (connectype == 1) {
                pagenum = 0;
                pagesize = 10;
                params.addBodyParameter("memberId", "" + memberId);
                params.addBodyParameter("pagenum", "" + pagenum);
                params.addBodyParameter("pagesize", "" + pagesize);
                params.addBodyParameter("toMine", ""+toMine);
            } else if (connectype == 2) {
                pagenum++;
                params.addBodyParameter("memberId", "" + memberId);
                params.addBodyParameter("pagenum", "" + pagenum);
                params.addBodyParameter("pagesize", "" + pagesize);
                params.addBodyParameter("toMine", ""+toMine);
            }

        }
        mgetNetData.GetData(this, url.toString(), connectype, params);
    }

    @Override
    public void paddingData(Object mEntity, int type) {

    }
    /**
     * 删除关注好友相关代码
     */
    public void DeteleFriends(int connectype) {

        StringBuilder url = new StringBuilder();
        RequestParams params = new RequestParams();
        // become 0 is sent as the unfollow flag for atteMemberId, the id taken from the tapped
        // row's delete button.
        url.append("http://203.0.113.1/mobile/member/addFriend.pc");
        params.addBodyParameter("memberId", "" + memberId);
        params.addBodyParameter("atteMemberId", "" + atteMemberId);
        params.addBodyParameter("become", "0"); // 0 取消关注
        mgetNetData.GetData(this, url.toString(), connectype, params);

    }

    @Override
    public void paddingDatas(String mData, int type) {
        Gson gson = new Gson();

        // The list becomes visible on any list response, even one that fails to parse.
        if (type == 1 || type == 2) {
            xlist_attention_bean_friends.setVisibility(View.VISIBLE);
            try {
                // A parse failure on load more lowers pagenum again, since the page it asked for
                // was never shown.
                mFriendsEntity = gson.fromJson(mData, FriendsEntity.class);
            } catch (Exception e) {
                if (type == 2) {
                    pagenum--;
                }
                onLoad();
                return;
            }

            Message message = Message.obtain();
            // status arrives as a string; parseBoolean treats anything other than "true", ignoring
            // case, as failure.
            if (Boolean.parseBoolean(mFriendsEntity.status)) {

                message.arg1 = type;
                message.what = 200;
                message.obj = mFriendsEntity;
                mHanlder.sendMessage(message);
            } else {
                if (type == 2) {
                    pagenum--;
                }
                onLoad();
            }
        }

        if (type == 3) {
            try {
                mDeleteFriendsEntity = gson.fromJson(mData, FriendsEntity.class);
            } catch (Exception e) {
                onLoad();
                return;
            }

            if (Boolean.parseBoolean(mDeleteFriendsEntity.status)) {
                // When removeId reports success the row goes without a network reload; otherwise
                // page one is fetched again, which also resets pagenum.
                if (mxListViewAdapter.removeId(atteMemberId)) {
                    mxListViewAdapter.notifyDataSetChanged();
                } else {
                    PostData(1);
                }
            } else {
                // A refused unfollow keeps the row and shows the server's message.
                showToast(mDeleteFriendsEntity.message);
            }
        }
    }

    @Override
    public void error(String message, int type) {

        // Network errors on list requests roll back load-more paging as a failed parse does;
        // errors on type 3 only reach the toast and log below.
        if (type == 1 || type == 2) {
            if (type == 2) {
                pagenum--;
            }
            onLoad();
        }

        // The toast appears only when checkNetState reports no connection; the failure is logged
        // either way.
        if (!checkNetState()) {
            Resources resource = mContext.getResources();
            showToast(resource.getString(R.string.netstate_error) + "");
        }

        Log.i("spoort_list", TAG + "数据请求失败：" + message);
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

    /**
     * Empty here; the concrete activity supplies refresh and load-more behaviour.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
    
   

}
