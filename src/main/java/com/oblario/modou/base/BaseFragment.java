/*
 * Fragment counterpart of the activity base. onCreateView inflates the layout into mRoot without
 * attaching it, reads the screen size and optional title bar from that root, runs the four init
 * hooks in order and returns the root. findViewByIds searches mRoot, so it works only from the
 * hooks onward. TAG defaults to the runtime class name.
 */
package com.oblario.modou.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.util.LayoutUtil;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.NetUtils;
import com.oblario.modou.util.TransitionTime;

/**
 * Fragment 基类：构造时传入布局，onCreateView 中加载布局、找到标题栏，
 * 然后依次调用 initHead → initContent → initLocation → initLogic；
 * onPause 调用 pauseClose，onDestroy 调用 destroyClose。
 */
public abstract class BaseFragment extends Fragment {

	private final int mLayoutId;
	/** 加载出的根布局，findViewByIds 在其中查找 */
	private View mRoot;

	public String TAG = getClass().getName();

	public Button mBtnLeft;
	public Button mBtnRight;
	public TextView mTvTitle;

	public LayoutUtil mLayoutUtil = new LayoutUtil();
	public InputMethodManager imm;
	public TransitionTime tranTimes;
	public int screenWidth;
	public int screenHeight;

	public ImageLoader imageLoader_base = ImageLoader.getInstance();
	public DisplayImageOptions options_base = ApplicationData.options_base;
	public DisplayImageOptions options_roundness = ApplicationData.options_roundness;
	public DisplayImageOptions options_roundness_15 = ApplicationData.options_roundness_15;
	public ImageLoadingListener animateFirstListener_base = ApplicationData.animateFirstListener;

	public BaseFragment(int layoutResId) {
		mLayoutId = layoutResId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		mRoot = inflater.inflate(mLayoutId, container, false);
		screenWidth = ApplicationData.screenWidth;
		screenHeight = ApplicationData.screenHeight;
		// The fragment has no getSystemService of its own, so the service is taken from the
		// hosting activity.
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		mBtnLeft = (Button) mRoot.findViewById(R.id.btn_title_view_left);
		mBtnRight = (Button) mRoot.findViewById(R.id.btn_title_view_right);
		mTvTitle = (TextView) mRoot.findViewById(R.id.tv_title_view_title);
		// The hooks run before the view is returned, so everything they do to the views happens
		// before the fragment is shown.
		initHead();
		initContent();
		initLocation();
		initLogic();
		return mRoot;
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseClose();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyClose();
	}

	protected abstract void initHead();

	protected abstract void initContent();

	protected abstract void initLocation();

	protected abstract void initLogic();

	protected abstract void pauseClose();

	protected abstract void destroyClose();

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewByIds(int id) {
		// Before onCreateView, mRoot is null and this call would throw.
		return (T) mRoot.findViewById(id);
	}

	public void setTittle(String title) {
		if (mTvTitle != null) {
			mTvTitle.setText(title);
		}
	}

	/** 隐藏标题栏左按钮 */
	public void setLeftButtonVisibleGone() {
		// This is null-checked like the other title helpers, so a layout without a title bar is
		// skipped.
		if (mBtnLeft != null) {
			mBtnLeft.setVisibility(View.GONE);
		}
	}

	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	public void LOG(String msg) {
		Logger.i("spoort_list", msg);
	}

	public boolean checkNetState() {
		return NetUtils.getAPNType(getActivity()) != -1;
	}
}
