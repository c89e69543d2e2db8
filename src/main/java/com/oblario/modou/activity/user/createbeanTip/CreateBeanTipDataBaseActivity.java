/*
 * Backs an Android screen that lists topics in an XListView with a progress bar, and holds the
 * list adapter as an inner class. The adapter keeps topic entries in a linked list: addItemTop
 * replaces them, addItemLast appends a batch and removeId drops entries by id. For each position,
 * getView inflates a row, binds its views with findViewList and sizes them through mLayoutUtil in
 * initLocationList. It then fills in the title, date and header image in initContentList. onLoad
 * ends the XListView's refresh and load-more states and records the refresh time.
 */
package com.oblario.modou.activity.user.createbeanTip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * One instance serves as the click, touch and item-click listener, and as the ConsultNet callback
 * target; the find methods below register it on row buttons and on the add label.
 */
public class CreateBeanTipDataBaseActivity extends BaseFragmentActivity implements ConsultNet, View.OnClickListener,View.OnTouchListener, AdapterView.OnItemClickListener{
	public Context mContext;
	public String TAG;
	public boolean isFirst = true;	
	public XListView xlist_create_tip;
	public ProgressBar pb_create_tip;

	public mXListViewAdapter mxListViewAdapter;
	public GetNetData mgetNetData;
	public AttentionTopicEntity mAttentionTopicEntity;
	public AttentionTopicEntity mDeleteAttentionTopicEntity;
	
	
	
	public CreateBeanTipDataBaseActivity(int layoutResID) {
		super(layoutResID);
	}
	
	@Override
	protected void initHead() {
		
	}
	
	/**
	 * findViewFirst fills this holder and initLocationFirst sizes it; the adapter's getView builds
	 * only ViewHolderList rows.
	 */
	class ViewHolderFirst // View holder for the first problem
	{
		RelativeLayout rel_search_item_title_main;
		TextView tv_sit_add;
		ImageView iv_sit_line;
	}
	
	/**
	 * 查找View//第一行
	 */
	public void findViewFirst(CreateBeanTipDataBaseActivity.ViewHolderFirst firstViewh,View firstView){
		
		
		firstViewh.rel_search_item_title_main = (RelativeLayout)firstView.findViewById(R.id.rel_search_item_title_main);
		firstViewh.tv_sit_add = (TextView)firstView.findViewById(R.id.tv_sit_add);
		firstViewh.iv_sit_line = (ImageView)firstView.findViewById(R.id.iv_sit_line);
		
		// Clicks on the add label go to this activity's onClick.
		firstViewh.tv_sit_add.setOnClickListener(this);
		
		// The icon is sized from the screen, 6.4% of its width by 3.6% of its height; on a 1080 by
		// 1920 screen that gives (int)69.12 by (int)69.12, so 69 by 69 pixels.
		Drawable drawable = getResources().getDrawable(R.drawable.search_add_icon_draw);
		if (drawable != null) {
			drawable.setBounds(0, 0, (int)(0.064f * screenWidth),(int)(0.036f * screenHeight));
		}
		// setCompoundDrawables draws with bounds already set on the drawable, which is why
		// setBounds runs first; a null drawable leaves the left slot empty.
		firstViewh.tv_sit_add.setCompoundDrawables(drawable, null, null, null);
	}
	
