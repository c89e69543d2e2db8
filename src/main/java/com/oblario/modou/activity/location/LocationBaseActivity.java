/*
 * Base screen for the location list. It holds the list view, its progress bar and the row adapter,
 * and gives empty defaults for the lifecycle hooks, list callbacks and PostData that subclasses
 * override. A subclass must call findView before it touches xlist_location or pb_location, because
 * both stay null until then.
 */
package com.oblario.modou.activity.location;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.activity.discover.ShareEvaluatingActivity;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class LocationBaseActivity extends BaseActivity implements XListView.IXListViewListener, View.OnTouchListener {
	public String TAG;
	public Context mContext;

	public XListView xlist_location;
	public ProgressBar pb_location;

	public mXListViewAdapter mxListViewAdapter;

	public LocationBaseActivity(int layoutResID) {
		super(layoutResID);
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initContent() {
	}

	@Override
	protected void initLocation() {
	}

	public void findView() {
		xlist_location = (XListView) findViewByIds(R.id.xlist_location);
		pb_location = (ProgressBar) findViewByIds(R.id.pb_location);
	}

	public void location() {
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

	/** xlistview 下拉刷新 默认接口 **/
	@Override
	public void onRefresh() {
	}

	/** xlistview 上拉更多 默认接口 **/
	@Override
	public void onLoadMore() {
	}

	/**
	 * Ends both the pull-down refresh and the load-more states at once, and stamps the refresh
	 * header with the current time.
	 */
	public void onLoad() {
		xlist_location.stopRefresh();
		xlist_location.stopLoadMore();
		xlist_location.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	public void PostData(int ConnectType) {
	}

	/**
	 * Adapter over a LinkedList that it keeps by reference, so entries the caller adds to that
	 * list appear after notifyDataSetChanged. datass only holds the last list passed to an add
	 * method.
	 */
	public class mXListViewAdapter extends BaseAdapter {

		private Context mContext;
		private List<String> datass;
		private LinkedList<String> mInfos;

		public mXListViewAdapter(Context context, LinkedList<String> listLocation) {
			mContext = context;
			mInfos = listLocation;
			this.datass = new ArrayList<String>();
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

		class ViewHolder {
			RelativeLayout rel_location;// 位置
			TextView tv_location_info;
			ImageView iv_choose_location;
			ImageView iv_delete_dotted;
			ImageView iv_location_bottom_line;
		}

		@Override
		public View getView(int position, View convert_view, ViewGroup parent) {
			ViewHolder Viewh = null;
			// Sizing and divider visibility are set only when a row is first inflated. A recycled
			// row keeps them from the position it was built for, while its text and click handler
			// are set again for every position.
			if (convert_view == null) {
				Viewh = new ViewHolder();
				convert_view = LayoutInflater.from(mContext).inflate(R.layout.item_location_list, null);
				findViewList(Viewh, convert_view);
				initLocationList(Viewh, position, mInfos.size());
				convert_view.setTag(Viewh);
			} else {
				Viewh = (ViewHolder) convert_view.getTag();
			}
			initContentList(Viewh, mInfos.get(position));
			return convert_view;
		}

		private void findViewList(ViewHolder Viewh, View convert_view) {
			Viewh.rel_location = (RelativeLayout) convert_view.findViewById(R.id.rel_location);
			Viewh.tv_location_info = (TextView) convert_view.findViewById(R.id.tv_location_info);
			Viewh.iv_choose_location = (ImageView) convert_view.findViewById(R.id.iv_choose_location);
			Viewh.iv_delete_dotted = (ImageView) convert_view.findViewById(R.id.iv_delete_dotted);
			Viewh.iv_location_bottom_line = (ImageView) convert_view.findViewById(R.id.iv_location_bottom_line);
			// 删除虚线非硬件加速
			Viewh.iv_delete_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		/**
		 * Row 0 gets a taller height ratio (0.085) than the others (0.066). The last row shows the
		 * solid bottom line and hides the dashed one, and every other row does the reverse; with
		 * three rows, only index 2 shows the solid line.
		 */
		private void initLocationList(final ViewHolder Viewh, int position, int size) {
			// 定位
			if (position == 0) {
				mLayoutUtil.drawViewLayouts(Viewh.rel_location, 1F, 0.085F, 0, 0);
			} else {
				mLayoutUtil.drawViewLayouts(Viewh.rel_location, 1F, 0.066F, 0, 0);
			}
			mLayoutUtil.drawViewLayouts(Viewh.tv_location_info, 0F, 0, 0.037F, 0);
			mLayoutUtil.drawViewlLayouts(Viewh.iv_choose_location, 0.04F, 0.0172F, 0.037F, 0);

			mLayoutUtil.drawViewLayouts(Viewh.iv_location_bottom_line, 1, 0, 0, 0); // 底部实线
			mLayoutUtil.drawViewLayouts(Viewh.iv_delete_dotted, 0, 0, 0.037F, 0); // 竖虚线

			if (position == size - 1 || size == 1) {
				Viewh.iv_location_bottom_line.setVisibility(View.VISIBLE);
				Viewh.iv_delete_dotted.setVisibility(View.GONE);
			} else {
				Viewh.iv_location_bottom_line.setVisibility(View.GONE);
				Viewh.iv_delete_dotted.setVisibility(View.VISIBLE);
			}
		}

		private void initContentList(final ViewHolder Viewh, String location) {
			Viewh.tv_location_info.setText(location);
			// A tap marks the row as chosen, returns its text under intent_location with result
			// code 200, and closes the activity. The Intent only carries the data and is not
			// started here.
			Viewh.rel_location.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Viewh.iv_choose_location.setVisibility(View.VISIBLE);
					Intent intent = new Intent(mXListViewAdapter.this.mContext, ShareEvaluatingActivity.class);
					intent.putExtra("intent_location", Viewh.tv_location_info.getText().toString());
					setResult(200, intent);
					finish();
				}
			});
		}

		/**
		 * Appends every entry of list to the shown data; the adapter is not notified here.
		 */
		public void addItemLast(ArrayList<String> list) {
			datass = list;
			mInfos.addAll(datass);
		}

		/**
		 * Replaces the whole list: the first entry of list goes to the head, then every entry of
		 * list is appended, so [a, b] gives [a, a, b]. An empty list leaves one row with empty
		 * text.
		 */
		public void addItemTop(ArrayList<String> list) {
			mInfos.clear();
			String lt = "";
			datass = list;
			if (datass.size() > 0) {
				lt = datass.get(0);
				mInfos.addFirst(lt);
			} else {
				mInfos.addFirst(lt);
			}
			for (String str : datass) {
				mInfos.addLast(str);
			}
		}
	}
}
