/*
 * Lets the user choose a pregnancy stage and, for stages that carry a date, a year, month and day,
 * using four scrolling pickers, then hands the choice back to the calling screen as an activity
 * result. initContent reads the intent extras and finds the views, which also attaches the picker
 * listeners. initSNData then fills the stage picker and calls setTime, which cascades through
 * setDataMonthList into setDataDayList. Each picker's end-of-selection listener reruns the cascade
 * from its own level down. The fields state, year, month and day hold the current selection and
 * are shared by the listeners, the cascade and onClick. Confirm returns result 200 with the four
 * values, while cancel or back returns 300.
 */
package com.oblario.modou.fragment.welcome.time;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.user.UserSettingsActivity;
import com.oblario.modou.activity.welcome.WelcomeActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.view.ScrollerNumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WelcomeBirthdayActivity extends BaseActivity implements View.OnClickListener {

	private String fromActivity = "";
	private String babyBirthday = "";
	/**
	 * Falls back to "0" when the "type" extra is missing or empty, so the later equals calls never
	 * see null.
	 */
	private String status ="0";//0:备孕 1：已孕 2：新生儿
	
	public RelativeLayout rel_welcome_birthday_main;
	public ImageView iv_wn_bir_line_top;
	public TextView btn_wb_cancel;
	public TextView btn_wb_sure;
	public LinearLayout lin_wb_select;
	public ScrollerNumberPicker snp_welcome_bir_state;
	public ScrollerNumberPicker snp_welcome_bir_year;
	public ScrollerNumberPicker snp_welcome_bir_month;
	public ScrollerNumberPicker snp_welcome_bir_day;
	/**
	 * yearList first holds the three stage labels for the stage picker, and setTime later clears
	 * it and refills it with years; hintList holds the single placeholder shown in the year picker
	 * for the "备孕" stage.
	 */
	public ArrayList<String> hintList;
	public ArrayList<String> yearList;
	public ArrayList<String> monthList;
	public ArrayList<String> dateList;
	

	public String state;
	public String year;
	public String month;
	public String day;
	
	/**
	 * Today's date, set once in initSNData; the month and day builders compare against these
	 * values to cut the lists off at today.
	 */
	int now_year;
	int now_month;
	int now_day;

	/**
	 * 构造函数
	 */
	public WelcomeBirthdayActivity() {
		super(R.layout.activity_welcome_birthday);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		fromActivity = getIntent().getStringExtra("fromActivity");
		status = getIntent().getStringExtra("type");
		if(status==null||status.equals("")){
			status="0";
		}
		setTittle("选择怀孕时间");
		findView();
		initSNData();
	}
	
	public void initSNData() {
		hintList = new ArrayList<String>();
		yearList = new ArrayList<String>();
		monthList = new ArrayList<String>();
		dateList = new ArrayList<String>();
		
		hintList.add("备孕阶段");
		
		yearList.add("备孕");
		yearList.add("预产期");
		yearList.add("宝宝生日");
		
		snp_welcome_bir_state.setData(yearList);
		
		// Maps the status code to a picker index; any value other than "1" or "2" selects index 0.
		if(status.equals("1")){
			snp_welcome_bir_state.setDefault(1);
		}else if(status.equals("2")){
			snp_welcome_bir_state.setDefault(2);
		}else{
			snp_welcome_bir_state.setDefault(0);
		}
		
		// Reads back the label text, because setTime and the builders branch on labels rather than
		// on the status code.
		state = snp_welcome_bir_state.getSelectedText();
		
		Date date1 = new Date();  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");  
        SimpleDateFormat sdf_month = new SimpleDateFormat("MM"); 
        SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
        
        
        this.now_year= Integer.parseInt(sdf.format(date1));
        this.now_month= Integer.parseInt(sdf_month.format(date1));
		this.now_day= Integer.parseInt(sdf_day.format(date1));
        Log.i("spoort_list", "WelcomeBirthdayActivity time1:" + now_year);
		// Must run after now_year, now_month and now_day are set, because every branch of setTime
		// reads them.
		setTime(state);
		
	}

	/**
	 * 选择监听
	 * */
	public void selectListener() {
		snp_welcome_bir_state.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {
				// state is updated before setTime because setDataMonthList and setDataDayList
				// branch on this.state, not on the argument.
				state = text;
				setTime(text);
			}
		});
		
		snp_welcome_bir_year.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {
				year = text;
				// An empty string or the hintList placeholder means no numeric year is shown, so
				// parseInt is skipped.
				if(!year.equals("")){
					if(!year.equals("" + hintList.get(0))){
						setDataMonthList(Integer.parseInt(year));
					}
				}
			}
		});
		
		snp_welcome_bir_month.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {
				month = text;
				// Month is the blank entry in the "备孕" stage, so parsing is skipped there.
				if(!month.equals("")){
					setDataDayList(Integer.parseInt(month));
				}
			}
		});
		snp_welcome_bir_day.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {
				day = text;
			}
		});
	}
	
	/**
	 * Rebuilds the year picker for the given stage label and cascades into months and days; a
	 * label matching none of the three branches leaves the pickers as they are.
	 */
	public void setTime(String state){
		if(state.equals("备孕")){
			// No date applies here: year shows the placeholder, month and day show one blank
			// entry, and the selection fields are reset to "".
			dateList.clear();
			dateList.add("");
			snp_welcome_bir_year.setData(hintList);
			snp_welcome_bir_month.setData(dateList);
			snp_welcome_bir_day.setData(dateList);
			
			snp_welcome_bir_year.setDefault(0);
			snp_welcome_bir_month.setDefault(0);
			snp_welcome_bir_day.setDefault(0);
			
			year = "";
			month = "";
			day = "";
			
		}else if(state.equals("预产期")){
			int state_year = this.now_year;
			yearList.clear();
			// After February it offers this year and next, otherwise only this year; for example,
			// month 5 of 2024 gives "2024" and "2025".
			if(this.now_month > 2){
				yearList.add(state_year+"");
				state_year ++;
				yearList.add(state_year+"");
			}else{
				yearList.add(this.now_year+"");
			}
			
			snp_welcome_bir_year.setData(yearList);
			
			snp_welcome_bir_year.setDefault(0);
			
			year = snp_welcome_bir_year.getSelectedText();
			// now_year is passed because index 0 of yearList is always the current year.
			setDataMonthList(this.now_year);
		}else if(state.equals("宝宝生日")){
			// Lists eight years counting back from the current one, for example 2024 down to 2017.
			int state_year = this.now_year;
			yearList.clear();
			yearList.add(state_year+"");
			state_year --;
			yearList.add(state_year+"");
			state_year --;
			yearList.add(state_year+"");
			state_year --;
			yearList.add(state_year+"");
			state_year --;
			yearList.add(state_year+"");
			state_year --;
			yearList.add(state_year+"");
			state_year --;
			yearList.add(state_year+"");
			state_year --;
			yearList.add(state_year+"");
			
			snp_welcome_bir_year.setData(yearList);
			snp_welcome_bir_year.setDefault(0);
			
			year = snp_welcome_bir_year.getSelectedText();
			setDataMonthList(this.now_year);
		}
	}
	
	/**
	 * Only the "宝宝生日" and "预产期" states fill the month list; for any other state nothing changes.
	 * The first month is then selected and the day list rebuilt for it.
	 */
	public void setDataMonthList(int year){
		if(this.state.equals("宝宝生日")){
			monthList.clear();
			int stateMonth = this.now_month;
			// stateMonth is an exclusive bound, so the current year offers months 1 through
			// now_month; in May that is 1 to 5.
			stateMonth ++;
			if(year == this.now_year){
				for(int i=1;i<stateMonth;i++){
					monthList.add(i+"");
				}
			}else{
				for(int i=1;i<13;i++){
					monthList.add(i+"");
				}
			}
			
			snp_welcome_bir_month.setData(monthList);
			snp_welcome_bir_month.setDefault(0);
			month = snp_welcome_bir_month.getSelectedText();
			setDataDayList(Integer.parseInt(month));
		}else if(this.state.equals("预产期")){
			monthList.clear();
			if(year == this.now_year){
				// For a due date in the current year, months run from now_month through 12; in May
				// that is 5 to 12.
				for(int i=this.now_month;i<13;i++){
					monthList.add(i+"");
				}
			}else{
				for(int i=1;i<13;i++){
					monthList.add(i+"");
				}
			}
			
			snp_welcome_bir_month.setData(monthList);
			snp_welcome_bir_month.setDefault(0);
			month = snp_welcome_bir_month.getSelectedText();
			setDataDayList(Integer.parseInt(month));
		}
	}
	
	/**
	 * Reads this.year, so it needs year to hold a numeric string before it is called.
	 */
	public void setDataDayList(int month){
		dateList.clear();
		int dayState = this.now_day;
		// Only the current year and month are cut at today; any other month gets its full length.
		if(Integer.parseInt(this.year) == this.now_year && month == this.now_month){
			if(this.state.equals("预产期")){
				int allday = 0;
				
				// allday is one past the month's last day, so the due-date list runs from today to
				// month end; today 20 in a 31-day month gives 20 to 31.
				if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12){
					allday = 32;
				}else if(month == 4 || month == 6 || month == 8 || month == 9 || month == 11){
					allday = 31;
				}else if(month == 2){
					// For February, 30 in a leap year gives days through 29, otherwise 29 gives
					// days through 28.
					allday = (this.now_year % 4 == 0 && (this.now_year % 100 != 0 || this.now_year % 400 == 0)) ? 30 : 29;
				}
				
				for(int i=dayState;i<allday;i++){
					dateList.add(i+"");
				}
			}else if(this.state.equals("宝宝生日")){
				// The bound becomes now_day + 1, so a birthday in the current month lists 1 to
				// today; now_day 12 gives 1 to 12.
				dayState ++;
				
				for(int i=1;i<dayState;i++){
					dateList.add(i+"");
				}
			}
			
		}else{
			if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12){
				for(int i=1;i<32;i++){
					dateList.add(i+"");
				}
			}else if(month == 4 || month == 6 || month == 8 || month == 9 || month == 11){
				for(int i=1;i<31;i++){
					dateList.add(i+"");
				}
			}else if(month == 2){
				// February lists 1 to 29 in leap years and 1 to 28 otherwise.
				int febYear = Integer.parseInt(this.year);
				int febEnd = (febYear % 4 == 0 && (febYear % 100 != 0 || febYear % 400 == 0)) ? 30 : 29;
				for(int i=1;i<febEnd;i++){
					dateList.add(i+"");
				}
			}
		}
		
		// The first day is selected and copied into day, so every field has a value even if the
		// user never scrolls.
		snp_welcome_bir_day.setData(dateList);
		snp_welcome_bir_day.setDefault(0);
		day = snp_welcome_bir_day.getSelectedText();
		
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
	protected void initLogic() {
		if (fromActivity.contains("UserSettingsActivity")) {
			// babyBirthday is read only when the caller is the settings screen.
			babyBirthday = getIntent().getStringExtra("babyBirthday");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_wb_cancel:
			cancelOperation();
			break;
		case R.id.btn_wb_sure:
			// Both branches send the same four extras with result 200; only the target class of
			// the Intent differs. The + "" concatenation turns a null field into the text "null".
			if (fromActivity.contains("UserSettingsActivity")) {
				Intent intent_sure = new Intent(ApplicationData.context,
						UserSettingsActivity.class);
				intent_sure.putExtra("intent_welcome_state", state + "");
				intent_sure.putExtra("intent_welcome_year", year + "");
				intent_sure.putExtra("intent_welcome_month", month + "");
				intent_sure.putExtra("intent_welcome_day", day + "");

				setResult(200, intent_sure);
				finish();
			} else {
				Intent intent_sure = new Intent(ApplicationData.context,
						WelcomeActivity.class);
				intent_sure.putExtra("intent_welcome_state", state + "");
				intent_sure.putExtra("intent_welcome_year", year + "");
				intent_sure.putExtra("intent_welcome_month", month + "");
				intent_sure.putExtra("intent_welcome_day", day + "");

				setResult(200, intent_sure);
				finish();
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key-down is consumed and handled like cancel, returning 300 instead of the
		// default back behavior.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelOperation();
			return true;
		}

		return super.onKeyDown(event.getKeyCode(), event);
	}

	/**
	 * Returns result 300 with no extras, addressed to whichever screen fromActivity names.
	 */
	private void cancelOperation() {
		if (fromActivity.contains("UserSettingsActivity")) {
			Intent intent = new Intent(ApplicationData.context,
					UserSettingsActivity.class);
			setResult(300, intent);
			finish();
		} else {
			Intent intent = new Intent(ApplicationData.context,
					WelcomeActivity.class);
			setResult(300, intent);
			finish();
		}
	}

	/**
	 * 查找
	 * */
	public void findView() {

		rel_welcome_birthday_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_birthday_main);
		iv_wn_bir_line_top = (ImageView) findViewByIds(R.id.iv_wn_bir_line_top);

		btn_wb_cancel = (TextView) findViewByIds(R.id.btn_wb_cancel);
		btn_wb_sure = (TextView) findViewByIds(R.id.btn_wb_sure);
		
		btn_wb_cancel.setOnClickListener(this);
		btn_wb_sure.setOnClickListener(this);
		
		lin_wb_select = (LinearLayout) findViewByIds(R.id.lin_wb_select);
		snp_welcome_bir_state = (ScrollerNumberPicker) findViewByIds(R.id.snp_welcome_bir_state);
		snp_welcome_bir_year = (ScrollerNumberPicker) findViewByIds(R.id.snp_welcome_bir_year);
		snp_welcome_bir_month = (ScrollerNumberPicker) findViewByIds(R.id.snp_welcome_bir_month);
		snp_welcome_bir_day = (ScrollerNumberPicker) findViewByIds(R.id.snp_welcome_bir_day);
		
		
		// Listeners are attached here, before initSNData fills the pickers.
		selectListener();
	}
	
	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayouts(rel_welcome_birthday_main, 0.0f, 0.285f, 0.0f,
				0.0f);

		mLayoutUtil.drawViewLayouts(btn_wb_cancel, 0.0f, 0.0f, 0.037f, 0.013f);
		mLayoutUtil.drawViewlLayouts(btn_wb_sure, 0.0f, 0.0f, 0.037f, 0.013f);
		
		mLayoutUtil.drawViewRBLayouts(lin_wb_select, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		
		mLayoutUtil.drawViewRBLinearLayouts(snp_welcome_bir_state, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
	}
}
