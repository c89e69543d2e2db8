/*
 * Runs a four-page welcome flow in a ViewPager. initContent looks up the views, builds the name,
 * time, bind and LBS fragments in that order, attaches them through MyFragmentAdapter, and then
 * calls initListener to track page changes. The dots under rel_welcome_point show the selected
 * page by disabling the dot whose index equals currentItem, so the child order must match the
 * fragment order. initLocation sizes the dots and moves the indicator depending on whether the
 * device has a hardware menu key. A back press must be repeated within 2.5 seconds to finish the
 * activity.
 */
package com.oblario.modou.activity.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.oblario.modou.R;
import com.oblario.modou.adapter.MyFragmentAdapter;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.fragment.welcome.bindphone.WelcomeBindFragment;
import com.oblario.modou.fragment.welcome.lbs.WelcomeLBSFragment;
import com.oblario.modou.fragment.welcome.name.WelcomeNameFragment;
import com.oblario.modou.fragment.welcome.time.WelcomeTimeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 */
public class WelcomeBaseActivity extends BaseFragmentActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/** 日志类 */
	public String TAG;
	/** 传值设置 */
	public List<Fragment> mFragmentList;
	public MyFragmentAdapter adapter;
	/**
	 * Index of the page whose dot is disabled; onPageSelected reads it to re-enable the old dot
	 * before it stores the new page.
	 */
	public int currentItem;

	/** layout布局文件 */
	public RelativeLayout rel_welcome_main, rel_welcome_point;
	public ImageView iv_welcome_point01, iv_welcome_point02,
			iv_welcome_point03, iv_welcome_point04,iv_welcome_dotted;
	public ViewPager viewpager_welcome_health;

	/**
	 * Subclasses pass the layout that holds every view looked up in initContent; it goes straight
	 * to the base constructor.
	 */
	public WelcomeBaseActivity(int resLayoutId) {
		super(resLayoutId);
	}

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {
		rel_welcome_main = (RelativeLayout) findViewByIds(R.id.rel_welcome_main);
		viewpager_welcome_health = (ViewPager) findViewByIds(R.id.viewpager_welcome_health);
		rel_welcome_point = (RelativeLayout) findViewByIds(R.id.rel_welcome_point);
		iv_welcome_point01 = (ImageView) findViewByIds(R.id.iv_welcome_point01);
		iv_welcome_point02 = (ImageView) findViewByIds(R.id.iv_welcome_point02);
		iv_welcome_point03 = (ImageView) findViewByIds(R.id.iv_welcome_point03);
		iv_welcome_point04 = (ImageView) findViewByIds(R.id.iv_welcome_point04);
		iv_welcome_dotted = (ImageView) findViewByIds(R.id.iv_welcome_dotted);
		iv_welcome_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// 当前item项设置 初始时选中标题和底部请求--首页
		currentItem = 0;
		// Dot 0 starts disabled to match currentItem 0, so the first page change re-enables the
		// right dot.
		rel_welcome_point.getChildAt(currentItem).setEnabled(false);

		// Keeps one page on each side of the current one alive, so swiping back one step does not
		// rebuild that fragment.
		viewpager_welcome_health.setOffscreenPageLimit(1);

		// List order is page order, and page i maps to child i of rel_welcome_point, so the layout
		// needs at least four dot children.
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new WelcomeNameFragment());
		mFragmentList.add(new WelcomeTimeFragment());
		mFragmentList.add(new WelcomeBindFragment());
		mFragmentList.add(new WelcomeLBSFragment());

		adapter = new MyFragmentAdapter(getSupportFragmentManager(),
				mFragmentList);

		viewpager_welcome_health.setAdapter(adapter);
		initListener();
	}
	/** 监听 */
	public void initListener()
	{
		viewpager_welcome_health.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Re-enabling the old dot before disabling the new one leaves exactly one dot
				// disabled, even if the same page is reported twice; e.g. going from page 0 to 2
				// enables child 0 and disables child 2.
				rel_welcome_point.getChildAt(currentItem).setEnabled(true);
				rel_welcome_point.getChildAt(arg0).setEnabled(false);
				currentItem = arg0;
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void initLocation() {
		// 判断是否有 物理按键
		if (ViewConfiguration.get(ApplicationData.context).hasPermanentMenuKey()) {
			mLayoutUtil.drawViewRBLayouts(iv_welcome_dotted, 0f, 0f, 0.019f, 0.019f, 0f, 0.163f);
			mLayoutUtil.drawViewRBLayouts(rel_welcome_point, 0f, 0f, 0f, 0f, 0f, 0.11f);
		} else {
			// 没有 底部导航栏高度占屏幕百分比
			float percent = ApplicationData.ScreenTitle_navigationBarHeight
					/ ApplicationData.screenHeight;
			// With an on-screen navigation bar the last offset shrinks by the bar's share of
			// screen height; e.g. a percent of 0.05 turns 0.163 into 0.113 for the dotted line and
			// 0.11 into 0.06 for the dots.
			mLayoutUtil.drawViewRBLayouts(iv_welcome_dotted, 0f, 0f, 0.019f, 0.019f, 0f, 0.163f - percent);
			mLayoutUtil.drawViewRBLayouts(rel_welcome_point, 0f, 0f, 0f, 0f, 0f, 0.11f - percent);
		}
		
		// All four dots get the same size whichever branch ran above.
		mLayoutUtil.drawViewLayouts(iv_welcome_point01,0.051f, 0.029f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_welcome_point02,0.051f, 0.029f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_welcome_point03,0.051f, 0.029f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(iv_welcome_point04,0.051f, 0.029f, 0.0f, 0.0f);
		
	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

	/**
	 * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
	 * always lands in the hint branch.
	 */
	private long exitTime=0;
	/**
	 * 方法作用：两次按后退键退出程序
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//当按下的是后退键并且按下的时间与最后按的时间间隔大于2500
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN)
		{
			// Example: a press at time t shows the hint and stores t. A second press at t+1800
			// gives 1800, which is not above 2500, so finish runs. A press at t+3000 shows the
			// hint again and restarts the window.
			if((System.currentTimeMillis()-exitTime)>2500){
				showToast("再按一次后退键退出程序");
				exitTime=System.currentTimeMillis();
			}else
			{
				finish();

			}
			// The back press is consumed in both branches, so the base class never handles it;
			// other keys fall through below.
			return true;
		}
		return super.onKeyDown(event.getKeyCode(), event);
	}
}
