/*
 * Supplies the shared fields, view lookup, per-row binding and list adapter that the
 * followed-friends activities build on. mXListViewAdapter keeps the displayed rows in a linked
 * list: addItemTop replaces them with a refreshed page, addItemLast appends a further page and
 * removeId drops rows by friend id. getView reuses a ViewHolderList per row view. initLocationList
 * then sizes the row and shows the dividers for its place in the list, and initContentList fills
 * its name, signature, avatar and delete tag. The list and network callbacks here are empty
 * defaults that the subclasses override.
 */
package com.oblario.modou.activity.user.meAttentionBeanFriends;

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

public class MeAttentionBeanFriendsDataBaseActivity extends BaseFragmentActivity implements ConsultNet, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener {
    public String TAG;
    public GetNetData mgetNetData;
    public  Context mContext;
    public FriendsEntity mFriendsEntity;
    public FriendsEntity mDeleteFriendsEntity;
    public mXListViewAdapter mxListViewAdapter;
    /**
     * Cleared by the subclass handler after the first non-empty list result; until then empty
     * results get different load-more text.
     */
    public boolean isFirst = true;//第一次进入该页面加载数据
    public String intentActivity = "";
    public String atteMemberId;// 关注好友memberID
    /**
     * Request code for the unfollow prompt, matched in onActivityResult.
     */
    public final int Intent_DELETE = 101; // 删除关注的豆友
    /**
     * Set when the unfollow prompt opens so the next onResume skips its reload.
     */
    public Boolean deleteTopic = false;

    public XListView xlist_attention_bean_friends;
    public ProgressBar pb_attention_bean_friends;

