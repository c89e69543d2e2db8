/*
 * Sends the circle-member query and turns its response into list rows. PostGetList posts the
 * circle id and the user id, passing this activity as the ConsultNet callback and the type number
 * as a tag. paddingDatas parses the JSON for types 1 and 2 and, when the status is true, replaces
 * the adapter contents. error shows a network toast only when there is no connection, and always
 * logs.
 */
package com.oblario.modou.activity.social.beanFriendInformation.friendlist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.chat.FriendsListEntity;
import com.oblario.modou.util.TransitionTime;

/**
 * @Description 豆友列表类: 事件相关
 */
public class CircleFriendBaseActivity extends CircleFriendDataBaseActivity implements
        View.OnClickListener {

    /**
     * 每页加载的数量
     */
    public int pagesize;

    /**
     * 加载的页码
     */
    public int pagenum;

    public String memberId;

    public CircleFriendBaseActivity(int layout) {
        super(layout);
    }

    @Override
    protected void initHead() {

    }

    protected void initContent() {
        tranTimes = new TransitionTime(System.currentTimeMillis());

        // 获取InputMethodManager的实例
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // findView must run before the listener is set, because xlist_circle_friend stays null
        // until it does.
        findView();
        xlist_circle_friend.setOnItemClickListener(this);
    }


    protected void initLocation() {

    }

    /**
     * type is handed back unchanged to paddingDatas or error, and only types 1 and 2 are parsed
     * there.
     */
    public void PostGetList(int type) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://203.0.113.10/mobile/group/queryPersonInGroup.pc");
        RequestParams params = new RequestParams();
        // If circleIdServer or userId was never set, the string "null" is sent.
        params.addBodyParameter("circleId", "" + circleIdServer);
        params.addBodyParameter("memberId", "" + userId);

        mgetNetData.GetData(this, sb.toString(), type, params);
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
        switch (type) {
            case 1:
            case 2:
                try {
                    FriendsListEntity parsed = gson.fromJson(mData, FriendsListEntity.class);
                    // When the result of fromJson is null or parsing throws, friendListEntity
                    // keeps the previous response and only the onLoad hook runs.
                    if (parsed == null) {
                        onLoad();
                        return;
                    }
                    friendListEntity = parsed;
                } catch (Exception e) {
                    onLoad();
                    return;
                }
                Message.obtain();
                // status is a string, so the rows change only when it reads "true" in any case; a
                // false status leaves the list unchanged.
                if (Boolean.parseBoolean(friendListEntity.status)) {
                    xlist_circle_friend.setAdapter(mxListViewAdapter);
                    // addItemTop clears the rows before copying, so each successful load replaces
                    // the list instead of appending to it.
                    mxListViewAdapter.addItemTop(friendListEntity.data);
                    mxListViewAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String mErrorMsg, int type) {
        // The toast appears only when checkNetState reports no connection; a server-side failure
        // is only logged.
        if (!checkNetState()) {
            Resources resource = mContext.getResources();
            showToast(resource.getString(R.string.netstate_error) + "");
        }
        Log.i("spoort_list", TAG + "数据请求失败：" + mErrorMsg);
    }

}
