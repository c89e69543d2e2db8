/*
 * Shows a small delete-confirmation dialog and reports the user's choice back to the activity that
 * started it for a result. The caller's name arrives as the intentActivity string extra in
 * initHead. initContent finds the views and sets the prompt and button text, initLocation sizes
 * them through the shared layout helper, and initLogic wires both buttons to onClick. Cancel
 * finishes with result code 300 and the delete button with 200, so callers tell the two choices
 * apart by the result code alone.
 */
package com.oblario.modou.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.user.attentionMeBeanFriends.AttentionMeBeanFriendsBaseActivity;
import com.oblario.modou.activity.user.attentionbeanTip.AttentionBeanTipBaseActivity;
import com.oblario.modou.activity.user.beanCircle.BeanCircleBaseActivity;
import com.oblario.modou.activity.user.createEvaluating.CreateEvaluatingActivity;
import com.oblario.modou.activity.user.createbeanTip.CreateBeanTipBaseActivity;
import com.oblario.modou.activity.user.meAttentionBeanFriends.MeAttentionBeanFriendsBaseActivity;
import com.oblario.modou.base.BaseActivity;

public class DeleteOperationPromptFrameActivity extends BaseActivity implements View.OnClickListener{
	
	public RelativeLayout rel_prompt_frame_main;
	public TextView tv_prompt_text;
	public TextView btn_cancel;
	public TextView btn_sure;
	public ProgressBar pb_prompt;
	/**
	 * Holds the caller's name as passed in the extra; onClick tests only substrings of it, so the
	 * name need not match any listed value exactly.
	 */
	private String intentActivity = "";
	public DeleteOperationPromptFrameActivity() {
		super(R.layout.activity_delete_operation_prompt_frame);
	}
	@Override
	protected void initHead() {
		// The starter is expected to pass this extra, since onClick calls contains on the stored
		// value directly.
		intentActivity = getIntent().getStringExtra("intentActivity");
	}
	@Override
	protected void initContent() {
		findView();
	}
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(rel_prompt_frame_main, 0.72f, 0.21f, 0.00f, 0.00f);
		mLayoutUtil.drawViewLayout(tv_prompt_text, 0.00f, 0.00f, 0.00f, 0.061f);
		// Cancel and delete buttons get identical sizing so they sit as an even pair.
		mLayoutUtil.drawViewlLayout(btn_cancel,0.36f, 0.065f, 0.00f, 0.00f);
		mLayoutUtil.drawViewlLayout(btn_sure,0.36f, 0.065f, 0.00f, 0.00f);
	}
	@Override
	protected void initLogic() {
		btn_cancel.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
	}
	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}
	
	public void findView(){
		rel_prompt_frame_main = (RelativeLayout) findViewByIds(R.id.rel_prompt_frame_main);
		tv_prompt_text = (TextView) findViewByIds(R.id.tv_prompt_text);
		// Prompt and confirm label are fixed here, so every caller sees the same wording
		// regardless of which screen opened the dialog.
		tv_prompt_text.setText("确定删除选项？");
		btn_cancel = (TextView) findViewByIds(R.id.btn_cancel);
		btn_sure = (TextView) findViewByIds(R.id.btn_sure);		
		btn_sure.setText("删除");
		
		pb_prompt = (ProgressBar) findViewByIds(R.id.pb_prompt);
	}
	@Override
	public void onClick(View view) {
		// Each button checks the caller name against a fixed list of substrings in order and stops
		// at the first match, so a name containing several of them takes the earliest branch.
		// Every branch in a case uses the same result code and differs only in the class the
		// returned Intent names.
		switch (view.getId()) {
			case R.id.btn_cancel:
				if(intentActivity.contains("InfoActivity")){
					Intent intent_cancel = new Intent(DeleteOperationPromptFrameActivity.this,CreateBeanTipBaseActivity.class);
					// 300 means cancelled; the caller reads it in onActivityResult, and the
					// returned Intent carries no extras.
					setResult(300,intent_cancel);
					finish();
				}else if(intentActivity.contains("AttentionBeanTipActivity")){
					Intent intent_cancel = new Intent(DeleteOperationPromptFrameActivity.this,AttentionBeanTipBaseActivity.class);
					setResult(300,intent_cancel);
					finish();
				}else if(intentActivity.contains("AttentionMeBeanFriendsActivity")){
					Intent intent_cancel = new Intent(DeleteOperationPromptFrameActivity.this,AttentionMeBeanFriendsBaseActivity.class);
					setResult(300,intent_cancel);
					finish();
				}else if(intentActivity.contains("MeAttentionBeanFriendsActivity")){
					Intent intent_cancel = new Intent(DeleteOperationPromptFrameActivity.this,MeAttentionBeanFriendsBaseActivity.class);
					setResult(300,intent_cancel);
					finish();
				}else if(intentActivity.contains("BeanCircleActivity")){
					Intent intent_cancel = new Intent(DeleteOperationPromptFrameActivity.this,BeanCircleBaseActivity.class);
					setResult(300,intent_cancel);
					finish();
				}else if(intentActivity.contains("ShareUserListActivity")){
					// Callers matching ShareUserListActivity and callers matching
					// CreateEvaluatingActivity both get an Intent naming CreateEvaluatingActivity.
					Intent intent_cancel = new Intent(DeleteOperationPromptFrameActivity.this,CreateEvaluatingActivity.class);
					setResult(300,intent_cancel);
					finish();
				}else if(intentActivity.contains("CreateEvaluatingActivity")){
					Intent intent_cancel = new Intent(DeleteOperationPromptFrameActivity.this,CreateEvaluatingActivity.class);
					setResult(300,intent_cancel);
					finish();					
				}else{
					// Unrecognised callers still get code 300, but with no Intent, so
					// onActivityResult receives null data.
					setResult(300,null);
					finish();
				}
				break;
		
			case R.id.btn_sure:
				
				if(intentActivity.contains("InfoActivity")){
					Intent intent_delete = new Intent(DeleteOperationPromptFrameActivity.this,CreateBeanTipBaseActivity.class);
					// 200 means the user confirmed; nothing is deleted here, so the caller must
					// act on this code itself.
					setResult(200,intent_delete);
					finish();
				}else if(intentActivity.contains("AttentionBeanTipActivity")){
					Intent intent_delete = new Intent(DeleteOperationPromptFrameActivity.this,AttentionBeanTipBaseActivity.class);
					setResult(200,intent_delete);
					finish();
				}else if(intentActivity.contains("AttentionMeBeanFriendsActivity")){
					Intent intent_delete = new Intent(DeleteOperationPromptFrameActivity.this,AttentionMeBeanFriendsBaseActivity.class);
					setResult(200,intent_delete);
					finish();
				}else if(intentActivity.contains("MeAttentionBeanFriendsActivity")){
					Intent intent_delete = new Intent(DeleteOperationPromptFrameActivity.this,MeAttentionBeanFriendsBaseActivity.class);
					setResult(200,intent_delete);
					finish();
				}else if(intentActivity.contains("BeanCircleActivity")){
					Intent intent_delete = new Intent(DeleteOperationPromptFrameActivity.this,BeanCircleBaseActivity.class);
					setResult(200,intent_delete);
					finish();
				}else if(intentActivity.contains("ShareUserListActivity")){
					Intent intent_delete = new Intent(DeleteOperationPromptFrameActivity.this,CreateEvaluatingActivity.class);
					setResult(200,intent_delete);
					finish();
				}else if(intentActivity.contains("CreateEvaluatingActivity")){
					Intent intent_delete = new Intent(DeleteOperationPromptFrameActivity.this,CreateEvaluatingActivity.class);
					setResult(200,intent_delete);
					finish();					
				}else{
					// Same fallback as the cancel case: code 200 with null data.
					setResult(200,null);
					finish();
				}
				
				break;
			default:
				break;
			}

	}

}