    public MeAttentionBeanFriendsDataBaseActivity(int layoutId) {
        super(layoutId);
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

    public void PostData(int connectype) {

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

    public void findViewList(ViewHolderList firstViewh, View firstView){
        firstViewh.rel_delete_main = (RelativeLayout) firstView
                .findViewById(R.id.rel_delete_main);
        firstViewh.iv_delete_line_top = (ImageView) firstView
                .findViewById(R.id.iv_delete_line_top);
        firstViewh.btn_more_my_fri_del = (Button) firstView
                .findViewById(R.id.btn_more_my_fri_del);
        // The delete button is shown on every row, and its clicks go to this activity's onClick,
        // which reads the friend id from its tag.
        firstViewh.btn_more_my_fri_del.setVisibility(View.VISIBLE);
        firstViewh.btn_more_my_fri_del
                .setOnClickListener(MeAttentionBeanFriendsDataBaseActivity.this);
        firstViewh.tv_title = (TextView) firstView.findViewById(R.id.tv_title);
        firstViewh.rel_delete_header = (RelativeLayout) firstView
                .findViewById(R.id.rel_delete_header);
        firstViewh.iv_delete_header = (ImageView) firstView
                .findViewById(R.id.iv_delete_header);
        firstViewh.tv_content = (TextView) firstView
                .findViewById(R.id.tv_content);
        firstViewh.iv_point = (ImageView) firstView.findViewById(R.id.iv_point);
        firstViewh.iv_delete_dotted = (ImageView) firstView
                .findViewById(R.id.iv_delete_dotted);
        firstViewh.iv_delete_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        firstViewh.iv_delete_line_bottom = (ImageView) firstView.findViewById(R.id.iv_delete_line_bottom);

    }

    public void initLocationList(ViewHolderList firstViewh,int mListSize,int position){

        // Only the first row draws the top line, so the list gets a single line above it.
        if (position == 0) {
            firstViewh.iv_delete_line_top.setVisibility(View.VISIBLE);
        } else {
            firstViewh.iv_delete_line_top.setVisibility(View.GONE);
        }
        mLayoutUtil.drawViewLayouts(firstViewh.iv_delete_line_top, 0f, 0f, 0f, 0f);
        mLayoutUtil.drawViewlLayouts(firstViewh.btn_more_my_fri_del, 0.063f, 0.037f, 0.037f, 0.01f);
        mLayoutUtil.drawViewLayouts(firstViewh.rel_delete_main, 0f, 0f, 0f, 0f);
        mLayoutUtil.drawViewLayouts(firstViewh.rel_delete_header, 0.133f, 0.075f, 0.037f, 0.006f);
        mLayoutUtil.drawViewLayouts(firstViewh.iv_delete_header, 0.133f, 0.075f, 0, 0);
        mLayoutUtil.drawViewLayouts(firstViewh.tv_title, 0, 0, 0.0187f, 0.01f);
        // Rows before the last use the dotted divider and the last row uses the solid bottom line;
        // with 3 rows, positions 0 and 1 get dotted lines and 2 the solid line. Because views are
        // recycled, both branches set both views' visibility.
        if(position != mListSize -1){ //如果不是最后一条显示虚线
            firstViewh.iv_delete_line_bottom.setVisibility(View.GONE);
            firstViewh.iv_delete_dotted.setVisibility(View.VISIBLE);
            mLayoutUtil.drawViewLayouts(firstViewh.iv_delete_dotted, 0f, 0f, 0.037f, 0.006f);
        }else { //如果是最后一条显示线段
            firstViewh.iv_delete_dotted.setVisibility(View.GONE);
            firstViewh.iv_delete_line_bottom.setVisibility(View.VISIBLE);
            mLayoutUtil.drawViewLayouts(firstViewh.iv_delete_line_bottom, 0, 0, 0, 0.006f);
        }
        mLayoutUtil.drawViewlLayouts(firstViewh.tv_content, 0.773f, 0, 0.04f, 0.0127f);
        mLayoutUtil.drawViewlLayouts(firstViewh.iv_point, 0.035f, 0.02f, 0.04f, 0.009f);
        // The point icon is always hidden, after being sized.
        firstViewh.iv_point.setVisibility(View.GONE);
    }

    public void initContentList(ViewHolderList firstViewh,FriendsEntity.Data.friends data){

        // 删除按钮记录好友id
        firstViewh.btn_more_my_fri_del.setTag(data.id);
        // 昵称
        firstViewh.tv_title.setText(data.nickname != null ? data.nickname : "");

        // 没有签名时显示默认文字
        firstViewh.tv_content.setText(data.sign != null ? data.sign : "这个家伙很懒，还没给自己一个评价！");
        // The avatar URL uses characters 3-4 and 5-6 of the icon name as two folders: an icon
        // named abcdefgh.jpg is loaded from .../de/fg/abcdefgh.jpg. A non-empty icon name shorter
        // than 7 characters makes substring throw.
        if (data.icon != null && !data.icon.equals("")) {
            // 头像加载
            String imgName = data.icon;
            String startImg = imgName.substring(3, 5);
            String endImg = imgName.substring(5, 7);
            imageLoader_base.displayImage("http://203.0.113.1/file/" + startImg + "/" + endImg + "/" + imgName,
                    firstViewh.iv_delete_header, options_base, animateFirstListener_base);

        } else {
            // Clearing the drawable stops a recycled row from keeping another friend's avatar.
            firstViewh.iv_delete_header.setImageDrawable(null);
        }

    }

    class ViewHolderList {
        Button btn_more_my_fri_del;
        ImageView iv_delete_header, iv_point,iv_delete_line_top; 
        ImageView iv_delete_line_bottom,iv_delete_dotted;// 线段,虚线
        TextView tv_title, tv_content;
        RelativeLayout rel_delete_main, rel_delete_header;

    }
    
    /**
     * 好友列表适配器
     */

    public class mXListViewAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * datass and data_info hold the last page passed in; getView and getCount read only
         * mInfos.
         */
        private List<FriendsEntity.Data.friends> datass;
        private LinkedList<FriendsEntity.Data.friends> mInfos;
        private FriendsEntity.Data data_info;

        // 构造
        public mXListViewAdapter(Context context) {
            mContext = context;
            mInfos = new LinkedList<FriendsEntity.Data.friends>();
            datass = new ArrayList<FriendsEntity.Data.friends>();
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

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderList firstViewh;
            if (convertView == null) {
                // view填充
                firstViewh = new ViewHolderList();
                // Inflated without a parent; the holder is stored as the view's tag so recycled
                // views skip the lookups.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_delete_list, null);
                findViewList(firstViewh, convertView);
                convertView.setTag(firstViewh);
            } else {
                // 已经存在的对象
                firstViewh = (ViewHolderList) convertView.getTag();
            }
            // Layout runs on every bind because the dividers depend on the position and the
            // current row count.
            initLocationList(firstViewh, mInfos.size(), position);
            initContentList(firstViewh, mInfos.get(position));

            return convertView;
        }

        /**
         * 添加新数据到mInfos之后
         */
        public void addItemLast(FriendsEntity.Data datas) {

            // Appends the page's rows after the current ones; the page's list must not be null.
            datass = datas.friends;
            mInfos.addAll(datass);

        }

        /**
         * 用新数据替换mInfos
         */
        public void addItemTop(FriendsEntity.Data datas) {
            // Clears first, so a refresh shows exactly the returned page, or nothing when it is
            // empty.
            mInfos.clear();
            data_info = datas;
            datass = datas.friends;
            for (FriendsEntity.Data.friends info : datass) {
                mInfos.addLast(info);
            }
        }

        /**
         * 删除指定id的好友
         * 
         * @param memberid
         */
        public Boolean removeId(String memberid) {
            try {
                // Returns true even when no row matched. It returns false only when an exception
                // is caught, such as for a row with a null id, and that makes the caller reload
                // page one.
                for (int i = 0; i < mInfos.size(); i++) {
                    if (mInfos.get(i).id.equals(memberid)) {
                        mInfos.remove(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {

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

    /**
     * 停止刷新
     */
    public void onLoad() {
        // Stops both indicators at once, whichever one was running, and stamps the refresh time.
        xlist_attention_bean_friends.stopRefresh();
        xlist_attention_bean_friends.stopLoadMore();
        xlist_attention_bean_friends
                .setRefreshTime(TimeUtils.getCurrentTimeInString());
    }

    /**
     * 初始化View
     */
    public void findView() {

        // Must run before any list setup; the subclass's initContent calls it first.
        xlist_attention_bean_friends = (XListView) findViewByIds(R.id.xlist_attention_bean_friends);
        pb_attention_bean_friends = (ProgressBar) findViewByIds(R.id.pb_attention_bean_friends);
    }
    
    

}
