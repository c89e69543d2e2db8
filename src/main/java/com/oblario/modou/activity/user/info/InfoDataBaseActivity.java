/*
 * Base screen for a list of shared topic rows shown in an XListView, with an optional multi-choice
 * mode in which each row shows a checkbox. The inner adapter keeps no rows of its own: it reads
 * the outer mInfos list, inflates one row layout per new view, sizes rows with initLocationList
 * and fills them with initContentList. Each row checkbox carries its list position as a string
 * tag, and the shared check listener keeps selectid in step with the boxes while relabeling
 * mBtnRight. findView binds the widgets and chooses the starting radio button from newinfo. mInfos
 * is not created here, so it has to be set before the adapter is used.
 */
package com.oblario.modou.activity.user.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

public class InfoDataBaseActivity extends BaseFragmentActivity implements
		ConsultNet, View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	public GetNetData mgetNetData;
	//ListView----------------------------------------------------------------------------
	public XListView xlist_more_info;
	public mXListViewAdapter mxListViewAdapter;
	/**
	 * Rows the adapter shows; addItemTop replaces them, addItemLast appends to them and removeId
	 * drops them by id.
	 */
	public LinkedList<AttentionTopicEntity.Data.list> mInfos;
	public HashMap<Integer, Integer> visiblecheck;
	
	public ImageView iv_more_info_line;
	public ImageView iv_more_info_point;
	public RadioGroup rg_more_info;
	public RadioButton rb_consult_no;
	public RadioButton rb_consult_yes;

	public ProgressBar pb_more_info;
	public AttentionTopicEntity mAttentionTopicEntity;
	public AttentionTopicEntity mDeleteAttentionTopicEntity;
	
	public boolean isFirst = true;
	public final int Intent_DELETE = 101;


	public String TAG;

	public AttentionTopicEntity.Data data_info;
	public List<AttentionTopicEntity.Data.list> datass;
	/**
	 * List positions of checked rows, as strings taken from each checkbox tag.
	 */
	public List<String> selectid = new ArrayList<String>();
	public String deleteID;
	public int newinfo = 0;
	public int isNew = 0;

	public InfoDataBaseActivity(int layoutId) {
		super(layoutId);
	}

	public Context mContext;

	/**
	 * When false, initContentList hides every row checkbox; a row picks up a change only when it
	 * is bound again.
	 */
	public boolean isMulChoice;

	/**
	 * Holder stored as the tag of each inflated row, so a recycled view reuses its looked-up
	 * children.
	 */
	class ViewHolderList {
		RelativeLayout rel_attention_tip_father;
		RelativeLayout rel_attention_tip_main;
		ImageView iv_attention_tip_line_top;
		TextView tv_title;
		RelativeLayout rel_attention_tip_header;
		ImageView iv_attention_tip_header;
		TextView tv_date;
		ImageView iv_attention_tip_line_bottom;
		CheckBox check_share_info;
	}

	/**
	 * Called only for newly inflated rows in getView, so each row view gets the shared check
	 * listener once.
	 */
	public void findViewList(ViewHolderList firstViewh, View firstView) {
		firstViewh.rel_attention_tip_father = (RelativeLayout) firstView
				.findViewById(R.id.rel_attention_tip_father);
		firstViewh.rel_attention_tip_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_attention_tip_main);
		firstViewh.iv_attention_tip_line_top = (ImageView) firstView
				.findViewById(R.id.iv_attention_tip_line_top);
		firstViewh.tv_title = (TextView) firstView.findViewById(R.id.tv_title);
		firstViewh.rel_attention_tip_header = (RelativeLayout) firstView
				.findViewById(R.id.rel_attention_tip_header);
		firstViewh.iv_attention_tip_header = (ImageView) firstView
				.findViewById(R.id.iv_attention_tip_header);
		firstViewh.tv_date = (TextView) firstView.findViewById(R.id.tv_date);
		firstViewh.check_share_info = (CheckBox) firstView
				.findViewById(R.id.check_share_info);
		firstViewh.check_share_info.setOnCheckedChangeListener(check);
		firstViewh.iv_attention_tip_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_attention_tip_line_bottom);

	}

	/**
	 * Checking a box adds its position tag to selectid and labels mBtnRight "确定"; unchecking
	 * removes the tag, and an empty selection turns the label to "取消" unless it reads "删除".
	 * Example: checking rows 2 and 5 gives ["2","5"] and "确定"; unchecking both gives [] and "取消".
	 */
	CompoundButton.OnCheckedChangeListener check = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				selectid.add(buttonView.getTag() + "");
				if (selectid.size() != 0) {
					mBtnRight.setText("确定");
				}
			} else {
				selectid.remove(buttonView.getTag() + "");
				if (selectid.size() == 0 && mBtnRight.getText().toString()
						.equals("删除")) {

				} else {
					if (selectid.size() == 0) {
						mBtnRight.setText("取消");
					}
				}

			}

		}
	};

	/**
	 * Only the first row shows the top divider and gets 0.022 as the last sizing fraction, which
	 * sets it apart from the later rows, whose last fraction is 0.
	 */
	public void initLocationList(ViewHolderList firstViewh, int listSize,
			int position) {
		if (position == 0) {
			firstViewh.iv_attention_tip_line_top.setVisibility(View.VISIBLE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_father,
					0, 0.094F, 0, 0.022f);
		} else {
			firstViewh.iv_attention_tip_line_top.setVisibility(View.GONE);
			mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_father, 0,
					0.094F, 0, 0f);
		}
		mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_main, 0,
				0.094F, 0, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_attention_tip_header, 0.133F,
				0.075F, 0.037F, 0.006f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_attention_tip_header, 0.133F,
				0.075F, 0, 0);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_title, 0.72F, 0F, 0.0187F,
				0.015F);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_date, 0, 0, 0.0187F, 0.0127f);
		mLayoutUtil.drawViewlLayouts(firstViewh.check_share_info, 0.052F,
				0.029F, 0.056F, 0.0127f);

	}

	public class mXListViewAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * 不同item类别的标识
		 */
		private static final int TYPE_FIRST = 0;
		private static final int TYPE_PROBLEM = 1;
		private int currentType;

		public mXListViewAdapter(Context context) {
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

		/**
		 * Position 0 reports TYPE_FIRST and every other position TYPE_PROBLEM, yet getView builds
		 * both from the same layout; only initLocationList treats the first row differently.
		 */
		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				// 第一项style设置为TYPE_FIRST
				return TYPE_FIRST;
			} else {
				// 其它item style设置为TYPE_PROBLEM
				return TYPE_PROBLEM;
			}

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderList firstViewh = null;
			// A new view is inflated, its holder filled and stored as the tag; a recycled view
			// hands back the holder it already has.
			if (convertView == null) {
				firstViewh = new ViewHolderList();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_user_info_list, null);
				findViewList(firstViewh, convertView);
				convertView.setTag(firstViewh);
			} else {
				firstViewh = (ViewHolderList) convertView.getTag();
			}
			// Sizing is redone on every bind because a recycled view can move between the first
			// position and later ones.
			initLocationList(firstViewh, mInfos.size(), position);

			initContentList(firstViewh, mInfos.get(position), position);

			return convertView;
		}

		public void initContentList(final ViewHolderList firstViewh,
				final AttentionTopicEntity.Data.list data, int position) {
			// Every bind clears the box, so a checked state never survives scrolling and
			// recycling. It is cleared before the tag moves to this position: unchecking a checked
			// box fires the check listener, which removes the row the box showed until now.
			firstViewh.check_share_info.setChecked(false);
			// The tag is the position, so a selection names list positions, not entity ids.
			firstViewh.check_share_info.setTag(position + "");
			if (isMulChoice == false) {
				firstViewh.check_share_info.setVisibility(View.GONE);
			} else {
				firstViewh.check_share_info.setVisibility(View.VISIBLE);
			}
			List<String> mImgList = new ArrayList<String>();
			firstViewh.tv_title
					.setText((data.topicName != null) ? data.topicName : "");
			firstViewh.tv_title.setMaxLines(1);

			// shareTime holds epoch milliseconds as a decimal string; when it is null the date
			// text keeps whatever the recycled view last showed.
			if (data.shareTime != null) {
				long timeInMillis = Long.parseLong(data.shareTime);
				String date = TimeUtils.getYearMouthDayTime(timeInMillis);
				firstViewh.tv_date.setText(date);
			}

			// memberIcon is a comma-separated list of file names. A value made only of commas,
			// such as ",,", splits to an empty array and returns early, leaving the header image
			// as it was.
			String[] imgStr = data.memberIcon.split(",");
			if (imgStr.length < 1)
				return;
			// 图片按文件名中的两段字符分目录存放
			for (int i = 0; i < imgStr.length; i++) {
				// Names of eight or more characters are used; characters 3–4 and 5–6 become two
				// directory levels. Example: "abc1234x.jpg" gives ".../12/34/abc1234x.jpg".
				if (imgStr[i].length() > 7) {
					String imgName = imgStr[i];
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					mImgList.add("http://203.0.113.10/file/" + startImg + "/"
							+ endImg + "/" + imgName);
				}
			}
			// Only the first built URL is shown, with round options; with none, the bundled
			// default icon from assets is loaded instead.
			if (mImgList.size() > 0)
				imageLoader_base.displayImage(mImgList.get(0),
						firstViewh.iv_attention_tip_header,
						options_roundness, animateFirstListener_base);
			else
				imageLoader_base.displayImage("assets://default_icon.png",
						firstViewh.iv_attention_tip_header,
						options_roundness_15, animateFirstListener_base);

		}

		/**
		 * Appends the page's rows after the existing ones and records them in datass; data_info is
		 * left unchanged.
		 */
		public void addItemLast(AttentionTopicEntity.Data datas) {
			datass = datas.list;
			mInfos.addAll(datass);
		}

		/**
		 * Replaces every row with the page's rows and keeps the whole page in data_info.
		 */
		public void addItemTop(AttentionTopicEntity.Data datas) {
			mInfos.clear();
			data_info = datas;
			datass = datas.list;
			for (AttentionTopicEntity.Data.list info : datass) {
				mInfos.addLast(info);
			}
		}

		/**
		 * Removes rows whose id equals the given id and returns true even when nothing matched;
		 * false only when an exception is thrown, such as a row with a null id.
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

	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLocation() {

	}

	public void PostCreateTip(int connectType) {
	}

	/**
	 * The radio listener is attached after the initial setChecked, so the starting selection does
	 * not call onCheckedChanged.
	 */
	public void findView() {
		iv_more_info_line = (ImageView) findViewByIds(R.id.iv_more_info_line);
		iv_more_info_point = (ImageView) findViewByIds(R.id.iv_more_info_point);
		rg_more_info = (RadioGroup) findViewByIds(R.id.rg_more_info);
		rb_consult_no = (RadioButton) findViewByIds(R.id.rb_consult_no);
		rb_consult_yes = (RadioButton) findViewByIds(R.id.rb_consult_yes);
		xlist_more_info = (XListView) findViewByIds(R.id.xlist_more_info);
		pb_more_info = (ProgressBar) findViewByIds(R.id.pb_more_info);

		// A positive newinfo starts on rb_consult_no with isNew 0; zero or less starts on
		// rb_consult_yes with isNew 1.
		if (newinfo > 0) {
			isNew = 0;
			rb_consult_no.setChecked(true);
		} else {
			isNew = 1;
			rb_consult_yes.setChecked(true);
		}
		rg_more_info.setOnCheckedChangeListener(this);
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

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	// 刷新加载完毕
	public void onLoad() {
		// Stops both the pull-to-refresh and the load-more indicators and stamps the current time
		// as the last refresh, so it serves after either kind of load.
		xlist_more_info.stopRefresh();
		xlist_more_info.stopLoadMore();
		xlist_more_info.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {

	}

}
