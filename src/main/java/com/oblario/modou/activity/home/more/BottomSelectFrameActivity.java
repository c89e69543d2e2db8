/*
 * Shows a bottom picker sheet and returns the settled values to the calling screen. The "showView"
 * extra chooses which wheel columns are visible, and the "fromActivity" extra names the caller.
 * initContent looks up the views and wires every wheel's end-of-scroll listener. It then fills
 * each wheel and selects its first entry, so each value field holds text before any scroll. Each
 * wheel writes its text into a field when it settles, and the month and year wheels also rebuild
 * the day wheel. Confirm sends those fields back with result code 200, while cancel or the back
 * key sends 300 with no extras.
 */
package com.oblario.modou.activity.home.more;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.more.bmi.BMICalculatorActivity;
import com.oblario.modou.activity.home.more.edc.EDCCalculatorActivity;
import com.oblario.modou.activity.home.more.ovulation.OvulationDateActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.view.ScrollerNumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 底部选择相对互动
 */
public class BottomSelectFrameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Matched by substring in onClick and cancelOperation to choose which extras go back; replaced
     * by the intent's "fromActivity" extra in initContent.
     */
    private String fromActivity = "";
    /**
     * Set from the "showView" extra in initLogic. The values "day", "date", "sex" and "age" select
     * the visible wheels, and "sex" or "age" also picks which BMI extras confirm sends.
     */
    private String showView = "";
    private String ageDefaultValues = "";
    public TextView btn_date_cancel, btn_date_sure;
    public RelativeLayout rel_date_main;
    public LinearLayout lin_date_select;
    public ScrollerNumberPicker snp_date_year, snp_date_month, snp_date_day, snp_average_menses, snp_baby_sex, snp_baby_age,
            snp_baby_age_year, snp_baby_age_month;
    public ArrayList<String> yearList;
    public ArrayList<String> monthList;
    public ArrayList<String> dateList;
    public ArrayList<String> ageList;//baby年龄
    public ArrayList<String> ageYearList;//baby年龄(岁)
    public ArrayList<String> ageMonthList;//baby年龄(月)
    public ArrayList<String> averageMensesList;
    public ArrayList<String> sexList;
    /**
     * Current selections, kept as the wheels' text. setDataList parses month and year back to int,
     * so they stay plain digit strings, while ageYear and ageMonth carry their unit suffix.
     */
    public String year;
    public String month;
    public String day;
    public String averageMenses;
    public String babySex;
    public String ageYear;
    public String ageMonth;

    public BottomSelectFrameActivity() {
        super(R.layout.activity_bottom_select_frame);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        fromActivity = getIntent().getStringExtra("fromActivity");
        // initSNData fills the wheel references that findView assigns, so these two calls cannot
        // be swapped.
        findView();
        initSNData();
    }

    /**
     * 布局控件
     */
    public void findView() {
        rel_date_main = (RelativeLayout) findViewByIds(R.id.rel_date_main);
        btn_date_cancel = (TextView) findViewByIds(R.id.btn_date_cancel);
        btn_date_sure = (TextView) findViewByIds(R.id.btn_date_sure);
        btn_date_cancel.setOnClickListener(this);
        btn_date_sure.setOnClickListener(this);
        lin_date_select = (LinearLayout) findViewByIds(R.id.lin_date_select);
        snp_date_year = (ScrollerNumberPicker) findViewByIds(R.id.snp_date_year);
        snp_date_month = (ScrollerNumberPicker) findViewByIds(R.id.snp_date_month);
        snp_date_day = (ScrollerNumberPicker) findViewByIds(R.id.snp_date_day);
        snp_average_menses = (ScrollerNumberPicker) findViewByIds(R.id.snp_average_menses);
        snp_baby_sex = (ScrollerNumberPicker) findViewByIds(R.id.snp_baby_sex);
        snp_baby_age = (ScrollerNumberPicker) findViewByIds(R.id.snp_baby_age);
        snp_baby_age_year = (ScrollerNumberPicker) findViewByIds(R.id.snp_baby_age_year);
        snp_baby_age_month = (ScrollerNumberPicker) findViewByIds(R.id.snp_baby_age_month);
        selectListener();
    }

    @Override
    protected void initLocation() {
        mLayoutUtil.drawViewLayouts(rel_date_main, 0f, 0.285f, 0f, 0f);
        mLayoutUtil.drawViewLayouts(btn_date_cancel, 0f, 0f, 0.037f, 0.013f);
        mLayoutUtil.drawViewlLayouts(btn_date_sure, 0f, 0f, 0.037f, 0.013f);
        mLayoutUtil.drawViewRBLayouts(lin_date_select, 0f, 0f, 0f, 0f, 0f, 0f);
    }

    /**
     * 初始化SN控件
     */
    public void initSNData() {
        // Years run from 2000 up to and including the current year. difference_value is the
        // current year minus 2000, and the loop runs difference_value + 1 times, so a difference
        // of 5 gives six entries ending at the current year.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String time1 = sdf.format(date);
        Log.i("spoort_list", "WelcomeBirthdayActivity time1:" + time1);
        yearList = new ArrayList<String>();
        monthList = new ArrayList<String>();
        dateList = new ArrayList<String>();
        ageYearList = new ArrayList<String>();
        ageMonthList = new ArrayList<String>();
        averageMensesList = new ArrayList<String>();
        sexList = new ArrayList<String>();
        // Average cycle lengths from 20 to 45 inclusive, 26 entries, with 20 as the default.
        for (int i = 20; i <= 45; i++) {
            averageMensesList.add(i + "");
        }
        int int_time1 = Integer.parseInt(time1);
        int year_date = 2000;
        int difference_value = int_time1 - year_date;
        for (int i = 0; i < difference_value + 1; i++) {
            yearList.add(year_date + "");
            year_date++;
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "");
        }
        sexList.add("男");
        sexList.add("女");
        snp_baby_sex.setData(sexList);
        snp_baby_sex.setDefault(0);
        babySex = snp_baby_sex.getSelectedText();
        snp_average_menses.setData(averageMensesList);
        snp_average_menses.setDefault(0);
        averageMenses = snp_average_menses.getSelectedText();
        // year is read back before setDataList runs below, because the February branch of
        // setDataList parses this field.
        snp_date_year.setData(yearList);
        snp_date_year.setDefault(0);
        year = snp_date_year.getSelectedText();
        snp_date_month.setData(monthList);
        snp_date_month.setDefault(0);
        month = snp_date_month.getSelectedText();
        // With the month wheel at index 0, month is "1" here, so the day wheel starts with 31
        // entries and day becomes "1".
        setDataList(Integer.parseInt(month));//设置默认年月
        // This single-entry wheel carries only a label and has no listener, so it never feeds a
        // value back.
        ageList = new ArrayList<>();
        ageList.add("年龄");
        snp_baby_age.setData(ageList);
        snp_baby_age.setDefault(0);
        // Seven entries from 0 to 6, each with a year suffix that stays in the text returned to
        // the caller.
        for (int i = 0; i < 7; i++) {
            ageYearList.add(i + "岁");
        }
        snp_baby_age_year.setData(ageYearList);
        snp_baby_age_year.setDefault(0);
        ageYear = snp_baby_age_year.getSelectedText();
        // Twelve entries from 0 to 11 with a month suffix, defaulting to the first.
        for (int i = 0; i <= 11; i++) {
            ageMonthList.add(i + "月");
        }
        snp_baby_age_month.setData(ageMonthList);
        snp_baby_age_month.setDefault(0);
        ageMonth = snp_baby_age_month.getSelectedText();
    }

    /**
     * SN控件监听
     */
    public void selectListener() {
        //年份
        snp_date_year.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                // Only February depends on the year, so the day list is rebuilt only while month
                // is "2". Year 2004 gives 29 days and 2001 gives 28, and either way day resets to
                // "1".
                year = text;
                if ("2".equals(month)) {
                    setDataList(2);
                }
            }
        });
        //月
        snp_date_month.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                month = text;
                // Changing the month rebuilds the day list and resets day to "1", so an earlier
                // day choice is lost. Changing the year rebuilds it only when February is shown.
                setDataList(Integer.parseInt(month));
            }
        });
        //日
        snp_date_day.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                day = text;
            }
        });
        //平均月经天数
        snp_average_menses.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                averageMenses = text;
            }
        });
        //胎儿性别
        snp_baby_sex.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                babySex = text;
            }
        });
        //宝宝年龄(岁)
        snp_baby_age_year.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                ageYear = text;
            }
        });
        //宝宝年龄(月)
        snp_baby_age_month.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                ageMonth = text;
            }
        });
    }

    /**
     * 设置天数
     *
     * @param month
     */
    public void setDataList(int month) {
        // Clears and refills the shared dateList, then selects index 0, so day becomes "1" after
        // every call. Months with 31 days get entries 1 to 31, since the loop stops below 32.
        dateList.clear();
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            for (int i = 1; i < 32; i++) {
                dateList.add(i + "");
            }
            snp_date_day.setData(dateList);

        } else if (month == 4 || month == 6 || month == 8 || month == 9 || month == 11) {
            // Thirty-day months get entries 1 to 30.
            for (int i = 1; i < 31; i++) {
                dateList.add(i + "");
            }
            snp_date_day.setData(dateList);

        } else if (month == 2) {
            // February gets 29 entries in a leap year and 28 otherwise.
            int y = Integer.parseInt(year);
            // Divisible by 4 but not by 100, or divisible by 400. Year 2000 passes the 400 test
            // and gets 29, 2100 fails both and gets 28, and 2004 passes the first test and gets
            // 29.
            int febDays = ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) ? 29 : 28;
            for (int i = 1; i <= febDays; i++) {
                dateList.add(i + "");
            }
            snp_date_day.setData(dateList);
        }
        // Runs for every month value, so the day wheel and the day field are always reset
        // together.
        snp_date_day.setDefault(0);
        day = snp_date_day.getSelectedText();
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
        // Each mode shows its own wheels and hides the others it names. The age wheels change only
        // in the "age" branch, so in other modes they keep the visibility the layout gives. A
        // value that matches no branch leaves every wheel as the layout set it.
        showView = getIntent().getStringExtra("showView");
        if (showView.equals("day")) {
            snp_average_menses.setVisibility(View.VISIBLE);
            snp_date_year.setVisibility(View.GONE);
            snp_date_month.setVisibility(View.GONE);
            snp_date_day.setVisibility(View.GONE);
            snp_baby_sex.setVisibility(View.GONE);
        } else if (showView.equals("date")) {
            snp_date_day.setVisibility(View.VISIBLE);
            snp_date_year.setVisibility(View.VISIBLE);
            snp_date_month.setVisibility(View.VISIBLE);
            snp_baby_sex.setVisibility(View.GONE);
            snp_average_menses.setVisibility(View.GONE);
        } else if (showView.equals("sex")) {
            snp_baby_sex.setVisibility(View.VISIBLE);
            snp_date_year.setVisibility(View.GONE);
            snp_date_month.setVisibility(View.GONE);
            snp_date_day.setVisibility(View.GONE);
            snp_average_menses.setVisibility(View.GONE);
        }
        if (showView.equals("age")) {
            snp_baby_age.setVisibility(View.VISIBLE);
            snp_baby_age_year.setVisibility(View.VISIBLE);
            snp_baby_age_month.setVisibility(View.VISIBLE);
            snp_average_menses.setVisibility(View.GONE);
            snp_date_year.setVisibility(View.GONE);
            snp_date_month.setVisibility(View.GONE);
            snp_date_day.setVisibility(View.GONE);
            snp_baby_sex.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_date_cancel:
                cancelOperation();
                break;
            case R.id.btn_date_sure:
                /**某天测排卵期－－排卵期日期选择页面*/
                if (fromActivity.contains("OvulationDateActivity")) {
                    //从排卵计算页面过来
                    Intent intent_sure = new Intent(ApplicationData.context, OvulationDateActivity.class);
                    intent_sure.putExtra("intent_time_year", year + "");
                    intent_sure.putExtra("intent_time_month", month + "");
                    intent_sure.putExtra("intent_time_day", day + "");
                    intent_sure.putExtra("intent_time_averageMenses", averageMenses + "");
                    setResult(200, intent_sure);
                    finish();
                } else if (fromActivity.contains("EDCCalculatorActivity")) {
                    //预产期计算
                    Intent intent_sure = new Intent(ApplicationData.context, EDCCalculatorActivity.class);
                    intent_sure.putExtra("intent_time_year", year + "");
                    intent_sure.putExtra("intent_time_month", month + "");
                    intent_sure.putExtra("intent_time_day", day + "");
                    intent_sure.putExtra("intent_time_averageMenses", averageMenses + "");
                    setResult(200, intent_sure);
                    finish();
                } else if (fromActivity.contains("BMICalculatorActivity") && showView.equals("sex")) {
                    //BMICalculatorActivity性别
                    Intent intent_sure = new Intent(ApplicationData.context, BMICalculatorActivity.class);
                    // For the BMI caller, showView decides whether the sex or the two age parts
                    // are sent.
                    intent_sure.putExtra("intent_time_sex", babySex + "");
                    setResult(200, intent_sure);
                    finish();
                } else if (fromActivity.contains("BMICalculatorActivity") && showView.equals("age")) {
                    //BMICalculatorActivity年龄
                    Intent intent_sure = new Intent(ApplicationData.context, BMICalculatorActivity.class);
                    // Sent exactly as shown on the wheels, unit suffix included.
                    intent_sure.putExtra("intent_baby_year", ageYear + "");
                    intent_sure.putExtra("intent_baby_month", ageMonth + "");
                    setResult(200, intent_sure);
                    finish();
                }
                // Reached without finishing when no branch matched, so the sheet stays open.
                break;
        }
    }

    @Override
    protected void pauseClose() {

    }

    @Override
    protected void destroyClose() {

    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled here. It is consumed and returns true even
        // when cancelOperation matches no caller and the sheet stays open. Every other key or
        // action goes to the superclass.
        boolean actionflag = true;
        int keycode = event.getKeyCode();
        int action = event.getAction();
        if (keycode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            cancelOperation();
        } else {
            actionflag = super.onKeyDown(event.getKeyCode(), event);
        }
        return actionflag;
    }

    /**
     * 返回键取消操作
     */
    private void cancelOperation() {
        // Sends result code 300 with no extras, distinct from the 200 sent by confirm. It uses the
        // same caller substrings, but BMI is not split by showView.
        if (fromActivity.contains("OvulationDateActivity")) {
            Intent intent = new Intent(ApplicationData.context, OvulationDateActivity.class);
            setResult(300, intent);
            finish();
        } else if (fromActivity.contains("EDCCalculatorActivity")) {
            Intent intent = new Intent(ApplicationData.context, EDCCalculatorActivity.class);
            setResult(300, intent);
            finish();
        } else if (fromActivity.contains("BMICalculatorActivity")) {
            Intent intent = new Intent(ApplicationData.context, BMICalculatorActivity.class);
            setResult(300, intent);
            finish();
        }
    }
}
