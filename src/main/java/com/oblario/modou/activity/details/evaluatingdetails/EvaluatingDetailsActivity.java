/*
 * Shows the details screen for one evaluation topic, with comments, related items and an image
 * grid, and routes taps on it to other screens. initHead reads the title and topic id from the
 * launching Intent and builds the helpers, lists and stored user id that later handlers rely on;
 * initLogic then attaches the image adapter to the grid. Every onResume calls the detail request
 * with 1, and the related-item rows replace topicIds and call it again. topicIds is therefore
 * shared state, read by the comment, invite, share and second-page Intents. Actions that check
 * ApplicationData.isLogin send logged-out users to the login screen instead.
 */
package com.oblario.modou.activity.details.evaluatingdetails;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.imagedemo.ImagePagerActivity;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.activity.details.comment.CommentActivity;
import com.oblario.modou.activity.details.seconddeatils.SecondPagesDetailsActivity;
import com.oblario.modou.activity.releaseEvaluating.ReleaseEvaluatingActivity;
import com.oblario.modou.activity.share.InviteEvaluatingActivity;
import com.oblario.modou.activity.share.ShareActivity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.SpannableStringUtils;
import com.oblario.modou.util.TransitionTime;

import java.util.ArrayList;

/**
 * 评测详情界面
 */
public class EvaluatingDetailsActivity extends EvaluatingDetailsBaseActivity {
    /**
     * Holds the "evaluatingTitle" extra read in initHead; getStringExtra returns null when the
     * extra is absent, and in this class the value is only used to set the screen title.
     */
    private String evaluatingTitle;


    /**
     * Passes the layout resource up to the base class; fields are filled later in initHead, not
     * here.
     */
    public EvaluatingDetailsActivity() {
        super(R.layout.activity_evaluating_details);
    }

    /**
     * 初始化头部信息
     */
    @Override
    protected void initHead() {
        //获取上个界面传递过来的评测名称
        evaluatingTitle = getIntent().getStringExtra("evaluatingTitle");
        //设置界面标题
        setTittle(evaluatingTitle);

        // Uses the runtime class name, so a subclass would log under its own name.
        TAG = getClass().getName();
        //设置分享图片
        mBtnRight.setBackgroundResource(R.drawable.iv_share);
        //监听分享按钮
        mBtnRight.setOnClickListener(this);
        //实例化网络数据接口
        mgetNetData = new GetNetData();
        mContext = this;
        //实例化标签设置
        spannableStrUtil = new SpannableStringUtils(mContext);
        // The starting topic comes from the "topic_ids" extra; onClick later overwrites it from
        // the tags of the related rows.
        topicIds = getIntent().getStringExtra("topic_ids");
        //实例化时间工具类
        tranTimes = new TransitionTime(System.currentTimeMillis());
        mImgAdapter = new MyImgAdapter(mContext);

        // Both lists start empty; whatever mImgList holds when a grid cell is tapped becomes the
        // image pager's url list.
        imageListUrls = new ArrayList<>();
        mImgList = new ArrayList<>();

        // This one Intent is reused for every grid tap, and each tap overwrites its image_urls and
        // image_index extras before starting it.
        intent_iv1 = new Intent(mContext, ImagePagerActivity.class);

        // Falls back to "0" when no user id is stored; the add-friend handlers compare this value
        // with the commenter's member id.
        userId = PreferencesUtils.getString(mContext, "user_id", "0");

    }

