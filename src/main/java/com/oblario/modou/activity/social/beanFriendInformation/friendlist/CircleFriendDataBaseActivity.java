/*
 * Holds the shared state, list widgets and adapter for the circle member list, with empty listener
 * and network-callback bodies that subclasses override. mXListViewAdapter keeps the displayed
 * members in one LinkedList that serves count, item lookup and row binding. getView inflates a row
 * and creates its holder. It sizes the row relative to the screen only for a new view and binds
 * content on every call. initContentEvaluating hides the add button for existing friends and loads
 * the avatar from a path built from the icon file name.
 */
package com.oblario.modou.activity.social.beanFriendInformation.friendlist;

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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.entity.chat.FriendsListEntity;
import com.oblario.modou.entity.user.AttentionTopicEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * @Description 豆友列表类: 控件相关
 */
public class CircleFriendDataBaseActivity extends BaseFragmentActivity implements ConsultNet,
        View.OnClickListener, View.OnTouchListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {

    public GetNetData mgetNetData;
    public mXListViewAdapter mxListViewAdapter;

    public final int Intent_DELETE = 101;

    public Context mContext;

    public String userId;

    public String circleIdServer;

    /**
     * Last successfully parsed response; a failed parse leaves it as it was.
     */
    public FriendsListEntity friendListEntity;

    public AttentionTopicEntity mDeleteAttentionTopicEntity;

    public boolean isFirst = true;

    public String TAG;

    public ListView xlist_circle_friend;
    public ProgressBar pb_circle_friend;

    public CircleFriendDataBaseActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    /**
     * Only valid after the content layout is in place; until it is called both widget fields are
     * null.
     */
    public void findView() {
        xlist_circle_friend = (ListView) findViewByIds(R.id.xlist_circle_friend);
        pb_circle_friend = (ProgressBar) findViewByIds(R.id.pb_circle_friend);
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
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void paddingData(Object mEntity, int type) {

    }

    /**
     * Hook run by paddingDatas when a response cannot be parsed.
     */
    public void onLoad() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed, so normal scrolling and clicks still
        // work.
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void paddingDatas(String mData, int type) {

    }

    @Override
    public void error(String mErrorMsg, int type) {

    }

    /**
     * mInfos is the only list the ListView reads; datass and data_info just keep the most recent
     * data passed in.
     */
    public class mXListViewAdapter extends BaseAdapter {
        private static final int TYPE_FIRST = 0;
        private static final int TYPE_PROBLEM = 1;


        private List<FriendsListEntity.Data.Members> datass;
        private FriendsListEntity.Data data_info;
        private int currentType;


        private Context mContext;
        private LinkedList<FriendsListEntity.Data.Members> mInfos;

        public mXListViewAdapter(Context context) {
            this.mContext = context;
            mInfos = new LinkedList<FriendsListEntity.Data.Members>();
            datass = new ArrayList<FriendsListEntity.Data.Members>();
            data_info = new FriendsListEntity.Data();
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
            // Position 0 gets type 0 and every later position gets type 1, for example positions
            // 0, 1, 2 give 0, 1, 1.
            return position == TYPE_FIRST ? TYPE_FIRST : TYPE_PROBLEM;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderEvaluating evaluatingViewh = null;
            // The holder, the button listener and the screen-relative sizing are set up only when
            // a row is inflated. Recycled rows reuse them through the view tag, and content is
            // rebound on every call below.
            if (convertView == null) {
                evaluatingViewh = new ViewHolderEvaluating();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_friend_list, null);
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
         * Appends to the rows already shown; members must not be null, because addAll on null
         * throws.
         */
        public void addItemLast(FriendsListEntity.Data datas) {
            this.datass = datas.members;
            mInfos.addAll(datass);
        }

        /**
         * Clears, then copies in order; members must not be null, or the for-each loop throws
         * after the list is already cleared.
         */
        public void addItemTop(FriendsListEntity.Data datas) {
            mInfos.clear();
            this.data_info = datas;
            this.datass = datas.members;
            for (FriendsListEntity.Data.Members info : datass) {
                mInfos.addLast(info);
            }
        }

        /**
         * Removes entries whose id equals the argument. It returns false only when an exception is
         * caught, such as an entry with a null id, and entries removed before that stay removed.
         */
        public Boolean removeId(String id) {
            Boolean b = true;
            try {
                for (int i = 0; i < mInfos.size(); i++) {
                    if (mInfos.get(i).id.equals(id)) {
                        mInfos.remove(i);
                    }
                }
            } catch (Exception e) {
                b = false;
                e.printStackTrace();
            }

            return b;
        }

    }

    /**
     * Holder and helpers for a header row with an add label; getView here builds only friend rows.
     */
    class ViewHolderFirst {
        RelativeLayout rel_search_item_title_main;
        ImageView iv_sit_line;
        TextView tv_sit_add;
    }

    public void findViewFirst(ViewHolderFirst firstViewh, View convertView) {

        firstViewh.rel_search_item_title_main = (RelativeLayout) convertView
                .findViewById(R.id.rel_search_item_title_main);
        firstViewh.tv_sit_add = (TextView) convertView
                .findViewById(R.id.tv_sit_add);
        firstViewh.iv_sit_line = (ImageView) convertView
                .findViewById(R.id.iv_sit_line);

        // Label clicks go to this activity's onClick.
        firstViewh.tv_sit_add.setOnClickListener(this);

        Drawable drawable = getResources().getDrawable(
                R.drawable.search_add_icon_draw);
        /// 这一步必须要做,否则不会显示.
        if (drawable != null) {
            // Icon bounds scale with the screen: on 1080x1920, 0.064*1080 and 0.036*1920 both
            // truncate to 69, so the icon is 69x69 pixels.
            drawable.setBounds(0, 0, (int) (0.064f * screenWidth),
                    (int) (0.036f * screenHeight));
        }
        firstViewh.tv_sit_add.setCompoundDrawables(drawable, null, null, null);
    }

    public void initLocationFirst(ViewHolderFirst firstViewh) {

        mLayoutUtil.drawViewLayouts(firstViewh.rel_search_item_title_main,
                0, 0.064f, 0, 0);
        mLayoutUtil.drawViewLayouts(firstViewh.tv_sit_add, 0, 0.064f, 0.381f,
                0);
        mLayoutUtil.drawViewLayouts(firstViewh.iv_sit_line, 0, 0, 0,
                0.012f);
    }

    public void initContentFirst(ViewHolderFirst firstViewh,
                                 AttentionTopicEntity.Data.topics topic) {
    }

    class ViewHolderEvaluating {
        RelativeLayout rel_item_friend_list_main;
        ImageView iv_fl_line_top;
        ImageView iv_fl_header;
        TextView tv_fl_name;
        Button btn_fl_add;
        ImageView iv_fl_info_line_bottom;
    }

    public void findViewEvaluating(ViewHolderEvaluating evaluatingViewh, View convertView) {

        evaluatingViewh.rel_item_friend_list_main = (RelativeLayout) convertView
                .findViewById(R.id.rel_item_friend_list_main);
        evaluatingViewh.iv_fl_line_top = (ImageView) convertView
                .findViewById(R.id.iv_fl_line_top);
        evaluatingViewh.iv_fl_header = (ImageView) convertView
                .findViewById(R.id.iv_fl_header);
        evaluatingViewh.tv_fl_name = (TextView) convertView
                .findViewById(R.id.tv_fl_name);
        evaluatingViewh.btn_fl_add = (Button) convertView
                .findViewById(R.id.btn_fl_add);
        evaluatingViewh.iv_fl_info_line_bottom = (ImageView) convertView
                .findViewById(R.id.iv_fl_info_line_bottom);
        // Clicks reach the activity's onClick, where CircleFriendActivity handles btn_fl_add
        // through the view tag.
        evaluatingViewh.btn_fl_add.setOnClickListener(this);

    }

    public void initLocationEvaluating(
            ViewHolderEvaluating evaluatingViewh, int position) {

        mLayoutUtil.drawViewLayouts(evaluatingViewh.rel_item_friend_list_main,
                0.0f, 0.082f, 0, 0);
        mLayoutUtil.drawViewLayouts(evaluatingViewh.iv_fl_header, 0.093f,
                0.052f, 0.026f, 0);
        mLayoutUtil.drawViewRBLayouts(evaluatingViewh.tv_fl_name, 0, 0,
                0.013f, 0, 0, 0);
        mLayoutUtil.drawViewlLayouts(evaluatingViewh.btn_fl_add, 0.056f,
                0.031f, 0.037f, 0);


    }

    public void initContentEvaluating(
            ViewHolderEvaluating evaluatingViewh, FriendsListEntity.Data.Members info) {

        // Friends get no button. Any other member gets a visible button tagged with its entry, so
        // a recycled row always carries the member it currently shows.
        if (info.isFriend != null && Boolean.parseBoolean(info.isFriend)) {
            evaluatingViewh.btn_fl_add.setVisibility(View.GONE);
        } else {
            evaluatingViewh.btn_fl_add.setVisibility(View.VISIBLE);
            evaluatingViewh.btn_fl_add.setTag(info);
        }
        // A null nickname shows as empty text instead of "null".
        evaluatingViewh.tv_fl_name.setText(info.nickname != null ? info.nickname : "");

        // Empty or null icons leave the header image as it was, which on a recycled row may be the
        // previous member's picture.
        if (info.icon != null && !info.icon.equals("")) {
            String imgName = info.icon;
            // 图片按文件名中的字符分两级目录存放
            String startImg = imgName.substring(3, 5);
            String endImg = imgName.substring(5, 7);
            imageLoader_base.displayImage("http://203.0.113.10/file/" + startImg + "/" + endImg + "/" + imgName,
                    evaluatingViewh.iv_fl_header, options_roundness_15, animateFirstListener_base);
        }
    }
}
