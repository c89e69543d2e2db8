/*
 * Base screen for typing a title in an add flow. It binds views from the layout passed to its
 * constructor, sizes them through mLayoutUtil and leaves initHead, initLogic, onClick, pauseClose
 * and destroyClose empty for subclasses. actFinish rejects an empty title, stores the title and
 * the anonymous check state in ApplicationData, then opens the evaluating content screen and
 * finishes. intentProblem instead clears that shared state and opens the problem title screen.
 * Back needs two presses within 2.5 seconds to clear the state and close.
 */
package com.oblario.modou.activity.home.search.add.evaluating.num1;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.search.add.evaluating.num2.AddEvaluatingContent02Activity;
import com.oblario.modou.activity.home.search.add.problem.num1.AddProblemTitle01Activity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;

/**
 * 添加   标题操作类
 */
public class AddTitle01BaseActivity extends BaseFragmentActivity implements View.OnClickListener{
	/** 别名 */
	public static String TAG;
	/**
	 * Must be set by a subclass before actFinish or intentProblem run, since both build their
	 * intents from it.
	 */
	public Context mContext;
	public RelativeLayout	rel_add_problem_title_main;			//主布局
	public RelativeLayout 	rel_apt_hint;								//布局提示
	public TextView			tv_apt_hint;						//提示
	public ImageView		iv_apt_hint_line;					//提示 图片
	
	public RelativeLayout 	rel_apt_content;								//布局内容
	public EditText			et_apt_content;						//标题
	
	public RelativeLayout 	rel_apt_instrument;								//工具栏布局
	public CheckBox			check_apt_instrument_anonymous;
	
	public Button			btn_apt_instrument_description;		//按钮
	public Button			btn_apt_instrument_topic;			//按钮
	public Button			btn_apt_instrument_scope;			//按钮
	public Button			btn_apt_instrument_url;				//按钮
	
	public ProgressBar		pb_apt;								//加载中
	
	/**
	 * Held only between creating and starting the intent, then set back to null.
	 */
	Intent intent_description;
	
	/**
	 * 构造  加载主布局
	 */
	public AddTitle01BaseActivity(int layoutResID) {
		super(layoutResID);
	}
	
	protected void initHead() {		}
	/**
	 * 控件内部组织    用于绑定布局
	 */
	protected void initContent() {
		findView();
	}
	/**
	 * 界面控件布置<br>
	 * 注意加入控件,不需加入   布局处理
	 */
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(mBtnLeft, (float) 0.300,(float) 0.000,(float) 0.023, 0);
		mLayoutUtil.drawViewlLayout(mBtnRight, (float) 0.000,(float) 0.000,(float) 0.000, 0);
		mLayoutUtil.drawViewLayout(rel_apt_hint, (float) 0.000,(float) 0.063,(float) 0.00, 0);
		mLayoutUtil.drawViewLayout(tv_apt_hint, (float) 0.000,(float) 0.000,(float) 0.036, 0);
		
		mLayoutUtil.drawViewRBLayout(et_apt_content, (float) 1.000,(float) 0.000,(float) 0.032,(float) 0.032,(float) 0.015,(float)  0.015);
		mLayoutUtil.drawViewLayout(rel_apt_instrument, (float) 0.000,(float) 0.064,(float) 0.00, 0);
		
