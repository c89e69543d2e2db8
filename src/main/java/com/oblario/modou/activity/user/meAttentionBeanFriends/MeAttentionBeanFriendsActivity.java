/*
 * Shows the paged list of followed bean friends and wires its user actions to the request and
 * result code inherited from MeAttentionBeanFriendsBaseActivity. initHead sets up the network
 * helper, adapter, current user id and title. Each resume reloads page one, unless the resume
 * follows the unfollow prompt. Pull to refresh and load more call PostData with 1 or 2. Tapping a
 * row opens that friend's profile, and the row's delete button opens a confirmation prompt whose
 * result is handled in the base class.
 */
package com.oblario.modou.activity.user.meAttentionBeanFriends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.social.beanFriendInformation.SocialBeanFriendInformationActivity;
import com.oblario.modou.activity.user.DeleteOperationPromptFrameActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

//我关注的豆友
public class MeAttentionBeanFriendsActivity extends MeAttentionBeanFriendsBaseActivity implements View.OnClickListener{

    public MeAttentionBeanFriendsActivity() {
        super(R.layout.activity_user_me_attention_bean_friends);

    }

    @Override
    protected void initHead() {
        TAG = getClass().getName();

        mgetNetData = new GetNetData();
        mContext = this;
        mxListViewAdapter = new mXListViewAdapter(mContext);
        memberId = PreferencesUtils.getString(ApplicationData.context, "user_id");// 用户id
        // The caller must supply this extra; a missing one gives null and the contains check below
        // throws.
        intentActivity = getIntent().getStringExtra("intentAttentionFriends");
        //跳转Activity名字
        if (intentActivity.contains("SocialFragment")) {
            setTittle("我的豆友");
        } else {
            setTittle("我关注的豆友");
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // deleteTopic is set when the unfollow prompt opens, so the resume after the prompt closes
        // skips the reload once and clears the flag; the delete result updates the list instead.
        if (!deleteTopic){
            PostData(1);
        }else {
            deleteTopic = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        FriendsEntity.Data.friends friend_data = (FriendsEntity . Data .friends)xlist_attention_bean_friends.getItemAtPosition(position);
        Intent intent_info = new Intent(mContext, SocialBeanFriendInformationActivity.class);
        intent_info.putExtra("userid", "" + friend_data.id);
        intent_info.putExtra("isjoined", true);
        intent_info.putExtra("username", "" + friend_data.nickname);
        startActivity(intent_info);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        //删除关注好友
        case R.id.btn_more_my_fri_del:
            deleteTopic = true;
            // The tag holds the friend's id, set per row by initContentList.
            atteMemberId = (String) v.getTag();//取出要取消关注的豆友id
            Intent intent_delete = new Intent(ApplicationData.context, DeleteOperationPromptFrameActivity.class);
            intent_delete.putExtra("intentActivity", TAG);
            startActivityForResult(intent_delete, Intent_DELETE);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;

        default:
            break;
        }

    }
    
    @Override
    public void onRefresh() {
        PostData(1);  //刷新数据
    }



    @Override
    public void onLoadMore() {
        PostData(2); //加载更多数据
    }

    @Override
    protected void pauseClose() {

    }

    @Override
    protected void destroyClose() {

    }


}
