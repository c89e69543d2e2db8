/*
 * Shared activity base. The subclass passes its layout id to the constructor. onCreate sets that
 * layout, copies the screen size from ApplicationData, binds the optional title bar, then runs the
 * four init hooks in a fixed order. Because the title views are looked up before initHead,
 * subclasses can call setTittle there, and views found in initContent exist for initLocation and
 * initLogic. The class also carries shared image options, toast and log helpers, and a login
 * prompt.
 */
package com.oblario.modou.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.oblario.modou.R;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.util.LayoutUtil;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.NetUtils;
import com.oblario.modou.util.TransitionTime;

/**
 * 所有界面的基类：构造时传入布局，onCreate 中设置布局、找到标题栏，
 * 然后依次调用 initHead → initContent → initLocation → initLogic；
 * onPause 调用 pauseClose，onDestroy 调用 destroyClose。
 */
public abstract class BaseActivity extends FragmentActivity {

	private final int mLayoutId;

	/** 标题栏：左按钮（默认返回）、右按钮、标题 */
	public Button mBtnLeft;
	public Button mBtnRight;
	public TextView mTvTitle;

	public LayoutUtil mLayoutUtil = new LayoutUtil();
	public InputMethodManager imm;
	public TransitionTime tranTimes;
	/** 屏幕宽高（像素） */
	public int screenWidth;
	public int screenHeight;
	/** 未登录时的登录提示框，由 initDialog 创建 */
	public Dialog login_dialog;

	public ImageLoader imageLoader_base = ImageLoader.getInstance();
	public DisplayImageOptions options_base = ApplicationData.options_base;
	public DisplayImageOptions options_roundness = ApplicationData.options_roundness;
	public DisplayImageOptions options_roundness_15 = ApplicationData.options_roundness_15;
	public ImageLoadingListener animateFirstListener_base = ApplicationData.animateFirstListener;

	public BaseActivity(int layoutResId) {
		mLayoutId = layoutResId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById, including the title bar lookups below,
		// or they would all return null.
		setContentView(mLayoutId);
		// These copies are only as current as ApplicationData, which fills them in its own
		// onCreate.
		screenWidth = ApplicationData.screenWidth;
		screenHeight = ApplicationData.screenHeight;
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mBtnLeft = (Button) findViewById(R.id.btn_title_view_left);
		mBtnRight = (Button) findViewById(R.id.btn_title_view_right);
		mTvTitle = (TextView) findViewById(R.id.tv_title_view_title);
		// A layout without a title bar leaves these fields null. Every title helper checks for
		// null, so such screens still work.
		if (mBtnLeft != null) {
			mBtnLeft.setText("返回");
			mBtnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		// Each hook may rely on the ones before it, so moving logic between them changes what is
		// ready. For example, ToolActivity sets status in initHead and reads it in initLogic.
		initHead();
		initContent();
		initLocation();
		initLogic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseClose();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyClose();
	}

	/** 初始化标题、参数 */
	protected abstract void initHead();

	/** 找到控件、设置监听 */
	protected abstract void initContent();

	/** 按屏幕比例布局 */
	protected abstract void initLocation();

	/** 业务逻辑、请求数据 */
	protected abstract void initLogic();

	protected abstract void pauseClose();

	protected abstract void destroyClose();

	/**
	 * The unchecked cast lets callers skip writing a cast, but a wrong target type fails with
	 * ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewByIds(int id) {
		return (T) findViewById(id);
	}

	public void setTittle(String title) {
		if (mTvTitle != null) {
			mTvTitle.setText(title);
		}
	}

	public void setRightText(String text) {
		if (mBtnRight != null) {
			mBtnRight.setText(text);
		}
	}

	public void setRightTextColor(int color) {
		if (mBtnRight != null) {
			mBtnRight.setTextColor(color);
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showToastShort(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void LOG(String msg) {
		Logger.i("spoort_list", msg);
	}

	/** 当前是否有可用网络 */
	public boolean checkNetState() {
		// A result of -1 from NetUtils.getAPNType means no usable network; any other value counts
		// as online.
		return NetUtils.getAPNType(this) != -1;
	}

	/** 创建登录提示框：确定后进入登录界面 */
	public void initDialog(final Context context) {
		// The dialog is only built here, not shown; callers then show login_dialog. Its positive
		// button starts LoginActivity from the given context.
		login_dialog = new AlertDialog.Builder(context).setTitle(R.string.login_hint_title)
				.setMessage(R.string.login_hint_body)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(context, LoginActivity.class));
					}
				}).setNegativeButton("取消", null).create();
	}
}