		mLayoutUtil.drawViewLayout(check_apt_instrument_anonymous, (float) 0.075,(float) 0.042,(float) 0.037, 0);
		// The four tool buttons use identical factors so they are sized alike.
		mLayoutUtil.drawViewLayout(btn_apt_instrument_description, (float) 0.216,(float) 0.051,(float) 0.059, 0);
		mLayoutUtil.drawViewLayout(btn_apt_instrument_topic, (float) 0.216,(float) 0.051,(float) 0.059, 0);
		mLayoutUtil.drawViewLayout(btn_apt_instrument_scope, (float) 0.216,(float) 0.051,(float) 0.059, 0);
		mLayoutUtil.drawViewLayout(btn_apt_instrument_url, (float) 0.216,(float) 0.051,(float) 0.059, 0);
	}
	/**
	 * 绑定控件
	 */
	public void findView() {
		// Each cast throws ClassCastException if the layout gives that id a different view type.
		rel_add_problem_title_main 	= (RelativeLayout) findViewByIds(R.id.rel_add_problem_title_main);
		
		rel_apt_hint				= (RelativeLayout) findViewByIds(R.id.rel_apt_hint);
		tv_apt_hint					= (TextView) findViewByIds(R.id.tv_apt_hint);
		iv_apt_hint_line			= (ImageView) findViewByIds(R.id.iv_apt_hint_line);							  
		
		et_apt_content				= (EditText) findViewByIds(R.id.et_apt_content);
		
		rel_apt_instrument			= (RelativeLayout) findViewByIds(R.id.rel_apt_instrument);
		
		check_apt_instrument_anonymous= (CheckBox) findViewByIds(R.id.check_apt_instrument_anonymous);
		
		btn_apt_instrument_description	= (Button) findViewByIds(R.id.btn_apt_instrument_description);
		btn_apt_instrument_topic		= (Button) findViewByIds(R.id.btn_apt_instrument_topic);
		// Topic is hidden. Scope and url stay visible but are disabled below, so among the tool
		// buttons only description reacts to taps.
		btn_apt_instrument_topic.setVisibility(View.GONE);
		btn_apt_instrument_scope		= (Button) findViewByIds(R.id.btn_apt_instrument_scope);
		btn_apt_instrument_scope.setVisibility(View.VISIBLE);
		btn_apt_instrument_url			= (Button) findViewByIds(R.id.btn_apt_instrument_url);
		btn_apt_instrument_url.setVisibility(View.VISIBLE);
		
		pb_apt							= (ProgressBar) findViewByIds(R.id.pb_apt);							  
		
		btn_apt_instrument_description.setOnClickListener(this);
		btn_apt_instrument_description.setEnabled(true);
		btn_apt_instrument_description.setClickable(true);
		btn_apt_instrument_topic.setOnClickListener(this);
		btn_apt_instrument_topic.setEnabled(false);
		btn_apt_instrument_topic.setClickable(false);
		btn_apt_instrument_scope.setOnClickListener(this);
		btn_apt_instrument_scope.setEnabled(false);
		btn_apt_instrument_scope.setClickable(false);
		btn_apt_instrument_url.setOnClickListener(this);
		btn_apt_instrument_url.setEnabled(false);
		btn_apt_instrument_url.setClickable(false);
		
		// 组合使用
		Drawable drawable = getResources().getDrawable(R.drawable.iv_add_add);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int)(screenWidth*0.035f), (int)(screenHeight*0.019f));
		}
		tv_apt_hint.setCompoundDrawables(drawable, null, null, null);
		
		// 组合使用
		drawable = getResources().getDrawable(R.drawable.iv_add_change);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int)(screenWidth*0.023f), (int)(screenHeight*0.011f));
		}
		mTvTitle.setCompoundDrawables(null, null, drawable, null);
		addTextchange();
	}
	
	public void addTextchange(){
		// The watcher only logs; the empty-title check happens in actFinish.
		et_apt_content.addTextChangedListener(new TextWatcher() {
	        private CharSequence temp;
	    
	        public void onTextChanged(CharSequence s, int start, int before, int count) {    
	        	Log.i("spoort_list", "onTextChanged："+"start:"+start+"before:"+before+"count:"+count+"CharSequence:"+s);
	           	temp = s;
				// Both branches log the same thing.
				if (temp.length() > 0) {
					Log.i("spoort_list", "："+et_apt_content.getText().toString());
				} else {
					Log.i("spoort_list", "："+et_apt_content.getText().toString());
				}
	        }
	         
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i("spoort_list", "beforeTextChanged:"+start+"count:"+count+"CharSequence:"+s+"after:"+after);
			}
	
	        public void afterTextChanged(Editable s) {
	        	Log.i("spoort_list", "afterTextChanged："+"Editable:"+s);
	        }
	    });
	}
	
	/**
	 *  进入下一步 页面执行方法
	 */
	public void actFinish(){
		String str = et_apt_content.getText().toString();
		// Only an exactly empty string is rejected; a title of spaces passes.
		if (str.equals("")) {
			showToast("标题不能为空！");
		}else{
			// The next screen gets no intent extras; the title and flag travel through these
			// static fields.
			ApplicationData.addProblem_ANONMITY=check_apt_instrument_anonymous.isChecked();
			
			ApplicationData.addProblem_Title=et_apt_content.getText().toString();
			intent_description =new Intent(mContext, AddEvaluatingContent02Activity.class);
			startActivity(intent_description);
			intent_description=null;
			// Finishing removes this title screen once content has been started.
			finish();
		}
	}
	
	 
	/**
	 * 切换至问题界面
	 */
	Intent intent_problem;
	public void intentProblem(){
		// Clears the shared add state first, so nothing typed here carries into the problem flow's
		// fields.
		ApplicationData.clearAdd();
		intent_problem =new Intent(mContext, AddProblemTitle01Activity.class);
		startActivity(intent_problem);
		intent_problem=null;
		finish();
	}

	protected void initLogic() {

	}
	/**
	 * 控件监听
	 */
	@Override
	public void onClick(View arg0) {
		
	}
	
	/**
	 * 当前Activity转失去焦点时调用
	 */
	protected void pauseClose() {
		
	}
	/**
	 *  销毁空间资源,释放资源
	 */
	protected void destroyClose(){
		
	}

	/**
	 * Starts at 0, so the first back press always exceeds 2500 ms and shows the toast.
	 */
	private long exitTime = 0;
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// E.g. a press at t shows the toast; a press at t+2000 (not above 2500) clears and
		// finishes; a press at t+3000 shows the toast again and restarts the window.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN){
			if((System.currentTimeMillis() - exitTime) > 2500){
				 Toast.makeText(getApplicationContext(), "再按一次取消本次操作", Toast.LENGTH_SHORT).show();  
				 exitTime = System.currentTimeMillis();
			}else{
				ApplicationData.clearAdd();
				this.finish();
			}
			// Consuming the key-down stops the default back handling from closing the screen on
			// the first press.
			return true;
		}
		return super.onKeyDown(event.getKeyCode(), event);
	}
}
