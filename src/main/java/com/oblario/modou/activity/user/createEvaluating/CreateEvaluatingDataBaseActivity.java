/*
 * Shows the signed-in user's evaluations as a pull-to-refresh XListView, where each row shows a
 * topic's title, content, follower count, rating and header image. mXListViewAdapter holds the
 * topics in mInfos. addItemTop replaces them and addItemLast appends to them. getView builds each
 * row in three steps on a ViewHolderEvaluating: findViewEvaluating binds the views,
 * initLocationEvaluating sizes them through mLayoutUtil, and initContentEvaluating fills in the
 * data. The lifecycle hooks, network callbacks and list listeners declared here have empty bodies.
 */
package com.oblario.modou.activity.user.createEvaluating;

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
 * 创作模块 我的评测
 */
public class CreateEvaluatingDataBaseActivity extends BaseFragmentActivity
		implements ConsultNet, View.OnClickListener, View.OnTouchListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	public String TAG;
	public Context mContext;
	public boolean isFirst = true;
	// 拿到网络数据
	public GetNetData mgetNetData;
	public String deleteID;

	// 我的评测 布局
	public XListView xlist_create_evaluating;
	public ProgressBar pb_create_evaluating;

	// xlist适配器
	public mXListViewAdapter mxListViewAdapter;

	public AttentionTopicEntity mAttentionTopicEntity;
	// 无效数据
	public AttentionTopicEntity mDeleteAttentionTopicEntity;

	public final int Intent_DELETE=101;

	public Boolean deleteTopic = false;

	/**
	 * 关注
	 */
	class ViewHolderFirst {
		RelativeLayout rel_search_item_title_main;
		TextView tv_sit_add;
		ImageView iv_sit_line;
	}

	// 我的评测item
	class ViewHolderEvaluating {
		RelativeLayout rel_home_item_evaluating_main;
		ImageView iv_hie_info_line_top;

		TextView tv_hie_title;
		// 更新、删除按钮
		Button btn_more_eva_update;
		Button btn_more_eva_del;

		// 虚线
		ImageView iv_hie_dotted;

		RelativeLayout rel_hie_info;

		RelativeLayout rel_hie_header;

		ImageView iv_hie_header;

		TextView tv_hie_num;

		RelativeLayout rel_hie_rating;
		TextView tv_hie_rating;
		RatingBar ratbar_hie;

		TextView tv_hie_content;

		ImageView iv_hie_info_line_fill;

		ImageView iv_hie_info_line_bottom;
	}

	public CreateEvaluatingDataBaseActivity(int resource) {
		super(resource);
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

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}

	@Override
	public void paddingData(Object mEntity, int flag) {
	}

	@Override
	public void paddingDatas(String mData, int flag) {
	}

	@Override
	public void error(String error, int flag) {

	}

	/**
	 * Gets the list and progress bar through the base class's findViewByIds. It must run before
	 * onLoad, which uses xlist_create_evaluating directly.
	 */
	public void findView() {
		xlist_create_evaluating = (XListView) findViewByIds(R.id.xlist_create_evaluating);
		pb_create_evaluating = (ProgressBar) findViewByIds(R.id.pb_create_evaluating);
	}

	/**
	 * 关注
	 */
	public void findViewFirst(ViewHolderFirst firstViewh, View firstView) {
		firstViewh.rel_search_item_title_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_search_item_title_main);
		firstViewh.tv_sit_add = (TextView) firstView
				.findViewById(R.id.tv_sit_add);
		firstViewh.iv_sit_line = (ImageView) firstView
				.findViewById(R.id.iv_sit_line);
		// Taps on the add label go to this activity's onClick.
		firstViewh.tv_sit_add.setOnClickListener(this);

		// The icon's size comes from screen fractions. With screenWidth 1080 and screenHeight 1920
		// it is 69 by 69 pixels, since 0.064 × 1080 and 0.036 × 1920 both truncate to 69.
		// setCompoundDrawables draws a drawable only inside bounds it already has, so the bounds
		// are set first.
		Drawable topDrawable2 = getResources().getDrawable(
				R.drawable.search_add_icon_draw);
		if (topDrawable2 != null) {
			topDrawable2.setBounds(0, 0, (int) (0.064f * screenWidth),
					(int) (0.036f * screenHeight));
		}
		firstViewh.tv_sit_add.setCompoundDrawables(topDrawable2, null, null,
				null);
	}

	/**
	 * 关注
	 */
	public void initLocationFirst(ViewHolderFirst firstViewh) {
		// Each call passes a view and four screen fractions to mLayoutUtil, the same scheme the
		// evaluation rows use below.
		mLayoutUtil.drawViewLayouts(firstViewh.rel_search_item_title_main,
				0.000f, 0.064f, 0.000f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_sit_add, 0.000f, 0.064f,
				0.381f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_sit_line, 0.000f, 0.000f,
				0.000f, 0.012f);
	}

	/**
	 * 关注
	 */
	public void initContentFirst(ViewHolderFirst firstViewh, AttentionTopicEntity.Data.topics info) {

	}

	/**
	 * 我的评测
	 */
	public void findViewEvaluating(ViewHolderEvaluating firstViewh,
			View firstView) {
		firstViewh.rel_home_item_evaluating_main = (RelativeLayout) firstView
				.findViewById(R.id.rel_home_item_evaluating_main);
		firstViewh.iv_hie_info_line_top = (ImageView) firstView
				.findViewById(R.id.iv_hie_info_line_top);

		firstViewh.tv_hie_title = (TextView) firstView
				.findViewById(R.id.tv_hie_title);
		firstViewh.btn_more_eva_update = (Button) firstView
				.findViewById(R.id.btn_more_eva_update);
		firstViewh.btn_more_eva_del = (Button) firstView
				.findViewById(R.id.btn_more_eva_del);
		// Both buttons share this activity as their click listener. initContentEvaluating tags
		// each button with its row's topic id, so one handler can tell the rows apart.
		firstViewh.btn_more_eva_update.setOnClickListener(this);
		firstViewh.btn_more_eva_del.setOnClickListener(this);

		// 虚线
		firstViewh.iv_hie_dotted = (ImageView) firstView
				.findViewById(R.id.iv_hie_dotted);
		firstViewh.rel_hie_info = (RelativeLayout) firstView
				.findViewById(R.id.rel_hie_info);
		firstViewh.rel_hie_header = (RelativeLayout) firstView
				.findViewById(R.id.rel_hie_header);
		firstViewh.iv_hie_header = (ImageView) firstView
				.findViewById(R.id.iv_hie_header);
		firstViewh.tv_hie_num = (TextView) firstView
				.findViewById(R.id.tv_hie_num);
		firstViewh.rel_hie_rating = (RelativeLayout) firstView
				.findViewById(R.id.rel_hie_rating);
		firstViewh.tv_hie_rating = (TextView) firstView
				.findViewById(R.id.tv_hie_rating);
		firstViewh.ratbar_hie = (RatingBar) firstView
				.findViewById(R.id.ratbar_hie);
		firstViewh.tv_hie_content = (TextView) firstView
				.findViewById(R.id.tv_hie_content);
		firstViewh.iv_hie_info_line_fill = (ImageView) firstView
				.findViewById(R.id.iv_hie_info_line_fill);
		firstViewh.iv_hie_info_line_bottom = (ImageView) firstView
				.findViewById(R.id.iv_hie_info_line_bottom);
		// 软件绘制，虚线才能显示
		firstViewh.iv_hie_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * 我的评测
	 */
	public void initLocationEvaluating(ViewHolderEvaluating firstViewh,
			int position) {
		// Only runs when getView inflates a new row, not for recycled rows. Every size here is a
		// constant, so the result does not depend on position.
		mLayoutUtil.drawViewLayouts(firstViewh.rel_home_item_evaluating_main,
				0.000f, 0.000f, 0.000f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_info_line_top, 0.000f,
				0.000f, 0.000f, 0.000f);

		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_title, 0.000f, 0.000f,
				0.037f, 0.037f, 0.025f, 0.000f);

		mLayoutUtil.drawViewlLayouts(firstViewh.btn_more_eva_update, 0.064f,
				0.036f, 0.037f, 0.01f);
		mLayoutUtil.drawViewlLayouts(firstViewh.btn_more_eva_del, 0.063f, 0.037f, 0.068f, 0f);
		// 虚线
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_dotted, 0.000f, 0.000f,
				0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_info, 0.000f, 0.000f,
				0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_header, 0.092f, 0.075f,
				0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_hie_header, 0.088f, 0.050f,
				0.000f, 0.00162f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_num, 0.000f, 0.000f,
				0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_hie_rating, 0.000f, 0.000f,
				0.029f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_hie_rating, 0.000f, 0.000f,
				0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(firstViewh.ratbar_hie, 0.000f, 0.000f,
				0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_hie_content, 0.000f,
				0.000f, 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_hie_info_line_fill, 0.000f,
				0.018f, 0.000f, 0.000f, 0.000f, 0.000f);
	}

	/**
	 * 我的评测(注入数据)
	 */
	public void initContentEvaluating(ViewHolderEvaluating evaluatingViewh,
			AttentionTopicEntity.Data.topics data) {
		// The tags are reset on every bind, so a recycled row's buttons always point at the topic
		// they now show.
		evaluatingViewh.btn_more_eva_update.setTag(data.id);
		evaluatingViewh.btn_more_eva_del.setTag(data.id);
		// A null title or content becomes an empty string, so a recycled row never keeps the
		// previous topic's text.
		evaluatingViewh.tv_hie_title.setText(data.topicName != null ? data.topicName
				: "");
		evaluatingViewh.tv_hie_content
				.setText(data.topicContent != null ? data.topicContent : "");
		// 关注人数，超过999显示999+
		evaluatingViewh.tv_hie_num.setText(data.attentionNumber != null ? (data.attentionNumber
				.equals("") ? "0" : (Integer.parseInt(data.attentionNumber) > 999 ? "999+"
				: data.attentionNumber))
				: "0");
		// A missing or empty average shows as 5.0. A present one must parse as a float.
		evaluatingViewh.ratbar_hie.setRating(Float
				.parseFloat(data.average != null && !data.average.equals("") ? data.average : "5.0"));
		// iv_hie_header
		List<String> mImgList = new ArrayList<String>();
		// topicLogo is a comma-separated list of file names. Null becomes an empty string, which
		// splits to one empty name. The length check below drops that name, so the default icon is
		// loaded. A value made only of commas splits to an empty array, and then no image is
		// loaded for this row.
		String[] imgStr = (data.topicLogo != null ? data.topicLogo : "").split(",");
		if (imgStr.length < 1) {

		} else {
			for (int i = 0; i < imgStr.length; i++) {
				String imgName = imgStr[i];
				// Only names of eight or more characters are used. Characters 3–4 and 5–6 become
				// two directory levels, so "abcdefgh.jpg" maps to .../de/fg/abcdefgh.jpg. A
				// shorter name could make substring throw, so it is skipped.
				if (imgName.length() > 7) {
					// 图片路径由文件名中的两段字符组成
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					String imgUrl = "http://203.0.113.10/file/" + startImg + "/" + endImg
							+ "/" + imgName;
					mImgList.add(imgUrl);
				}
			}
			// Only the first usable name is shown, with the rounded display options. If no name
			// qualified, the bundled default icon from assets is loaded instead.
			if (!mImgList.isEmpty()) {
				imageLoader_base.displayImage(mImgList.get(0),
						evaluatingViewh.iv_hie_header, options_roundness,
						animateFirstListener_base);
			} else {
				imageLoader_base.displayImage(
						"assets://default_icon.png",
						evaluatingViewh.iv_hie_header, options_roundness,
						animateFirstListener_base);
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	public void PostCreateEvaluating(int type) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Backs the list with mInfos. datass keeps the most recent page of topics and data_info the
	 * most recent refresh response. None of the methods that change mInfos call
	 * notifyDataSetChanged, so the caller must call it before the list redraws.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		private Context mContext;
		private List<AttentionTopicEntity.Data.topics> datass;
		private LinkedList<AttentionTopicEntity.Data.topics> mInfos;
		private AttentionTopicEntity.Data data_info;
		private final static int TYPE_FIRST = 0;
		private final static int TYPE_PROBLEM = 1;
		private int currentType;

		public mXListViewAdapter(Context context) {
			this.mContext = context;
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
			return position;
		}

		/**
		 * Position 0 reports TYPE_FIRST and every other position TYPE_PROBLEM. The value is also
		 * kept in currentType.
		 */
		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				currentType = TYPE_FIRST;
			} else {
				currentType = TYPE_PROBLEM;
			}
			return currentType;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderEvaluating evaluatingViewh;

			// A new row view gets a holder that is bound and sized once and then stored as the
			// view's tag. A recycled view reuses its holder, and only its content is bound again
			// for the new position.
			if (convertView == null) {
				evaluatingViewh = new ViewHolderEvaluating();
				// Inflating with a null parent means the layout parameters declared on the item's
				// root element are not applied.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_more_evaluating, null);
				findViewEvaluating(evaluatingViewh, convertView);
				initLocationEvaluating(evaluatingViewh, position);
				convertView.setTag(evaluatingViewh);
			} else {
				evaluatingViewh = (ViewHolderEvaluating) convertView.getTag();
			}

			initContentEvaluating(evaluatingViewh, mInfos.get(position));
			return convertView;
		}

		/**
		 * Appends a further page after the current items and keeps that page in datass.
		 * datas.topics must not be null, because it goes straight to addAll.
		 */
		public void addItemLast(AttentionTopicEntity.Data datas) {
			this.datass = datas.topics;
			mInfos.addAll(datass);
		}

		/**
		 * Replaces the whole list with a fresh response. The old items are dropped even when the
		 * new response has no topic list.
		 */
		public void addItemTop(AttentionTopicEntity.Data datas) {
			mInfos.clear();
			this.data_info = datas;
			this.datass = datas.topics;
			// A refresh may bring no topic list at all, which leaves the list empty.
			if (this.datass != null)
			for (AttentionTopicEntity.Data.topics info : this.datass) {
				mInfos.addLast(info);
			}
		}

		/**
		 * Removes entries whose id equals the given id. It returns true once the scan finishes,
		 * whether or not anything matched. An entry with a null id makes equals throw inside the
		 * try, and then the method returns false.
		 */
		public Boolean removeId(String id) {
			Boolean removeID = false;
			try {
				for (int a = 0; a < mInfos.size(); a++) {
					if ((mInfos.get(a).id).equals(id)) {
						mInfos.remove(a);

					}
				}
				removeID = true;
			} catch (Exception e) {
				e.printStackTrace();
				removeID = false;
			}
		return removeID;
		}

	}

	/**
	 * Stops the refresh and load-more indicators together, so it fits after either kind of
	 * request. It also shows the current time as the last refresh time.
	 */
	public void onLoad() {
		this.xlist_create_evaluating.stopRefresh();
		this.xlist_create_evaluating.stopLoadMore();
		this.xlist_create_evaluating
				.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
}
