/*
 * Base activity that holds the shared fields, row binding and adapter for the friends list screen,
 * leaving its lifecycle and callback methods as empty hooks for a subclass. The adapter keeps its
 * rows in the LinkedList mInfos. getView inflates or reuses a row view, caches its children in a
 * ViewHolderList, then calls initLocationList to size the views and pick dividers by position, and
 * initContentList to fill in the text and avatar. addItemTop replaces the rows, addItemLast
 * appends, and removeId drops them by id. findView must run before onLoad or any list work,
 * because xlist_attention_bean_friends starts out null.
 */
package com.oblario.modou.activity.user.attentionMeBeanFriends;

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
import com.oblario.modou.entity.user.FriendsEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class AttentionMeBeanFriendsDataBaseActivity extends BaseFragmentActivity implements ConsultNet,View.OnClickListener, View.OnTouchListener,AdapterView.OnItemClickListener, XListView.IXListViewListener {
	public String TAG;
	public Context mContext;
	//加载框
	public ProgressBar pb_attention_bean_friends;
	public XListView xlist_attention_bean_friends;
	public FriendsEntity mFriendsEntity;
	public FriendsEntity mDeleteFriendsEntity;
	//数据类
	public GetNetData mgetNetData;
	public mXListViewAdapter mxListViewAdapter;
	/**
	 * Stays true until the first non-empty list response is shown.
	 */
	public boolean isFirst = true;
	
	//删除数据的id
	public String deleteID;
	public final int Intent_DELETE = 101;
	public Boolean deleteTopic = false;
	public String circleid;
	
	//操作的类型
	public String operationType;
	public AttentionMeBeanFriendsDataBaseActivity(int layoutId) {
		super(layoutId);
	}

	/**
	 * Stored as the row view's tag, so the findViewById lookups run once per inflated row rather
	 * than on every bind.
	 */
	class ViewHolderList{
		RelativeLayout rel_delete_main,rel_delete_header;
		ImageView iv_delete_line_top,iv_delete_header,iv_point,iv_delete_line_bottom,iv_delete_dotted;
		TextView tv_title,tv_content;
		Button btn_more_my_fri_del;
	}
	public void findViewList(ViewHolderList holder,View view){
		holder.rel_delete_main = (RelativeLayout) view.findViewById(R.id.rel_delete_main);
		holder.iv_delete_line_top = (ImageView) view.findViewById(R.id.iv_delete_line_top);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.btn_more_my_fri_del = (Button)view.findViewById(R.id.btn_more_my_fri_del);
		holder.btn_more_my_fri_del.setVisibility(View.VISIBLE);
		// Delete clicks go to this activity's onClick, which is an empty hook here.
		holder.btn_more_my_fri_del.setOnClickListener(this);
		holder.rel_delete_header = (RelativeLayout) view.findViewById(R.id.rel_delete_header);
		holder.iv_delete_header = (ImageView)view.findViewById(R.id.iv_delete_header);
		holder.tv_content = (TextView)view.findViewById(R.id.tv_content);
		holder.iv_point = (ImageView)view.findViewById(R.id.iv_point);
		holder.iv_delete_dotted = (ImageView)view.findViewById(R.id.iv_delete_dotted);
		holder.iv_delete_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		holder.iv_delete_line_bottom = (ImageView)view.findViewById(R.id.iv_delete_line_bottom);
	}
	/**
	 * Example with listsize 3: row 0 shows the top line, rows 0 and 1 show the dotted divider, and
	 * row 2 shows the solid bottom line instead.
	 */
	public void initLocationList(ViewHolderList holder,int listsize, int position){
		if (position == 0) {
			holder.iv_delete_line_top.setVisibility(View.VISIBLE);
		} else {
			holder.iv_delete_line_top.setVisibility(View.GONE);
		}
		mLayoutUtil.drawViewLayouts(holder.iv_delete_line_top,0, 0, 0, 0);//顶部空格 
		mLayoutUtil.drawViewLayouts(holder.rel_delete_main,0, 0 , 0, 0 );	//整一行（id）
		mLayoutUtil.drawViewlLayouts(holder.btn_more_my_fri_del,0.063f, 0.037f,0.037f, 0.01f);
		mLayoutUtil.drawViewLayouts(holder.rel_delete_header,0.133f, 0.075f,0.037f, 0.006f);	//头像
		mLayoutUtil.drawViewLayouts(holder.iv_delete_header,0.133f, 0.075f,0, 0);//头像
		mLayoutUtil.drawViewLayouts(holder.tv_title,0, 0,0.0187f, 0.01f);	//名字行
		
		if (position != listsize-1) {
			holder.iv_delete_line_bottom.setVisibility(View.GONE);
			holder.iv_delete_dotted.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(holder.iv_delete_dotted,0, 0,0.037f, 0.006f);	//虚线
		} else {
			holder.iv_delete_dotted.setVisibility(View.GONE);
			holder.iv_delete_line_bottom.setVisibility(View.VISIBLE);
			
			mLayoutUtil.drawViewLayouts(holder.iv_delete_line_bottom,0, 0,0, 0.006f);	//底部线
		}
		mLayoutUtil.drawViewlLayouts(holder.tv_content,0.773f, 0,0.04f, 0.0127f);	//图片后面label
		mLayoutUtil.drawViewlLayouts(holder.iv_point,0.035f, 0.020f,0.04f, 0.009f);	//圆点
		
	}
	public void initContentList(ViewHolderList holder,FriendsEntity.Data.friends mSupComment){
		//删除按钮记录对应的条目
		holder.btn_more_my_fri_del.setTag(mSupComment);
		holder.tv_title.setText(mSupComment.nickname!=null?mSupComment.nickname:"");
		// A null or empty applyContent, or the literal text "null", shows the 暂无信息 placeholder.
		holder.tv_content.setText(mSupComment.applyContent!=null?(mSupComment.applyContent.equals("") || mSupComment.applyContent.equals("null") ?"暂无信息":mSupComment.applyContent):"暂无信息");
		String image_str = "";
		if(mSupComment.icon!=null&&!mSupComment.icon.equals("")){
			image_str = mSupComment.icon;
			// Characters 3–4 and 5–6 of the icon name form two folder segments; for example,
			// "abcdefgh.jpg" loads from file/de/fg/abcdefgh.jpg. A name shorter than seven
			// characters throws.
			String str1 = image_str.substring(3, 5);
			String str2 = image_str.substring(5, 7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+str1+"/"+str2+"/"+image_str, holder.iv_delete_header, options_base, animateFirstListener_base);
		} else {
			// Cleared so a reused row does not keep the previous friend's avatar.
			holder.iv_delete_header.setImageDrawable(null);
		}
	}
	
	
	public class mXListViewAdapter extends BaseAdapter {
		/**
		 * datass only holds the last list passed in; the adapter's rows live in mInfos.
		 */
		private List<FriendsEntity.Data.friends> datass;
		private LinkedList<FriendsEntity.Data.friends> mInfos;
        private FriendsEntity.Data data_info;
		private Context mContext;

		public mXListViewAdapter(Context mContext) {
			mInfos = new LinkedList<FriendsEntity.Data.friends>();
			datass = new ArrayList<FriendsEntity.Data.friends>();
			this.mContext = mContext;
			data_info = new FriendsEntity.Data();
		}

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		//删除了之后id不一定是对应的position了。。
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolderList holder;
			if (convertView == null) {
				holder = new ViewHolderList();
				// Inflated with no parent, so the root layout parameters from the XML are not
				// applied.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_delete_list, null);
				findViewList(holder,convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderList) convertView.getTag();
			}
			// The full size is passed so initLocationList can tell which row is last.
			initLocationList(holder,mInfos.size(), position);
			//传holder和info。
			initContentList(holder,mInfos.get(position));

			return convertView;
		}

		public void addItemLast(FriendsEntity.Data datas) {
				// Appends the page in server order behind the existing rows.
				datass = datas.friends;//转化
				mInfos.addAll(datass);
		}
		public void addItemTop(FriendsEntity.Data datas) {
			// Clears first so a refresh replaces the rows rather than adding duplicates.
			mInfos.clear();
			data_info = datas;
			datass = datas.friends;
			for (FriendsEntity.Data.friends info : datass) {
				mInfos.addLast(info);
			}
		}
		
		public Boolean removeId(String id){
			// Returns true once the loop finishes, even if no id matched; it is false only when an
			// exception occurs, such as a row with a null id.
			Boolean ifdelete = false;
			try {
				for (int i = 0; i <mInfos.size(); i++) {
					if (mInfos.get(i).id.equals(id)) {
						mInfos.remove(i);
					}
				}
				ifdelete = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ifdelete;
		}
	}
	
	public void findView(){
		xlist_attention_bean_friends = (XListView) findViewByIds(R.id.xlist_attention_bean_friends);
		pb_attention_bean_friends = (ProgressBar) findViewByIds(R.id.pb_attention_bean_friends);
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

	/**
	 * Stops both the header refresh and the footer load-more animations, and stamps the refresh
	 * time; it is called after failures and empty pages.
	 */
	public void onLoad() {
		xlist_attention_bean_friends.stopRefresh();
		xlist_attention_bean_friends.stopLoadMore();
		xlist_attention_bean_friends.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	@Override
	protected void pauseClose() {
		
	}

	@Override
	protected void destroyClose() {
		
	}

	public void paddingData(Object mEntity, int type) {
	}

	
	
	//process the data
	@Override
	public void paddingDatas(String mData, int type) {
	}

	/**
	 * No-op here; the subclass builds and sends the actual request.
	 */
	public void PostData(int connectType) {

	}

	@Override
	public void error(String error, int type) {

	}
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the list still scrolls and handles item
		// clicks.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

}
