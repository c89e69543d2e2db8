/*
 * Base screen of a baby BMI calculator: an input form for sex, age, height and weight, plus a
 * result panel. initContent binds every view through findView, then fills the four input fields
 * with the values last saved in preferences, or with fixed defaults when nothing is saved.
 * initLocation passes each bound view to mLayoutUtil with fractional layout values. initLogic
 * makes this activity the click listener for the history button, the four input rows and the
 * calculate button, loads the two format strings and copies the shown age into babyAge. onClick is
 * empty here, so those clicks do nothing unless it is overridden.
 */
package com.oblario.modou.activity.home.more.bmi;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.db.manager.BMIHistoryManager;
import com.oblario.modou.util.PreferencesUtils;

public class BMICalculatorBaseActivity extends BaseActivity implements View.OnClickListener {

    public String TAG;
    public Context mContext;
    public ImageView iv_bmi_slogan;	
    public Button btn_bmi_history;
    /**
     * @Desc Input information form
     */
    public ImageView iv_inputinfo_top_line,iv_inputinfo_bottom_line;
    public TextView tv_inputinfo_hint;
    public RelativeLayout rel_baby_sex,rel_baby_age,rel_baby_height,rel_baby_weight;
    public TextView tv_baby_sex_hint,tv_show_baby_sex,tv_baby_age_hint,tv_show_baby_age,tv_baby_height_hint,tv_show_baby_height
                                    ,tv_baby_weight_hint,tv_show_baby_weight;
    public ImageView iv_baby_sex_arrows,iv_baby_age_arrows,iv_baby_height_arrows,iv_baby_weight_arrows;
    public Button btn_calculate_bmi;
    /**
     * Four distinct codes, one per input row in the order sex, age, height, weight; they are
     * instance fields, not constants, so each activity object carries its own copy.
     */
    public int Intent_SEX = 101 , Intent_AGE = 102, Intent_HEIGHT = 103, Intent_WEIGHT = 104;
    /**
     * Current form values as strings; of these, only babyAge is written in this class, and only
     * once, by initLogic.
     */
    public String babySex , babyAge ,babyHeight ,babyWeight;
    /**
     * Filled from string resources in initLogic, so it is null before that method has run.
     */
    public String ageFormatHeight;//Format and strings
    public String ageFormatWeight;
    public String normalHeight , normalWeight;
    public String bmiResultstatus;
    
    /**
     * @Desc BMI Calculator results
     */
    public ImageView iv_calculate_bmi_result_top_line,iv_calculate_bmi_result_indicator;
    public Button btn_calculate_bmi_result;
    public TextView tv_calculate_bmi_result_title_hint;
    public RelativeLayout rel_normal_height,rel_normal_weight,rel_calculate_bmi_result;
    public TextView tv_height_baby_age_show,tv_normal_height_show,tv_weight_baby_age_show,tv_normal_weight_show;
    public TextView tv_info_form_explain,tv_info_form_explain2;
    protected String babyMonth;//now baby's month and year
    protected String babyYear;//now baby's month and year
    public BMIHistoryManager mBMIHistoryManager;//Bmi history database manager
    
	/**
	 * Passes the layout id up to BaseActivity; the layout must hold every id that findView looks
	 * up, since later steps use the bound fields without null checks.
	 */
	public BMICalculatorBaseActivity(int layoutResId) {
		super(layoutResId);
	}

	/**
	 * Gets the shared history manager from getInstance, passing ApplicationData.context rather
	 * than this activity.
	 */
	@Override
	protected void initHead() {
		//Gain the bmi data manager
		mBMIHistoryManager = BMIHistoryManager.getInstance(ApplicationData.context);
	}

	/**
	 * Finds the views and shows the last entered sex, age, height and weight from preferences
	 */
	@Override
	protected void initContent() {
		// Views must be bound first, because the preference reads below write straight into the
		// bound TextViews.
		findView();		
		tv_show_baby_sex.setText(""+ PreferencesUtils.getString(mContext, "user_bmi_sex", "男"));   //Defaults are used when nothing was saved yet
		// The saved age is read under the key user_bmi_bmi, so whatever code saves the age must
		// use that same key, or this field shows the default.
		tv_show_baby_age.setText(""+ PreferencesUtils.getString(mContext, "user_bmi_bmi", "0岁1月"));
		// Height and weight are kept and shown as plain strings, with no parsing or unit handling,
		// so a saved value appears exactly as it was stored.
		tv_show_baby_height.setText(""+ PreferencesUtils.getString(mContext, "user_bmi_height", "54"));
		tv_show_baby_weight.setText(""+ PreferencesUtils.getString(mContext, "user_bmi_weight", "4.51"));
	}

