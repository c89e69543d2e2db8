/*
 * Runs a fetal-movement counting session: a one-second Timer posts messages to a Handler that
 * advances an hours, minutes and seconds clock and writes it to tv_show_start_time. save stores
 * the displayed count and elapsed time through QuickeningHistoryManager and resets the session on
 * success, and clearValues resets the count and clock fields and stops the timer. isRun gates the
 * clock without stopping the timer, and isClick decides when a tap must start a new one.
 */
package com.oblario.modou.activity.home.more.quickening;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.bean.history.QuickeningHistoryBean;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.db.manager.QuickeningHistoryManager;
import com.oblario.modou.util.TimeUtils;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 胎动次数测试
 * 
 * @ClassName: QuickeningNumberBaseActivity
 * 
 */
public class QuickeningNumberBaseActivity extends BaseActivity implements
		View.OnClickListener {

	public QuickeningNumberBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	public String TAG;

	// 胎动计时测试小图标
	public ImageView iv_quickeningnum_clock;
	// 显示日期时间
	public DigitalClock tv_start_time_type;
	public TextView tv_time_type_am_pm;
	// 胎动历史
	public Button btn_quickeningnum_history;

	// 开始时间模块
	public RelativeLayout rel_start_time;
	public TextView tv_start_time;
	public TextView tv_show_start_time;

	public RelativeLayout rel_start_quickeningnum;

	// 滚动布局里面的部分
	public Button btn_start_quickeningnum_normal;
	public TextView tv_quickeningnum_operation_hint;
	public TextView tv_quickening_number;
	public Button btn_save_quickeningnum;
	public Button btn_clear_quickeningnum;

	public final int Intent_SAVE = 101;// 请求码
	public String operationType = "";

	public QuickeningHistoryManager mQuickeningHistoryManager;

	/**
	 * Cached display parts: hourStr and minuteStr are refreshed only on ticks where time is below
	 * 60 and the number is non-zero, so they trail one tick behind a rollover.
	 */
	String hourStr = "00";
	String minuteStr = "00";
	String secondStr = "0";
	int hour = 0;
	int minute = 0;
	int second = 0;
	int time = 0;
	public boolean isClick = true;// 主要用于首次启动计时器，不用于点击控制
	public int quickeningNumber = 1;
	/**
	 * When false, ticks still arrive but are ignored, which freezes the displayed clock without
	 * cancelling the timer.
	 */
	public boolean isRun = true;
	public boolean isShowSavePromptFrame = false;
	public Timer timer;
	public TimerTask timerTask;

	// 开启计时
	public void startTimer() {
		timerTask = new TimerTask() {
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				mhandler.sendMessage(msg);
			}
		};
		timer = new Timer();
		// The first tick fires at once and then every 1000 ms, so the clock shows 00:00:1 right
		// after the first tap. Each call makes a new Timer, so callers must not start one while
		// another runs.
		timer.schedule(timerTask, 0, 1000);
	}

	// 关闭计时
	public void cancelTimer() {
		if (timer != null) {
			// A cancelled java.util.Timer cannot be scheduled again, which is why startTimer
			// builds a new one on each call.
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask = null;
		}
	}

	/**
	 * Created without a Looper argument, so messages are handled on the thread that constructs the
	 * activity, which lets the handler update the TextView directly.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (isRun) {
				time++;
				if (time < 60) {
					if (hour != 0) {
						if (hour < 10) {
							hourStr = "0" + hour;
						}
						if (hour >= 10) {
							hourStr = hour + "";
						}
					}
					if (minute != 0) {
						if (minute < 10) {
							minuteStr = "0" + minute;
						}
						if (minute >= 10) {
							minuteStr = minute + "";
						}
					}
				}
				// Rollover trace: at 00:00:59 the next tick makes time 60, so minute becomes 1 and
				// time 0. The display then reads 00:00:0, because minuteStr is refreshed only on
				// the following tick, which shows 00:01:1.
				if (time == 60) {
					minute++;
					time = 0;
				}
				// Same rollover for hours: minuteStr is reset to 00 here, while hourStr catches up
				// on the next tick.
				if (minute == 60) {
					hour++;
					minute = 0;
					minuteStr = "00";
				}
				// Seconds are not padded here; save adds the leading zero.
				secondStr = time + "";
				tv_show_start_time.setText(hourStr + ":" + minuteStr + ":"
						+ secondStr);
			}
		}
	};

	@Override
	protected void initHead() {
		mQuickeningHistoryManager = QuickeningHistoryManager
				.getInstance(ApplicationData.context);
	}

	@Override
	protected void initContent() {
			// Looks up the views before registering listeners; initLocation and initLogic
			// dereference these fields, so this must run before them.
			findView();
			mBtnLeft.setOnClickListener(this);
	}

	@Override
	protected void initLocation() {
		mLayoutUtil.drawViewLayout(iv_quickeningnum_clock, 0.044f, 0.025f,
				0.035f, 0.021f);
		mLayoutUtil.drawViewLayout(tv_start_time_type, 0f, 0f, 0.1f, 0.015f);

		mLayoutUtil.drawViewLayout(tv_time_type_am_pm, 0f, 0f, 0f, 0.017f);

		mLayoutUtil.drawViewlLayout(btn_quickeningnum_history, 0.055f, 0.031f,
				0.044f, 0.02f);

		mLayoutUtil.drawViewLayout(rel_start_time, 1f, 0.066f, 0f, 0.005f);
		mLayoutUtil.drawViewLayout(tv_start_time, 0f, 0f, 0.04f, 0f);

		mLayoutUtil.drawViewLayout(tv_quickening_number, 0, 0, 0, 0.432f);

		mLayoutUtil.drawViewlLayout(btn_start_quickeningnum_normal, 0.428f,
				0.298f, 0f, 0.24f);

		mLayoutUtil.drawViewLayout(tv_quickeningnum_operation_hint, 0f, 0f, 0f,
				0.028f);

		mLayoutUtil.drawViewLayout(btn_save_quickeningnum, 0.296f, 0.066f,
				0.192f, 0.682f);

		mLayoutUtil.drawViewlLayout(btn_clear_quickeningnum, 0.296f, 0.066f,
				0.192f, 0.682f);

	}

	@Override
	protected void initLogic() {
		btn_start_quickeningnum_normal.setOnClickListener(this);
		btn_quickeningnum_history.setOnClickListener(this);
		btn_save_quickeningnum.setOnClickListener(this);
		btn_clear_quickeningnum.setOnClickListener(this);

		GregorianCalendar now = new GregorianCalendar();
		int timeType = now.get(GregorianCalendar.AM_PM);
		// AM_PM is 0 for morning and 1 for afternoon, which sets the am or pm suffix once when the
		// logic starts.
		if (timeType == 0) {
			tv_time_type_am_pm.setText("am");
		}
		if (timeType == 1) {
			tv_time_type_am_pm.setText("pm");
		}

	}

	@Override
	protected void destroyClose() {
	}

	@Override
	protected void pauseClose() {

	}

	public void findView() {
		iv_quickeningnum_clock = (ImageView) findViewByIds(R.id.iv_quickeningnum_clock);
		tv_start_time_type = (DigitalClock) findViewByIds(R.id.tv_start_time_type);
		tv_time_type_am_pm = (TextView) findViewByIds(R.id.tv_time_type_am_pm);
		btn_quickeningnum_history = (Button) findViewByIds(R.id.btn_quickeningnum_history);

		rel_start_time = (RelativeLayout) findViewByIds(R.id.rel_start_time);
		tv_start_time = (TextView) findViewByIds(R.id.tv_start_time);
		tv_show_start_time = (TextView) findViewByIds(R.id.tv_show_start_time);

		rel_start_quickeningnum = (RelativeLayout) findViewByIds(R.id.rel_start_quickeningnum);

		btn_start_quickeningnum_normal = (Button) findViewByIds(R.id.btn_start_quickeningnum_normal);
		tv_quickeningnum_operation_hint = (TextView) findViewByIds(R.id.tv_quickeningnum_operation_hint);
		tv_quickening_number = (TextView) findViewByIds(R.id.tv_quickening_number);
		btn_save_quickeningnum = (Button) findViewByIds(R.id.btn_save_quickeningnum);
		btn_clear_quickeningnum = (Button) findViewByIds(R.id.btn_clear_quickeningnum);

	}

	@Override
	public void onClick(View v) {

	}

	@SuppressLint("SimpleDateFormat")
	public void save() {
		String numberStr = tv_quickening_number.getText().toString();
		String quickeningPeriod = tv_show_start_time.getText().toString();
		// 如果秒钟数小于10，为了美观，就显示为01、02等等
		String second = quickeningPeriod.substring(quickeningPeriod.lastIndexOf(":")+1, quickeningPeriod.length());
		if (Integer.parseInt(second) < 10) {
			quickeningPeriod = quickeningPeriod.substring(0,
					quickeningPeriod.lastIndexOf(":") + 1)
					+ "0" + second;
		}
		QuickeningHistoryBean mQuickeningHistoryBean = new QuickeningHistoryBean(
				0, quickeningPeriod, numberStr, "", "", "");
		// 保存成功的话，清空数据
		if (mQuickeningHistoryManager
				.addHistoryInfo(mQuickeningHistoryBean) != -1) {
			clearValues();
		}
	}

	/**清空数据
	 */
	public void clearValues() {
		isRun = false;
		// isClick set to true makes the next count tap start a fresh timer, and the empty count
		// text makes save and the prompt treat the session as having nothing to keep.
		isClick = true;
		tv_quickening_number.setText("");
		quickeningNumber = 1;
		hour = 0;
		minute = 0;
		second = 0;
		time = 0;
		hourStr = "00";
		minuteStr = "00";
		cancelTimer();
		tv_show_start_time.setText("00:00:0");
	}

	public String getSystemTime() {
		String now = TimeUtils.DEFAULT_DATE_FORMAT_12_0r_24.format(new Date());
		// Keeps the part after the first space; if the formatted text has no space, indexOf gives
		// -1 and the whole string is returned.
		String timeStr = now.substring(now.indexOf(" ") + 1, now.length());
		return timeStr;
	}
}