    @Override
    protected void initLogic() {
        grid_pidt01_img.setAdapter(mImgAdapter);
    }
    @Override
    protected void onResume() {

        // super.onResume runs first, then the details are requested again, so returning from a
        // comment, release or share screen reloads the page.
        super.onResume();

        //评测详情接口
        PostDiscover(1);

    }
    @Override
    public void onClick(View view) {

        super.onClick(view);

        switch (view.getId()) {
            //评论详情
            case R.id.rel_bean_comment01_main:
                // The row's tag holds the discuss entity bound to it; the whole entity, its id,
                // the current topicIds and the visible evaluation name are sent to the comment
                // screen.
                CommentEntity.Data.discuss comment = (CommentEntity.Data.discuss) rel_bean_comment01_main.getTag();
                Intent intent_comment = new Intent(mContext, CommentActivity.class);
                intent_comment.putExtra("comment_entity", comment);
                intent_comment.putExtra("comment_id", comment.id);
                intent_comment.putExtra("deatils_topicid", topicIds);
                intent_comment.putExtra("comment_title", tv_evaluating_name.getText().toString());
                startActivity(intent_comment);
                break;
            //评论点击添加
            case R.id.iv_bean_comment01_add:
                // A logged-out user is only sent to login; no add-friend prompt opens.
                if (!ApplicationData.isLogin) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (ApplicationData.isLogin) {
                        CommentEntity.Data.discuss comment1 = (CommentEntity.Data.discuss) rel_bean_comment01_main.getTag();
                        // Compares the commenter's member id with the stored user id. When no user
                        // id is stored, that id is "0", so this check blocks adding only when the
                        // two ids match.
                        if (comment1.memberId.equals(userId)) {
                            showToast("不能添加自己");
                        } else {
                            // Opens the add-friend prompt with the member id, icon and nickname
                            // taken from the tagged entity.
                            Intent intent_add = new Intent(mContext, AddFriendOperationPromptFrameActivity.class);
                            intent_add.putExtra("atteMemberId", comment1.memberId);
                            intent_add.putExtra("atteMemberheader", comment1.icon);
                            intent_add.putExtra("atteMembername", comment1.nickname);
                            startActivity(intent_add);
                        }
                    } else {

                        initDialog(mContext);
                        login_dialog.show();

                    }
                }
                break;
            //评论详情
            case R.id.rel_bean_comment02_main:
                // Same flow as the first comment row, using the entity tagged on the second row.
                CommentEntity.Data.discuss comment2 = (CommentEntity.Data.discuss) rel_bean_comment02_main.getTag();
                Intent intent_comment2 = new Intent(mContext, CommentActivity.class);
                intent_comment2.putExtra("comment_entity", comment2);
                intent_comment2.putExtra("comment_id", comment2.id);
                intent_comment2.putExtra("deatils_topicid", topicIds);
                intent_comment2.putExtra("comment_title", tv_evaluating_name.getText().toString());

                startActivity(intent_comment2);

                break;
            //评论点击添加
            case R.id.iv_bean_comment02_add:
                if (!ApplicationData.isLogin) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (ApplicationData.isLogin) {
                        // Same self-check and add-friend prompt as the first add button, using the
                        // second row's tagged entity.
                        CommentEntity.Data.discuss comment1 = (CommentEntity.Data.discuss) rel_bean_comment02_main.getTag();
                        if (comment1.memberId.equals(userId)) {
                            showToast("不能添加自己");
                        } else {
                            Intent intent_add = new Intent(mContext, AddFriendOperationPromptFrameActivity.class);
                            intent_add.putExtra("atteMemberId", comment1.memberId);
                            intent_add.putExtra("atteMemberheader", comment1.icon);
                            intent_add.putExtra("atteMembername", comment1.nickname);
                            startActivity(intent_add);
                        }
                    } else {

                        initDialog(mContext);
                        login_dialog.show();

                    }
                }
                break;
            //跳转至详情页
            case R.id.rel_commodity_hint_more:
                secondPage();
                break;
            //topic跳转
            case R.id.rel_related_commodity01:
                // The row's tag becomes the new topic id; string concatenation turns a null tag
                // into the text "null". The view scrolls back to the top so the reloaded details
                // show from the start.
                topicIds = "" + rel_related_commodity01.getTag();
                scroll_details_vertical.scrollTo(0, 0);
                PostDiscover(1);
                break;
            //topic跳转
            case R.id.rel_related_commodity02:
                // Same as the first related row; the two steps are swapped here, but both still
                // finish by requesting details for the new topicIds.
                scroll_details_vertical.scrollTo(0, 0);
                topicIds = "" + rel_related_commodity02.getTag();
                PostDiscover(1);
                break;




