/*
 * Holds the views, flags, adapter and parsed entity shared by the joined-activities screen, and
 * builds the list rows. Each row is inflated once: findViewActivity caches its views in a
 * ViewHolderActivity, initLocationActivity sizes them through mLayoutUtil, and initContentActivity
 * fills them from one topic on every getView call. The adapter keeps rows in a linked list that
 * addItemTop replaces and addItemLast extends. The network, list and click callbacks do nothing
 * here, with onTouch returning false, and the subclasses override the ones they need; onLoad stops
 * both list indicators.
 */
package com.oblario.modou.activity.user.joinAction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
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
 * @declaration  我参加的活动
 */
public class JoinActionDataBaseActivity extends BaseFragmentActivity implements ConsultNet, View.OnClickListener,
		View.OnTouchListener, XListView.IXListViewListener, AdapterView.OnItemClickListener{

	public String TAG;
	public Context mContext;
	public ProgressBar pb_join_action;
	public XListView xlist_join_action;
	/**
	 * Stays true until the first non-empty page reaches the list; the subclass handler reads it
	 * and clears it.
	 */
	public boolean isFirst=true;
	public mXListViewAdapter mxListViewAdapter;
	/**
	 * Holds the most recently parsed reply.
	 */
	public AttentionTopicEntity mAttentionTopicEntity;
	public GetNetData mgetNetData;
	
	public JoinActionDataBaseActivity(int layout) {
		super(layout);
	}

	@Override
	protected void initHead() {
	}

	/**
	 * Must be called before any use of xlist_join_action, which is null until then.
	 */
	public void findView() {
		xlist_join_action = (XListView) findViewByIds(R.id.xlist_join_action);
		pb_join_action = (ProgressBar) findViewByIds(R.id.pb_join_action);
	}

	public void findViewActivity(ViewHolderActivity firstViewh, View first_view) {
		firstViewh.rel_home_item_activity_main = (RelativeLayout) first_view.findViewById(R.id.rel_home_item_activity_main);
		firstViewh.iv_hia_info_line_top = (ImageView) first_view.findViewById(R.id.iv_hia_info_line_top);
		firstViewh.tv_hia_title = (TextView) first_view.findViewById(R.id.tv_hia_title);
		firstViewh.iv_hia_dotted = (ImageView) first_view.findViewById(R.id.iv_hia_dotted);
		firstViewh.rel_hia_info = (RelativeLayout) first_view.findViewById(R.id.rel_hia_info);
		firstViewh.rel_hia_header = (RelativeLayout) first_view.findViewById(R.id.rel_hia_header);
		firstViewh.iv_hia_header = (ImageView) first_view.findViewById(R.id.iv_hia_header);
		firstViewh.tv_hia_num = (TextView) first_view.findViewById(R.id.tv_hia_num);
		firstViewh.rel_hia_rating = (RelativeLayout) first_view.findViewById(R.id.rel_hia_rating);
		firstViewh.tv_hia_rating = (TextView) first_view.findViewById(R.id.tv_hia_rating);
		firstViewh.ratbar_hia = (RatingBar) first_view.findViewById(R.id.ratbar_hia);
		firstViewh.tv_hia_content = (TextView) first_view.findViewById(R.id.tv_hia_content);
		firstViewh.iv_hia_info_line_fill = (ImageView) first_view.findViewById(R.id.iv_hia_info_line_fill);
		firstViewh.iv_hia_info_line_bottom = (ImageView) first_view.findViewById(R.id.iv_hia_info_line_bottom);
		firstViewh.iv_hia_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	@Override
	protected void initContent() {		

	}
	
	@Override
	protected void initLocation() {

	}
	
	public void PostAttentionEvaluating(int connectType) {
		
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
	 * Called only when a row view is first inflated, so a recycled row keeps the sizes it was
	 * given at that point.
	 */
	public void initLocationActivity(ViewHolderActivity firstViewh, int position) {
		mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_activity_main, 0, 0, 0, 0.009f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_info_line_top, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_title, 0, 0, 0.037f, 0.037f, 0.025f, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_dotted, 0, 0, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_info, 0, 0, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_header, 0.093f, 0.075f, 0, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hia_header, 0.088f, 0.049f, 0, 0.0015f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_num, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hia_rating, 0, 0, 0.029f, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hia_rating, 0, 0, 0, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hia, 0, 0, 0, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hia_content, 0, 0, 0.029f, 0.029f, 0, 0);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hia_info_line_fill, 0, 0.018f, 0, 0, 0, 0);
	}


	
	/**
	 * A null topic name or content shows as empty text, and a null recommend value shows as a
	 * rating of 0.
	 */
	public void initContentActivity(ViewHolderActivity activityViewh, AttentionTopicEntity.Data.topics data_topics) {
		activityViewh.tv_hia_title.setText(data_topics.topicName != null ? data_topics.topicName : "");
		activityViewh.tv_hia_content.setText(data_topics.topicContent != null ? data_topics.topicContent : "");
		activityViewh.ratbar_hia.setRating(Float.parseFloat(data_topics.recommend != null ? data_topics.recommend : "0"));
		List<String> mImgList=new ArrayList<String>();
		// topicLogo is a comma-separated list of file names; a null value yields no names and
		// leaves the header image untouched.
		String[] imgStr=data_topics.topicLogo != null ? data_topics.topicLogo.split(",") : new String[0];
		if(imgStr.length>=1){
			for(int i=0;i<imgStr.length;i++){
				// Names of 7 characters or fewer are skipped, because the folder parts below need
				// characters up to index 7.
				if(imgStr[i].length()>7){
					String mimgName=imgStr[i];
					// characters 3-5 and 5-7 of the file name are its folder path on the server
					String startImg=mimgName.substring(3, 5);
					String endImg=mimgName.substring(5,7);
					// Example: the name abcdefgh.jpg gives the folder parts de and fg and the path
					// file/de/fg/abcdefgh.jpg under the fixed host.
					mImgList.add("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+mimgName);
				}
			}
			if(!mImgList.isEmpty()){
				// Only the first usable image is shown, using the rounded display options.
				imageLoader_base.displayImage(mImgList.get(0),activityViewh.iv_hia_header, options_roundness, animateFirstListener_base);
			}
		}
	}
	
	class ViewHolderActivity {
		RatingBar ratbar_hia;
		ImageView iv_hia_dotted, iv_hia_info_line_top, iv_hia_info_line_bottom, iv_hia_info_line_fill, iv_hia_header;
		RelativeLayout rel_home_item_activity_main, rel_hia_info, rel_hia_header, rel_hia_rating;
		TextView tv_hia_num, tv_hia_rating, tv_hia_title, tv_hia_content;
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

	/**
	 * Returns false so that touches are not consumed and the list still handles them itself.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}
	
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Rows come only from mInfos; datass and data_info keep the last page handed in.
	 */
	public class mXListViewAdapter extends BaseAdapter {

		private Context mContext;
		private LinkedList<AttentionTopicEntity.Data.topics> mInfos;
		private List<AttentionTopicEntity.Data.topics> datass;
		private AttentionTopicEntity.Data data_info;

		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<AttentionTopicEntity.Data.topics>();
			datass = new ArrayList<AttentionTopicEntity.Data.topics>();
			data_info = new AttentionTopicEntity.Data();
		}

		@Override
		public int getCount()
		{
			return mInfos.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids are positions, not topic ids.
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup arg2)
		{
			ViewHolderActivity evaluatingViewh;
			// A new row is built only when the list has no view to recycle; otherwise the holder
			// stored in the view's tag is reused.
			if (convertView == null)
			{
				evaluatingViewh = new ViewHolderActivity();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, null);
				findViewActivity(evaluatingViewh, convertView);
				initLocationActivity(evaluatingViewh, position);
				convertView.setTag(evaluatingViewh);
			} else
			{
				evaluatingViewh = (ViewHolderActivity) convertView.getTag();
			}
			
			// Content is bound on every call, because a recycled view still shows the topic of its
			// previous position.
			initContentActivity(evaluatingViewh,mInfos.get(position));
			
			return convertView;
		}
		
		/**
		 * Appends the page's topics in order after the current rows; topics is not null-checked
		 * here, so callers pass only non-empty pages.
		 */
		public void addItemLast(AttentionTopicEntity.Data datas)
		{
			datass = datas.topics;
			mInfos.addAll(datass);
		}

		/**
		 * Replaces all rows with a refreshed first page, dropping the old rows even when the new
		 * page is empty or has no topic list.
		 */
		public void addItemTop(AttentionTopicEntity.Data datas)
		{
			mInfos.clear();
			data_info = datas;
			datass = datas.topics;
			// A refresh may bring no topic list at all, which leaves the list empty.
			if (datass != null)
			for (AttentionTopicEntity.Data.topics info : datass)
			{
				mInfos.addLast(info);
			}

		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
		
	/**
	 * Used after failures and empty pages to stop whichever indicator is running, refresh or
	 * load-more, and to stamp the current time as the refresh time.
	 */
	public void onLoad() {
		xlist_join_action.stopRefresh();
		xlist_join_action.stopLoadMore();
		xlist_join_action.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
}