	/**
	 * 初始化布局//第一行
	 */
	public void initLocationFirst(CreateBeanTipDataBaseActivity.ViewHolderFirst firstViewh){
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_search_item_title_main, 0f, 0.064f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_sit_add, 0f, 0.064f, 0.381f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_sit_line, 0f, 0f, 0f, 0.012f);
	}
	
	/**
	 * 初始化内容//第一行
	 */
	public void initContentFirst(CreateBeanTipDataBaseActivity.ViewHolderFirst firstViewh,AttentionTopicEntity.Data.topics info){
		
	}
	


	class ViewHolderList{
		RelativeLayout rel_attention_tip_father;
		RelativeLayout rel_attention_tip_main;	
		ImageView iv_attention_tip_line_top;
		TextView tv_title;
		RelativeLayout rel_attention_tip_header;
		ImageView iv_attention_tip_header;
		TextView tv_date;
		TextView tv_date2;
		
		Button iv_attention_tip_update;
		Button iv_attention_tip_del;
		
		ImageView iv_attention_tip_dotted;
		ImageView iv_attention_tip_line_bottom;
	}
	
	
	/**
	 * Called once for each inflated row. tv_date2 is hidden so only tv_date shows a date. Both
	 * buttons send clicks to the activity, which can tell rows apart by the topic id that
	 * initContentList stores as each button's tag.
	 */
	public void findViewList(CreateBeanTipDataBaseActivity.ViewHolderList firstViewh,View firstView){
		firstViewh.rel_attention_tip_father =(RelativeLayout)firstView.findViewById(R.id.rel_attention_tip_father);	
		firstViewh.rel_attention_tip_main = (RelativeLayout)firstView.findViewById(R.id.rel_attention_tip_main);
		firstViewh.iv_attention_tip_line_top = (ImageView)firstView.findViewById(R.id.iv_attention_tip_line_top);	
		firstViewh.tv_title = (TextView)firstView.findViewById(R.id.tv_title);
		firstViewh.rel_attention_tip_header = (RelativeLayout)firstView.findViewById(R.id.rel_attention_tip_header);
		firstViewh.iv_attention_tip_header=(ImageView)firstView.findViewById(R.id.iv_attention_tip_header);
		firstViewh.tv_date = (TextView)firstView.findViewById(R.id.tv_date);
		
		firstViewh.tv_date2 =(TextView)firstView.findViewById(R.id.tv_date2);
		firstViewh.tv_date2.setVisibility(View.GONE);
		
		
		firstViewh.iv_attention_tip_update=(Button)firstView.findViewById(R.id.iv_attention_tip_update);
		firstViewh.iv_attention_tip_del=(Button)firstView.findViewById(R.id.iv_attention_tip_del);
		firstViewh.iv_attention_tip_update.setOnClickListener(this);
		firstViewh.iv_attention_tip_del.setOnClickListener(this);
		
		firstViewh.iv_attention_tip_dotted=(ImageView)firstView.findViewById(R.id.iv_attention_tip_dotted);
		firstViewh.iv_attention_tip_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE,  null);
		firstViewh.iv_attention_tip_line_bottom = (ImageView)firstView.findViewById(R.id.iv_attention_tip_line_bottom);	
	}
	
	/**
	 * Decorates the row by its position in the list. With listSize 3, row 0 shows the top line,
	 * rows 0 and 1 keep the dotted separator, and row 2 hides the dotted line and shows the bottom
	 * line instead.
	 */
	public void initLocationList(CreateBeanTipDataBaseActivity.ViewHolderList firstViewh,int listSize,int position){
		if(position==0){
			firstViewh.iv_attention_tip_line_top.setVisibility(View.VISIBLE);
			// Only the first row passes 0.022 as the fourth value; every other row passes 0 there.
			mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_father, 0f, 0.094f, 0f,0.022f);	
		}else{
			firstViewh.iv_attention_tip_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_father, 0f, 0.094f, 0f, 0f);	
		}
		mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_main, 0f, 0.094f, 0f,0f);	
			
		mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_header, 0.133f, 0.075f, 0.037f, 0.006f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_attention_tip_header, 0.133f, 0.075f, 0f, 0f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_title, 0.52f, 0f, 0.0187f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_date, 0f, 0f, 0.0187f, 0.0127f);
		
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_attention_tip_update, 0.064f, 0.036f, 0.037f, 0.027f);
		mLayoutUtil.drawViewlLayouts(firstViewh.iv_attention_tip_del, 0.063f, 0.037f, 0.068f, 0f);
	
		
		// A one-item list has position 0 equal to listSize-1, so that single row shows both the
		// top and the bottom line and no dotted separator.
		if(position!=listSize-1){
			firstViewh.iv_attention_tip_line_bottom.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(firstViewh.iv_attention_tip_dotted, 0f, 0f, 0.037f, 0.006f);
		}else{
			firstViewh.iv_attention_tip_dotted.setVisibility(View.GONE);
			firstViewh.iv_attention_tip_line_bottom.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(firstViewh.iv_attention_tip_line_bottom, 0f, 0f, 0f, 0f);	
		}
	}
	
	/**
	 * when delete attention is click
	 */
	public String deleteID;
	
	public void findView() {
		xlist_create_tip = (XListView) this.findViewByIds(R.id.xlist_create_tip);		
		pb_create_tip = (ProgressBar) this.findViewByIds(R.id.pb_create_tip);	
		
	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void initLocation() {

	}
	
	/**
	 * get the Create Help bean content
	 */
	public void PostCreateTip(int connectType) {

	}

	@Override
	protected void initLogic() {
	
	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void paddingData(Object mEntity, int type) {
		
	}

	@Override
	public void paddingDatas(String mData, int type) {

	}

	@Override
	public void error(String msg, int type) {

	}

	@Override
	public void onClick(View arg0) {
	
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

		return false;
	}
	
	/**
	 * Both the pull-to-refresh and the load-more indicators are stopped, so one call ends
	 * whichever load was running.
	 */
	public void onLoad() {
		// 停止加载
		xlist_create_tip.stopRefresh();// 停止加载
		xlist_create_tip.stopLoadMore();
		// 设置最后一次加载更新时间
		xlist_create_tip.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	
	}
	
	public final int Intent_DELETE = 101;       //delete target
	
	/**
	 * Every row is built by getView from mInfos. addItemTop and addItemLast change the contents,
	 * and the caller must then ask the list to redraw, because neither method notifies it.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * mInfos is what the list shows, datass is the most recent batch passed in, and data_info
		 * is the Data object from the most recent addItemTop.
		 */
		private LinkedList<AttentionTopicEntity.Data.topics> mInfos;
		private List<AttentionTopicEntity.Data.topics> datass;
		private AttentionTopicEntity.Data data_info;

		private static final int TYPE_FIRST = 0;
		private static final int TYPE_PROBLEM = 1;
		private int currentType;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<AttentionTopicEntity.Data.topics>();
			datass = new ArrayList<AttentionTopicEntity.Data.topics>();
			data_info=new AttentionTopicEntity.Data();

		}

		@Override
		public int getCount() {
			// Counts only mInfos, so entries kept in datass but not added there are not shown.
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Position 0 is reported as TYPE_FIRST and every other position as TYPE_PROBLEM, yet
			// getView inflates the same row layout for both.
			return position == 0 ? TYPE_FIRST : TYPE_PROBLEM;
		}

		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {
			// Each call builds a new holder and inflates a fresh view, so every row's visibility
			// settings start from the layout defaults before initLocationList changes them.
			ViewHolderList firstViewh = new ViewHolderList();
		    View view = LayoutInflater.from(mContext)
		    	.inflate(R.layout.item_user_have_time_info_delete_list, null);
				findViewList(firstViewh, view);
				initLocationList(firstViewh, mInfos.size(), position);
				view.setTag(firstViewh);
			initContentList(firstViewh, mInfos.get(position));
			return view;
		}
		
		public void initContentList(CreateBeanTipDataBaseActivity.ViewHolderList firstViewh,final AttentionTopicEntity.Data.topics data){
			// Both buttons carry the topic id, so one click handler can find the entry, for
			// example to pass it to removeId.
			firstViewh.iv_attention_tip_update.setTag(data.id);
			firstViewh.iv_attention_tip_del.setTag(data.id);
			List<String> mImgList=new ArrayList<String>();
			
			firstViewh.tv_title.setText(data.topicName!=null?data.topicName:"");
		
			firstViewh.tv_title.setMaxLines(1);
			
			if(data.createTime!=null){
				// createTime is parsed as a long and formatted by TimeUtils. When it is null,
				// tv_date keeps whatever text the layout gives it.
				long timeInMillis = Long.parseLong(data.createTime);
				String date=TimeUtils.getYearMouthDayTime(timeInMillis);
				firstViewh.tv_date.setText(date); 
			}
			// topicLogo holds comma-separated file names. A null or empty logo splits into one
			// empty entry, which the length check drops, so the default icon is shown.
			String[] imgStr=(data.topicLogo!=null?data.topicLogo:"").split(",");
			// Only the first usable name becomes the header image; any later names are still
			// turned into paths but are not displayed.
			if(imgStr.length>=1){
				for(int i=0;i<imgStr.length;i++){
					
					// Only names longer than 7 characters are used. Characters 3 to 4 and 5 to 6
					// become two directory levels. For example, "abc1234x.jpg" gives "12" and
					// "34", and the file is then looked up under 12/34/abc1234x.jpg.
					if(imgStr[i].length()>7){
						String imgName=imgStr[i];
						String startImg=imgName.substring(3,5);
						String endImg=imgName.substring(5,7);
						mImgList.add("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName);
					}
				}
				if(mImgList.size()>0){
					CreateBeanTipDataBaseActivity.this.imageLoader_base.displayImage(mImgList.get(0), firstViewh.iv_attention_tip_header, 
							CreateBeanTipDataBaseActivity.this.options_roundness_15,CreateBeanTipDataBaseActivity.this.animateFirstListener_base);	
				}else{
					CreateBeanTipDataBaseActivity.this.imageLoader_base.displayImage("assets://" + "default_icon.png", firstViewh.iv_attention_tip_header,
							CreateBeanTipDataBaseActivity.this.options_roundness_15,CreateBeanTipDataBaseActivity.this.animateFirstListener_base);	
				}
			}
			
			
		
		}
		
		public void addItemLast(AttentionTopicEntity.Data datas) {
			// The batch is appended after the rows already shown, and datass is replaced by this
			// batch rather than added to.
			datass = datas.topics;
			mInfos.addAll(datass);
		}

		public void addItemTop(AttentionTopicEntity.Data datas) {
			// Clearing first makes this a full replacement, which suits a pull-to-refresh; the new
			// entries keep the server's order.
			mInfos.clear();
			data_info=datas;
			datass = datas.topics;
			// A refresh may bring no topic list at all, which leaves the list empty.
			if (datass != null)
			for (AttentionTopicEntity.Data.topics info : datass) {
				mInfos.addLast(info);
			}
		}

		/**
		 * Compares the id of each entry in mInfos with the given id. It returns true even when
		 * nothing matched. If an exception is thrown, for example by an entry whose id is null, it
		 * prints the stack trace and returns false.
		 */
		public Boolean removeId(String id) {

			try {
				for (int i = 0; i < mInfos.size(); i++) {
					if (mInfos.get(i).id.equals(id)) {
						mInfos.remove(i);
					}
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

	}
	

}
