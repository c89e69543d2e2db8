/*
 * Grid adapter for followable tags. It keeps the user's follow choices in the static map, keyed by
 * tag id, so they outlive any one adapter and other screens can read or clear them through the
 * static methods. getView picks each cell's look from that map first, then from the tag's
 * isDefault and attention fields. Its click handler flips the stored state, records the position
 * in idMap, repaints the cell and posts the new state through GetNetData. initData must run before
 * the grid calls getCount, because mInfos starts as null.
 */
package com.oblario.modou.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.entity.attention.AttentionEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.LayoutUtil;
import com.oblario.modou.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionGridViewAdapter extends BaseAdapter implements
		ConsultNet {
	private List<AttentionEntity.Data.tag> mInfos;
	private Context mContext;
	/**
	 * Tag id to the follow state the user last chose here; a missing key means the server's
	 * attention value still applies. It is static, so every instance shares it.
	 */
	public static Map<String, Boolean> map = new HashMap<String, Boolean>();
	/**
	 * Positions whose state the user changed, stored as position to itself, so repeated toggles
	 * add no duplicates.
	 */
	public static Map<Integer, Integer> idMap = new HashMap<Integer, Integer>();
	public GetNetData mgetNetData;
	private LayoutUtil  mLayoutUtil=new LayoutUtil();

	public AttentionGridViewAdapter(Context context) {
		mContext = context;
		mgetNetData = new GetNetData();
	}

	@Override
	public int getCount() {
		return mInfos.size();
	}

	public static Map<String, Boolean> getMap() {
		return map;
	}

	public static void clearMap() {
		map.clear();
	}

	public static Map<Integer, Integer> getIdMap() {
		return idMap;
	}

	public static void clearIdMap() {
		idMap.clear();
	}

	public void initData(List<AttentionEntity.Data.tag> datas) {
		this.mInfos = datas;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call inflates, tags and styles a new cell.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.more_gridview_item, null);
		final ViewHolder holder = new ViewHolder();
		holder.rel_status = (RelativeLayout) view.findViewById(R.id.rel_status);
		holder.tv_item = (TextView) view.findViewById(R.id.tv_item);
		view.setTag(holder);
		holder.tv_item.setText(mInfos.get(position).discoverName);

		// A stored user state takes precedence. Otherwise default tags show as followed. For all
		// other tags, attention must be non-null because equals is called on it.
		if (map.get(mInfos.get(position).id) != null) {
			if (map.get(mInfos.get(position).id))
				alreadyAttention(holder.rel_status, holder.tv_item,
						mInfos.get(position), position);
			else
				notAttention(holder.rel_status, holder.tv_item,
						mInfos.get(position), position);
		} else if (mInfos.get(position).isDefault != null
				&& Boolean.parseBoolean(mInfos.get(position).isDefault))
			// 添加大V
			alreadyAttention(holder.rel_status, holder.tv_item,
					mInfos.get(position), position);
		else if (mInfos.get(position).attention.equals("1"))
			// 状态为已关注
			alreadyAttention(holder.rel_status, holder.tv_item,
					mInfos.get(position), position);
		else
			// 状态为未关注
			notAttention(holder.rel_status, holder.tv_item,
					mInfos.get(position), position);

		holder.tv_item.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (map.get(mInfos.get(position).id) != null) {
					Log.i("spoort_list", "map.get(mInfos.get(position).id)!=null");
					// A stored state wins over the server values: true flips to false and the cell
					// repaints as not followed, and false flips to true.
					if (map.get(mInfos.get(position).id)) {
						idMap.put(position, position);
						map.put(mInfos.get(position).id, false);
						notAttention(holder.rel_status, holder.tv_item,
								mInfos.get(position), position);
					} else {
						idMap.put(position, position);
						map.put(mInfos.get(position).id, true);
						alreadyAttention(holder.rel_status, holder.tv_item,
								mInfos.get(position), position);
					}
				} else {
					// A default tag with no stored state returns before any map change or request,
					// so it cannot be unfollowed. parseBoolean ignores case, so "TRUE" counts as
					// default but "1" does not.
					if (mInfos.get(position).isDefault != null
							&& Boolean
									.parseBoolean(mInfos.get(position).isDefault))
						// 添加大V 无法更改状态
						return;
					// The first toggle of a non-default tag stores the opposite of the server
					// value: attention "1" stores false, and anything else stores true.
					if (mInfos.get(position).attention.equals("1")) {
						idMap.put(position, position);
						map.put(mInfos.get(position).id, false);
						notAttention(holder.rel_status, holder.tv_item,
								mInfos.get(position), position);
					} else {
						idMap.put(position, position);
						map.put(mInfos.get(position).id, true);
						alreadyAttention(holder.rel_status, holder.tv_item,
								mInfos.get(position), position);
					}
				}
				// This runs after the map is updated, so PostData sends the state just chosen.
				PostData(position);
			}
		});

		return view;
	}

	/**
	 * Posts the stored state for the tag at position as isAtte "1" or "0", along with the saved
	 * user_id, or an empty string if none is saved. It unboxes map.get(discoverId) directly, so
	 * the id must already be in the map, as the click handler ensures.
	 */
	private void PostData(int position) {
		String memberId = PreferencesUtils.getString(mContext,
				"user_id", "");
		Map<String, Boolean> myAttenMap = AttentionGridViewAdapter.getMap();
		String discoverId = mInfos.get(position).id;
		String isStrAtten;
		if (myAttenMap.get(discoverId))
			isStrAtten = "1";
		else
			isStrAtten = "0";
		Log.i("spoort_list","memberId = " + memberId + "discoverId = " + discoverId +
				" isStrAtten = " +isStrAtten);
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10/mobile/detect/attentionDetect.pc");

		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", "" + memberId);
		params.addBodyParameter("discoverId", "" + discoverId);
		params.addBodyParameter("isAtte", isStrAtten);

		// This adapter is passed as the listener, so replies arrive in the ConsultNet methods
		// below. They do nothing, so the grid keeps the state the click set.
		mgetNetData.GetData(this, url.toString(), 1, params);
	}

	/**
	 * Styles a followed cell. isNewest is checked before isHot, so a tag flagged as both gets the
	 * new drawable, and new and hot cells get a taller frame than plain ones.
	 */
	public void alreadyAttention(View relView, View tvView,
			AttentionEntity.Data.tag attenion, int position) {
		if (attenion.isNewest != null
				&& Boolean.parseBoolean(attenion.isNewest)) {
			// 添加的名人 new标签
			relView.setBackgroundResource(R.drawable.gridview_new_foused);
			mLayoutUtil.drawViewlLayout(relView, 0.301f, 0.0847f, 0.0f, 0.0f);
			mLayoutUtil.drawViewLayout(tvView, 0.285f, 0.0f, 0.0f, 0.0397f);
		} else if (attenion.isHot != null && Boolean.parseBoolean(attenion.isHot)) {
			// 添加的名人 hot标签
			relView.setBackgroundResource(R.drawable.gridview_hot_foused);
			mLayoutUtil.drawViewlLayout(relView, 0.301f, 0.0847f, 0.0f, 0.0f);
			mLayoutUtil.drawViewLayout(tvView, 0.285f, 0.0f, 0.0f, 0.0397f);
		} else {
			// 普通条目
			relView.setBackgroundResource(R.drawable.gridview_item_foused);
			mLayoutUtil.drawViewlLayout(relView, 0.285f, 0.06f, 0.0f, 0.0247f);
			mLayoutUtil.drawViewLayout(tvView, 0.285f, 0.06f, 0.0f, 0.0f);
		}
	}

	/**
	 * Uses the same size choices as alreadyAttention, with the not-followed drawables; a size
	 * change must go into both so a cell keeps its size when toggled.
	 */
	public void notAttention(View relView, View tvView,
			AttentionEntity.Data.tag attenion, int position) {
		if (attenion.isNewest != null
				&& Boolean.parseBoolean(attenion.isNewest)) {
			// 添加的名人 new标签
			relView.setBackgroundResource(R.drawable.gridview_new_normal);
			mLayoutUtil.drawViewlLayout(relView, 0.301f, 0.0847f, 0.0f, 0.0f);
			mLayoutUtil.drawViewLayout(tvView, 0.285f, 0.0f, 0.0f, 0.0397f);
		} else if (attenion.isHot != null && Boolean.parseBoolean(attenion.isHot)) {
			// 添加的名人 hot标签
			relView.setBackgroundResource(R.drawable.gridview_hot_normal);
			mLayoutUtil.drawViewlLayout(relView, 0.301f, 0.0847f, 0.0f, 0.0f);
			mLayoutUtil.drawViewLayout(tvView, 0.285f, 0.0f, 0.0f, 0.0397f);
		} else {
			// 普通条目
			relView.setBackgroundResource(R.drawable.gridview_item_normal);
			mLayoutUtil.drawViewlLayout(relView, 0.285f, 0.06f, 0.0f, 0.0247f);
			mLayoutUtil.drawViewLayout(tvView, 0.285f, 0.06f, 0.0f, 0.0f);
		}
	}

	@Override
	public void paddingData(Object mEntity, int type) {

	}

	@Override
	public void paddingDatas(String mData, int type) {

	}

	@Override
	public void error(String reStr, int type) {

	}

	public final class ViewHolder {
		public RelativeLayout rel_status;
		public TextView tv_item;
	}

}
