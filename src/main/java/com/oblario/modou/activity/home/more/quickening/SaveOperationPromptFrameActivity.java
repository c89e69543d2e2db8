/*
 * A prompt screen asking whether to save unsaved information before leaving. It reuses the
 * delete-prompt layout and replaces that layout's prompt text and confirm label. It sizes the box
 * and buttons, then closes itself with a result code that the calling screen reads: 200 for save,
 * 300 for cancel. The views are looked up in initContent, so that must run before initLocation and
 * initLogic use them.
 */
package com.oblario.modou.activity.home.more.quickening;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;

/**
 * 是否保存提示框
 */
public class SaveOperationPromptFrameActivity extends BaseActivity implements View.OnClickListener{
    public RelativeLayout rel_prompt_frame_main;
    public TextView tv_prompt_text;
    public TextView btn_cancel;
    public TextView btn_sure;
    public ProgressBar pb_prompt;
    
    public SaveOperationPromptFrameActivity() {
        // The layout is shared with the delete prompt, so its texts are overwritten in findView.
        super(R.layout.activity_delete_operation_prompt_frame);
    }
    @Override
    protected void initHead() {
        
    }

    @Override
    protected void initContent() {
        findView();
    }

    @Override
    protected void initLocation() {
        // Each view passed here is null until findView has run.
        mLayoutUtil.drawViewLayout(rel_prompt_frame_main, 0.72f, 0.21f, 0, 0);
        mLayoutUtil.drawViewLayout(tv_prompt_text, 0, 0, 0, 0.061f);
        mLayoutUtil.drawViewlLayout(btn_cancel,  0.36f, 0.065f, 0, 0);
        mLayoutUtil.drawViewlLayout(btn_sure,  0.36f, 0.065f, 0, 0);
    }

    @Override
    protected void initLogic() {
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    public void findView(){
        rel_prompt_frame_main=(RelativeLayout) findViewByIds(R.id.rel_prompt_frame_main);
        tv_prompt_text=(TextView) findViewByIds(R.id.tv_prompt_text);
        // Overwrites the layout's default prompt text with the save question.
        tv_prompt_text.setText("还有尚未保存的信息，是否需要保存");
        btn_cancel=(TextView) findViewByIds(R.id.btn_cancel);
        btn_sure=(TextView) findViewByIds(R.id.btn_sure);
        btn_sure.setText("保存");
        pb_prompt=(ProgressBar) findViewByIds(R.id.pb_prompt);
    }

    @Override
    protected void destroyClose() {
        
    }

    @Override
    protected void pauseClose() {
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The intent only carries the result back to the caller; its target class starts
                // nothing. The caller tells save and cancel apart by the result code alone.
                Intent intent_save=new Intent(this,QuickeningNumberActivity.class);
                setResult(200, intent_save);
                finish();
                
                break;
            case R.id.btn_cancel:
                Intent intent_cancel=new Intent(this,QuickeningNumberActivity.class);
                setResult(300, intent_cancel);
                finish();
                break;
            default:
                break;
        }
    }

}
