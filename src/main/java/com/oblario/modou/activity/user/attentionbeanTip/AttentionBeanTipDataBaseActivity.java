/*
 * Holds the state shared across the followed-topics screen: views, network helper, parsed replies,
 * adapter and the pending delete id. It also binds each list row. The adapter inflates a row only
 * when no recycled view is given. It caches the row's views in a ViewHolderList through the view
 * tag. Then, on every getView call, it applies position-based layout first and topic content
 * second. Most other methods are empty hooks that the subclasses fill in.
 */
package com.oblario.modou.activity.user.attentionbeanTip;

import android.content.Context;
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
 * 我关注的豆贴
 *
 */
public class AttentionBeanTipDataBaseActivity extends BaseFragmentActivity
		implements ConsultNet, View.OnClickListener,  View.OnTouchListener,
		 AdapterView.OnItemClickListener {
	public final int Intent_DELETE = 101;
	public boolean isFirst = true;
	public String TAG;
	public Context mContext;
	public XListView xlist_attention_tip;
	
	public ProgressBar pb_attention_tip;
	
	public GetNetData mgetNetData;
	
	/**
	 * List replies and unfollow replies are parsed into separate fields, so an unfollow reply
	 * never replaces the last list page.
	 */
	public AttentionTopicEntity mAttentionTopicEntity, mDeleteAttentionTopicEntity;
	public mXListViewAdapter mxListViewAdapter;
	public String deleteID;

	public AttentionBeanTipDataBaseActivity(int layoutId) {
		super(layoutId);

	}

	/**
	 * Called once per inflated row. It wires the right delete button to this activity's onClick
	 * and shows only that delete button. It hides the update button, the left delete button and
	 * the second date.
	 */
	public void findViewList(ViewHolderList viewh,View convertView) {
		viewh.rel_attention_tip_father= (RelativeLayout)convertView.findViewById(R.id.rel_attention_tip_father);
		viewh.rel_attention_tip_main = (RelativeLayout)convertView.findViewById(R.id.rel_attention_tip_main);
		viewh.iv_attention_tip_line_top=(ImageView) 
				convertView.findViewById(R.id.iv_attention_tip_line_top);
		
		viewh.tv_title = (TextView) convertView
				.findViewById(R.id.tv_title);
		
		viewh.rel_attention_tip_header=(RelativeLayout) convertView.findViewById(R.id.rel_attention_tip_header);
		viewh.iv_attention_tip_header = (ImageView) convertView
				.findViewById(R.id.iv_attention_tip_header);
		
		viewh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
		viewh.tv_date2 = (TextView) convertView.findViewById(R.id.tv_date2);
		viewh.tv_date2.setVisibility(View.GONE);
		
		viewh.iv_attention_tip_update = (Button) convertView
				.findViewById(R.id.iv_attention_tip_update);
		viewh.iv_attention_tip_del = (Button) convertView
				.findViewById(R.id.iv_attention_tip_del);
		viewh.iv_attention_tip_del_right = (Button) convertView
				.findViewById(R.id.iv_attention_tip_del_right);


		viewh.iv_attention_tip_del_right.setOnClickListener(this);	
		viewh.iv_attention_tip_update.setVisibility(View.GONE);
		viewh.iv_attention_tip_del.setVisibility(View.GONE);
		viewh.iv_attention_tip_del_right.setVisibility(View.VISIBLE);
		
		viewh.iv_attention_tip_dotted = (ImageView) convertView
				.findViewById(R.id.iv_attention_tip_dotted);
		viewh.iv_attention_tip_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		viewh.iv_attention_tip_line_bottom=(ImageView) 
				convertView.findViewById(R.id.iv_attention_tip_line_bottom);
		
	}

	/**
	 * Example with three rows: row 0 shows the top line, the extra bottom margin and a dotted
	 * separator. Row 1 shows only the dotted separator, and row 2 shows the solid bottom line
	 * instead. With one row, position 0 is both first and last.
	 */
	public void initLocationList(ViewHolderList viewh,int listSize,int position) {
		
		if(position == 0){
			viewh.iv_attention_tip_line_top.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(viewh.rel_attention_tip_father, 0.0f, 0.094f, 0.0f, 0.022f);
		}else{
			viewh.iv_attention_tip_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(viewh.rel_attention_tip_father, 0.0f, 0.094f, 0.0f, 0.0f);
		}
		mLayoutUtil.drawViewLayouts(viewh.iv_attention_tip_line_top, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(viewh.rel_attention_tip_main, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(viewh.rel_attention_tip_header, 0.133f, 0.075f, 0.037f, 0.006f);
		mLayoutUtil.drawViewLayouts(viewh.iv_attention_tip_header, 0.133f, 0.075f, 0.0f, 0.0f);	
	
		mLayoutUtil.drawViewLayouts(viewh.tv_title,0.76f, 0.0f, 0.0187f, 0.015f);
		mLayoutUtil.drawViewLayouts(viewh.tv_date, 0.0f, 0.0f, 0.0187f, 0.0127f);

		mLayoutUtil.drawViewlLayouts(viewh.iv_attention_tip_del_right, 0.063f, 0.037f, 0.037f, 0.027f);

		// Visibility is set in both branches because recycled row views keep whatever state they
		// last had.
		if(position != listSize-1){
			viewh.iv_attention_tip_dotted.setVisibility(View.VISIBLE);
			viewh.iv_attention_tip_line_bottom.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(viewh.iv_attention_tip_dotted, 0.0f, 0.0f, 0.037f, 0.006f);
		}else{
			viewh.iv_attention_tip_dotted.setVisibility(View.GONE);
			viewh.iv_attention_tip_line_bottom.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(viewh.iv_attention_tip_line_bottom, 0.0f, 0.0f, 0.0f, 0.006f);
		}
	}

	/**
	 * topicLogo is a comma-separated list of file names. Each name longer than 7 characters
	 * becomes a URL, with characters 3–4 and 5–6 as two folder levels. For example, "abcdefgh.png"
	 * gives the folders "de" and "fg".
	 */
	public void initContentList(ViewHolderList viewh,AttentionTopicEntity.Data.topics data) {
		
		viewh.iv_attention_tip_del_right.setTag(data.id);
		String[] imgStr;
		 String imgName;
		 String startImg;
		 String endImg;
		List<String> mImgList = new ArrayList<String>();
		viewh.tv_title.setText((data.topicName == null)?"":data.topicName);
		imgStr = (data.topicLogo != null ? data.topicLogo : "").split(",");
		// split returns at least one element even for an empty logo. So every row gets either the
		// first built URL or the default icon, which clears the image of a recycled view.
		if(imgStr.length >= 1){
			for (int i = 0; i < imgStr.length; i++) {
				if(imgStr[i].length() > 7){
					 imgName = imgStr[i];
					 startImg = imgName.substring(3, 5);
					 endImg = imgName.substring(5, 7);
					 mImgList.add("http://203.0.113.10/file/"+ startImg +"/" + endImg+"/"+ imgName);
				}				
			}
			if(!mImgList.isEmpty()){
				imageLoader_base.displayImage(mImgList.get(0),
						viewh.iv_attention_tip_header,options_roundness_15, animateFirstListener_base);
			}else {
				imageLoader_base.displayImage("assets://default_icon.png",
						viewh.iv_attention_tip_header,options_roundness_15, animateFirstListener_base);
			}
		}

		if (data.createTime != null) {
			// createTime must be a numeric string; anything else makes Long.parseLong throw
			// NumberFormatException.
			long time = (long) Long.parseLong(data.createTime);
			String mdate = TimeUtils.getYearMouthDayTime(time);
			viewh.tv_date.setText(mdate);
		} else {
			// The text is cleared so a recycled row does not keep the previous topic's date.
			viewh.tv_date.setText("");
		}

	}

	public void findView() {
		xlist_attention_tip = (XListView) findViewByIds(R.id.xlist_attention_tip);
		pb_attention_tip=(ProgressBar)findViewByIds(R.id.pb_attention_tip);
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

	@Override
	protected void initLogic() {

	}

	public void PostAttentionTip(int connectType) {
		
	}

	@Override
	protected void pauseClose() {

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
	public void onClick(View v) {
	}

	/**
	 * Returning false leaves the touch to the list, so scrolling and pull gestures still work.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
	}
	/**
	 * Stops both the refresh and the load-more spinner whichever one was running, then stamps the
	 * current time as the last refresh.
	 */
	public void onLoad() {
		xlist_attention_tip.stopRefresh();
		xlist_attention_tip.stopLoadMore();
		xlist_attention_tip.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
 
	class ViewHolderList {
		RelativeLayout rel_attention_tip_father,rel_attention_tip_main,rel_attention_tip_header;
		ImageView iv_attention_tip_header,iv_attention_tip_line_top,
				iv_attention_tip_dotted,iv_attention_tip_line_bottom;
		Button iv_attention_tip_update, iv_attention_tip_del,
				iv_attention_tip_del_right;
		TextView tv_title, tv_date, tv_date2;
	}

	/**
	 * mInfos is the only list the view reads from. datass and data_info just keep the most recent
	 * page and data object.
	 */
	public class mXListViewAdapter extends BaseAdapter {

		// 上下文
		private Context mContext;
		// 数据源
		private LinkedList<AttentionTopicEntity.Data.topics> mInfos;
		private  List<AttentionTopicEntity.Data.topics>  datass ;
		private AttentionTopicEntity.Data data_info;
		
		public mXListViewAdapter(Context context) {
			mContext = context;
			mInfos = new LinkedList<AttentionTopicEntity.Data.topics>();
			datass = new ArrayList<AttentionTopicEntity.Data.topics>();
			data_info = new AttentionTopicEntity.Data();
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
			// The item id is the position itself, so ids change whenever rows are removed or
			// replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderList vhList= null;
			if(convertView == null){
				vhList = new ViewHolderList();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_have_time_info_delete_list,null);		
				findViewList(vhList,convertView);		
				convertView.setTag(vhList);
			}else{
				vhList=(ViewHolderList) convertView.getTag();
			}
			// Layout depends on position and list size, so it is reapplied on every bind, not only
			// at inflation.
			initLocationList(vhList,mInfos.size(),position);
			initContentList(vhList,mInfos.get(position));
			
			return convertView;
		}

	
		/**
		 * Appends one page to the end of the list. The caller must first check that topics is
		 * non-null, as the handler does.
		 */
		public void addItemLast(AttentionTopicEntity.Data datas) {
			datass=datas.topics;
			mInfos.addAll(datass);
		}
		
		public void addItemTop(AttentionTopicEntity.Data datas) {
			mInfos.clear();
			data_info=datas;
			datass=datas.topics;
			// A refresh may bring no topic list at all, which leaves the list empty.
			if (datass != null)
			for(AttentionTopicEntity.Data.topics info : datass){
				mInfos.addLast(info);
			}
		}
		
		/**
		 * Removes each row whose id equals the given id and returns true even if nothing matched.
		 * It returns false only on an exception, such as a row with a null id. The unfollow
		 * handler then reloads the list.
		 */
		public Boolean removeId(String id) {
			Boolean b;
			try {
				for(int i=0;i<mInfos.size();i++){
					if(mInfos.get(i).id.equals(id))
					{
						mInfos.remove(i);
					}					
				}
				b=true;
			} catch (Exception e) {
				b=false;
				e.printStackTrace();
			}
			return b;
		}
	}
}
