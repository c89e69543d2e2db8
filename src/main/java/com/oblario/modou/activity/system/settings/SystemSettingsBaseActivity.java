/*
 * Builds the shared base screen for system settings. It looks up every settings row, label,
 * toggle, divider and arrow view from the layout passed to the constructor, then sizes them
 * through mLayoutUtil with fixed fractional values. It also registers itself as click listener on
 * the tappable rows. initContent fills the view fields through findView, and initLocation and
 * initLogic then read those fields, so both depend on findView having run first. The only outside
 * state it consults is ApplicationData.isLogin, which picks one divider's last layout value.
 */
package com.oblario.modou.activity.system.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.context.ApplicationData;

/**
 * 设置主界面
 */
public class SystemSettingsBaseActivity extends BaseActivity implements
		View.OnClickListener {
	public String TAG;
	/**
	 * Containers for the logged-in block, the not-logged-in block and the login prompt row; all
	 * three stay null until findView assigns them.
	 */
	public RelativeLayout rel_logined_view;
	public RelativeLayout rel_notlogin_view;
	public RelativeLayout rel_login_prompt_view;
	/**
	 * Solid divider lines around each group of rows; initLocation passes 1 as the first argument
	 * for each, where most other views get a fraction.
	 */
	public ImageView iv_modifypsw_line_top;
	public ImageView iv_modifytel_line_bottom;
	public ImageView iv_newreply_line_top;
	public ImageView iv_newrequest_line_bottom;
	public ImageView iv_suggest_line_top;

	public ImageView iv_about_line_bottom;
	public ImageView iv_exit_line_top;
	public ImageView iv_exit_line_bottom;

	public ImageView iv_notlogin_line_top;
	public ImageView iv_notlogin_line_bottom;

	/**
	 * Dotted separators between rows; findView switches all six to a software layer right after
	 * looking them up.
	 */
	public ImageView iv_newreply_line_dotted;
	public ImageView iv_newmsg_line_dotted;
	public ImageView iv_suggest_line_dotted;
	public ImageView iv_share_line_dotted;
	public ImageView iv_clear_cache_line_dotted;

	public ImageView lin_modifypsw_dotted;

	/**
	 * Arrow icons on the navigable rows, including the login prompt row; initLocation sizes all
	 * seven with the identical values 0.02f, 0.019f, 0.037f, 0.
	 */
	public ImageView iv_modifypsw_right_arrows;
	public ImageView iv_modifytel_right_arrows;
	public ImageView iv_suggest_right_arrows;
	public ImageView iv_share_right_arrows;
	public ImageView iv_clear_cache_right_arrows;
	public ImageView iv_about_right_arrows;
	public ImageView iv_login_prompt_right_arrows;
	// head
	public RelativeLayout rel_photo;
	/**
	 * Row containers. Seven of them, plus rel_login_prompt_view, get this activity as click
	 * listener in initLogic; the three notification rows (reply, message, request) are not
	 * registered and hold checkbox toggles instead.
	 */
	public RelativeLayout rel_modifypsw;
	public RelativeLayout rel_modifytel;
	public RelativeLayout rel_newreply;
	public RelativeLayout rel_newmsg;
	public RelativeLayout rel_newrequest;
	public RelativeLayout rel_suggest;
	public RelativeLayout rel_share;
	public RelativeLayout rel_clear_cache;
	public RelativeLayout rel_about;
	public RelativeLayout rel_exit;

	public ImageView iv_user_photo;
	public TextView tv_prompt;
	public TextView tv_modifypsw;
	public TextView tv_modifytel;
	public TextView tv_newreply;
	/**
	 * Toggles for the three notification rows; this class attaches no listener to them and never
	 * reads their checked state.
	 */
	public CheckBox newmsg_slipButton;
	public CheckBox newreply_slipButton;
	public CheckBox newrequest_slipButton;
	public TextView tv_newmsg;
	public TextView tv_newrequest;
	public TextView tv_suggest;
	public TextView tv_share;
	public TextView tv_clear_cache;
	public TextView tv_about;
	public TextView tv_exit;

	/**
	 * The layout id goes straight to BaseActivity; that layout has to contain every id findView
	 * looks up, with view types matching the casts there, or a lookup or cast in findView fails.
	 */
	public SystemSettingsBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	@Override
	protected void initHead() {
	}

	/**
	 * findView is the only step here, and it must finish before initLocation and initLogic use the
	 * fields it fills.
	 */
	@Override
	protected void initContent() {
		findView();
	}

	/**
	 * Every view is given fixed fractions through mLayoutUtil; drawViewLayout and drawViewlLayout
	 * are both used, each taking the view followed by four values. Any field still null here means
	 * findView has not run yet.
	 */
	@Override
	protected void initLocation() {
		// body
		// 已登陆或者已注册模块布局
		mLayoutUtil.drawViewLayout(rel_logined_view, 0, 0, 0, 0.021f);
		// 未登陆或者未注册模块布局
		mLayoutUtil.drawViewLayout(rel_notlogin_view, 0, 0.133f, 0,
				0.021f);
		mLayoutUtil.drawViewLayout(rel_login_prompt_view, 0, 0.13f, 0, 0);
		// 头像
		mLayoutUtil.drawViewLayout(rel_photo, 0.173f, 0.097f,
				0.035f, 0);
		mLayoutUtil
				.drawViewLayout(iv_user_photo, 0.171f, 0.096f, 0.035f, 0f);
		mLayoutUtil.drawViewLayout(tv_prompt, 0, 0, 0.038f, 0);
		// 修改密码
		mLayoutUtil.drawViewLayout(tv_modifypsw, 0, 0, 0.037f, 0);
		// 修改电话
		mLayoutUtil.drawViewLayout(tv_modifytel, 0, 0, 0.037f, 0);
		// 新的回复
		mLayoutUtil.drawViewLayout(tv_newreply, 0, 0, 0.037f, 0);
		// 新的回复
		mLayoutUtil.drawViewLayout(tv_newreply, 0, 0, 0.037f, 0);
		// 新消息
		mLayoutUtil.drawViewLayout(tv_newmsg, 0, 0, 0.037f, 0);
		// 新请求
		mLayoutUtil.drawViewLayout(tv_newrequest, 0, 0, 0.037f, 0);
		// 意见反馈
		mLayoutUtil.drawViewLayout(tv_suggest, 0, 0, 0.037f, 0);
		// 分享设置
		mLayoutUtil.drawViewLayout(tv_share, 0, 0, 0.037f, 0);
		// 清除缓存
		mLayoutUtil.drawViewLayout(tv_clear_cache, 0, 0, 0.037f, 0);
		// 关于魔豆
		mLayoutUtil.drawViewLayout(tv_about, 0, 0, 0.037f, 0);
		// 退出
		mLayoutUtil.drawViewLayout(tv_exit, 0, 0, 0.037f, 0);
		// The three toggles share one size so they line up in the same column across their rows.
		mLayoutUtil.drawViewlLayout(newmsg_slipButton, 0.128f,
				0.036f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(newreply_slipButton, 0.128f,
				0.036f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(newrequest_slipButton,
				0.128f, 0.036f, 0.037f, 0);

		// All ten row containers get 0.065f as the second value, so each settings row is sized the
		// same regardless of its content.
		mLayoutUtil.drawViewlLayout(rel_modifypsw, 0, 0.065f,
				0, 0);
		mLayoutUtil.drawViewlLayout(rel_modifytel, 0, 0.065f,
				0, 0);
		mLayoutUtil.drawViewlLayout(rel_newreply, 0, 0.065f,
				0, 0);
		mLayoutUtil.drawViewlLayout(rel_newmsg, 0, 0.065f,
				0, 0);
		mLayoutUtil.drawViewlLayout(rel_newrequest, 0, 0.065f,
				0, 0);
		mLayoutUtil.drawViewlLayout(rel_suggest, 0, 0.065f,
				0, 0);
		mLayoutUtil.drawViewlLayout(rel_share, 0, 0.065f, 0,
				0);
		mLayoutUtil.drawViewlLayout(rel_clear_cache, 0, 0.065f,
				0, 0);
		mLayoutUtil.drawViewlLayout(rel_about, 0, 0.065f, 0,
				0);
		mLayoutUtil.drawViewlLayout(rel_exit, 0, 0.065f, 0, 0);
		// Dividers take 1 as the first value; the group tops for reply and exit also take 0.021f
		// as the last value, which the group bottoms do not.
		mLayoutUtil.drawViewLayout(iv_modifypsw_line_top, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_modifytel_line_bottom, 1, 0, 0, 0);

		mLayoutUtil.drawViewLayout(iv_newreply_line_top, 1, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(iv_newrequest_line_bottom, 1, 0, 0, 0);

		// ApplicationData.isLogin is read only once, when this method runs, so a later login
		// change does not resize this divider. When it is true the last value is 0.021f, the same
		// as iv_newreply_line_top and iv_exit_line_top. When it is false the value is 0.002f.
		if(ApplicationData.isLogin){
			mLayoutUtil.drawViewLayout(iv_suggest_line_top, 1, 0, 0, 0.021f);
		}else{
			mLayoutUtil.drawViewLayout(iv_suggest_line_top, 1, 0, 0, 0.002f);
		}
		mLayoutUtil.drawViewLayout(iv_about_line_bottom, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_exit_line_top, 1, 0, 0, 0.021f);
		mLayoutUtil.drawViewLayout(iv_exit_line_bottom, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_notlogin_line_top, 1, 0, 0, 0);
		mLayoutUtil.drawViewLayout(iv_notlogin_line_bottom, 1, 0, 0, 0);

		// The six dotted separators all use 1, 0, 0.035f, 0, so they keep one shared size that
		// differs from the solid dividers only in the third value.
		mLayoutUtil.drawViewLayout(lin_modifypsw_dotted, 1, 0, 0.035f,
				0);
		mLayoutUtil.drawViewLayout(iv_newreply_line_dotted, 1, 0,
				0.035f, 0);
		mLayoutUtil.drawViewLayout(iv_newmsg_line_dotted, 1, 0,
				0.035f, 0);
		mLayoutUtil.drawViewLayout(iv_suggest_line_dotted, 1, 0,
				0.035f, 0);
		mLayoutUtil.drawViewLayout(iv_share_line_dotted, 1, 0,
				0.035f, 0);
		mLayoutUtil.drawViewLayout(iv_clear_cache_line_dotted, 1,
				0, 0.035f, 0);
		mLayoutUtil.drawViewlLayout(iv_modifypsw_right_arrows,
				0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_modifytel_right_arrows,
				0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_suggest_right_arrows,
				0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_share_right_arrows,
				0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_clear_cache_right_arrows,
				0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_about_right_arrows,
				0.02f, 0.019f, 0.037f, 0);
		mLayoutUtil.drawViewlLayout(iv_login_prompt_right_arrows,
				0.02f, 0.019f, 0.037f, 0);
	}

	/**
	 * Registers this activity for eight views: the login prompt and seven rows. Each must already
	 * be non-null from findView, or setOnClickListener throws a NullPointerException.
	 */
	@Override
	protected void initLogic() {
		rel_login_prompt_view.setOnClickListener(this);
		rel_modifypsw.setOnClickListener(this);
		rel_modifytel.setOnClickListener(this);
		rel_suggest.setOnClickListener(this);
		rel_share.setOnClickListener(this);
		rel_clear_cache.setOnClickListener(this);
		rel_about.setOnClickListener(this);
		rel_exit.setOnClickListener(this);
	}

	/**
	 * The body is empty, so a tap on any row registered in initLogic does nothing unless a
	 * subclass overrides this method.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Empty, like pauseClose below; this class keeps only view references and registers nothing
	 * here that would need releasing on pause or destroy.
	 */
	@Override
	protected void destroyClose() {

	}

	@Override
	protected void pauseClose() {
	}

	/**
	 * Fills every view field by id through findViewByIds and casts each result to its declared
	 * type. This has to run before initLocation and initLogic, which is why initContent calls it.
	 */
	public void findView() {
		rel_logined_view = (RelativeLayout) findViewByIds(R.id.rel_logined_view);
		rel_notlogin_view = (RelativeLayout) findViewByIds(R.id.rel_notlogin_view);
		iv_modifypsw_line_top = (ImageView) findViewByIds(R.id.iv_modifypsw_line_top);
		iv_modifypsw_right_arrows = (ImageView) findViewByIds(R.id.iv_modifypsw_right_arrows);
		lin_modifypsw_dotted = (ImageView) findViewByIds(R.id.lin_modifypsw_dotted);
		// head
		rel_photo = (RelativeLayout) findViewByIds(R.id.rel_photo);
		iv_user_photo = (ImageView) findViewByIds(R.id.iv_user_photo);

		tv_prompt = (TextView) findViewByIds(R.id.tv_prompt);

		tv_modifypsw = (TextView) findViewByIds(R.id.tv_modifypsw);
		tv_modifytel = (TextView) findViewByIds(R.id.tv_modifytel);

		tv_newreply = (TextView) findViewByIds(R.id.tv_newreply);
		newmsg_slipButton = (CheckBox) findViewByIds(R.id.newmsg_slipButton);
		newreply_slipButton = (CheckBox) findViewByIds(R.id.newreply_slipButton);
		newrequest_slipButton = (CheckBox) findViewByIds(R.id.newrequest_slipButton);
		tv_newmsg = (TextView) findViewByIds(R.id.tv_newmsg);
		tv_newreply = (TextView) findViewByIds(R.id.tv_newreply);
		tv_newrequest = (TextView) findViewByIds(R.id.tv_newrequest);

		tv_suggest = (TextView) findViewByIds(R.id.tv_suggest);
		tv_share = (TextView) findViewByIds(R.id.tv_share);
		tv_clear_cache = (TextView) findViewByIds(R.id.tv_clear_cache);
		tv_about = (TextView) findViewByIds(R.id.tv_about);
		tv_exit = (TextView) findViewByIds(R.id.tv_exit);

		// The row containers looked up here are the ones initLogic registers for clicks, so they
		// must be assigned before that method runs.
		rel_modifypsw = (RelativeLayout) findViewByIds(R.id.rel_modifypsw);
		rel_modifytel = (RelativeLayout) findViewByIds(R.id.rel_modifytel);
		rel_newreply = (RelativeLayout) findViewByIds(R.id.rel_newreply);
		rel_newmsg = (RelativeLayout) findViewByIds(R.id.rel_newmsg);
		rel_newrequest = (RelativeLayout) findViewByIds(R.id.rel_newrequest);
		rel_suggest = (RelativeLayout) findViewByIds(R.id.rel_suggest);
		rel_share = (RelativeLayout) findViewByIds(R.id.rel_share);
		rel_clear_cache = (RelativeLayout) findViewByIds(R.id.rel_clear_cache);
		rel_about = (RelativeLayout) findViewByIds(R.id.rel_about);
		rel_exit = (RelativeLayout) findViewByIds(R.id.rel_exit);

		rel_login_prompt_view = (RelativeLayout) findViewByIds(R.id.rel_login_prompt_view);

		iv_modifytel_right_arrows = (ImageView) findViewByIds(R.id.iv_modifytel_right_arrows);

		iv_suggest_right_arrows = (ImageView) findViewByIds(R.id.iv_suggest_right_arrows);

		iv_share_right_arrows = (ImageView) findViewByIds(R.id.iv_share_right_arrows);

		iv_clear_cache_right_arrows = (ImageView) findViewByIds(R.id.iv_clear_cache_right_arrows);

		iv_about_right_arrows = (ImageView) findViewByIds(R.id.iv_about_right_arrows);

		iv_login_prompt_right_arrows = (ImageView) findViewByIds(R.id.iv_login_prompt_right_arrows);

		iv_notlogin_line_top= (ImageView) findViewByIds(R.id.iv_notlogin_line_top);
		iv_notlogin_line_bottom= (ImageView) findViewByIds(R.id.iv_notlogin_line_bottom);
		iv_modifytel_line_bottom = (ImageView) findViewByIds(R.id.iv_modifytel_line_bottom);
		iv_newreply_line_top = (ImageView) findViewByIds(R.id.iv_newreply_line_top);

		iv_newrequest_line_bottom = (ImageView) findViewByIds(R.id.iv_newrequest_line_bottom);

		iv_suggest_line_top = (ImageView) findViewByIds(R.id.iv_suggest_line_top);

		// The last dotted separator is found here, apart from the other five below, but all six
		// are assigned before the setLayerType calls at the end that use them.
		iv_clear_cache_line_dotted = (ImageView) findViewByIds(R.id.iv_clear_cache_line_dotted);

		iv_about_line_bottom = (ImageView) findViewByIds(R.id.iv_about_line_bottom);

		iv_exit_line_top = (ImageView) findViewByIds(R.id.iv_exit_line_top);

		iv_exit_line_bottom = (ImageView) findViewByIds(R.id.iv_exit_line_bottom);

		iv_newreply_line_dotted = (ImageView) findViewByIds(R.id.iv_newreply_line_dotted);

		iv_newmsg_line_dotted = (ImageView) findViewByIds(R.id.iv_newmsg_line_dotted);

		iv_suggest_line_dotted = (ImageView) findViewByIds(R.id.iv_suggest_line_dotted);
		iv_share_line_dotted = (ImageView) findViewByIds(R.id.iv_share_line_dotted);

		// dotted lines are drawn in software so the dash effect renders
		lin_modifypsw_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_newreply_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_newmsg_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_suggest_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_share_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		iv_clear_cache_line_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	}
}