	/**
	 * Every argument is a field bound by findView, so this method relies on initContent having
	 * run. drawViewLayout and drawViewlLayout are separate helpers on mLayoutUtil, and each call
	 * keeps the helper it uses.
	 */
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(iv_bmi_slogan,0.617f,0.051f,0f,0.0067f);
		mLayoutUtil.drawViewlLayout(btn_bmi_history, 0.055f, 0.031f, 0.044f, 0.020f);//bmi history data query button
		mLayoutUtil.drawViewlLayout(iv_inputinfo_top_line,1f,0f,0f,0.006f);//input information form
		mLayoutUtil.drawViewLayout(tv_inputinfo_hint,0f,0f,0.04f,0.0165f);
		mLayoutUtil.drawViewLayout(iv_inputinfo_bottom_line,1f,0f,0f,0.024f);
		//sex-------------------------------
		mLayoutUtil.drawViewLayout(rel_baby_sex,1f,0.066f,0f,0f);
		mLayoutUtil.drawViewLayout(tv_baby_sex_hint,0f,0f,0.04f,0f);
		mLayoutUtil.drawViewlLayout(iv_baby_sex_arrows, 0f,0f,0.037f,0f);
		//age--------------------------------------
		mLayoutUtil.drawViewLayout(rel_baby_age,1f,0.066f,0f,0.018f);
		mLayoutUtil.drawViewLayout(tv_baby_age_hint,0f,0f,0.04f,0f);
		mLayoutUtil.drawViewlLayout(iv_baby_age_arrows, 0f, 0f, 0.037f, 0f);
		//height---------------------------------------
		mLayoutUtil.drawViewLayout(rel_baby_height,1f,0.066f,0f,0.018f);
		mLayoutUtil.drawViewLayout(tv_baby_height_hint,0f,0f,0.04f,0f);
		mLayoutUtil.drawViewlLayout(iv_baby_height_arrows, 0f, 0f, 0.037f, 0f);
		//weight-----------------------------------------
		mLayoutUtil.drawViewLayout(rel_baby_weight,1f,0.066f,0f,0.018f);
		mLayoutUtil.drawViewLayout(tv_baby_weight_hint,0f,0f,0.04f,0f);
		mLayoutUtil.drawViewlLayout(iv_baby_weight_arrows, 0f, 0f, 0.037f, 0f);
		//Calculation button---------------------------
		mLayoutUtil.drawViewLayout(btn_calculate_bmi, 0.296f, 0.066f, 0f, 0.024f);
		//Display the calculated data
		mLayoutUtil.drawViewLayout(iv_calculate_bmi_result_top_line,1f,0f,0f,0.024f);
		mLayoutUtil.drawViewLayout(tv_calculate_bmi_result_title_hint,0f,0f,0f,0.015f);//bmi calculation result display
		mLayoutUtil.drawViewLayout(iv_calculate_bmi_result_indicator,0.624f,0.0082f,0f,0.0465f);//Result indicator display
		mLayoutUtil.drawViewLayout(btn_calculate_bmi_result,  0.696f, 0.051f, 0f, 0.06f);
		mLayoutUtil.drawViewLayout(rel_normal_height,0f,0f,0f,0.011f);//normal height for comparison
		mLayoutUtil.drawViewLayout(rel_normal_weight,0f,0f,0f,0.011f);//normal weight for comparison
		//Information Introduction Form Explanatory Text
		mLayoutUtil.drawViewLayout(tv_info_form_explain,0f,0f,0f,0.021f);
		mLayoutUtil.drawViewLayout(tv_info_form_explain2,0f,0f,0f,0.011f);
	}

	/**
	 * Relies on initContent having run first: tv_show_baby_age must already be bound and filled,
	 * or babyAge would not match what the form shows.
	 */
	@Override
	protected void initLogic() {
		// This one listener serves all six views, so an override of onClick has to tell them apart
		// by the View it is passed.
		btn_bmi_history.setOnClickListener(this);
		rel_baby_age.setOnClickListener(this);
		rel_baby_sex.setOnClickListener(this);
		rel_baby_height.setOnClickListener(this);
		rel_baby_weight.setOnClickListener(this);
		btn_calculate_bmi.setOnClickListener(this);
		// Both format strings come from resources rather than literals, so they follow the app's
		// resource configuration.
		ageFormatHeight = getResources().getString(R.string.baby_age_normal_height);//Height and weight formatted string
		ageFormatWeight = getResources().getString(R.string.baby_age_normal_weight);
		// babyAge is a one-time copy of the text: later changes to the age field do not reach it
		// unless code assigns it again.
		babyAge = tv_show_baby_age.getText().toString();
	}
	
	/**
	 * Neither destroyClose nor pauseClose releases anything in this class.
	 */
	@Override
	protected void destroyClose() {
	}

	@Override
	protected void pauseClose() {
	}

	/**
	 * Empty here, so the listeners set in initLogic have no effect unless a subclass overrides
	 * this method.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Binds each view field by id through findViewByIds and casts it to its widget type; if the
	 * view at one of these ids has a different type, the cast fails here with a
	 * ClassCastException.
	 */
	public void findView(){
		iv_bmi_slogan = (ImageView) findViewByIds(R.id.iv_bmi_slogan);
		btn_bmi_history = (Button) findViewByIds(R.id.btn_bmi_history);
		iv_inputinfo_top_line = (ImageView) findViewByIds(R.id.iv_inputinfo_top_line);
		tv_inputinfo_hint = (TextView) findViewByIds(R.id.tv_inputinfo_hint);
		iv_inputinfo_bottom_line = (ImageView) findViewByIds(R.id.iv_inputinfo_bottom_line);
		rel_baby_sex = (RelativeLayout) findViewByIds(R.id.rel_baby_sex);
		tv_baby_sex_hint = (TextView) findViewByIds(R.id.tv_baby_sex_hint);
		tv_show_baby_sex = (TextView) findViewByIds(R.id.tv_show_baby_sex);
		iv_baby_sex_arrows = (ImageView) findViewByIds(R.id.iv_baby_sex_arrows);
		rel_baby_age = (RelativeLayout) findViewByIds(R.id.rel_baby_age);
		tv_baby_age_hint = (TextView) findViewByIds(R.id.tv_baby_age_hint);
		tv_show_baby_age = (TextView) findViewByIds(R.id.tv_show_baby_age);
		iv_baby_age_arrows = (ImageView) findViewByIds(R.id.iv_baby_age_arrows);
		rel_baby_height = (RelativeLayout) findViewByIds(R.id.rel_baby_height);
		tv_baby_height_hint = (TextView) findViewByIds(R.id.tv_baby_height_hint);
		tv_show_baby_height = (TextView) findViewByIds(R.id.tv_show_baby_height);
		iv_baby_height_arrows = (ImageView) findViewByIds(R.id.iv_baby_height_arrows);
		rel_baby_weight = (RelativeLayout) findViewByIds(R.id.rel_baby_weight);
		tv_baby_weight_hint = (TextView) findViewByIds(R.id.tv_baby_weight_hint);
		tv_show_baby_weight = (TextView) findViewByIds(R.id.tv_show_baby_weight);
		iv_baby_weight_arrows = (ImageView) findViewByIds(R.id.iv_baby_weight_arrows);
		btn_calculate_bmi = (Button) findViewByIds(R.id.btn_calculate_bmi);
		//Display the calculated data
		iv_calculate_bmi_result_top_line = (ImageView) findViewByIds(R.id.iv_calculate_bmi_result_top_line);
		tv_calculate_bmi_result_title_hint = (TextView) findViewByIds(R.id.tv_calculate_bmi_result_title_hint);
		iv_calculate_bmi_result_indicator = (ImageView) findViewByIds(R.id.iv_calculate_bmi_result_indicator);
		btn_calculate_bmi_result = (Button) findViewByIds(R.id.btn_calculate_bmi_result);
		rel_normal_height = (RelativeLayout) findViewByIds(R.id.rel_normal_height);
		tv_height_baby_age_show = (TextView) findViewByIds(R.id.tv_height_baby_age_show);
		tv_normal_height_show = (TextView) findViewByIds(R.id.tv_normal_height_show);
		rel_normal_weight = (RelativeLayout) findViewByIds(R.id.rel_normal_weight);
		tv_weight_baby_age_show = (TextView) findViewByIds(R.id.tv_weight_baby_age_show);
		tv_normal_weight_show = (TextView) findViewByIds(R.id.tv_normal_weight_show);
		rel_calculate_bmi_result = (RelativeLayout) findViewByIds(R.id.rel_calculate_bmi_result);
		//Information Introduction Form Explanatory Text
		tv_info_form_explain = (TextView) findViewByIds(R.id.tv_info_form_explain);
		tv_info_form_explain2 = (TextView) findViewByIds(R.id.tv_info_form_explain2);
	}
	
}
