/*
 * Lets the user edit a place name received under the extra "welcome_lbs" and hands the edited name
 * back to the calling screen. The name is split at the first occurrence of each of the markers 省,
 * 市, 区, 县, 街 and 路 into province, city, district or county, street and detail parts, and each part
 * fills its own input box. Confirming rebuilds one string from the boxes, adds any markers that
 * are missing, and returns it under "intent_welcome_lbs" with result code 200. Cancelling or
 * pressing back returns code 300 without a name. The parsing needs lbs to be set by initHead and
 * the views to be bound by findView in initContent.
 */
package com.oblario.modou.fragment.welcome.lbs;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.welcome.WelcomeActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;

/**
 * 修改位置名称Activity
 */
public class WelcomeLBSActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * rel主布局
	 */
	public RelativeLayout rel_welcome_lbs_main;

	/**
	 * 取消按钮
	 */
	public TextView btn_wl_cancel;

	/**
	 * 确定按钮
	 */
	public TextView btn_wl_sure;

	/**
	 * 经纬度输入框
	 */
	public EditText et_wl_lbs;

	/**
	 * 经纬度分隔线
	 */
	public ImageView iv_wl_lbs_line;

	/**
	 * 经纬度提示文字
	 */
	public TextView tv_wl_hint;

	/**
	 * lin主布局
	 */
	public LinearLayout lin_welcome_lbs_main;

	/**
	 * rel省布局
	 */
	public RelativeLayout rel_welcome_lbs_sheng;

	/**
	 * 省输入框
	 */
	public EditText et_wl_lbs_sheng;

	/**
	 * 省提示文字
	 */
	public TextView tv_wl_hint_sheng;

	/**
	 * rel市布局
	 */
	public RelativeLayout rel_welcome_lbs_shi;

	/**
	 * 市输入框
	 */
	public EditText et_wl_lbs_shi;

	/**
	 * 市提示文字
	 */
	public TextView tv_wl_hint_shi;

	/**
	 * rel区布局
	 */
	public RelativeLayout rel_welcome_lbs_qu;

	/**
	 * 区输入框
	 */
	public EditText et_wl_lbs_qu;

	/**
	 * 区提示文字
	 */
	public TextView tv_wl_hint_qu;

	/**
	 * lin详细信息布局
	 */
	public LinearLayout lin_welcome_lbs_xx;

	/**
	 * rel街布局
	 */
	public RelativeLayout rel_welcome_lbs_jie;

	/**
	 * 街输入框
	 */
	public EditText et_wl_lbs_jie;

	/**
	 * 街提示文字
	 */
	public TextView tv_wl_hint_jie;

	/**
	 * rel详细信息布局
	 */
	public RelativeLayout rel_welcome_lbs_xx;

	/**
	 * 详细信息输入框
	 */
	public EditText et_wl_lbs_xx;

	/**
	 * 经纬度名称
	 */
	private String lbs = "";

	/**
	 * 省
	 */
	public String lbs_sheng = "";
	/**
	 * 市
	 */
	public String lbs_shi = "";
	
	/**
	 * 区
	 */
	public String lbs_qu = "";
	
	/**
	 * 县
	 */
	public String lbs_x = "";
	
	/**
	 * 街
	 */
	public String lbs_jie = "";
	
	/**
	 * 路
	 */
	public String lbs_lu = "";
	
	/**
	 * 信息
	 */
	public String lbs_xx = "";

	public WelcomeLBSActivity() {
		super(R.layout.activity_welcome_lbs);
	}

	@Override
	protected void initHead() {
		//默认隐藏键盘，输入时调整布局大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |  
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The extra is read once and kept in lbs, unchanged; initContent shows it and initLogic
		// parses it.
		Intent intent = getIntent();
		// 获取当前经纬度的名称
		lbs = intent.getStringExtra("welcome_lbs");
	}

	@Override
	protected void initContent() {
		//初始化控件
		findView();
		
		et_wl_lbs.setText("" + lbs);
		// Setting the selection to the text length puts the cursor after the last character, so
		// typing adds to the end of the received name.
		Spannable etext = et_wl_lbs.getText();
		Selection.setSelection(etext, etext.length());
	}

	@Override
	protected void initLogic() {
		// Each index is the first occurrence, or -1 when the marker is absent. The tests below use
		// "> 0", so a marker at position 0 counts as missing.
		int sheng = lbs.indexOf("省");
		int shi = lbs.indexOf("市");
		int qu = lbs.indexOf("区");
		int x = lbs.indexOf("县");
		int jie = lbs.indexOf("街");
		int lu = lbs.indexOf("路");
		int all = lbs.length();
		// Example "广东省深圳市南山区科技路10号": 省 at 2 gives province "广东" and 市 at 5 gives city "深圳", both
		// without their marker. 区 at 8 gives district "南山区" with its marker, and the detail first
		// becomes "科技路10号".
		if(sheng > 0){//长度大于0表示字符串中间存在省
			lbs_sheng = lbs.substring(0, sheng);//获取以省结尾之前的字符串
			if(shi > 0){//长度大于0表示字符串中间存在市
				lbs_shi = lbs.substring(sheng + 1, shi);//获取以省结尾和市结尾之间的字符串
				if(qu > 0){//长度大于0表示字符串中间存在区
					lbs_qu = lbs.substring(shi + 1, qu + 1);//获取以市结尾和区结尾之间的字符串
					lbs_xx = lbs.substring(qu + 1);
					// If both 街 and 路 are found, the 路 block runs second, so its street and detail
					// values win. In the example 街 is absent, and 路 at 11 gives street "科技路" and
					// detail "10号".
					if(jie > 0){//长度大于0表示字符串中间存在街
						lbs_jie = lbs.substring(qu + 1, jie + 1);//获取以区结尾和街之间的字符串
						if(all >= jie + 1){
							lbs_xx = lbs.substring(jie + 1);//获取街后面的信息
						}
					}
					if(lu > 0){
						lbs_jie = lbs.substring(qu + 1, lu + 1);
						if(all >= lu + 1){
							lbs_xx = lbs.substring(lu + 1);
						}
					}
				}else if(x > 0){
					// As in the branch without a province, 县 is used only when no 区 is found.
					lbs_x = lbs.substring(shi + 1, x + 1);
					if(jie > 0){
						lbs_jie = lbs.substring(x + 1, jie + 1);
						if(all >= jie + 1){
							lbs_xx = lbs.substring(jie + 1);
						}
					}
					if(lu > 0){
						lbs_jie = lbs.substring(x + 1, lu + 1);
						if(all >= lu + 1){
							lbs_xx = lbs.substring(lu + 1);
						}
					}
				}else{
					// With a city but neither 区 nor 县, everything after 市 becomes the detail.
					lbs_xx = lbs.substring(shi + 1);
				}
			}
		}else{
			if(shi > 0){//长度大于0表示字符串中间存在市
				// Here sheng is -1, so sheng + 1 is 0 and the city is everything before 市; for
				// example "北京市朝阳区" gives "北京".
				lbs_shi = lbs.substring(sheng + 1, shi);//获取以省结尾和市结尾之间的字符串
				// Unlike the province branch, a 区 is taken only when it lies after 市.
				if(qu > shi){
					lbs_qu = lbs.substring(shi + 1, qu + 1);
					lbs_xx = lbs.substring(qu + 1);
					if(jie > 0){
						lbs_jie = lbs.substring(qu + 1, jie + 1);
						if(all >= jie + 1){
							lbs_xx = lbs.substring(jie + 1);
						}
					}
					if(lu > 0){
						lbs_jie = lbs.substring(qu + 1, lu + 1);
						if(all >= lu + 1){
							lbs_xx = lbs.substring(lu + 1);
						}
					}
				}else if(x > 0){
					lbs_x = lbs.substring(shi + 1, x + 1);
					if(jie > 0){
						lbs_jie = lbs.substring(x + 1, jie + 1);
						if(all >= jie + 1){
							lbs_xx = lbs.substring(jie + 1);
						}
					}
					if(lu > 0){
						lbs_jie = lbs.substring(x + 1, lu + 1);
						if(all >= lu + 1){
							lbs_xx = lbs.substring(lu + 1);
						}
					}
				}else{
					lbs_xx = lbs.substring(shi + 1);
				}
			}else{
				// With neither a province marker nor a city marker, the whole name goes to the
				// detail box.
				lbs_xx = lbs;
			}
		}
		
		if(!lbs_sheng.equals("")){
			et_wl_lbs_sheng.setText("" + lbs_sheng);
			// For these four cities the city name also goes into the province box. The two boxes
			// then match, so on confirm no 省 part is rebuilt.
			if(lbs_shi.equals("北京") || lbs_shi.equals("天津") || lbs_shi.equals("上海") || lbs_shi.equals("重庆")){
				et_wl_lbs_sheng.setText("" + lbs_shi);
				et_wl_lbs_shi.setText("" + lbs_shi);
			}else{
				et_wl_lbs_shi.setText("" + lbs_shi);
			}
			
			// The district box takes the 区 part, or else the 县 part; when both are empty the box
			// is left untouched.
			if(!lbs_qu.equals("")){
				et_wl_lbs_qu.setText("" + lbs_qu);
			}else if(!lbs_x.equals("")){
				et_wl_lbs_qu.setText("" + lbs_x);
			}
			
			// The street box is set only when a 街 or 路 part was found.
			if(!lbs_jie.equals("")){
				et_wl_lbs_jie.setText("" + lbs_jie);
			}else if(!lbs_lu.equals("")){
				et_wl_lbs_jie.setText("" + lbs_lu);
			}
			
			et_wl_lbs_xx.setText("" + lbs_xx);
		}else{
			if(!lbs_shi.equals("")){
				if(lbs_shi.equals("北京") || lbs_shi.equals("天津") || lbs_shi.equals("上海") || lbs_shi.equals("重庆")){
					et_wl_lbs_sheng.setText("" + lbs_shi);
					et_wl_lbs_shi.setText("" + lbs_shi);
				}else{
					et_wl_lbs_shi.setText("" + lbs_shi);
				}
				
				if(!lbs_qu.equals("")){
					et_wl_lbs_qu.setText("" + lbs_qu);
				}else if(!lbs_x.equals("")){
					et_wl_lbs_qu.setText("" + lbs_x);
				}
				
				if(!lbs_jie.equals("")){
					et_wl_lbs_jie.setText("" + lbs_jie);
				}else if(!lbs_lu.equals("")){
					et_wl_lbs_jie.setText("" + lbs_lu);
				}
				
				et_wl_lbs_xx.setText("" + lbs_xx);
			}else{
				// Only the detail box is filled; the province, city, district and street boxes are
				// left untouched.
				et_wl_lbs_xx.setText("" + lbs_xx);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// findView registers this listener only on the two buttons, so every other id falls to
		// default.
		switch (v.getId()) {
		case R.id.btn_wl_cancel:
			cancelOperation();
			break;
		case R.id.btn_wl_sure:
			// The intent is not started; it only carries the result data handed to setResult.
			Intent intent = new Intent(ApplicationData.context,
					WelcomeActivity.class);
			String welcome_lbs_qu = et_wl_lbs_qu.getText().toString();//区
			String welcome_lbs_jie = et_wl_lbs_jie.getText().toString();//街
			if(welcome_lbs_qu != null && !welcome_lbs_qu.equals("")){//判断区
				int qu = welcome_lbs_qu.indexOf("区");
				int xian = welcome_lbs_qu.indexOf("县");
				// A marker at index 0 counts as missing, so "南山" becomes "南山区", while "南山区" and
				// "某县" are kept as they are.
				if(qu <= 0 && xian <= 0){//不存在为增加区
					welcome_lbs_qu += "区";
				}
			}
			if(welcome_lbs_jie != null && !welcome_lbs_jie.equals("")){//判断街
				int jie = welcome_lbs_jie.indexOf("街");
				int lu = welcome_lbs_jie.indexOf("路");
				// The same rule applies here: "科技" becomes "科技街", and a name holding 街 or 路 after
				// its first character is kept.
				if(jie <= 0 && lu <= 0){//不存在为增加街
					welcome_lbs_jie += "街";
				}
			}
			// Equal province and city boxes, as filled for the four municipalities, drop the
			// province part. For example "北京", "北京", "朝阳", "" and "1号" give "北京市朝阳区1号". Two empty
			// boxes also take this path and leave no city part.
			if (et_wl_lbs_sheng.getText().toString().equals(et_wl_lbs_shi.getText().toString())) {
				String welcome_lbs_shi = et_wl_lbs_shi.getText().toString();
				if(welcome_lbs_shi != null && !welcome_lbs_shi.equals("")){
					int shi = welcome_lbs_shi.indexOf("市");
					if(shi <= 0){//不存在增加市
						welcome_lbs_shi += "市";
					}
				}
				// The parts are joined with no separator, in the same order initLogic reads them,
				// so the result can be parsed again the same way.
				intent.putExtra("intent_welcome_lbs", 
						welcome_lbs_shi + welcome_lbs_qu + welcome_lbs_jie + et_wl_lbs_xx.getText().toString());
			} else {
				String welcome_lbs_sheng = et_wl_lbs_sheng.getText().toString();//获取省名字
				if(welcome_lbs_sheng != null && !welcome_lbs_sheng.equals("")){
					int sheng = welcome_lbs_sheng.indexOf("省");
					if(sheng <= 0){//不存在增加省
						welcome_lbs_sheng += "省";
					}
				}
				
				String welcome_lbs_shi = et_wl_lbs_shi.getText().toString();//获取市名字
				if(welcome_lbs_shi != null && !welcome_lbs_shi.equals("")){
					int shi = welcome_lbs_shi.indexOf("市");
					if(shi <= 0){//不存在增加市
						welcome_lbs_shi += "市";
					}
				}
				// The province part comes first, so "广东", "深圳", "南山", "科技" and "1号" give
				// "广东省深圳市南山区科技街1号".
				intent.putExtra("intent_welcome_lbs",
						welcome_lbs_sheng + welcome_lbs_shi + welcome_lbs_qu + welcome_lbs_jie +
						et_wl_lbs_xx.getText().toString());
			}
			// Code 200 marks a confirmed name and cancelOperation uses 300, so the caller can tell
			// the two apart.
			WelcomeLBSActivity.this.setResult(200, intent);
			// The inherited imm hides the keyboard using the window token of et_wl_lbs before the
			// screen closes.
			imm.hideSoftInputFromWindow(et_wl_lbs.getWindowToken(), 0);
			
			this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化控件
	 */
	public void findView() {
		// Each lookup is cast to the widget type that the rest of the class uses. A view whose id
		// doesn't match that type fails here instead of later in initLogic or initLocation.
		rel_welcome_lbs_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_lbs_main);
		btn_wl_cancel = (TextView) findViewByIds(R.id.btn_wl_cancel);
		btn_wl_sure = (TextView) findViewByIds(R.id.btn_wl_sure);
		et_wl_lbs = (EditText) findViewByIds(R.id.et_wl_lbs);
		iv_wl_lbs_line = (ImageView) findViewByIds(R.id.iv_wl_lbs_line);
		tv_wl_hint = (TextView) findViewByIds(R.id.tv_wl_hint);
		
		// The buttons must be bound before their listeners are set; the remaining views are bound
		// only for initLogic and initLocation.
		btn_wl_cancel.setOnClickListener(this);
		btn_wl_sure.setOnClickListener(this);

		lin_welcome_lbs_main = (LinearLayout) findViewByIds(R.id.lin_welcome_lbs_main);
		rel_welcome_lbs_sheng = (RelativeLayout) findViewByIds(R.id.rel_welcome_lbs_sheng);
		et_wl_lbs_sheng = (EditText) findViewByIds(R.id.et_wl_lbs_sheng);
		tv_wl_hint_sheng = (TextView) findViewByIds(R.id.tv_wl_hint_sheng);
		rel_welcome_lbs_shi = (RelativeLayout) findViewByIds(R.id.rel_welcome_lbs_shi);
		et_wl_lbs_shi = (EditText) findViewByIds(R.id.et_wl_lbs_shi);
		tv_wl_hint_shi = (TextView) findViewByIds(R.id.tv_wl_hint_shi);
		rel_welcome_lbs_qu = (RelativeLayout) findViewByIds(R.id.rel_welcome_lbs_qu);
		et_wl_lbs_qu = (EditText) findViewByIds(R.id.et_wl_lbs_qu);
		tv_wl_hint_qu = (TextView) findViewByIds(R.id.tv_wl_hint_qu);
		lin_welcome_lbs_xx = (LinearLayout) findViewByIds(R.id.lin_welcome_lbs_xx);
		rel_welcome_lbs_jie = (RelativeLayout) findViewByIds(R.id.rel_welcome_lbs_jie);
		et_wl_lbs_jie = (EditText) findViewByIds(R.id.et_wl_lbs_jie);
		tv_wl_hint_jie = (TextView) findViewByIds(R.id.tv_wl_hint_jie);
		rel_welcome_lbs_xx = (RelativeLayout) findViewByIds(R.id.rel_welcome_lbs_xx);
		et_wl_lbs_xx = (EditText) findViewByIds(R.id.et_wl_lbs_xx);
	}

	@Override
	protected void initLocation() {
		// 设置布局位置
		mLayoutUtil.drawViewLayouts(rel_welcome_lbs_main, 0.000f, 0.285f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(btn_wl_cancel, 0.000f, 0.000f, 0.037f, 0.013f);
		mLayoutUtil.drawViewlLayouts(btn_wl_sure, 0.000f, 0.000f, 0.037f, 0.013f);
		
		mLayoutUtil.drawViewRBLayouts(lin_welcome_lbs_main, 0.000f, 0.000f, 0.027f, 0.027f, 0.075f, 0.000f);//主界面
		mLayoutUtil.drawViewRBLinearLayouts(rel_welcome_lbs_sheng, 0.360f, 0.046f, 0.000f, 0.000f, 0.000f, 0.000f);//省布局
		mLayoutUtil.drawViewRBLayouts(et_wl_lbs_sheng, 0.150f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);//省输入框
		mLayoutUtil.drawViewRBLayouts(tv_wl_hint_sheng, 0.193f, 0.025f, 0.000f, 0.000f, 0.000f, 0.000f);//省提示文字
		
		mLayoutUtil.drawViewRBLinearLayouts(rel_welcome_lbs_shi, 0.240f, 0.046f, 0.000f, 0.000f, 0.000f, 0.000f);//市布局
		mLayoutUtil.drawViewRBLayouts(et_wl_lbs_shi, 0.150f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(tv_wl_hint_shi, 0.040f, 0.023f, 0.000f, 0.000f, 0.000f, 0.000f);

		mLayoutUtil.drawViewRBLinearLayouts(rel_welcome_lbs_qu, 0.317f, 0.046f, 0.000f, 0.000f, 0.000f, 0.000f);//区布局
		mLayoutUtil.drawViewRBLayouts(et_wl_lbs_qu, 0.150f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(tv_wl_hint_qu, 0.145f, 0.025f, 0.000f, 0.000f, 0.000f, 0.000f);

		mLayoutUtil.drawViewRBLayouts(lin_welcome_lbs_xx, 0.000f, 0.000f, 0.027f, 0.027f, 0.007f, 0.000f);//详细信息主布局
		mLayoutUtil.drawViewRBLinearLayouts(rel_welcome_lbs_jie, 0.473f, 0.046f, 0.000f, 0.000f, 0.000f, 0.000f);//街布局
		mLayoutUtil.drawViewRBLayouts(et_wl_lbs_jie, 0.378f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(tv_wl_hint_jie, 0.095f, 0.023f, 0.000f, 0.000f, 0.000f, 0.000f);
		
		mLayoutUtil.drawViewRBLinearLayouts(rel_welcome_lbs_xx, 0.473f, 0.046f, 0.000f, 0.000f, 0.000f, 0.000f);//详细信息布局
		mLayoutUtil.drawViewRBLayouts(et_wl_lbs_xx, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f, 0.000f);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key-down is consumed, returning true, and is handled as a cancel. Any other key,
		// or a back key-up, goes to the default handling.
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
		} else {
			flag = super.onKeyDown(event.getKeyCode(), event);
		}
		return flag;
	}

	// 取消操作
	private void cancelOperation() {
		Intent intent = new Intent(ApplicationData.context,
				WelcomeActivity.class);
		// Code 300 signals a cancel, and the intent carries no extras. The keyboard is hidden and
		// the screen closed the same way as on confirm.
		WelcomeLBSActivity.this.setResult(300, intent);
		imm.hideSoftInputFromWindow(et_wl_lbs.getWindowToken(), 0);
		finish();
	}
}
