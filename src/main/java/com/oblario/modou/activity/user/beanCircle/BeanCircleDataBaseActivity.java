/*
 * Holds the circle screen's shared state (context, network helper, adapter, list view, paging
 * flags) and draws its rows. mXListViewAdapter keeps the rows in a linked list. addItemTop
 * replaces them with a refreshed first page, addItemLast appends a further page, and removeId
 * drops a quit circle. getView inflates or reuses a row view. initLocationList then sizes the
 * row's views through mLayoutUtil, and initContentList binds the text, the delete tag and the
 * icon. Most lifecycle and network callbacks are empty here and are filled in by subclasses.
 * onLoad stops both XListView indicators.
 */
package com.oblario.modou.activity.user.beanCircle;

import android.content.Context;
import android.text.Html;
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
import com.oblario.modou.entity.chat.CircleListEntity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.Logger;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * 我的豆圈Activity
 */
public class BeanCircleDataBaseActivity extends BaseFragmentActivity implements ConsultNet, View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener {

	public Context mContext;

	public String TAG;

	public AttentionTopicEntity mDeleteAttentionTopicEntity;

	public GetNetData mgetNetData;

	/**
	 * Server id of the circle chosen for quitting, read from the row's delete button tag.
	 */
	public String deleteID;

	/**
	 * Request code for the confirmation screen, matched in BeanCircleActivity.onActivityResult.
	 */
	public final int Intent_DELETE = 101;

	public mXListViewAdapter mxListViewAdapter;

	public XListView xlist_bean_circle;

	public ProgressBar pb_bean_circle;

	/**
	 * True until the first non-empty page has been shown; it decides when the adapter is attached
	 * to the list view.
	 */
	public boolean isFirst = true;

	public CircleListEntity mSocialList;

	public Boolean deleteTopic = false;

	public BeanCircleDataBaseActivity(int viewId) {
		super(viewId);
	}

	public class mXListViewAdapter extends BaseAdapter {
		private Context mContext;

		/**
		 * The rows actually shown; getCount, getItem and getView all read this list.
		 */
		private LinkedList<CircleListEntity.list> mInfos;

		private List<CircleListEntity.list> datass;
		private CircleListEntity data_info;

		public mXListViewAdapter(Context c) {
			mContext = c;
			mInfos = new LinkedList<CircleListEntity.list>();
			datass = new ArrayList<CircleListEntity.list>();
			data_info = new CircleListEntity();
		}

		public int getCount() {
			return mInfos.size();
		}

		public Object getItem(int position) {
			return mInfos.get(position);
		}

		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderList holder = null;

			// Rows are recycled: a new row is inflated and its views looked up once, and the
			// holder then travels on the view's tag.
			if (convertView == null) {
				holder = new ViewHolderList();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_delete_list, null);
				findViewList(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderList) convertView.getTag();
			}
			// Layout and content are reapplied on every call, since a recycled row may have shown
			// a different position.
			initLocationList(holder, mInfos.size(), position);

			initContentList(holder, mInfos.get(position));

