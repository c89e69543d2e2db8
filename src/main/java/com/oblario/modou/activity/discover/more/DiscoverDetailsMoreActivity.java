/*
 * Lists the topics of one discovery category, named by the "classifyId" and "classifyTitle" intent
 * extras. initHead reads those extras, the stored user id, status and age into fields that the
 * base class sends with each request. It also creates the network helper and the list adapter.
 * Opening the screen and pull-to-refresh both send the related-topics request (type 3), and the
 * base class loads the first page when that reply arrives. Load-more asks for the next page
 * directly, and tapping a row opens a screen chosen by the row's topic_type.
 */
package com.oblario.modou.activity.discover.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.chat.circle.ChatCircleActivity;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.social.beanCircleInformation.SocialBeanCircleInformationActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

public class DiscoverDetailsMoreActivity extends DiscoverDetailsMoreBaseActivity {

    public DiscoverDetailsMoreActivity() {
        super(R.layout.activity_discover_details_more);
    }

    @Override
    protected void initHead() {
        TAG = this.getClass().getName();
        mContext = this;
        // Either extra may be absent: a null title falls back to the default text below, and a
        // null classifyId is sent by the base class as the text "null" through its "" +
        // concatenation.
        classifyId = getIntent().getStringExtra("classifyId");
        classifyTitle = getIntent().getStringExtra("classifyTitle");
        // With no stored id, the member id sent with page requests is "-1"; status and age default
        // to empty strings.
        userid = PreferencesUtils.getString(mContext, "user_id", "-1");
        status = PreferencesUtils.getString(mContext, "user_status", "");
        age = PreferencesUtils.getString(mContext, "user_age", "");
        // Every request in the base class goes through this helper with a connect type (1 first
        // page, 2 next page, 3 related topics), and paddingDatas and error branch on that type.
        mgetNetData = new GetNetData();
        //设置标题
        setTittle(classifyTitle != null ? classifyTitle : "分类名称");
        // The adapter is only created here; the base class's handler attaches it to the list when
        // the first page reply arrives.
        mxListViewAdapter = new mXListViewAdapter(mContext);
    }

    @Override
    protected void initLogic() {
        // Type 3 fetches related topics, and its reply triggers the first-page load, so the list
        // itself is not requested here.
        getQueryCorrelationTopics(3);
    }

    @Override
    protected void pauseClose() {

    }

    @Override
    protected void destroyClose() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // The cast assumes every row in the list holds a HomeListEntity.Data.list item.
        HomeListEntity.Data.list mEntity = (HomeListEntity.Data.list) xlist_discover_more
                .getItemAtPosition(position);
        LOG("type:" + mEntity.topic_type);
        // topic_type is matched as a string: "0" is a circle, "2" evaluating details and "3"
        // commodity action details; "1" and any other value do nothing.
        switch (mEntity.topic_type) {
            case "0":
                // Circle rows need a login; a guest is sent to the login screen and no circle
                // screen opens.
                if (!ApplicationData.isLogin) {
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Boolean.parseBoolean accepts only "true" in any letter case, so null or any
                // other text opens the circle information page instead of the chat.
                if (Boolean.parseBoolean(mEntity.joined)) {
                    intent = new Intent(mContext, ChatCircleActivity.class);
                    //圈子名称 本地圈子id 服务器圈子id 圈子人数 圈子头像 圈子创建者id
                    intent.putExtra("chat_circle_name", mEntity.circle_name);
                    intent.putExtra("chat_circle_id", mEntity.group_id);
                    intent.putExtra("chat_circle_id_server", mEntity.id);
                    intent.putExtra("chat_circle_num", mEntity.participate_totle);
                    intent.putExtra("chat_circle_Icon", mEntity.circle_icon);
                    intent.putExtra("chat_circle_create_user", mEntity.create_user);

                    startActivity(intent);
                } else {

                    // The information screen uses circle_* keys where the chat screen uses
                    // chat_circle_*, except for the server id and creator, and it also receives
                    // the description.
                    intent = new Intent(mContext, SocialBeanCircleInformationActivity.class);
                    intent.putExtra("circle_name", mEntity.circle_name);
                    intent.putExtra("circle_id", mEntity.group_id);
                    intent.putExtra("chat_circle_id_server", mEntity.id);
                    intent.putExtra("circle_num", mEntity.participate_totle);
                    intent.putExtra("circle_Icon", mEntity.circle_icon);
                    intent.putExtra("circle_Desc", mEntity.circle_desc);
                    intent.putExtra("chat_circle_create_user", mEntity.create_user);

                    startActivity(intent);

                }
                break;
            case "1":
                break;
            case "2":
                intent = new Intent(mContext, EvaluatingDetailsActivity.class);
                // The numeric id is passed as a string under "topic_ids" to both detail screens.
                intent.putExtra("topic_ids", "" + mEntity.id);
                startActivity(intent);
                break;
            case "3":
                intent = new Intent(mContext, CommodityActionDetailsActivity.class);
                intent.putExtra("topic_ids", "" + mEntity.id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing repeats the related-topics request, whose reply reloads page one and resets
        // both page counters.
        getQueryCorrelationTopics(3);
    }

    @Override
    public void onLoadMore() {
        // getTopicsList raises both page counters before sending; the base class lowers them again
        // if this page fails or comes back empty.
        getTopicsList(2);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }

    }
}
