/*
 * Shows the evaluation topics the signed-in user follows and reloads page one each time the screen
 * resumes. Requests and parsing are left to the base class. Tapping a row opens
 * EvaluatingDetailsActivity with that topic's id. Tapping a delete button stores its tag as
 * deleteID and opens a confirmation screen with request code 101. If that screen returns 200,
 * DeteleTip(3) sends the unfollow. deleteTopic skips the reload that onResume would otherwise make
 * on coming back from the confirmation screen.
 */
package com.oblario.modou.activity.user.attentionEvaluating;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.user.DeleteOperationPromptFrameActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

/**
 * 我关注的评测 的activity
 */

public class AttentionEvaluatingActivity extends AttentionEvaluatingBaseActivity implements View.OnClickListener{

    public AttentionEvaluatingActivity(){
        super(R.layout.activity_user_attention_evaluating);
    }

    @Override
    protected void initHead() {
        TAG = this.getClass().getName();
        setTittle("我关注的评测");
        mgetNetData = new GetNetData();
        // mContext must be set here because the base class's initContent uses it to get the input
        // method service. memberId, read from preferences under user_id, goes into every request.
        mContext=this;
        mxListViewAdapter = new AttentionEvaluatingDataBaseActivity.mXListViewAdapter(mContext);
        memberId = PreferencesUtils.getString(mContext, "user_id");
    }

    @Override
    protected void initLogic() {

    }

    /**
     * 刷新页面数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the delete prompt finds deleteTopic set, so this resume skips the
        // refresh and clears the flag; any later resume reloads page one.
        if(!deleteTopic) {
            PostAttentionEvaluating(1);
        }
        else{
            deleteTopic = false;
        }
    }

    /**
     * 点击评测条目并传递id
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        LOG("onItemClick");
        AttentionTopicEntity.Data.topics topics = (AttentionTopicEntity.Data.topics) xlist_attention_evaluating.getItemAtPosition(position);
        Intent intent_evaluating = new Intent(mContext, EvaluatingDetailsActivity.class);
        // The empty-string concatenation turns the numeric id into the string extra read under
        // topic_ids.
        intent_evaluating.putExtra("topic_ids", "" + topics.id);
        startActivity(intent_evaluating);
    }

    /**
     * 点击删除删除某项数据
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_hie_eva_del:
                deleteTopic = true;
                // The delete button's tag must hold the topic id as a String, or this cast throws.
                deleteID = (String) view.getTag();
                Intent intent_delete = new Intent(ApplicationData.context, DeleteOperationPromptFrameActivity.class);
                intent_delete.putExtra("intentActivity", TAG);
                startActivityForResult(intent_delete, 101);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    /**
     * 接受返回的结果确定删除
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 101:
                // Any other result code, such as a cancelled prompt, leaves the topic followed and
                // deleteID unsent.
                if(resultCode == 200){
                    DeteleTip(3);
                }
                break;
        }
    }

    /**
     * xlist框架部分
     */

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 0; load-more below asks for the next page.
        PostAttentionEvaluating(1);
    }

    @Override
    public void onLoadMore() {
        PostAttentionEvaluating(2);
    }

    @Override
    protected void pauseClose() {

    }

    @Override
    protected void destroyClose() {

    }
}
