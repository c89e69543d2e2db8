/*
 * Shows the members of one circle and lets the signed-in user open a member's profile or send that
 * member a friend request. initHead reads the user id from preferences and the circle id and name
 * from the launching intent; these are the values PostGetList posts on every onResume. The base
 * class parses the response into the list adapter. A row tap opens the member's information
 * screen. The add button, tagged with its member by the adapter, opens the add-friend prompt for
 * request code 100, or the login screen when nobody is signed in.
 */
package com.oblario.modou.activity.social.beanFriendInformation.friendlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.chat.FriendsListEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * @Description 豆友列表类
 */
public class CircleFriendActivity extends CircleFriendBaseActivity implements View.OnClickListener {

    public CircleFriendActivity() {
        super(R.layout.activity_circle_friend_list);
    }

    @Override
    protected void initHead() {
        // These assignments fill fields declared in CircleFriendDataBaseActivity; PostGetList and
        // the adapter read them, so they must be set before the first request.
        TAG = this.getClass().getName();
        mgetNetData = new GetNetData();
        mContext = this;
        mxListViewAdapter = new mXListViewAdapter(mContext);
        userId = PreferencesUtils.getString(mContext, "user_id");
        circleIdServer = getIntent().getStringExtra("chat_circle_id_server");
        String circleName = getIntent().getStringExtra("circle_name");
        // Concatenating with "" turns a missing extra into the text "null" instead of passing null
        // to setTittle.
        setTittle(circleName + "");

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes after returning from a profile or the
        // add-friend prompt; type 1 selects the parsing branch in paddingDatas.
        PostGetList(1);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        LOG("onItemClick position:" + position);
        // getItemAtPosition returns the adapter's getItem, which is the Members entry stored in
        // mInfos.
        FriendsListEntity.Data.Members topics = (FriendsListEntity.Data.Members) xlist_circle_friend.getItemAtPosition(position);
        Intent intent_userInfor = new Intent(mContext, SocialBeanFriendInformationActivity.class);
        intent_userInfor.putExtra("userid", topics.id);
        intent_userInfor.putExtra("username", topics.nickname);
        // isFriend is a string; null or anything other than "true" (any case) gives false.
        intent_userInfor.putExtra("isjoined", Boolean.parseBoolean(topics.isFriend));
        startActivity(intent_userInfor);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_fl_add:
                if (ApplicationData.isLogin) {
                    // initContentEvaluating sets this tag only on rows whose add button it makes
                    // visible, so a clickable button always carries its member.
                    FriendsListEntity.Data.Members data = (FriendsListEntity.Data.Members) view.getTag();

                    Intent intent_add = new Intent(mContext, AddFriendOperationPromptFrameActivity.class);
                    intent_add.putExtra("type", "0");
                    intent_add.putExtra("atteMemberId", data.id + "");
                    // Falls back to the bundled default icon when the member has none; a non-null
                    // empty icon is passed through as "".
                    String iconUrl = "assets://default_icon.png";
                    if (data.icon != null && !data.icon.equals("assets://default_icon.png")) {
                        iconUrl = data.icon;
                    }
                    intent_add.putExtra("atteMemberheader", iconUrl);
                    intent_add.putExtra("atteMembername", data.nickname + "");
                    // Request code 100 is matched in onActivityResult below.
                    startActivityForResult(intent_add, 100);
                } else {
                    Intent intent_login = new Intent(mContext, LoginActivity.class);
                    startActivity(intent_login);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only result code 200 from the prompt shows the toast; any other result is
                // ignored.
                if (resultCode == 200) {
                    showToast("添加请求发送成功！");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void pauseClose() {

    }

    @Override
    protected void destroyClose() {

    }
}
