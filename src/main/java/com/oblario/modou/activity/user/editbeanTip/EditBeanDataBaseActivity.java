/*
 * Holds the shared fields and view wiring for a screen that edits a post: a title field, a body
 * field, a grid of image cells and, depending on intentType, a panel of four rating rows. findView
 * fills the view fields and registers the listeners, and location then sizes those same views, so
 * findView must run first and intentType must be set before either. The inner adapter reads the
 * activity's mImgList directly and shows one extra cell after the images. The lifecycle hooks,
 * network callbacks and click handlers are empty here.
 */
package com.oblario.modou.activity.user.editbeanTip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.base.MBaseAdapter;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.CorrelationTopics;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.entity.home.TopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.util.ArrayList;
import java.util.List;

public class EditBeanDataBaseActivity extends BaseFragmentActivity 
	implements ConsultNet,OnClickListener,OnItemClickListener{

	public GetNetData mgetNetData;
	public String TAG;
	public Context mContext;
	
	public RatingBar ratbar_edit_bean01,ratbar_edit_bean02,ratbar_edit_bean03,ratbar_edit_bean04;
	public ImageView iv_edit_bean_rating01,iv_edit_bean_rating02,
					 iv_edit_bean_rating03,iv_edit_bean_rating04,iv_edit_bean_ratings_perch;
	public TextView tv_edit_bean_rating01,tv_edit_bean_rating02,
					tv_edit_bean_rating03,tv_edit_bean_rating04;
	public RelativeLayout rel_edit_bean_img_main,rel_edit_bean_rating01,rel_edit_bean_rating02,
						  rel_edit_bean_rating03,rel_edit_bean_rating04,rel_edit_bean_rating_main;
	public GridView grid_edit_bean_img;
	/**存放本地图片名 */ 
	public ArrayList<String> image_list_name;
	/**存放网络图片*/ 
	public List<String> mImgList;
	/**适配器*/
	public MyEditImgAdapter mImgAdapter;
	public String userId;
	/**
	 * Starts as an empty string rather than null.
	 */
	public String topicIds="";
	/**判断是修改还是 发表神评，增加 评分*/ 
	public String intentType="";
	public HomeListEntity mHomeList;
	public CommentEntity mCommentList;
	public CorrelationTopics mCorrelationTopics;
	public TopicEntity mTopicentity;
	public int discId;
	public int pagenum;
	public int pagesize;
	
	RelativeLayout rel_edit_bean_main,rel_edit_bean_title,rel_edit_bean_body;
	ImageView iv_edit_bean_title_perch,iv_edit_bean_line_top,iv_edit_bean_line_bottom;
	EditText tv_edit_bean_title,tv_edit_bean_content;
	ScrollView scroll_edit_bean;
	Intent intent_update,intent_iv1;
	/**选择图片跳转*/ 
	public int Intent_scope1=101;
	/**选择图片跳转*/ 
	public int Intent_PHOTO=102;
	public Boolean uploadeState=false;
	/**
	 * The layout id is passed only through this constructor to the base class.
	 */
	public EditBeanDataBaseActivity(int layoutId) {
		super(layoutId);
	}
	/**
	 * The base class lifecycle and setup hooks below do nothing in this class.
	 */
	@Override
	protected void initHead() {

	}
	@Override
	protected void initContent() {

	}
	@Override
	protected void initLocation() {

	}
	public void PostDiscover(int connectTag){

	}
	@Override
	protected void initLogic() {

	}
	@Override
	protected void pauseClose() {

	}
	@Override
	protected void destroyClose() {

	}
	/**
	 * These ConsultNet callbacks receive a parsed entity, raw string data or an error message,
	 * each with a tag identifying the request. They are empty here.
	 */
	@Override
	public void paddingData(Object mEntity, int tag) {

	}
	@Override
	public void paddingDatas(String mData, int tag) {

	}
	@Override
	public void error(String mErroy, int tag) {

	}
	/**
	 * Receives clicks from the four rating icons set in findView and, through the adapter, from
	 * each delete icon, but does nothing here.
	 */
	@Override
	public void onClick(View v) {

	}
	/**
	 * Adapts the outer class's mImgList, which must be non-null before the grid asks for its
	 * count.
	 */
	public class MyEditImgAdapter extends MBaseAdapter{
		public Context mContext;

		public MyEditImgAdapter(Context mContext) {
			super(mContext);
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			// One cell more than the list, for the trailing add cell. For example, two images give
			// three cells: positions 0 and 1 show images and position 2 is the add cell.
			return mImgList.size()+1;
		}
		@Override
		public Object getItem(int position) {
			// Only valid for positions below the list size. The trailing cell has no item, so
			// asking for it goes past the end of the list.
			return mImgList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is never reused, so no state
			// carries over between cells.
			convertView= View.inflate(mContext, R.layout.griew_edit_img_item, null);
			ImageView huati_img = (ImageView)convertView.findViewById(R.id.item_grida_image);
			ImageView huati_img_del = (ImageView)convertView.findViewById(R.id.iv_item_grida_image_del);
			// Casts the adapter's context to a click listener, so the context passed in must
			// implement OnClickListener, as this activity does.
			huati_img_del.setOnClickListener((OnClickListener) mContext);
			
			mLayoutUtil.drawViewRBLayouts(huati_img, 0.251f, 0.141f, 0f, 0.006f, 0.006f,0.00f);
			mLayoutUtil.drawViewRBLayouts(huati_img_del, 0.048f, 0.027f, 0f, 0.00f,0.0f,0.00f);
			
			// Each image cell stores its URL as the plain tag and its position under R.id.pic_tag.
			// The delete icon stores the position, so a click handler can tell which image to act
			// on.
			if (mImgList.size()>0&&position<mImgList.size()) {
				imageLoader_base.displayImage(mImgList.get(position),huati_img,options_base,animateFirstListener_base);
				huati_img.setTag(mImgList.get(position));
				huati_img.setTag(R.id.pic_tag,position);
				huati_img_del.setTag(position);
			}
			/**判断图片是否小于5张，并添加一张空白图片*/ 
			if (mImgList.size()<=4&&position==mImgList.size()) {
				/**判断 是否是空白图片的那一个，如果是那么这个图片不可见*/ 
				if (position==4) {
					// Reached when the list holds exactly four images: the trailing cell at
					// position 4 is hidden, so no add cell appears. With five or more images,
					// neither branch runs, and the last cell keeps the bare inflated layout.
					huati_img.setVisibility(View.GONE);
					huati_img_del.setVisibility(View.GONE);
				}else {
					// With zero to three images, the trailing cell shows the add-photo background
					// and hides its delete icon.
					huati_img.setBackgroundResource(R.drawable.btn_add_photos);
					huati_img_del.setVisibility(View.GONE);
				}
			}
			
			return convertView;
		}	
	}
	/**
	 * Registered on the grid in findView, but it does nothing here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
	/**
	 * Sizes and places views through mLayoutUtil using fractions of the screen. It reads fields
	 * that findView assigns, so it must run after findView.
	 */
	public void location(){
		mLayoutUtil.drawViewRBLayouts(rel_edit_bean_title, 0f, 0f, 0f,0f,0f, 0f);
		mLayoutUtil.drawViewRBLayouts(tv_edit_bean_title, 1.0f, 0f, 0.04f, 0.04f,0.011f, 0f);
		mLayoutUtil.drawViewRBLayouts(iv_edit_bean_title_perch, 1.0f, 0.011f, 0f, 0f,0f, 0f);
		
		mLayoutUtil.drawViewRBLayouts(rel_edit_bean_body, 0f, 0f, 0f,0f,0f, 0f);
		mLayoutUtil.drawViewRBLayouts(tv_edit_bean_content, 1.0f, 0f, 0.04f, 0.04f,0.011f, 0f);
		
		/**是 上一层布局的中间显示一定的长度*/ 
		mLayoutUtil.drawViewRBLayout(grid_edit_bean_img, 0f, 0.289f, 0.106f, 0.101f, 0.045f, 0f);
		// Spacing is derived from screen size and truncated to whole pixels. For example, a width
		// of 1080 gives 11.448, so 11, and a height of 1920 gives 13.44, so 13.
		grid_edit_bean_img.setHorizontalSpacing((int) (0.0106f*ApplicationData.screenWidth) );//设置 水平 条目之间 的 边距  
		grid_edit_bean_img.setVerticalSpacing((int)(0.007f*ApplicationData.screenHeight)); //设置 垂直 条目 直接 的 边距  
		
		// The rating rows are laid out only for type "2". A type such as the default "" still has
		// its rating views looked up in findView, but skips this sizing.
		if (intentType.equals("2")) {
			mLayoutUtil.drawViewRBLayout(rel_edit_bean_rating_main, 0f, 0f, 0f, 0f,0.015f , 0f);
			mLayoutUtil.drawViewRBLayout(rel_edit_bean_rating01, 0f,0f, 0.04f, 0f,0f, 0f);
			mLayoutUtil.drawViewRBLayout(iv_edit_bean_rating01, 0.048f,0.027f, 0.104f, 0f,0f, 0f);
			
			mLayoutUtil.drawViewRBLayout(rel_edit_bean_rating02, 0f,0f, 0.04f, 0f,0.02f, 0f);
			mLayoutUtil.drawViewRBLayout(iv_edit_bean_rating02, 0.048f,0.027f, 0.104f, 0f,0f, 0f);
			
			mLayoutUtil.drawViewRBLayout(rel_edit_bean_rating03, 0f,0f, 0.04f, 0f,0.02f, 0f);
			mLayoutUtil.drawViewRBLayout(iv_edit_bean_rating03, 0.048f,0.027f, 0.104f, 0f,0f, 0f);
			
			mLayoutUtil.drawViewRBLayout(rel_edit_bean_rating04, 0f,0f, 0.04f, 0f,0.02f, 0f);
			mLayoutUtil.drawViewRBLayout(iv_edit_bean_rating04, 0.048f,0.027f, 0.104f, 0f,0f, 0f);
			
			mLayoutUtil.drawViewRBLayouts(iv_edit_bean_ratings_perch, 1.0f, 0.011f, 0f, 0f,0f, 0f);
		}
	}
	
	/**
	 * Looks up every view field once, and picks which rating views exist according to intentType.
	 */
	public void findView(){
		rel_edit_bean_main=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_main);
		
		rel_edit_bean_title=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_title);
		tv_edit_bean_title=(EditText) findViewByIds(R.id.tv_edit_bean_title);
		iv_edit_bean_title_perch=(ImageView) findViewByIds(R.id.iv_edit_bean_title_perch);
		
		rel_edit_bean_body=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_body);
		iv_edit_bean_line_top=(ImageView) findViewByIds(R.id.iv_edit_bean_line_top);
		iv_edit_bean_line_bottom=(ImageView) findViewByIds(R.id.iv_edit_bean_line_bottom);
		
		tv_edit_bean_content=(EditText) findViewByIds(R.id.tv_edit_bean_content);
		/**添加图片*/ 
		rel_edit_bean_img_main=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_img_main);
		grid_edit_bean_img = (GridView)findViewByIds(R.id.grid_edit_bean_img);
		// A transparent selector removes the grid's default highlight when a cell is pressed.
		grid_edit_bean_img.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid_edit_bean_img.setOnItemClickListener(this);
		
		/**增加星级评分*/ 
		rel_edit_bean_rating_main=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_rating_main);
		// For type "1" the panel is hidden and none of the rating fields are assigned, so they
		// stay null. Any code that touches them must check the mode first, as location does.
		if (intentType.equals("1")) /**判断是 神评则 去掉 发评分*/ 
			rel_edit_bean_rating_main.setVisibility(View.GONE);
		else {
			rel_edit_bean_rating01=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_rating01);
			tv_edit_bean_rating01=(TextView) findViewByIds(R.id.tv_edit_bean_rating01);
			ratbar_edit_bean01=(RatingBar) findViewByIds(R.id.ratbar_edit_bean01);
			iv_edit_bean_rating01=(ImageView) findViewByIds(R.id.iv_edit_bean_rating01);
			
			rel_edit_bean_rating02=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_rating02);
			tv_edit_bean_rating02=(TextView) findViewByIds(R.id.tv_edit_bean_rating02);
			ratbar_edit_bean02=(RatingBar) findViewByIds(R.id.ratbar_edit_bean02);
			iv_edit_bean_rating02=(ImageView) findViewByIds(R.id.iv_edit_bean_rating02);
			
			rel_edit_bean_rating03=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_rating03);
			tv_edit_bean_rating03=(TextView) findViewByIds(R.id.tv_edit_bean_rating03);
			ratbar_edit_bean03=(RatingBar) findViewByIds(R.id.ratbar_edit_bean03);
			iv_edit_bean_rating03=(ImageView) findViewByIds(R.id.iv_edit_bean_rating03);
			
			rel_edit_bean_rating04=(RelativeLayout) findViewByIds(R.id.rel_edit_bean_rating04);
			tv_edit_bean_rating04=(TextView) findViewByIds(R.id.tv_edit_bean_rating04);
			ratbar_edit_bean04=(RatingBar) findViewByIds(R.id.ratbar_edit_bean04);
			iv_edit_bean_rating04=(ImageView) findViewByIds(R.id.iv_edit_bean_rating04);
			iv_edit_bean_ratings_perch=(ImageView) findViewByIds(R.id.iv_edit_bean_ratings_perch);
			
			// Only the four icons get listeners, and they route to this activity's onClick. The
			// RatingBars themselves get none here.
			iv_edit_bean_rating01.setOnClickListener(this);
			iv_edit_bean_rating02.setOnClickListener(this);
			iv_edit_bean_rating03.setOnClickListener(this);
			iv_edit_bean_rating04.setOnClickListener(this);
		}
	}
}
