/*
 * Holds the view fields, the loaded record list and the row adapter shared by the history screens.
 * Row 0 is a header with column labels and the clock icon, and each later row shows one record's
 * period and count. findView fills the view fields and must run before anything touches them, and
 * subclasses load mInfos and attach the adapter.
 */
package com.oblario.modou.activity.home.more.quickening;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.bean.history.QuickeningHistoryBean;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.db.manager.QuickeningHistoryManager;

import java.util.ArrayList;

/**
 * 胎动次数/周期历史列表
 * @ClassName: QuickeningHistoryDataActivity
 * 
 */
public class QuickeningHistoryDataActivity  extends BaseActivity{


	public QuickeningHistoryDataActivity(int layoutResID) {
		super(layoutResID);

	}

	public String TAG;
	/**
	 * Starts empty, so the adapter reports zero rows until a subclass assigns the loaded records.
	 */
	public ArrayList<QuickeningHistoryBean> mInfos = new ArrayList<QuickeningHistoryBean>();
	public ListView list_quickening_history;
	public TextView tv_no_history_info;
	public mQuickeningXListViewAdapter mQuickeningXListViewAdapter;
	public ProgressBar pb_quickening_history;
	
	public QuickeningHistoryManager mQuickeningHistoryManager;
	public boolean isFirst = true;
	public Context mContext ;

	@Override
	protected void initHead() {
		TAG = getClass().getName();
		mQuickeningHistoryManager = 
				QuickeningHistoryManager.getInstance(ApplicationData.context);
	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLocation() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	protected void initLogic() {
		
	}

	@Override
	protected void pauseClose() {
		
	}
	
	class ViewHolder {
		RelativeLayout rel_history_item;
		ImageView iv_quickeningnum_clock;  
		TextView tv_show_renumber_expect;// 胎动周期名称  列表第一行显示  “计数周期”：列表内数据显示 “1,2,3,4”
		TextView tv_show_number;//胎动次数名称 列表第一行显示  “次数” ：列表内数据显示 “4,5,6”
	}
	
	/**
	 * Binds a newly inflated row's views and applies the per-type setup that is not redone on
	 * reuse: the header gets its fixed labels and visible clock icon, and data rows hide the icon.
	 * Types other than 0 or 1 get only the lookups.
	 */
	public void findViewItem(ViewHolder holder,View convertView,int currentType){
		holder.iv_quickeningnum_clock = (ImageView) convertView.findViewById(R.id.iv_quickeningnum_clock);
		holder.rel_history_item = (RelativeLayout) convertView.findViewById(R.id.rel_history_item);
		holder.tv_show_renumber_expect = (TextView) convertView.findViewById(R.id.tv_show_renumber_expect);
		holder.tv_show_number = (TextView) convertView.findViewById(R.id.tv_show_number);
		if(currentType ==0){
			holder.iv_quickeningnum_clock.setVisibility(View.VISIBLE);
			holder.tv_show_renumber_expect.setText("计数周期");
			holder.tv_show_number.setText("次数");
		}else if(currentType ==1){
			holder.iv_quickeningnum_clock.setVisibility(View.GONE);
		}
		
		
	}
	/**
	 * Sizes and colors a new row by type: the header gets a shorter height and grey labels, and
	 * data rows a taller height with two different text colors. The clock icon is sized for both
	 * types even though data rows hide it.
	 */
	public void initLocationItem(ViewHolder holder,int currentType){
		
		mLayoutUtil.drawViewLayouts(holder.iv_quickeningnum_clock,0.044f,0.025f,0.27f,0.017f);
		if(currentType ==0){
			mLayoutUtil.drawViewLayouts(holder.rel_history_item, 0,0.055f,0f,0f);
			mLayoutUtil.drawViewLayouts(holder.tv_show_renumber_expect, 0,0,0.335f,0.0135f);
			mLayoutUtil.drawViewLayouts(holder.tv_show_number, 0,0,0.588f,0.0135f);
			holder.tv_show_renumber_expect.setTextColor(getResources().getColor(R.color.tv_color_c7c6cc));
			holder.tv_show_number.setTextColor(getResources().getColor(R.color.tv_color_c7c6cc));
		}else if(currentType ==1){
			mLayoutUtil.drawViewLayouts(holder.rel_history_item, 0,0.066f,0f,0f);
			mLayoutUtil.drawViewLayouts(holder.tv_show_renumber_expect, 0,0,0.357f,0f);
			mLayoutUtil.drawViewLayouts(holder.tv_show_number, 0,0,0.62f,0f);
			holder.tv_show_renumber_expect.setTextColor(getResources().getColor(R.color.tv_color_4b2522));
			holder.tv_show_number.setTextColor(getResources().getColor(R.color.tv_color_d64b4e));
		}
	}
	
	/**
	 * Non-static inner class, so every call reads the enclosing activity's mInfos and sees any
	 * list assigned after the adapter was built.
	 */
	public class mQuickeningXListViewAdapter extends BaseAdapter{
		private int currentType;
		private QuickeningHistoryBean mQuickeningHistoryBean;
		private Context mContext;
		public mQuickeningXListViewAdapter(Context context) {
			this.mContext = context;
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
			return position;
		}
		@Override
		public int getItemViewType(int position) {    
			// Position 0 is the header type and all others are data rows, so three records give
			// one header and two data rows; the record at index 0 is fetched but its values are
			// not written.
			return position == 0 ? 0 : 1;
		}
		   
		@Override
		public int getViewTypeCount() {    
			// Must match the two values getItemViewType returns, so the ListView recycles header
			// and data rows separately.
			return 2;
		} 
		@SuppressLint("ViewHolder") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			mQuickeningHistoryBean = (QuickeningHistoryBean) mInfos.get(position);
			currentType = getItemViewType(position);
			ViewHolder holder;
			// Setup from findViewItem and initLocationItem runs only on inflation; a recycled view
			// brings its holder through the tag and keeps that setup, which holds because
			// recycling stays within one view type.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_quickening_history_listitem, null);
				findViewItem(holder, convertView, currentType);
				initLocationItem(holder, currentType);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only data rows receive record text; the header keeps the labels set when it was
			// inflated.
			if(currentType ==1){
				holder.tv_show_renumber_expect.setText(mQuickeningHistoryBean.getQuickeningExpect());
				holder.tv_show_number.setText(mQuickeningHistoryBean.getQuickeningNumber());
			}
			return convertView;
		}

		
	}
	
	/**
	 * find view
	 */
	public void findView() {
		tv_no_history_info = (TextView) findViewByIds(R.id.tv_no_history_info);
		pb_quickening_history = (ProgressBar) findViewByIds(R.id.pb_quickening_history);
		list_quickening_history = (ListView) findViewByIds(R.id.list_quickening_history);
	}

}