			return convertView;
		}

		public void addItemLast(CircleListEntity datas) {
			// datas.list must be non-null; the handler checks this before calling.
			datass = datas.list;
			mInfos.addAll(datass);
		}

		public void addItemTop(CircleListEntity datas) {
			// Clears first, so a refresh replaces all rows rather than merging with them.
			mInfos.clear();
			data_info = datas;
			datass = datas.list;
			for (CircleListEntity.list info : datass) {
				mInfos.addLast(info);
			}
			Logger.d("dev_log", " mInfos.size() = " + mInfos.size());
		}

		/**
		 * Removes rows whose id equals the given id. Returns true even when none matched, and
		 * false only if something throws, such as a row whose id is null.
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

	class ViewHolderList {
		RelativeLayout rel_delete_main;
		ImageView iv_delete_line_top;
		TextView tv_title;
		Button btn_more_my_fri_del;
		RelativeLayout rel_delete_header;
		ImageView iv_delete_header;

		ImageView iv_delete_dotted;
		TextView tv_content;
		ImageView iv_point;

		ImageView iv_delete_line_bottom;

	}

	public void findViewList(ViewHolderList holder, View view) {
		holder.rel_delete_main = (RelativeLayout) view.findViewById(R.id.rel_delete_main);
		holder.iv_delete_line_top = (ImageView) view.findViewById(R.id.iv_delete_line_top);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.btn_more_my_fri_del = (Button) view.findViewById(R.id.btn_more_my_fri_del);
		// Every row's button is shown and routed to the activity's onClick, which reads the id
		// from its tag.
		holder.btn_more_my_fri_del.setVisibility(View.VISIBLE);
		holder.btn_more_my_fri_del.setOnClickListener(this);

		holder.rel_delete_header = (RelativeLayout) view.findViewById(R.id.rel_delete_header);
		holder.iv_delete_header = (ImageView) view.findViewById(R.id.iv_delete_header);
		holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
		holder.iv_point = (ImageView) view.findViewById(R.id.iv_point);

		holder.iv_delete_dotted = (ImageView) view.findViewById(R.id.iv_delete_dotted);
		holder.iv_delete_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		holder.iv_delete_line_bottom = (ImageView) view.findViewById(R.id.iv_delete_line_bottom);

	}

	public void initLocationList(ViewHolderList holder, int size, int position) {

		// Only the first row shows the top line.
		if (position == 0) {
			holder.iv_delete_line_top.setVisibility(View.VISIBLE);
		} else {
			holder.iv_delete_line_top.setVisibility(View.GONE);
		}
		mLayoutUtil.drawViewLayouts(holder.iv_delete_line_top, 0, 0, 0, 0);

		mLayoutUtil.drawViewlLayouts(holder.btn_more_my_fri_del, 0.063F, 0.037F, 0.037F, 0.01F);

		mLayoutUtil.drawViewLayouts(holder.rel_delete_main, 0, 0, 0, 0);

		mLayoutUtil.drawViewLayouts(holder.rel_delete_header, 0.133F, 0.075F, 0.037F, 0.006F);
		mLayoutUtil.drawViewLayouts(holder.iv_delete_header, 0.133F, 0.075F, 0, 0);

		mLayoutUtil.drawViewLayouts(holder.tv_title, 0, 0, 0.0187F, 0.01F);
		// Every row but the last shows the dotted divider, and the last shows the bottom line
		// instead. With three rows, positions 0 and 1 get the dotted divider and position 2 gets
		// the bottom line.
		if (position != size - 1) {
			holder.iv_delete_line_bottom.setVisibility(View.GONE);
			holder.iv_delete_dotted.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(holder.iv_delete_dotted, 0, 0, 0.037F, 0.006F);
		} else {
			holder.iv_delete_dotted.setVisibility(View.GONE);
			holder.iv_delete_line_bottom.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(holder.iv_delete_line_bottom, 0, 0, 0, 0.006F);
		}

		mLayoutUtil.drawViewlLayouts(holder.tv_content, 0.773F, 0, 0.04F, 0.0127F);

		mLayoutUtil.drawViewlLayouts(holder.iv_point, 0.035F, 0.02F, 0.04F, 0.009F);
	}

	public void initContentList(ViewHolderList holder, final CircleListEntity.list data_info) {
		// The server id rides on the button so onClick knows which circle to quit.
		holder.btn_more_my_fri_del.setTag(data_info.id);
		holder.tv_title.setText(data_info.circleName != null ? data_info.circleName : "");
		// The description is parsed as HTML and limited to one line; a null description shows as
		// empty text.
		holder.tv_content.setText(data_info.circleDesc != null ? Html.fromHtml(data_info.circleDesc) : "");
		holder.tv_content.setMaxLines(1);

		// 将circleIcon按逗号分割，取第一张有效图片作为头像
		List<String> mImgList = new ArrayList<String>();
		// circleIcon is a comma-separated list of file names; a null value becomes one empty
		// entry, which the length check then skips.
		String[] imgStr = (data_info.circleIcon != null ? data_info.circleIcon : "").split(",");
		LOG(data_info.circleName + ",imgStr.length:" + imgStr.length);

		if (imgStr.length >= 1) {
			for (int i = 0; i < imgStr.length; i++) {
				// Only names longer than 7 characters are used, and characters 3–4 and 5–6 become
				// two folder levels. For example, "IMG0102xyz.jpg" yields the path segments
				// 01/02/IMG0102xyz.jpg.
				if (imgStr[i].length() > 7) {
					String imgName = imgStr[i];
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					mImgList.add("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName);
				}
			}

			// The first usable name becomes the header image; with none, the bundled default icon
			// from assets is shown.
			if (mImgList.size() >= 1) {
				imageLoader_base.displayImage(mImgList.get(0), holder.iv_delete_header, options_base, animateFirstListener_base);
			} else {
				imageLoader_base.displayImage("assets://default_icon.png", holder.iv_delete_header, options_base, animateFirstListener_base);
			}
		}
	}

	public void findView() {

		// Must run before any method that touches xlist_bean_circle or pb_bean_circle, since both
		// are null until set here.
		xlist_bean_circle = (XListView) findViewByIds(R.id.xlist_bean_circle);
		pb_bean_circle = (ProgressBar) findViewByIds(R.id.pb_bean_circle);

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

	public void PostData(int connectType) {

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

	@Override
	public void paddingData(Object entity, int connectType) {

	}

	@Override
	public void paddingDatas(String data, int connectType) {

	}

	@Override
	public void error(String error, int connectType) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Stops both indicators because callers on failure paths don't track which one is active, and
	 * refreshes the last-update time label.
	 */
	public void onLoad() {
		xlist_bean_circle.stopRefresh();
		xlist_bean_circle.stopLoadMore();
		xlist_bean_circle.setRefreshTime(TimeUtils.getCurrentTimeInString());

	}
}