             /*
                    即时聊天
                */
            case R.id.rel_chat:
                if (!ApplicationData.isLogin) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // For a logged-in user this case only shows a toast and opens no screen.
                    showToast("即时聊天");
                }
                break;

             /*
                    邀请评论
                */
            case R.id.bt_invite_evaluating:
                if (!ApplicationData.isLogin) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent_invite = new Intent(mContext, InviteEvaluatingActivity.class);
                    // The invite screen gets type 1 together with the topic currently shown.
                    intent_invite.putExtra("type", 1);
                    intent_invite.putExtra("topicid", topicIds);
                    startActivity(intent_invite);

                }

                break;
            case R.id.bt_user_evaluating:
                //用户参与评测
                if (!ApplicationData.isLogin) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);

                } else {

                    // These defaults, "" and "0", are sent when the loaded data has no topic name
                    // or reply count; the topic id is passed on as loaded.
                    String TopicName = "";
                    String replayPersonNumber = "0";
                    if (mHomeList.data.topic.topicName != null) {
                        TopicName = mHomeList.data.topic.topicName;

                    }
                    if (mHomeList.data.replayPersonNumber != null) {


                        replayPersonNumber = mHomeList.data.replayPersonNumber;
                    }
                    String TopicId = mHomeList.data.topic.id;

                    //跳转到评测界面

                    Intent intent_release = new Intent(mContext, ReleaseEvaluatingActivity.class);
                    intent_release.putExtra("TopicName", TopicName);
                    intent_release.putExtra("replayPersonNumber", replayPersonNumber);
                    intent_release.putExtra("TopicId", TopicId);
                    // The evaluation type and the four item names come from tags stored on the
                    // tapped button; an absent tag is sent as the text "null" because of the
                    // concatenation.
                    intent_release.putExtra("TopicType", "" + view.getTag(R.id.tag_evaluate_type));

                    intent_release.putExtra("TopicName1", "" + view.getTag(R.id.tag_evaluate1));
                    intent_release.putExtra("TopicName2", "" + view.getTag(R.id.tag_evaluate2));
                    intent_release.putExtra("TopicName3", "" + view.getTag(R.id.tag_evaluate3));
                    intent_release.putExtra("TopicName4", "" + view.getTag(R.id.tag_evaluate4));

                    startActivity(intent_release);

                }

                break;


            case R.id.btn_title_view_right://分享
                if (!ApplicationData.isLogin) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    // Returning here has the same effect as break, since nothing runs after the
                    // switch.
                    return;
                } else {

                    //传递分享内容和话题id
                    Intent intent_share = new Intent(mContext, ShareActivity.class);
                    // topicContent is passed along as the share text together with the current
                    // topic id.
                    intent_share.putExtra("topicContent", topicContent);
                    intent_share.putExtra("topicid", topicIds);
                    startActivity(intent_share);

                }

                break;
            default:
                break;
        }
    }

    /**
     * No work is done here when the screen pauses.
     */
    @Override
    protected void pauseClose() {

    }

    /**
     * No work is done here when the screen is destroyed.
     */
    @Override
    protected void destroyClose() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            //第一个GridView的点击
            case R.id.grid_pidt01_img:

                String imgTag = (String) view.findViewById(R.id.item_grida_image).getTag();

                // The pager gets the whole image list and the tapped position; tapping the third
                // cell, for example, sends index 2.
                intent_iv1.putExtra("image_urls", (ArrayList) mImgList);
                intent_iv1.putExtra("image_index", position);
                startActivity(intent_iv1);

                break;
        }
    }

    /**
     * The loaded head data is attached only when it exists, so the second page may get only the
     * topic id; topicIds is always sent.
     */
    public void secondPage(){
        Intent intent_seconddetails = new Intent(mContext, SecondPagesDetailsActivity.class);
        if(mHomeList !=null) {
            intent_seconddetails.putExtra("deatils_head", mHomeList);
        }
        intent_seconddetails.putExtra("deatils_topicid", topicIds);
        startActivity(intent_seconddetails);
    }


}
