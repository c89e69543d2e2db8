/*
 * Base fragment for a social list screen. It binds the list, check box, progress bar and a popup
 * view, and its inner adapter turns a linked list of circle entries into rows of two layouts. For
 * each row, getView picks a type from the entry's category and then calls the outer find, layout
 * and content methods in that order: find binds holder fields, location sizes them through
 * mLayoutUtil by position, and content sets text, visibility and the avatar image. Rows enter
 * through addItemTop, which replaces, or addItemLast, which appends. onLoad closes the list's
 * refresh and load-more indicators, and the many lifecycle, network and input callbacks here have
 * empty bodies.
 */
package com.oblario.modou.fragment.social;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragment;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class SocialBaseDataFragment extends BaseFragment implements ConsultNet, XListView.IXListViewListener, View.OnTouchListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener{
	public boolean isFirst = true;
	public XListView			xlist_social;
	public CheckBox			check_social;
	public RelativeLayout 	rel_social_check;
	public ImageView iv_home_social_shade_bg;
	public ProgressBar		pb_social_fragment;
	public Context mContext;
	public CircleListEntity mSocialList;
	public GetNetData mgetNetData;
	/**
	 * Adapter type declared below; nothing here creates it, so it stays null until assigned.
	 */
	public mXListViewAdapter mxListViewAdapter;
	//添加的popupwindow
	public View view_pop;
	public RelativeLayout rel_social_window_main;
	public TextView tv_social_window_create,tv_social_window_add,tv_social_window_my;
	/**
	 * Only declared here; findView builds the popup's content view but never creates this window.
	 */
	public PopupWindow mPopupWindow;
	public String TAG;
	
	/**
	 * Passes the type straight to BaseFragment; this class adds no construction work of its own.
	 */
	public SocialBaseDataFragment(int type) {
		super(type);
	}
	
	@Override
	protected void initHead() {
	}

	/**
	 * Needs the fragment's layout to be available to findViewByIds, and uses mBtnLeft from the
	 * base class, so it must run after the base has set both up.
	 */
	public void findView() {
		pb_social_fragment=(ProgressBar)findViewByIds(R.id.pb_social_fragment);
		xlist_social=(XListView)findViewByIds(R.id.xlist_social);
		check_social=(CheckBox)findViewByIds(R.id.check_social);
		rel_social_check=(RelativeLayout)findViewByIds(R.id.rel_social_check);
		iv_home_social_shade_bg=(ImageView)findViewByIds(R.id.iv_home_social_shade_bg);
		
		check_social.setOnCheckedChangeListener(this);
		
		mBtnLeft.setOnClickListener(this);
		
		// Inflated with no parent and kept detached, so the three menu entries below exist before
		// any popup shows them and all route their clicks to this fragment's onClick.
		view_pop = View.inflate(ApplicationData.context, R.layout.pop_social_window, null);
		rel_social_window_main = (RelativeLayout)view_pop.findViewById(R.id.rel_social_window_main);
		
		tv_social_window_create = (TextView)view_pop.findViewById(R.id.tv_social_window_create);
		tv_social_window_add = (TextView)view_pop.findViewById(R.id.tv_social_window_add);
		tv_social_window_my = (TextView)view_pop.findViewById(R.id.tv_social_window_my);
		
		tv_social_window_create.setOnClickListener(this);
		tv_social_window_add.setOnClickListener(this);
		tv_social_window_my.setOnClickListener(this);
	}

	/**
	 * Binds every ViewHolderProblem field from a freshly inflated item_circle_circle row and hooks
	 * the classify label's click to this fragment. Holder fields stay null if the layout lacks an
	 * id.
	 */
	public void findViewProblem(ViewHolderProblem firstViewh,View firstView) {
		firstViewh.rel_circle_item_circle_main = (RelativeLayout)firstView.findViewById(R.id.rel_circle_item_circle_main);
		firstViewh.rel_cic_head = (RelativeLayout)firstView.findViewById(R.id.rel_cic_head);
		firstViewh.rel_cic_header = (RelativeLayout)firstView.findViewById(R.id.rel_cic_header);
		firstViewh.iv_cic_header = (ImageView)firstView.findViewById(R.id.iv_cic_header);
		firstViewh.tv_cic_num = (TextView)firstView.findViewById(R.id.tv_cic_num);
		firstViewh.rel_cic_info = (RelativeLayout)firstView.findViewById(R.id.rel_cic_info);
		firstViewh.tv_cic_name = (TextView)firstView.findViewById(R.id.tv_cic_name);
		firstViewh.iv_cic_dotted = (ImageView)firstView.findViewById(R.id.iv_cic_dotted);
		firstViewh.tv_cic_content = (TextView)firstView.findViewById(R.id.tv_cic_content);
		firstViewh.tv_cic_classify = (TextView)firstView.findViewById(R.id.tv_cic_classify);
		
		
		firstViewh.iv_cic_fill = (ImageView)firstView.findViewById(R.id.iv_cic_fill);
		firstViewh.iv_cic_line_top = (ImageView)firstView.findViewById(R.id.iv_cic_line_top);
		firstViewh.iv_cic_line_bottom = (ImageView)firstView.findViewById(R.id.iv_cic_line_bottom);
		
		firstViewh.iv_cic_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//开启软件绘制层
        
		// The icon is sized from the screen, not its intrinsic size. For example, a 1080 by 1920
		// screen gives (int)(1080*0.051f)=55 by (int)(1920*0.028f)=53 pixels.
		Drawable drea_cic_classify = getResources().getDrawable(R.drawable.iv_circle_add_a);
		if (drea_cic_classify != null) {
			drea_cic_classify.setBounds(0, 0, (int)(screenWidth*0.051f), (int)(screenHeight*0.028f));
		}
		// setCompoundDrawables draws only within the bounds set above. If getDrawable returned
		// null, the label is left with no left drawable.
		firstViewh.tv_cic_classify.setCompoundDrawables(drea_cic_classify,null,null,null);
		firstViewh.tv_cic_classify.setOnClickListener(this);
	}
	
	@Override
	protected void initLocation() {
	}

	/**
	 * The first three positions (0, 1 and 2) show the top divider and get a 0.011f value on the
	 * row's main container. Every later row hides the divider and gets 0. The remaining calls
	 * apply the same fixed fractions to every row.
	 */
	public void initLocationProblem(ViewHolderProblem firstViewh,int ite,int last) {
		LOG("position:"+ite);
		if (ite==0||ite==1||ite==2) {
			firstViewh.iv_cic_line_top.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_circle_item_circle_main, 0, 0, 0, 0.011f);
		}else {
			firstViewh.iv_cic_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_circle_item_circle_main, 0, 0, 0, 0);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.rel_cic_head, 0, 0, 0, 0.018f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_cic_header, 0.093f, 0.075f, 0.037f, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_cic_header, 0.088f, 0.050f, 0, 0.0015f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.tv_cic_num, 0.093f, 0, 0.029f, 0);
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_cic_info, 0, 0, 0.029f, 0);

		mLayoutUtil.drawViewLayouts(firstViewh.tv_cic_name, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_cic_dotted, 0, 0, 0, 0.007f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_cic_content, 0, 0, 0, 0.007f);
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_cic_classify, 0, 0, 0.040f, 0.007f);
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_cic_fill, 0, 0.024f, 0, 0);
	}
	
	/**
	 * Mirror of findViewProblem for the item_circle_user row, with the same icon sizing on the
	 * classify label.
	 */
	public void findViewFirst(ViewHolderFirst firstViewh,View firstView) {
		firstViewh.rel_circle_item_user_main = (RelativeLayout)firstView.findViewById(R.id.rel_circle_item_user_main);
		firstViewh.rel_ciu_head = (RelativeLayout)firstView.findViewById(R.id.rel_ciu_head);
		firstViewh.rel_ciu_header = (RelativeLayout)firstView.findViewById(R.id.rel_ciu_header);
		firstViewh.iv_ciu_header = (ImageView)firstView.findViewById(R.id.iv_ciu_header);
		firstViewh.rel_ciu_info = (RelativeLayout)firstView.findViewById(R.id.rel_ciu_info);
		firstViewh.tv_ciu_name = (TextView)firstView.findViewById(R.id.tv_ciu_name);
		firstViewh.tv_ciu_time = (TextView)firstView.findViewById(R.id.tv_ciu_time);
		firstViewh.iv_ciu_dotted = (ImageView)firstView.findViewById(R.id.iv_ciu_dotted);
		firstViewh.tv_ciu_content = (TextView)firstView.findViewById(R.id.tv_ciu_content);
		firstViewh.tv_ciu_classify = (TextView)firstView.findViewById(R.id.tv_ciu_classify);
		firstViewh.tv_ciu_classify.setOnClickListener(this);
		firstViewh.iv_ciu_fill = (ImageView)firstView.findViewById(R.id.iv_ciu_fill);
		firstViewh.iv_ciu_line_top = (ImageView)firstView.findViewById(R.id.iv_ciu_line_top);
		firstViewh.iv_ciu_line_bottom = (ImageView)firstView.findViewById(R.id.iv_ciu_line_bottom);
		
		firstViewh.iv_ciu_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//开启软件绘制层
        
		Drawable drea_ciu_classify = getResources().getDrawable(R.drawable.iv_circle_add_a);
		if (drea_ciu_classify != null) {
			drea_ciu_classify.setBounds(0, 0, (int)(screenWidth*0.051f), (int)(screenHeight*0.028f));
		}
		firstViewh.tv_ciu_classify.setCompoundDrawables(drea_ciu_classify,null,null,null);
		firstViewh.tv_ciu_classify.setOnClickListener(this);
	}

	/**
	 * Uses the same position rule as initLocationProblem (divider shown only for positions 0 to
	 * 2), with larger header fractions for this row type.
	 */
	public void initLocationFirst(ViewHolderFirst firstViewh,int ite,int last) {
		LOG("position:"+ite);
		if (ite==0||ite==1||ite==2) {
			firstViewh.iv_ciu_line_top.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_circle_item_user_main, 0, 0, 0, 0.011f);
		}else {
			firstViewh.iv_ciu_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_circle_item_user_main, 0, 0, 0, 0);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.rel_ciu_head, 0, 0, 0, 0.018f);

		mLayoutUtil.drawViewLayouts(firstViewh.rel_ciu_header, 0.138f, 0.078f, 0.037f, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ciu_header, 0.133f, 0.076f, 0, 0);
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_ciu_info, 0, 0, 0.029f, 0);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_ciu_name, 0, 0, 0, 0,0,0);
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_ciu_time, 0, 0, 0.040f, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ciu_dotted, 0, 0, 0, 0.007f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ciu_content, 0, 0, 0, 0.007f);
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_ciu_classify, 0, 0, 0.040f, 0.007f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ciu_fill, 0, 0.024f, 0, 0);
	}
	
	@Override
	protected void initContent() {
	}

	@Override
	protected void initLogic() {
	}
	@Override
	public void paddingData(Object mEntity, int requestType) {
	}
	@Override
	protected void pauseClose() {
	}
	@Override
	protected void destroyClose() {
	}

	@Override
	public void paddingDatas(String mData, int requestType) {
	}

	@Override
	public void error(String msg, int requestType) {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	public void PostDiscover(int type){
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Keeps its own mInfos list as the only source for count, items and row types. datass only
	 * holds the last batch passed in.
	 */
	public class mXListViewAdapter extends BaseAdapter{
    	private Context mContext;
    	private LinkedList<CircleListEntity.Data.list> mInfos;
    	private List<CircleListEntity.Data.list> datass;
    	private CircleListEntity.Data data_info;
    	/**
    	 * getViewTypeCount returns 4, so all four ids lie in the 0 to 3 range a ListView requires.
    	 * getItemViewType only ever yields TYPE_FIRST or TYPE_PROBLEM.
    	 */
    	private static final int TYPE_FIRST = 0;
        private static final int TYPE_PROBLEM = 1;
        private static final int TYPE_EVALUATING = 2;
        private static final int TYPE_CIRCLE = 3;
        private static final int TYPE_COUNT = 4;
        /**
         * Shared field that is overwritten on every getView call, so it only describes the row
         * being built at that moment.
         */
        private int currentType;// 当前View的类型  
    	
    	public mXListViewAdapter(Context context) {
    		mContext = context;
    		mInfos = new LinkedList<CircleListEntity.Data.list>();
    		datass = new ArrayList<CircleListEntity.Data.list>();
    		data_info = new CircleListEntity.Data();
		}  

    	@Override
    	public int getCount() {
    		return mInfos.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		return mInfos.get(position);
    	}

    	@Override
    	public long getItemId(int position) {
    		// The id is the position itself, so ids shift when addItemTop replaces the list.
    		return position;
    	}
    	
    	@Override
        public int getItemViewType(int position) {  
            // Category "1" maps to TYPE_PROBLEM. "2" and any other value both map to TYPE_FIRST. A
            // null category throws NullPointerException on equals.
            return mInfos.get(position).category.equals("1")?TYPE_PROBLEM:mInfos.get(position).category.equals("2")?TYPE_FIRST:TYPE_FIRST;
        }  
  
    	@Override
        public int getViewTypeCount() {  
            return TYPE_COUNT;  
        }  
    	
    	@Override
    	public View getView(int position, View convert_view, ViewGroup arg2) {
    		currentType = getItemViewType(position);
    		//-------初始化游标，判断item:
    		int last = mInfos.size() - 1-position;
    		if (currentType == TYPE_FIRST) {
    			ViewHolderFirst firstViewh = new ViewHolderFirst();
    			convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_user, null);
    			findViewFirst(firstViewh,convert_view);
    			initLocationFirst(firstViewh,position,last);
    			convert_view.setTag(firstViewh);
    			initContentFirst(firstViewh,mInfos.get(position),position);
			}else if(currentType == TYPE_PROBLEM){
				ViewHolderProblem problemViewh = new ViewHolderProblem();
    			convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_circle, null);
    			findViewProblem(problemViewh,convert_view);
    			initLocationProblem(problemViewh,position,last);
    			convert_view.setTag(problemViewh);
    			initContentProblem(problemViewh,mInfos.get(position),position);
			}
    		// Because getItemViewType returns only the two handled types, one of the branches
    		// above always replaces convert_view before it is returned.
    		return convert_view;
    	}

    	public void initContentProblem(ViewHolderProblem problemViewh,
  				CircleListEntity.Data.list data,int position) {
    		// The classify label carries its whole entry as tag, so the shared onClick can tell
    		// which circle was tapped.
    		problemViewh.tv_cic_classify.setTag(data);
    		// Both branches set the same label, so every position shows identical text.
    		if (position == 0||position == 1) {
    			problemViewh.tv_cic_classify.setText("豆友圈");
			}else {
				problemViewh.tv_cic_classify.setText("豆友圈");
			}
    		// parseBoolean is true only for "true" in any letter case. null, empty or any other
    		// value leaves the label visible.
    		if (Boolean.parseBoolean(data.joined)) {//用户已加入该圈子
    			problemViewh.tv_cic_classify.setVisibility(View.GONE);
			}else {//用户未加入
				problemViewh.tv_cic_classify.setVisibility(View.VISIBLE);
			}
    		//圈子名称
    		problemViewh.tv_cic_name.setText(data.circleName!=null?data.circleName:"");
    		//圈子描述
    		problemViewh.tv_cic_content.setText(Html.fromHtml(data.circleDesc!=null?
	    			(data.circleDesc.equals("这个家伙很懒，还没给自己一个评价！")?"":data.circleDesc):"这个家伙很懒，还没给自己一个评价！"));
    		
    		// A count is shown with a trailing plus, for example "35" becomes "35+". A null count
    		// shows nothing.
    		problemViewh.tv_cic_num.setText(data.participateTotle!=null?data.participateTotle+"+":"");
    		String head_img;
    		if (data.circleIcon!=null&&!data.circleIcon.equals("")) {
    			head_img = data.circleIcon;
    			// The image path nests the file under two folders cut from the name. For the name
    			// "abc1234x.png", characters 3 to 4 give "12" and 5 to 6 give "34", so the path
    			// ends "/12/34/abc1234x.png". Any non-empty name shorter than 7 characters throws
    			// StringIndexOutOfBoundsException. With no icon, the image view keeps whatever the
    			// fresh layout shows.
    			String headers = head_img.substring(3, 5);
    			String headers_2 = head_img.substring(5, 7);
    			String path = "http://203.0.113.10/file/"+headers+"/"+headers_2+"/"+head_img;
    			imageLoader_base.displayImage(path, problemViewh.iv_cic_header, options_roundness, animateFirstListener_base);
			}
		}

    	public void initContentFirst(ViewHolderFirst firstViewh,
				CircleListEntity.Data.list data,int position) {
    		firstViewh.tv_ciu_classify.setTag(data);
    		// Only positions 0 and 1 get this label text. Later rows keep the text from the
    		// freshly inflated layout, since the view is never recycled.
    		if (position == 0||position == 1) {
    			firstViewh.tv_ciu_classify.setText("热门推荐");
			}
    		if (Boolean.parseBoolean(data.joined)) {//用户已加入该圈子
    			firstViewh.tv_ciu_classify.setVisibility(View.GONE);
			}else {//用户未加入
				firstViewh.tv_ciu_classify.setVisibility(View.VISIBLE);
			}
    		String head_img;
    		if (data.icon!=null&&!data.icon.equals("")) {
    			head_img = data.icon;
    			String headers = head_img.substring(3, 5);
    			String headers_2 = head_img.substring(5, 7);
    			String path = "http://203.0.113.10/file/"+headers+"/"+headers_2+"/"+head_img;
    			imageLoader_base.displayImage(path, firstViewh.iv_ciu_header, options_roundness, animateFirstListener_base);
			}
    		//时间
    		//昵称
    		firstViewh.tv_ciu_time.setText("");
    		firstViewh.tv_ciu_name.setText(data.nickname!=null?data.nickname:"");
    		// Unlike the circle description, a null or empty signature both fall back to the
    		// placeholder sentence, and any other signature is shown as plain text.
    		firstViewh.tv_ciu_content.setText(data.sign!=null?(data.sign.equals("")?"这个家伙很懒，还没给自己一个评价！":data.sign):"这个家伙很懒，还没给自己一个评价！");
		}
    	
    	/**
    	 * Appends the batch after the current rows. datas.list must be non-null, or addAll throws
    	 * NullPointerException. Neither add method notifies the list, so rows only appear after
    	 * notifyDataSetChanged is called on this adapter.
    	 */
    	public void addItemLast(CircleListEntity.Data datas) {
    		datass = datas.list;
    		mInfos.addAll(datass);
    	}

    	/**
    	 * Clears first and then appends each entry in order, so the list ends up holding exactly
    	 * this batch in its original order rather than having it prepended.
    	 */
    	public void addItemTop(CircleListEntity.Data datas) {
    		mInfos.clear();
    		datass = datas.list;
    		for (CircleListEntity.Data.list info : datass) {
    			mInfos.addLast(info);
    		}
    	}
    }
	
	/**
	 * Ends both the pull-to-refresh and the load-more states together and stamps the header with
	 * the current time from TimeUtils, so it suits either kind of load finishing.
	 */
	public void onLoad() {
		xlist_social.stopRefresh();
		xlist_social.stopLoadMore();
		xlist_social.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	/**
	 * Holder for the user-style row (item_circle_user), filled by findViewFirst and stored as the
	 * row view's tag.
	 */
	class ViewHolderFirst{
		RelativeLayout rel_circle_item_user_main;
		RelativeLayout rel_ciu_head,rel_ciu_header,rel_ciu_info;
		ImageView iv_ciu_dotted,iv_ciu_header,iv_ciu_fill;
		TextView tv_ciu_name,tv_ciu_content,tv_ciu_time,tv_ciu_classify;
		public ImageView iv_ciu_line_top,iv_ciu_line_bottom;
	}

	/**
	 * Holder for the circle-style row (item_circle_circle). Unlike ViewHolderFirst, it has a
	 * member count view and no time view.
	 */
	class ViewHolderProblem{
		RelativeLayout rel_circle_item_circle_main;
		RelativeLayout rel_cic_head,rel_cic_header,rel_cic_info;
		ImageView iv_cic_dotted,iv_cic_header;
		TextView tv_cic_name,tv_cic_content,tv_cic_num,tv_cic_classify;
		public ImageView iv_cic_fill,iv_cic_line_top,iv_cic_line_bottom;
	}

}
