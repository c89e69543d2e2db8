/*
 * Looks up and sizes the widgets of a review-detail screen, based on its Chinese comments, and
 * records where its data and its network and click callbacks belong. The constructor passes a
 * layout id to the superclass. findView() then fetches each widget through the inherited
 * findViewByIds, stores it in a field, registers this activity as the click listener on rows and
 * buttons and as the item-click listener on the image grid, and gives four count labels one icon
 * scaled to the screen. location() then passes those same fields to the inherited mLayoutUtil with
 * fractional sizes and offsets, so it must run after findView() or it dereferences null fields.
 * The data fields, network callbacks, lifecycle hooks and click handlers are left empty or
 * unassigned in this class.
 */
package com.oblario.modou.activity.details.evaluatingdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.adapter.MyImgAdapter;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.util.List;

/**
 * Title: EvaluatingDetailsBaseDataActivity
 * <p/>
 * Description:点评详情基础数据
 * </p>
 *
 */
public class EvaluatingDetailsBaseDataActivity extends BaseFragmentActivity implements ConsultNet, View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Not assigned in this class, so it stays null unless code elsewhere sets it.
     */
    public String TAG;// 打印LOG

    /**
     * Not assigned here; findView() and location() do not read it, and use the inherited
     * getResources() and mLayoutUtil instead.
     */
    public Context mContext;


    /**
     * This field, the two below and the request helper and list fields that follow are never
     * written in this class, so each one is null until assigned elsewhere.
     */
    public HomeListEntity mHomeList;//主页内容实例

    public CommentEntity mCommentList;//TAB点评内容实例
    public CorrelationTopics mCorrelationTopics;//关联话题实例

    public GetNetData mgetNetData;//数据请求
    public List<String> mImgList;//图片列表数据
    /**
     * Dotted separator images; location() switches all three, plus iv_commodity_dotted04, to
     * software layers.
     */
    ImageView iv_evaluating_dotted, iv_commodity_dotted02, iv_evaluating_dotted01;//虚点图片
    RelativeLayout rel_evaluating_details_main;
    ScrollView scroll_details_vertical;//滚动视图

    /**
     * Not created or attached to grid_pidt01_img here; findView() only sets the grid's selector
     * and item-click listener.
     */
    public MyImgAdapter mImgAdapter;//图片适配器
    public List<String> imageListUrls;// 图片列表

    ImageView iv_evaluating_picture, iv_evaluating_header, iv_commodity_dotted04;
    TextView tv_evaluating_name, tv_total_points, tv_evaluating_content, tv_evaluating_username, tv_evaluating_title, tv_commodity_hint_more;
    TextView tv_taste_rating, tv_price_rating, tv_packaging_rating, tv_public_praise_rating, tv_bean_comment_title, tv_bean_comment01_content, tv_bean_comment02_content, tv_bean_comment02_time;
    TextView tv_bean_comment01_time, tv_bean_comment01_comment, tv_bean_comment02_collect, tv_bean_comment02_comment, tv_bean_comment02_clickpraise;
    TextView tv_bean_comment01_collect, tv_bean_comment01_clickpraise, tv_bean_comment02_parisenum, tv_bean_comment01_user, tv_related_commodity_title;
    TextView tv_bean_comment01_parisenum, tv_bean_comment02_user;//评论人姓名 点赞数
    TextView tv_taste_total_points, tv_price_total_points, tv_packaging_total_points, tv_public_praise_total_points;
    TextView tv_dpm101_title, tv_dpm101_num, tv_dpm201_title, tv_dpm201_num;

    RelativeLayout rel_evaluating_picture, rel_evaluating_details, rel_evaluating_user_details, rel_exe_rating, rel_evaluating_header, rel_taste_rating, rel_price_rating;
    View iv_null_view;
    RelativeLayout rel_packaging_rating, rel_public_praise_rating, rel_chat, rel_bean_comment, rel_bean_comment01_header, rel_bean_comment02_header;
    RelativeLayout rel_bean_comment01_main, rel_bean_comment02_main, rel_commodity_hint_more, rel_related_commodity, rel_related_commodity01, rel_details_related_commodity01_picture;
    RelativeLayout rel_related_commodity02, rel_related_commodity02_picture;
    ImageView iv_bean_comment01_add, iv_bean_comment02_add, iv_bean_comment02_header, iv_bean_comment_top_line, iv_bean_comment02_info_line_bottom, iv_tbc01_info_space;
    ImageView iv_tbc02_info_space, iv_bean_comment01_info_line_bottom, iv_bean_comment01_header, iv_chat_icon, iv_chat_right_arrows, iv_chat_bottom_line;
    ImageView iv_related_commodity_image01, iv_related_commodity_image02;//背景1  背景2
    /**
     * Public, like pb_commodity_action, so code outside this class can reach the shade image
     * directly; both are only looked up and not sized in location().
     */
    public ImageView iv_commodity_action_shade_bg;
    RadioButton rb_bean_comment01_collect, rb_bean_comment01_clickpraise, rb_bean_comment01_comment, rb_bean_comment02_comment, rb_bean_comment02_clickpraise, rb_bean_comment02_collect;//收藏 评论 点赞的选择框
    TextView tv_chat_text, tv_online_people_number;//聊天 在线人数
    public ProgressBar pb_commodity_action;//进度显示框
    /**
     * Never assigned or read in this class.
     */
    Intent intent_iv1;
    Button bt_evaluating_participation_num, bt_comment_num, bt_invite_evaluating, bt_user_evaluating;
    GridView grid_pidt01_img;//图片网格
    LinearLayout ll_bean_comment01_operation, ll_bean_comment02_operation, ll_image_show;//点赞收藏操作 图片展示
    /**
     * Only looked up in findView(); no rating value is set on any of these bars here.
     */
    RatingBar ratbar_exe, ratbar_taste, ratbar_price, ratbar_packaging, ratbar_public_praise;//总评分 口味分 价格分 包装分 口碑分


    /**
     * The layout id goes straight to the superclass; every lookup in findView() relies on that
     * layout containing each R.id it asks for.
     */
    public EvaluatingDetailsBaseDataActivity(int layoutId) {
        super(layoutId);
    }

    /**
     * Public, takes a connect type and does nothing here; it is not marked as an override.
     */
    public void PostDiscover(int connectType) {
    }

    /**
     * Empty lifecycle hook; as it stands the class never calls findView() or location() on its
     * own.
     */
    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void initLogic() {
    }

    /**
     * 获取界面控件
     */
    public void findView() {
        // Each lookup result is cast to the widget type the field declares, so a layout whose view
        // of that id has another type throws ClassCastException here.
        scroll_details_vertical = (ScrollView) findViewByIds(R.id.scroll_details_vertical);
        rel_evaluating_details_main = (RelativeLayout) findViewByIds(R.id.rel_evaluating_details_main);
        rel_evaluating_picture = (RelativeLayout) findViewByIds(R.id.rel_evaluating_picture);
        iv_evaluating_picture = (ImageView) findViewByIds(R.id.iv_evaluating_picture);
        ll_image_show = (LinearLayout) findViewByIds(R.id.ll_image_show);
        grid_pidt01_img = (GridView) findViewByIds(R.id.grid_pidt01_img);
        // A ColorDrawable with color 0 has every ARGB channel at zero and is fully transparent, so
        // tapping a grid cell shows no highlight.
        grid_pidt01_img.setSelector(new ColorDrawable(0));
        // Item taps go to onItemClick, which is empty here.
        grid_pidt01_img.setOnItemClickListener(this);
        iv_evaluating_dotted = (ImageView) findViewByIds(R.id.iv_evaluating_dotted);
        rel_evaluating_user_details = (RelativeLayout) findViewByIds(R.id.rel_evaluating_user_details);
        tv_evaluating_name = (TextView) findViewByIds(R.id.tv_evaluating_name);
        bt_comment_num = (Button) findViewByIds(R.id.bt_comment_num);
        rel_exe_rating = (RelativeLayout) findViewByIds(R.id.rel_exe_rating);
        tv_total_points = (TextView) findViewByIds(R.id.tv_total_points);
        tv_evaluating_content = (TextView) findViewByIds(R.id.tv_evaluating_content);
        rel_evaluating_header = (RelativeLayout) findViewByIds(R.id.rel_evaluating_header);
        iv_evaluating_header = (ImageView) findViewByIds(R.id.iv_evaluating_header);
        tv_evaluating_username = (TextView) findViewByIds(R.id.tv_evaluating_username);
        tv_taste_rating = (TextView) findViewByIds(R.id.tv_taste_rating);
        tv_price_rating = (TextView) findViewByIds(R.id.tv_price_rating);
        tv_packaging_rating = (TextView) findViewByIds(R.id.tv_packaging_rating);
        tv_public_praise_rating = (TextView) findViewByIds(R.id.tv_public_praise_rating);
        ratbar_exe = (RatingBar) findViewByIds(R.id.ratbar_exe);
        ratbar_taste = (RatingBar) findViewByIds(R.id.ratbar_taste);
        ratbar_price = (RatingBar) findViewByIds(R.id.ratbar_price);
        ratbar_packaging = (RatingBar) findViewByIds(R.id.ratbar_packaging);
        ratbar_public_praise = (RatingBar) findViewByIds(R.id.ratbar_public_praise);
        rel_chat = (RelativeLayout) findViewByIds(R.id.rel_chat);
        // The chat row is the first of eight views that send taps to onClick: this row, the two
        // comment rows, the two buttons, the "more" row and the two related rows.
        rel_chat.setOnClickListener(this);
        iv_evaluating_dotted01 = (ImageView) findViewByIds(R.id.iv_evaluating_dotted01);
        iv_commodity_dotted02 = (ImageView) findViewByIds(R.id.iv_commodity_dotted02);
        iv_chat_icon = (ImageView) findViewByIds(R.id.iv_chat_icon);
        tv_chat_text = (TextView) findViewByIds(R.id.tv_chat_text);
        tv_online_people_number = (TextView) findViewByIds(R.id.tv_online_people_number);
        iv_chat_right_arrows = (ImageView) findViewByIds(R.id.iv_chat_right_arrows);
        iv_chat_bottom_line = (ImageView) findViewByIds(R.id.iv_chat_bottom_line);
        // Kept as a plain View with no cast, so any widget type under this id is accepted.
        iv_null_view = findViewByIds(R.id.iv_null_view);
        rel_bean_comment = (RelativeLayout) findViewByIds(R.id.rel_bean_comment);
        iv_bean_comment_top_line = (ImageView) findViewByIds(R.id.iv_bean_comment_top_line);
        tv_bean_comment_title = (TextView) findViewByIds(R.id.tv_bean_comment_title);
        iv_commodity_dotted04 = (ImageView) findViewByIds(R.id.iv_commodity_dotted04);
        rel_bean_comment01_main = (RelativeLayout) findViewByIds(R.id.rel_bean_comment01_main);
        // The first comment row as a whole is clickable; its radio buttons for collect, comment
        // and praise get no listener in findView().
        rel_bean_comment01_main.setOnClickListener(this);
        rel_bean_comment01_header = (RelativeLayout) findViewByIds(R.id.rel_bean_comment01_header);
        iv_bean_comment01_header = (ImageView) findViewByIds(R.id.iv_bean_comment01_header);
        iv_bean_comment01_add = (ImageView) findViewByIds(R.id.iv_bean_comment01_add);
        tv_bean_comment01_user = (TextView) findViewByIds(R.id.tv_bean_comment01_user);
        tv_bean_comment01_parisenum = (TextView) findViewByIds(R.id.tv_bean_comment01_parisenum);
        ll_bean_comment01_operation = (LinearLayout) findViewByIds(R.id.ll_bean_comment01_operation);
        tv_bean_comment01_content = (TextView) findViewByIds(R.id.tv_bean_comment01_content);
        rb_bean_comment01_collect = (RadioButton) findViewByIds(R.id.rb_bean_comment01_collect);
        tv_bean_comment01_collect = (TextView) findViewByIds(R.id.tv_bean_comment01_collect);
        rb_bean_comment01_comment = (RadioButton) findViewByIds(R.id.rb_bean_comment01_comment);
        tv_bean_comment01_comment = (TextView) findViewByIds(R.id.tv_bean_comment01_comment);
        rb_bean_comment01_clickpraise = (RadioButton) findViewByIds(R.id.rb_bean_comment01_clickpraise);
        tv_bean_comment01_clickpraise = (TextView) findViewByIds(R.id.tv_bean_comment01_clickpraise);
        tv_bean_comment01_time = (TextView) findViewByIds(R.id.tv_bean_comment01_time);
        iv_tbc01_info_space = (ImageView) findViewByIds(R.id.iv_tbc01_info_space);
        iv_bean_comment01_info_line_bottom = (ImageView) findViewByIds(R.id.iv_bean_comment01_info_line_bottom);
        rel_bean_comment02_main = (RelativeLayout) findViewByIds(R.id.rel_bean_comment02_main);
        rel_bean_comment02_main.setOnClickListener(this);
        rel_bean_comment02_header = (RelativeLayout) findViewByIds(R.id.rel_bean_comment02_header);
        iv_bean_comment02_header = (ImageView) findViewByIds(R.id.iv_bean_comment02_header);
        iv_bean_comment02_add = (ImageView) findViewByIds(R.id.iv_bean_comment02_add);
        tv_bean_comment02_user = (TextView) findViewByIds(R.id.tv_bean_comment02_user);
        tv_bean_comment02_parisenum = (TextView) findViewByIds(R.id.tv_bean_comment02_parisenum);
        tv_bean_comment02_content = (TextView) findViewByIds(R.id.tv_bean_comment02_content);
        ll_bean_comment02_operation = (LinearLayout) findViewByIds(R.id.ll_bean_comment02_operation);
        rb_bean_comment02_collect = (RadioButton) findViewByIds(R.id.rb_bean_comment02_collect);
        tv_bean_comment02_collect = (TextView) findViewByIds(R.id.tv_bean_comment02_collect);
        rb_bean_comment02_comment = (RadioButton) findViewByIds(R.id.rb_bean_comment02_comment);
        tv_bean_comment02_comment = (TextView) findViewByIds(R.id.tv_bean_comment02_comment);
        rb_bean_comment02_clickpraise = (RadioButton) findViewByIds(R.id.rb_bean_comment02_clickpraise);
        tv_bean_comment02_clickpraise = (TextView) findViewByIds(R.id.tv_bean_comment02_clickpraise);
        tv_bean_comment02_time = (TextView) findViewByIds(R.id.tv_bean_comment02_time);
        iv_tbc02_info_space = (ImageView) findViewByIds(R.id.iv_tbc02_info_space);
        iv_bean_comment02_info_line_bottom = (ImageView) findViewByIds(R.id.iv_bean_comment02_info_line_bottom);
        rel_evaluating_details = (RelativeLayout) findViewByIds(R.id.rel_evaluating_details);
        tv_evaluating_title = (TextView) findViewByIds(R.id.tv_evaluating_title);
        bt_evaluating_participation_num = (Button) findViewByIds(R.id.bt_evaluating_participation_num);
        rel_taste_rating = (RelativeLayout) findViewByIds(R.id.rel_taste_rating);
        rel_price_rating = (RelativeLayout) findViewByIds(R.id.rel_price_rating);
        rel_packaging_rating = (RelativeLayout) findViewByIds(R.id.rel_packaging_rating);
        rel_public_praise_rating = (RelativeLayout) findViewByIds(R.id.rel_public_praise_rating);
        tv_taste_total_points = (TextView) findViewByIds(R.id.tv_taste_total_points);
        tv_price_total_points = (TextView) findViewByIds(R.id.tv_price_total_points);
        tv_packaging_total_points = (TextView) findViewByIds(R.id.tv_packaging_total_points);
        tv_public_praise_total_points = (TextView) findViewByIds(R.id.tv_public_praise_total_points);
        bt_invite_evaluating = (Button) findViewByIds(R.id.bt_invite_evaluating);
        // The invite button and the user-review button share the single onClick, so a handler must
        // tell them apart by the View it receives.
        bt_invite_evaluating.setOnClickListener(this);
        bt_user_evaluating = (Button) findViewByIds(R.id.bt_user_evaluating);
        bt_user_evaluating.setOnClickListener(this);
        rel_commodity_hint_more = (RelativeLayout) findViewByIds(R.id.rel_commodity_hint_more);
        tv_commodity_hint_more = (TextView) findViewByIds(R.id.tv_commodity_hint_more);
        // The listener goes on the enclosing row, not on tv_commodity_hint_more, so the whole row
        // takes the tap.
        rel_commodity_hint_more.setOnClickListener(this);
        rel_related_commodity = (RelativeLayout) findViewByIds(R.id.rel_related_commodity);
        tv_related_commodity_title = (TextView) findViewByIds(R.id.tv_related_commodity_title);
        rel_related_commodity01 = (RelativeLayout) findViewByIds(R.id.rel_related_commodity01);
        // Both related rows route to onClick; their inner picture layouts and images are only
        // looked up, so taps on them reach the row only if those children do not consume the touch
        // first.
        rel_related_commodity01.setOnClickListener(this);
        rel_details_related_commodity01_picture = (RelativeLayout) findViewByIds(R.id.rel_details_related_commodity01_picture);
        iv_related_commodity_image01 = (ImageView) findViewByIds(R.id.iv_related_commodity_image01);
        tv_dpm101_title = (TextView) findViewByIds(R.id.tv_dpm101_title);
        tv_dpm101_num = (TextView) findViewByIds(R.id.tv_dpm101_num);
        rel_related_commodity02 = (RelativeLayout) findViewByIds(R.id.rel_related_commodity02);
        rel_related_commodity02.setOnClickListener(this);
        rel_related_commodity02_picture = (RelativeLayout) findViewByIds(R.id.rel_related_commodity02_picture);
        iv_related_commodity_image02 = (ImageView) findViewByIds(R.id.iv_related_commodity_image02);
        tv_dpm201_title = (TextView) findViewByIds(R.id.tv_dpm201_title);
        tv_dpm201_num = (TextView) findViewByIds(R.id.tv_dpm201_num);
        // The progress bar and the shade image are looked up but not sized in location(), so their
        // layout comes from XML alone.
        pb_commodity_action = (ProgressBar) findViewByIds(R.id.pb_commodity_action);
        iv_commodity_action_shade_bg = (ImageView) findViewByIds(R.id.iv_commodity_action_shade_bg);

        // One Drawable object is loaded and then attached to all four count labels, so its bounds
        // and state are shared by all of them.
        Drawable drawable = getResources().getDrawable(R.drawable.iv_collect_add_num);
        // If the load yields null, bounds are skipped and each setCompoundDrawables call below
        // gets a null left drawable, which shows no icon.
        if (drawable != null) {
            // setCompoundDrawables draws only within the bounds set here, so they must be set
            // before attaching; for a 1080x1920 screen, 0.043 times 1080 is 46.44 and 0.021 times
            // 1920 is 40.32, and the int casts truncate these to a 46 by 40 pixel box.
            drawable.setBounds(0, 0, (int) (0.043f * screenWidth), (int) (0.021f * screenHeight)); // 设置边界
        }
        // The icon goes in the left slot; the top, right and bottom slots are cleared with null.
        tv_bean_comment01_parisenum.setCompoundDrawables(drawable, null, null, null);
        tv_bean_comment02_parisenum.setCompoundDrawables(drawable, null, null, null);
        tv_dpm101_num.setCompoundDrawables(drawable, null, null, null);
        tv_dpm201_num.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * 布局视图
     */
    public void location() {
        // Every value passed to mLayoutUtil is a fraction, so sizes and gaps scale with
        // screenWidth and screenHeight rather than being fixed pixels.
        mLayoutUtil.drawViewRBLayouts(rel_evaluating_picture, 0.928f, 0.452f, 0.0f, 0, 0.01f, 0);
        mLayoutUtil.drawViewRBLayouts(iv_evaluating_picture, 0.925f, 0.45f, 0, 0, 0f, 0);
        mLayoutUtil.drawViewRBLayouts(ll_image_show, 0, 0, 0, 0, 0, 0);
        mLayoutUtil.drawViewRBLinearLayouts(grid_pidt01_img, 0f, 0, 0.037f, 0, 0.008f, 0);
        mLayoutUtil.drawViewRBLinearLayouts(iv_evaluating_dotted, 0f, 0, 0.037f, 0, 0.00785f, 0);
        mLayoutUtil.drawViewRBLayouts(rel_evaluating_user_details, 1.0f, 0, 0.0f, 0, 0.0f, 0);
        mLayoutUtil.drawViewLayouts(tv_evaluating_name, 0, 0, 0.037f, 0.0165f);
        mLayoutUtil.drawViewlLayouts(bt_comment_num, 0, 0.024f, 0.037f, 0.022f);

        // The overall rating block and tv_total_points below it use the same 0.037 and 0.064
        // values that the per-aspect rating rows use further down, which keeps the columns
        // aligned.
        mLayoutUtil.drawViewLayouts(rel_exe_rating, 0, 0, 0.037f, 0.1f);
        mLayoutUtil.drawViewLayouts(tv_total_points, 0, 0, 0.064f, 0);
        mLayoutUtil.drawViewRBLayouts(tv_evaluating_content, 0, 0, 0.037f, 0.037f, 0, 0);
        mLayoutUtil.drawViewlLayouts(rel_evaluating_header, 0.093f, 0.052f, 0.064f, 0.0637f);
        mLayoutUtil.drawViewLayouts(iv_evaluating_header, 0.088f, 0.049f, 0, 0);
        mLayoutUtil.drawViewlLayouts(tv_evaluating_username, 0, 0, 0.038f, 0.123f);
        mLayoutUtil.drawViewLayouts(iv_evaluating_dotted01, 1.0f, 0, 0.037f, 0.01f);
        mLayoutUtil.drawViewLayouts(iv_commodity_dotted02, 0, 0, 0, 0.0225f);
        // The chat row takes full width (1.0) and a fixed 0.063 height fraction, while its icon,
        // text, count and arrow receive their own offsets below.
        mLayoutUtil.drawViewLayouts(rel_chat, 1.0f, 0.063f, 0, 0);
        mLayoutUtil.drawViewLayouts(iv_chat_icon, 0.064f, 0.0285f, 0.109f, 0);
        mLayoutUtil.drawViewLayouts(tv_chat_text, 0, 0, 0.2036f, 0);
        mLayoutUtil.drawViewLayouts(iv_null_view, 1f, 0.0105f, 0, 0);
        mLayoutUtil.drawViewlLayouts(tv_online_people_number, 0, 0, 0.152f, 0);
        mLayoutUtil.drawViewlLayouts(iv_chat_right_arrows, 0.02f, 0.019f, 0.107f, 0);
        mLayoutUtil.drawViewLayouts(iv_chat_bottom_line, 1.0f, 0, 0, 0.022f);
        mLayoutUtil.drawViewLayouts(iv_chat_icon, 0.064f, 0.0285f, 0.109f, 0);
        // Rows set with 1.0 as the first value span the full width, in the same way as the
        // separator lines that follow.
        mLayoutUtil.drawViewLayouts(rel_bean_comment, 1.0f, 0, 0.0f, 0);
        mLayoutUtil.drawViewLayouts(iv_bean_comment_top_line, 1.0f, 0, 0, 0);
        mLayoutUtil.drawViewLayouts(tv_bean_comment_title, 0, 0, 0.037f, 0.0105f);
        mLayoutUtil.drawViewLayouts(iv_commodity_dotted04, 0, 0, 0.038f, 0.0435f);
        // The two comment blocks get the same values view for view, header 0.063 by 0.035, avatar
        // 0.057 by 0.032, badge 0.032 by 0.018, so the second block mirrors the first.
        mLayoutUtil.drawViewLayouts(rel_bean_comment01_main, 1.0f, 0, 0.0f, 0);
        mLayoutUtil.drawViewLayouts(rel_bean_comment01_header, 0.063f, 0.035f, 0.037f, 0.0105f);
        mLayoutUtil.drawViewLayouts(iv_bean_comment01_header, 0.057f, 0.032f, 0, 0);
        mLayoutUtil.drawViewLayouts(iv_bean_comment01_add, 0.032f, 0.018f, 0.051f, 0.007f);
        mLayoutUtil.drawViewLayouts(tv_bean_comment01_user, 0, 0, 0.028f, 0.0023f);
        mLayoutUtil.drawViewlLayouts(tv_bean_comment01_parisenum, 0, 0, 0.054f, 0.0067f);
        mLayoutUtil.drawViewRBLayouts(tv_bean_comment01_content, 0, 0, 0.0f, 0.041f, 0.0127f, 0);
        // Both operation bars use the same six values, so the collect, comment and praise controls
        // sit at the same place in each comment block.
        mLayoutUtil.drawViewRBLayouts(ll_bean_comment01_operation, 1f, 0, 0.0f, 0.470f, 0.0142f, 0);
        mLayoutUtil.drawViewLayouts(rb_bean_comment01_collect, 0.036f, 0.020f, 0, 0);
        mLayoutUtil.drawViewLayouts(tv_bean_comment01_collect, 0, 0, 0.0147f, 0);
        mLayoutUtil.drawViewLayouts(rb_bean_comment01_comment, 0.04f, 0.020f, 0, 0);
        mLayoutUtil.drawViewLayouts(tv_bean_comment01_comment, 0, 0, 0.0147f, 0);
        mLayoutUtil.drawViewLayouts(rb_bean_comment01_clickpraise, 0.0346f, 0.020f, 0, 0);
        mLayoutUtil.drawViewLayouts(tv_bean_comment01_clickpraise, 0, 0, 0.0147f, 0);
        mLayoutUtil.drawViewRBLayouts(tv_bean_comment01_time, 0, 0, 0, 0.0380f, 0.0157f, 0);
        mLayoutUtil.drawViewlLayouts(iv_tbc01_info_space, 1f, 0, 0, 0);
        mLayoutUtil.drawViewLayouts(iv_bean_comment01_info_line_bottom, 1f, 0, 0, 0.0230f);
        mLayoutUtil.drawViewLayouts(rel_bean_comment02_main, 1f, 0, 0.0f, 0);
        mLayoutUtil.drawViewLayouts(rel_bean_comment02_header, 0.063f, 0.035f, 0.037f, 0.0105f);
        mLayoutUtil.drawViewLayouts(iv_bean_comment02_header, 0.057f, 0.032f, 0, 0);
        mLayoutUtil.drawViewLayouts(iv_bean_comment02_add, 0.032f, 0.018f, 0.051f, 0.007f);
        mLayoutUtil.drawViewLayouts(tv_bean_comment02_user, 0, 0, 0.028f, 0.0023f);
        mLayoutUtil.drawViewLayouts(rb_bean_comment02_clickpraise, 0.0346f, 0.020f, 0, 0);
        mLayoutUtil.drawViewlLayouts(tv_bean_comment02_parisenum, 0, 0, 0.054f, 0.0067f);
        mLayoutUtil.drawViewRBLayouts(tv_bean_comment02_content, 0, 0, 0.0f, 0.00f, 0.0127f, 0);
        mLayoutUtil.drawViewRBLayouts(ll_bean_comment02_operation, 1f, 0, 0.0f, 0.470f, 0.0142f, 0);
        mLayoutUtil.drawViewLayouts(rb_bean_comment02_collect, 0.036f, 0.020f, 0, 0);
        mLayoutUtil.drawViewLayouts(tv_bean_comment02_collect, 0, 0, 0.0147f, 0);
        mLayoutUtil.drawViewLayouts(rb_bean_comment02_comment, 0.04f, 0.020f, 0, 0);
        mLayoutUtil.drawViewLayouts(tv_bean_comment02_comment, 0, 0, 0.0147f, 0);
        mLayoutUtil.drawViewLayouts(tv_bean_comment02_clickpraise, 0, 0, 0.0147f, 0);
        mLayoutUtil.drawViewRBLayouts(tv_bean_comment02_time, 0, 0, 0, 0.0380f, 0.0157f, 0);
        mLayoutUtil.drawViewRBLayouts(tv_bean_comment02_time, 0, 0, 0, 0.0380f, 0.0157f, 0);
        mLayoutUtil.drawViewlLayouts(iv_tbc02_info_space, 0f, 0, 0, 0);
        mLayoutUtil.drawViewLayouts(iv_bean_comment02_info_line_bottom, 1f, 0, 0, 0.0230f);
        // The review title block below uses the same 0.037 side offset as the upper blocks.
        mLayoutUtil.drawViewLayouts(rel_evaluating_details, 1f, 0, 0.037f, 0);
        mLayoutUtil.drawViewLayouts(tv_evaluating_title, 0, 0, 0, 0.0307f);
        mLayoutUtil.drawViewlLayouts(bt_evaluating_participation_num, 0, 0.024f, 0.037f, 0.0367f);
        // The taste, price, packaging and word-of-mouth rows all get identical values, so they
        // stack with equal spacing; tv_*_total_points below share 0.064 in the same way.
        mLayoutUtil.drawViewLayouts(rel_taste_rating, 1.0f, 0, 0.0f, 0.0142f);
        mLayoutUtil.drawViewLayouts(rel_price_rating, 1.0f, 0, 0.0f, 0.0142f);
        mLayoutUtil.drawViewLayouts(rel_packaging_rating, 1.0f, 0, 0.0f, 0.0142f);
        mLayoutUtil.drawViewLayouts(rel_public_praise_rating, 1.0f, 0, 0.0f, 0.0142f);
        mLayoutUtil.drawViewLayouts(tv_taste_total_points, 0, 0, 0.064f, 0);
        mLayoutUtil.drawViewLayouts(tv_price_total_points, 0, 0, 0.064f, 0);
        mLayoutUtil.drawViewLayouts(tv_packaging_total_points, 0, 0, 0.064f, 0);
        mLayoutUtil.drawViewLayouts(tv_public_praise_total_points, 0, 0, 0.064f, 0);
        // Both buttons are given the same 0.270 by 0.042 size and offsets, one through
        // drawViewLayouts and the other through drawViewlLayouts.
        mLayoutUtil.drawViewLayouts(bt_invite_evaluating, 0.270f, 0.042f, 0.1630f, 0.0255f);
        mLayoutUtil.drawViewlLayouts(bt_user_evaluating, 0.270f, 0.042f, 0.1630f, 0.0255f);
        mLayoutUtil.drawViewRBLayouts(rel_commodity_hint_more, 0, 0.0600f, 0, 0, 0, 0);
        mLayoutUtil.drawViewRBLayouts(tv_commodity_hint_more, 0, 0, 0, 0, 0, 0);
        mLayoutUtil.drawViewRBLayouts(rel_related_commodity, 0, 0, 0.037f, 0.037f, 0.0015f, 0);
        // The two related-item cards share a 0.347 height value, and their picture frames below
        // are set 0.002 larger on each side than the images inside them.
        mLayoutUtil.drawViewLayouts(rel_related_commodity01, 0, 0.347f, 0, 0);
        mLayoutUtil.drawViewLayouts(rel_related_commodity02, 0, 0.347f, 0, 0);

        mLayoutUtil.drawViewLayouts(rel_details_related_commodity01_picture, 0.442f, 0.237f, 0, 0.012f);
        mLayoutUtil.drawViewLayouts(iv_related_commodity_image01, 0.440f, 0.235f, 0, 0);
        mLayoutUtil.drawViewlLayouts(rel_related_commodity02_picture, 0.442f, 0.237f, 0, 0.012f);
        mLayoutUtil.drawViewLayouts(iv_related_commodity_image02, 0.440f, 0.235f, 0, 0);

        // Titles in both cards share a 0.300 width value and the same offsets, and both count
        // labels share the same 0.01 value.
        mLayoutUtil.drawViewLayouts(tv_dpm101_title, 0.300f, 0, 0.027f, 0.013f);
        mLayoutUtil.drawViewLayouts(tv_dpm201_title, 0.300f, 0, 0.027f, 0.013f);
        mLayoutUtil.drawViewlLayouts(tv_dpm101_num, 0, 0, 0, 0.01f);
        mLayoutUtil.drawViewlLayouts(tv_dpm201_num, 0, 0, 0, 0.01f);

        // Forces these four dotted images to render in software instead of through hardware
        // acceleration; it runs once here, after the images have been sized.
        iv_evaluating_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        iv_evaluating_dotted01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        iv_commodity_dotted02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        iv_commodity_dotted04.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Empty hook; location() above is a separate public method and is not called from here.
     */
    @Override
    protected void initLocation() {
    }

    /**
     * Empty, so pausing the activity releases nothing defined in this class.
     */
    @Override
    protected void pauseClose() {
    }

    /**
     * Empty, so nothing held in this class's fields is cleared on destroy.
     */
    @Override
    protected void destroyClose() {
    }

    /**
     * Callback receiving an entity and an int type tag; it ignores both and touches none of the
     * data fields declared above.
     */
    @Override
    public void paddingData(Object mEntity, int type) {
    }

    /**
     * String variant of paddingData with the same int type tag; it does nothing here.
     */
    @Override
    public void paddingDatas(String mData, int type) {
    }

    /**
     * Failure callback with a message and type tag; it does nothing here, so failed requests leave
     * the screen unchanged.
     */
    @Override
    public void error(String msg, int type) {
    }

    /**
     * Receives taps from the eight views registered in findView(); being empty, none of them has
     * any effect unless this method is overridden.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Receives grid_pidt01_img item taps with the tapped position; empty here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
