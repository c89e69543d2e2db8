/*
 * Lays the shared groundwork for screens that show followed topics in an XListView. Most interface
 * callbacks and lifecycle hooks are left empty for subclasses to fill. The row logic is concrete:
 * the adapter keeps a linked list of topics, and getView inflates a row, binds its views through a
 * ViewHolderEvaluating, sizes them once, then rebinds the data every time the row is shown. onLoad
 * closes both the pull-to-refresh and load-more states of the list. findView must run before
 * onLoad touches the list.
 */
package com.oblario.modou.activity.user.attentionEvaluating;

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

public class AttentionEvaluatingDataBaseActivity extends
		BaseFragmentActivity implements ConsultNet, View.OnClickListener,
		View.OnTouchListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
	public String TAG;
	public mXListViewAdapter mxListViewAdapter; // xlist的adapter
	public XListView xlist_attention_evaluating;
	public ProgressBar pb_attention_evaluating;
	public GetNetData mgetNetData;
	public AttentionTopicEntity mAttentionTopicEntity;
	public AttentionTopicEntity mDeleteAttentionTopicEntity;
	public Context mContext;
	/**
	 * isFirst, deleteTopic, deleteID and the two topic entities are never read or written in this
	 * class, so any meaning they carry comes from subclasses.
	 */
	public boolean isFirst = true; // 是否第一次加载
	public Boolean deleteTopic = false;
	public String deleteID;
	/**
	 * 0x65 is 101 in decimal; this class never reads the constant.
	 */
	public final int Intent_DELETE = 0X65;

	public AttentionEvaluatingDataBaseActivity(int layout) {
		super(layout);
	}

	/*
	 * 监听触屏
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the touched view's normal handling still
		// runs.
		return false;
	}

	/*
	 * xlist刷新，加载更多监听回调函数 (non-Javadoc)
	 * 
	 * @see
	 * org.com.cctest.view.XListView.IXListViewListener#onRefresh()
	 */
	@Override
	public void onRefresh() {
	}

	// xlist的底部加载事件
	@Override
	public void onLoadMore() {
	}

	/**
	 * Item点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Ends both list animations together, because a network reply cannot tell whether a refresh or
	 * a load-more started it, then stamps the refresh header with the current time.
	 */
	public void onLoad() {
		// 完成全部刷新
		xlist_attention_evaluating.stopRefresh();
		xlist_attention_evaluating.stopLoadMore();
		xlist_attention_evaluating.setRefreshTime(TimeUtils
				.getCurrentTimeInString());
	}

	/**
	 * Empty here; connectType lets a subclass tell a fresh load from an appended page.
	 */
	public void PostAttentionEvaluating(int connectType) {
	}

	// 初始化界面
	@Override
	protected void initLocation() {
	}

	/**
	 * These BaseFragmentActivity hooks do nothing in this class and are meant to be overridden.
	 */
	@Override
	protected void initContent() {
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
	protected void initHead() {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Caches the row's child views so recycled rows skip repeated findViewById calls.
	 */
	class ViewHolderEvaluating {
		RelativeLayout rel_home_item_evaluating_main;
		TextView tv_hie_title;
		ImageView iv_hie_info_line_top;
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
		Button btn_hie_eva_del;
	}

	/**
	 * Looks up each child of an inflated item_home_evaluating row and stores it in the holder; it
	 * runs once per inflated view, not once per bind.
	 */
	public void findViewEvaluating(ViewHolderEvaluating evaluatingViewh,
			View conventView) {
		evaluatingViewh.rel_home_item_evaluating_main = (RelativeLayout) conventView
				.findViewById(R.id.rel_home_item_evaluating_main);
		evaluatingViewh.iv_hie_info_line_top = (ImageView) conventView
				.findViewById(R.id.iv_hie_info_line_top);
		evaluatingViewh.tv_hie_title = (TextView) conventView
				.findViewById(R.id.tv_hie_title);
		evaluatingViewh.btn_hie_eva_del = (Button) conventView
				.findViewById(R.id.btn_hie_eva_del);
		// Every row shows its delete button, and the activity itself receives the click; the
		// button's tag is what tells rows apart.
		evaluatingViewh.btn_hie_eva_del.setVisibility(View.VISIBLE);
		evaluatingViewh.btn_hie_eva_del.setOnClickListener(this);
		evaluatingViewh.iv_hie_dotted = (ImageView) conventView
				.findViewById(R.id.iv_hie_dotted);
		evaluatingViewh.rel_hie_info = (RelativeLayout) conventView
				.findViewById(R.id.rel_hie_info);
		evaluatingViewh.rel_hie_header = (RelativeLayout) conventView
				.findViewById(R.id.rel_hie_header);
		evaluatingViewh.iv_hie_header = (ImageView) conventView
				.findViewById(R.id.iv_hie_header);
		evaluatingViewh.tv_hie_num = (TextView) conventView
				.findViewById(R.id.tv_hie_num);
		evaluatingViewh.rel_hie_rating = (RelativeLayout) conventView
				.findViewById(R.id.rel_hie_rating);
		evaluatingViewh.tv_hie_rating = (TextView) conventView
				.findViewById(R.id.tv_hie_rating);
		evaluatingViewh.ratbar_hie = (RatingBar) conventView
				.findViewById(R.id.ratbar_hie);
		evaluatingViewh.tv_hie_content = (TextView) conventView
				.findViewById(R.id.tv_hie_content);
		evaluatingViewh.iv_hie_info_line_fill = (ImageView) conventView
				.findViewById(R.id.iv_hie_info_line_fill);
		evaluatingViewh.iv_hie_info_line_bottom = (ImageView) conventView
				.findViewById(R.id.iv_hie_info_line_bottom);
		// Only the dotted image is switched to a software layer; the other row views keep the
		// default layer type.
		evaluatingViewh.iv_hie_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE,
				null);
	}

	/**
	 * Gives each child its size and margins as fractions passed to mLayoutUtil; position is
	 * unused, so every row gets identical sizes.
	 */
	public void initLocationEvaluating(
			ViewHolderEvaluating evaluatingViewh, int position) {
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_home_item_evaluating_main, 0.00f,
				0.00f, 0.00f, 0.009f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_hie_info_line_top, 0.00f,
				0.00f, 0.00f, 0.00f);
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.tv_hie_title, 0.000f,
				0.000f, 0.037f, 0.037f, 0.025f, 0.000f);
		mLayoutUtil.drawViewlLayouts(evaluatingViewh.btn_hie_eva_del, 0.063f,
				0.037f, 0.037f, 0.01f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_hie_dotted, 0.00f,
				0.00f, 0.037f, 0.009f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_hie_info, 0.00f, 0.00f,
				0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_hie_header, 0.093f,
				0.075f, 0.000f, 0.000f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_hie_header, 0.088f,
				0.049f, 0.000f, 0.0015f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_hie_num, 0.000f, 0.000f,
				0.00f, 0.00f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_hie_rating, 0.00f, 0.00f,
				0.029f, 0.00f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.tv_hie_rating, 0.000f, 0.000f,
				0.00f, 0.00f);
		mLayoutUtil.drawViewLayouts(evaluatingViewh.ratbar_hie, 0.000f, 0.000f,
				0.00f, 0.00f);
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.tv_hie_content, 0.000f,
				0.000f, 0.029f, 0.029f, 0.000f, 0.000f);
		mLayoutUtil.drawViewRBLayouts(evaluatingViewh.iv_hie_info_line_fill, 0.00f,
				0.018f, 0.00f, 0.00f, 0.00f, 0.00f);
	}

	public void initContentEvaluating(
			ViewHolderEvaluating evaluatingViewh, AttentionTopicEntity.Data.topics data) {
		// Stores the topic id on the button so a click handler can learn which topic to delete
		// from the view alone.
		evaluatingViewh.btn_hie_eva_del.setTag(data.id);
		evaluatingViewh.tv_hie_title
				.setText((data.topicName != null ? data.topicName : ""));
		evaluatingViewh.tv_hie_content
				.setText((data.topicContent != null ? Html
						.fromHtml(data.topicContent) : ""));
		// Null or empty counts show "0", and values above 999 are capped, for example "1200" shows
		// as "999+" while "42" shows as is.
		evaluatingViewh.tv_hie_num
				.setText(data.attentionNumber != null ? (data.attentionNumber
						.equals("") ? "0" : (Integer
						.parseInt(data.attentionNumber) > 999 ? "999+"
						: data.attentionNumber)) : "0");
		// A missing or empty average falls back to a full "5.0" rating.
		evaluatingViewh.ratbar_hie.setRating(Float
				.parseFloat(data.average != null && !data.average.equals("") ? data.average : "5.0"));
		List<String> mImgList = new ArrayList<String>();
		// A null logo becomes "", which still splits into one empty entry, but a logo made only of
		// commas splits into an empty array, and then no image call is made.
		String[] imgStr = (data.topicLogo != null ? data.topicLogo : "").split(",");
		if (imgStr.length >= 1) {
			for (int i = 0; i < imgStr.length; i++) {
				// Names of 8 characters or more are kept, since characters 3 to 6 are needed; for
				// example "abcdefgh.jpg" gives the folders "de" and "fg".
				if (imgStr[i].length() > 7) {
					String imgName = imgStr[i];
					String startImg = imgName.substring(3, 5);
					String endImg = imgName.substring(5, 7);
					mImgList.add("http://203.0.113.10/file/" + startImg + "/"
							+ endImg + "/" + imgName);
				}
			}
			
			// Only the first usable logo is shown; with none, the bundled default_icon.png asset
			// is loaded instead.
			if (!mImgList.isEmpty()) {
				imageLoader_base.displayImage(mImgList.get(0),
						evaluatingViewh.iv_hie_header, options_roundness,
						animateFirstListener_base);
			} else {
				imageLoader_base.displayImage("assets://" + "default_icon.png",
						evaluatingViewh.iv_hie_header, options_roundness,
						animateFirstListener_base);
			}
		}
	}

	/**
	 * mInfos is the only list getCount, getItem and getView read, so changes made to it appear
	 * only after the caller notifies the adapter.
	 */
	public class mXListViewAdapter extends BaseAdapter {
		private Context mContext;
		private LinkedList<AttentionTopicEntity.Data.topics> mInfos;
		/**
		 * datass and data_info keep the most recent batch and Data object passed in, while mInfos
		 * holds everything on screen.
		 */
		private List<AttentionTopicEntity.Data.topics> datass;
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
			return position;
		}

		@Override
		public View getView(int position, View conventView, ViewGroup parent) {
			ViewHolderEvaluating evaluatingViewh;
			// A null conventView means no recycled row is available, so a new one is inflated and
			// its holder is attached as the tag.
			if (conventView == null) {
				evaluatingViewh = new ViewHolderEvaluating();
				conventView = LayoutInflater.from(mContext).inflate(
						R.layout.item_home_evaluating, null);
				findViewEvaluating(evaluatingViewh, conventView);
				// Sizing happens only at inflation, so a recycled row keeps the sizes it was first
				// given.
				initLocationEvaluating(evaluatingViewh, position);
				conventView.setTag(evaluatingViewh);
			} else {
				evaluatingViewh = (ViewHolderEvaluating) conventView.getTag();
			}
			// 设置数据
			initContentEvaluating(evaluatingViewh, mInfos.get(position));
			return conventView;
		}

		// 在末尾追加数据
		public void addItemLast(AttentionTopicEntity.Data datas) {
			// Appends the new page after the existing rows without clearing them.
			datass = datas.topics;
			mInfos.addAll(datass);
		}

		// 清空后重新填充数据
		public void addItemTop(AttentionTopicEntity.Data datas) {
			// Replaces everything on screen with the new batch, as a refresh needs.
			mInfos.clear();
			data_info = datas;
			datass = datas.topics;
			// A refresh may bring no topic list at all, which leaves the list empty.
			if (datass != null)
			for (AttentionTopicEntity.Data.topics info : datass) {
				mInfos.addLast(info);
			}
		}

		// 根据ID删除列表中所对应的数据
		public Boolean removeId(String id) {
			// Returns true unless the scan throws, for example when an item's id is null, in which
			// case it logs the error and returns false.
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

	/**
	 * Must run before onLoad or any list call, since those methods use these two fields.
	 */
	public void findView() {
		xlist_attention_evaluating = (XListView) findViewByIds(R.id.xlist_attention_evaluating);
		pb_attention_evaluating = (ProgressBar) findViewByIds(R.id.pb_attention_evaluating);
	}

	// 以下方法在子类中实现
	@Override
	public void paddingDatas(String mData, int type) {
	}

	/**
	 * These ConsultNet network callbacks are empty here; subclasses handle replies and errors.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {
	}

	@Override
	public void error(String msg, int type) {
	}
}
