/*
 * Runs a child growth check. Four rows open bottom-sheet activities for sex, age, height and
 * weight, and onActivityResult writes each returned value into its TextView and into preferences.
 * The calculate button reads those TextViews back, checks the height against an age range in isAge
 * and classifies the weight against the band from HeightWeightComparisonDao. It then shows the
 * standard height and weight for the age from HeightWeightDao and saves the weight class with
 * today's date. Age is carried as text of years and months and turned into a month count wherever
 * a lookup needs it.
 */
package com.oblario.modou.activity.home.more.bmi;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.more.BottomInputFrameActivity;
import com.oblario.modou.activity.home.more.BottomSelectFrameActivity;
import com.oblario.modou.bean.history.BMIHistoryBean;
import com.oblario.modou.db.manager.BMIHistoryManager;
import com.oblario.modou.db.manager.HeightWeightComparisonDao;
import com.oblario.modou.db.manager.HeightWeightDao;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.OvulationCalculateUtils;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class BMICalculatorActivity extends BMICalculatorBaseActivity {

	public BMICalculatorActivity() {
		super(R.layout.activity_home_more_bmi_calculator);
	}

	@Override
	protected void initHead() {
		super.initHead();
		// TAG and mContext are set here, before any click or result handler uses them as the
		// caller tag or for preference and database access.
		TAG = getClass().getName();
		mContext=this;
		setTittle("成长发育计算器");
	}

	@Override
	protected void initLogic() {
		super.initLogic();
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every click.
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_bmi_history://BMI历史记录
			intent = new Intent(this, BMIHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.rel_baby_sex://宝宝的性别
			intent = new Intent(this, BottomSelectFrameActivity.class);
			// Each sheet is told which activity opened it and what to show; the request code
			// decides which branch onActivityResult takes.
			intent.putExtra("fromActivity", TAG);
			intent.putExtra("showView", "sex");
			startActivityForResult(intent, Intent_SEX);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_baby_age://宝宝的年龄
			intent = new Intent(this, BottomSelectFrameActivity.class);
			intent.putExtra("fromActivity", TAG);
			intent.putExtra("showView", "age");
			intent.putExtra("ageDefaultValues",babyAge);
			startActivityForResult(intent, Intent_AGE);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_baby_height://宝宝身高
			String heightStr = tv_show_baby_height.getText().toString();
			intent = new Intent(this, BottomInputFrameActivity.class);
			intent.putExtra("fromActivity", TAG);
			intent.putExtra("inputValues", "height");
			intent.putExtra("defaultValues", heightStr);
			startActivityForResult(intent, Intent_HEIGHT);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.rel_baby_weight://宝宝体重
			String weightStr = tv_show_baby_weight.getText().toString();
			intent = new Intent(this, BottomInputFrameActivity.class);
			intent.putExtra("fromActivity", TAG);
			intent.putExtra("inputValues", "weight");
			intent.putExtra("defaultValues", weightStr);
			startActivityForResult(intent, Intent_WEIGHT);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.btn_calculate_bmi:
			// The result is shown and saved only when calucationGrowth has judged the weight; on
			// missing or refused input it returns early and bmiResultstatus stays null.
			bmiResultstatus = null;
			calucationGrowth();
			if (bmiResultstatus != null) {
				calucationNormalHeightAndWeight();
				saveData();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Heights are whole centimetres, checked against an inclusive range chosen by age in months:
	 * up to 36 months allows 45 to 110, and older allows 80 to 140. For 24 months a height of 112
	 * is refused; for 40 months it is accepted.
	 */
	public boolean isAge(String sex,int age,int hight){
		boolean result = false;
		if (age<=36) {
			if (hight>=45&&hight<=110) {
				result=true;
			}
		}else {
			if (hight>=80&&hight<=140) {
				result=true;
			}
		}
		return result;
	}
	/**
	 * 计算成长发育.
	 */
	private void calucationGrowth() {
		// 宝宝年龄的判断.
		String inputBabyAge = tv_show_baby_age.getText().toString();
		babyAge = inputBabyAge;
		// Inputs are checked in the order age, sex, height, weight, and only the first empty one
		// is reported before returning.
		if (TextUtils.isEmpty(babyAge)) {
			showToastShort("请输入宝宝年龄");
			return;

		} else {
			babySex = tv_show_baby_sex.getText().toString();
			if (TextUtils.isEmpty(babySex)) {
				showToastShort("请输入宝宝性别");
				return;

			} else {
				// 宝宝身高的判断.
				String hightStr = tv_show_baby_height.getText().toString();

				if (TextUtils.isEmpty(hightStr)) {
					showToastShort("请输入宝宝身高");
					return;

				} else {
					// 宝宝体重的判断.
					String weightStr = tv_show_baby_weight.getText().toString();
					if (TextUtils.isEmpty(weightStr)) {
						showToastShort("请输入宝宝体重");
						return;

					} else {
						
							
							// The age text must read years, 岁, months, 月. For 2岁3月 the year part
							// is 2 and the month part is 3, giving 2 * 12 + 3 = 27 months.
							String year = inputBabyAge.substring(0,
									inputBabyAge.indexOf("岁"));
							String mouth = inputBabyAge.substring(
									inputBabyAge.indexOf("岁") + 1,
									inputBabyAge.indexOf("月"));
							int age = Integer.parseInt(year) * 12
									+ Integer.parseInt(mouth);
							//判断输入身高是否正确
							if(!isAge(babySex, age,Integer.parseInt(hightStr))){
								showToast("请输入正常身高！");
								return;
							}
							// The lookup takes the month count, the height text and the sex; only
							// a reply with scode 10002 is judged against the smallWeight and
							// bigWeight band read below.
							Map<String, String> map = HeightWeightComparisonDao
									.getWeightValues(mContext, age, hightStr,babySex);
							if (map.get("scode").equals("10002")) {

								String smallWeight = map.get("smallWeight");
								String bigWeight = map.get("bigWeight");
								// A weight equal to the lower bound falls to the last branch and
								// counts as thin, one equal to the upper bound counts as fat. With
								// smallWeight 10 and bigWeight 14, a weight of 10 is thin, 12 is
								// normal and 14 or 15 is fat.
								if (Float.parseFloat(weightStr) < Float
										.parseFloat(smallWeight)) {
									btn_calculate_bmi_result
											.setBackgroundResource(R.drawable.iv_bmi_blue_thin_status);
									bmiResultstatus = "thin";
								} else if (Float.parseFloat(weightStr) > Float
										.parseFloat(smallWeight)
										&& Float.parseFloat(weightStr) < Float
												.parseFloat(bigWeight)) {
									btn_calculate_bmi_result
											.setBackgroundResource(R.drawable.iv_bmi_green_normal_status);
									bmiResultstatus = "normal";
								} else if (Float.parseFloat(weightStr) >= Float
										.parseFloat(bigWeight)) {
									btn_calculate_bmi_result
											.setBackgroundResource(R.drawable.iv_bmi_orange_fat_status);
									bmiResultstatus = "fat";
								} else {
									btn_calculate_bmi_result
											.setBackgroundResource(R.drawable.iv_bmi_blue_thin_status);
									bmiResultstatus = "thin";
								}

							}

					}
				}
			}
		}
	}

	/**
	 * 保存体重指数历史记录
	 */
	private void saveData() {
		// The date comes from OvulationCalculateUtils and is formatted with
		// TimeUtils.DATE_FORMAT_DATE, so each record stores the day of the calculation.
		Calendar ca = OvulationCalculateUtils.getSystemTime();
		Date systemDate = ca.getTime();
		String systemTime=TimeUtils.DATE_FORMAT_DATE.format(systemDate);
		// Only the id 0, the weight class and the date are filled; the three remaining text fields
		// are empty.
		BMIHistoryBean bean = new BMIHistoryBean(0, bmiResultstatus,
				systemTime, "", "", "");
		mBMIHistoryManager = new BMIHistoryManager(this);
		// A new manager is made for each save. A return of -1 means the row was not added, and
		// that case is neither logged nor shown.
		if (mBMIHistoryManager.addHistoryAInfo(bean) != -1) {
			Logger.d("bmi_history", "添加体重指数记录成功！");
		}

	}

	@Override
	protected void onActivityResult(int what, int code, Intent data) {
		super.onActivityResult(what, code, data);
		// The cases are literal numbers, so they have to equal the Intent_SEX, Intent_AGE,
		// Intent_HEIGHT and Intent_WEIGHT codes used in onClick for any result to be handled.
		switch (what) {
		case 101://宝宝性别
			// Result code 200 is the only one that reads data; 300 is just logged, and any other
			// code leaves the field unchanged.
			if (code == 200) {
				String str = "";
				str = data.getExtras().getString("intent_time_sex");
				babySex = str;
				tv_show_baby_sex.setText(str);
				PreferencesUtils.putString(mContext, "user_bmi"+"_sex", babySex+"");
			} else if (code == 300) {
				Logger.i("sport_list", TAG + "onresult " + "返回了" + code);
			}
			break;
		case 102://宝宝年龄
			if (code == 200) {
				babyYear = data.getExtras().getString("intent_baby_year");
				babyMonth = data.getExtras().getString("intent_baby_month");
				// The joined text is later parsed for 岁 and 月, so the year and month strings must
				// carry those markers; for example 2岁 and 3月 give 2岁3月.
				babyAge = babyYear + babyMonth;
				tv_show_baby_age.setText(babyAge);
				// Age is stored under the key user_bmi_bmi, not user_bmi_age.
				PreferencesUtils.putString(mContext, "user_bmi"+"_bmi", babyAge+"");
				
			} else if (code == 300) {
				Logger.i("sport_list", TAG + "onresult " + "返回了" + code);
			}
			break;
		case 103://宝宝身高
			if (code == 200) {
				babyHeight = data.getExtras().getString("intent_value");
				tv_show_baby_height.setText(babyHeight);
				PreferencesUtils.putString(mContext, "user_bmi"+"_height", babyHeight+"");
				
			} else if (code == 300) {
				Logger.i("sport_list", TAG + "onresult " + "返回了" + code);
			}
			break;
		case 104://宝宝体重
			if (code == 200) {
				babyWeight = data.getExtras().getString("intent_value");
				tv_show_baby_weight.setText(babyWeight);
				PreferencesUtils.putString(mContext, "user_bmi"+"_weight", babyWeight+"");
			} else if (code == 300) {
				Logger.i("sport_list", TAG + "onresult " + "返回了" + code);
			}
			break;

		
		}
	}

	/**
	 * 根据月龄及宝宝性别，取本地数据库的身高体重值，显示在布局中.
	 */
	private void calucationNormalHeightAndWeight() {
		String inputBabyAge = tv_show_baby_age.getText().toString();
		babyAge = inputBabyAge;

		rel_calculate_bmi_result.setVisibility(View.VISIBLE);
		// Text containing 岁 is turned into a month count, so 1岁6月 becomes 18; text without it goes
		// to the lookup unchanged.
		if (babyAge.contains("岁")) {
			String ageYear = babyAge.substring(0, babyAge.indexOf("岁"));
			String ageMouth = babyAge.substring(babyAge.indexOf("岁") + 1,
					babyAge.indexOf("月"));
			int tempAge = Integer.parseInt(ageYear) * 12
					+ Integer.parseInt(ageMouth);
			babyAge = tempAge + "";
		}

		Map<String, String> map = HeightWeightDao.getNormalWeightAndHeight(
				this, babyAge + "", babySex);
		// inputBabyAge keeps the original text, so the label shows 1岁6月 while the lookup used 18.
		// The standard value and the normal range are coloured green through Html.fromHtml.
		tv_height_baby_age_show
				.setText(Html
						.fromHtml(inputBabyAge
								+ "宝宝身高标准值<font color=green>"
								+ map.get("normalHeight")
								+ "</font>cm，正常范围"
								+ "<font color=green>"
								+ map.get("normalScopeHeight")
								+ "</font>cm"));
		tv_weight_baby_age_show
				.setText(Html
						.fromHtml(inputBabyAge
								+ "宝宝体重标准值<font color=green>"
								+ map.get("normalWeight")
								+ "</font>kg，正常范围"
								+ "<font color=green>"
								+ map.get("normalScopeWeight") + "</font>kg"));
	}
}
