/*
 * Runs a post's detail page: a pull-to-refresh XListView whose first row is a header built from
 * the opening post and whose other rows are replies, plus a reply input bar and like, dislike and
 * collect buttons. The header can come from one of three entity types (mCommentFirst,
 * mCommentFirst_home, mCommentFirst_search), and both getView and commonalityData use the first
 * non-null one in that order. mXListViewAdapter keeps the rows in mInfos. It calls findView* and
 * initLocation* once when a row view is inflated, and initContent* on every bind. Friend add and
 * remove taps go through addAllDeleteFri, which posts to the server through mgetNetData with this
 * activity as the ConsultNet callback. findView must run after mxListViewAdapter is assigned and
 * before commonalityData, which uses the buttons findView looks up.
 */
package com.oblario.modou.activity.details.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.R;
import com.oblario.modou.activity.details.AddFriendOperationPromptFrameActivity;
import com.oblario.modou.base.BaseFragmentActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.entity.home.CommentEntity;
import com.oblario.modou.entity.home.HomeListEntity;
import com.oblario.modou.interf.ConsultNet;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;
import com.oblario.modou.util.TimeUtils;
import com.oblario.modou.view.comment.FSQInputRelativeLayout;
import com.oblario.modou.view.face.FaceConversionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * Registers itself as the list, item, touch, click and checked-change listener in findView,
 * findViewProblem and commonalityData, but every one of those callbacks is empty here; onTouch
 * only returns false.
 */
public class CommentDataBaseActivity extends BaseFragmentActivity implements ConsultNet,View.OnClickListener,AdapterView.OnItemClickListener,XListView.IXListViewListener,View.OnTouchListener,CompoundButton.OnCheckedChangeListener{
	public GetNetData mgetNetData;
	public mXListViewAdapter mxListViewAdapter;
	public FSQInputRelativeLayout sirel_cff_input;;
	public RelativeLayout rel_shuoshuo_intput_main_si;
	public RelativeLayout ll_facechoose_si;
	public LinearLayout iv_image_si;
	public RelativeLayout ll_picturechoose_si;
	public RelativeLayout rel_shuoshuo_send_select_si;
	public EditText et_sendmessage_si;
	public ImageView btn_face_si;
	public ImageView btn_picture_si;
	public ImageView btn_send_si;
	/**
	 * Like count of the header post, parsed from the header source's thumbNum with null or empty
	 * read as 0. It is rewritten on each header bind, together with tv_ipd_parisenumMAIN, which
	 * then points at that header's count view.
	 */
	public int parseNumMain;
	public TextView tv_ipd_parisenumMAIN ;
	public boolean isFirst=true;
	/**
	 * Holds the add-friend icon of the last reply row that was tapped while logged in; it is set
	 * just before the add-friend prompt is started.
	 */
	public ImageView add;
	public CommentEntity mCommententity;
	/**
	 * Three possible sources for the header row. getView and commonalityData test them in this
	 * order, so a later one is ignored whenever an earlier one is non-null.
	 */
	public CommentEntity.Data.discuss mCommentFirst;
	public HomeListEntity.Data.list.firstDiscuss mCommentFirst_home;
	public DiscoverListEntity.Data.topics.firstDiscuss mCommentFirst_search;
	/**
	 * topicIds becomes the title row's tag in the search header. userIds is compared with each
	 * row's member id to decide whether to show the stored own avatar and to hide friend controls.
	 */
	public String topicIds;
	public String userIds;
	public String commentId;
	public String tittle;
	public CommentEntity mCommentList;
	public Context mContext;
	public String TAG;
	ProgressBar pb_details_comment;
	XListView xlist_details_comment;
	Button btn_sdc_comment;
	LinearLayout Lin_sdc_operation;
	RadioButton rb_sdc_parise;
	RadioButton rb_sdc_on_parise;
	RadioButton rb_sdc_collect;
	
	public CommentDataBaseActivity(int layoutResID) {
		super(layoutResID);
	}
	
	
	@Override
	protected void initHead() {}
	
	@Override
	protected void initContent() {}
	
	@Override
	protected void initLocation() {}
	
	
	public void PostDiscover(int connectType){}
	
	
	
	/**
	 * Binds one reply row on every getView for positions 1 and up. size is mInfos.size()-1, so it
	 * is the index of the last row. data.memberId must be non-null, because equals is called on it
	 * directly.
	 */
	public void initContentComment(ViewHolderComment problemViewh,final  CommentEntity.Data.discuss data,int position,int size){
		problemViewh.rel_item_page_details_main.setTag(data);
		problemViewh.iv_ipd_add.setTag(data.nickname);
		
		problemViewh.tv_ipd_user.setText(data.nickname);
		// Your own replies never show the add icon. Other users' replies show it unless
		// friendStatus parses as true with Boolean.parseBoolean, so null, empty or "false" all
		// show it.
		if(data.memberId.equals(userIds)){
			problemViewh.iv_ipd_add.setVisibility(View.GONE);
		}else{
			if(data.friendStatus==null||!Boolean.parseBoolean(data.friendStatus)){
				problemViewh.iv_ipd_add.setVisibility(View.VISIBLE);
			}else{
				problemViewh.iv_ipd_add.setVisibility(View.GONE);
			}
		}
		
		// Your own avatar comes from the "user_header" preference. Any other avatar path is built
		// from the icon name: for "abc1234.png", characters 3-4 give "12" and characters 5-6 give
		// "34", so the path ends in file/12/34/abc1234.png. A non-empty icon shorter than 7
		// characters throws StringIndexOutOfBoundsException.
		if(data.memberId.equals(userIds)){
			imageLoader_base.displayImage(""+PreferencesUtils.getString(ApplicationData.context, "user_header", ""),problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
		}else if(data.icon!=null&&!data.icon.equals("")){
			String imgName=""+data.icon;
			String startImg=imgName.substring(3,5);
			String endImg=imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
		}
		
		SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, data.comment);
		problemViewh.tv_ipd_content.setText(spannableString);
		// The "" prefix turns discussTime into text, whatever its type, before tranTimes formats
		// it as yyyy-MM-dd.
		problemViewh.tv_ipd_time.setText(tranTimes.convert(""+data.discussTime,"yyyy-MM-dd"));
		
		
		// Reply rows hide the collect, comment and like views on every bind, because the inflated
		// reply layout contains them.
		problemViewh.rb_ipd_collect.setVisibility(View.GONE);
		problemViewh.tv_ipd_comment.setVisibility(View.GONE);
		problemViewh.tv_ipd_parisenum.setVisibility(View.GONE);
		
		
		// Position 0 is always the header type, so every reply row gets this background. Only
		// position 0 would keep the layout's own background.
		if(position!=0){
			problemViewh.rel_item_page_details_main.setBackgroundColor(Color.parseColor("#fbfbfb"));
		}
		
		// With size as the last index, a list of 4 rows gives size 3, and only the row at position
		// 3 shows the bottom divider. Both branches are needed because recycled rows keep their
		// old visibility.
		if(position!=size){
			problemViewh.iv_ipd_info_line_bottom.setVisibility(View.GONE);
		}else{
			problemViewh.iv_ipd_info_line_bottom.setVisibility(View.VISIBLE);
		}
		
		problemViewh.iv_ipd_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When logged in, this opens the add-friend prompt with the member id, icon and
				// nickname taken from the row's tag, using request code 200. Otherwise it shows
				// the base class's login dialog.
				if(ApplicationData.isLogin){
					CommentEntity.Data.discuss comment=(CommentEntity.Data.discuss) problemViewh.rel_item_page_details_main.getTag();
					Intent intent_add1=new Intent(mContext,AddFriendOperationPromptFrameActivity.class);
					intent_add1.putExtra("atteMemberId", comment.memberId);
					intent_add1.putExtra("atteMemberheader", comment.icon);
					intent_add1.putExtra("atteMembername", comment.nickname);
					add=problemViewh.iv_ipd_add;
					startActivityForResult(intent_add1, 200);
				}else{
					initDialog(mContext);
					login_dialog.show();
				}
			}
		});
		
	}
	
	/**
	 * Binds the header from a search-list entity. The name, avatar, text and time come from data.
	 * The like count and status come from the mCommentFirst_search field, which getView passes in
	 * as data, so both refer to the same object. tittle must be non-null. thumbNum must be numeric
	 * or empty, because anything else makes parseInt throw NumberFormatException.
	 */
	public void initContentProblem(ViewHolderProblem problemViewh,final  DiscoverListEntity.Data.topics.firstDiscuss data,int position,int size){
		// The tag is topicIds as a string, which is "null" when the field is unset.
		problemViewh.rel_ipd_title.setTag(""+topicIds);
		tv_ipd_parisenumMAIN=problemViewh.tv_ipd_parisenum;
		parseNumMain=Integer.parseInt(mCommentFirst_search.thumbNum!=null?(mCommentFirst_search.thumbNum.equals("")?"0":mCommentFirst_search.thumbNum):"0");
		problemViewh.rel_item_page_details_main.setTag(data);
		problemViewh.tv_ipd_title.setText(tittle.equals("")?"":tittle);
		problemViewh.tv_ipd_user.setText(data.nickname);
		// A thumbNum of "12" shows "+ 12点赞"; null or empty shows "0 点赞".
		problemViewh.tv_ipd_parisenum.setText(mCommentFirst_search.thumbNum!=null?(mCommentFirst_search.thumbNum.equals("")?"0 点赞":"+ "+mCommentFirst_search.thumbNum+"点赞"):"0 点赞");
		// yunStatus "0" gives a fixed label. "1" adds yunWeek followed by 周, and drops that part
		// when it is empty. "2" adds yunYear岁 and yunMonth月, with empty parts becoming 0岁 and 0月,
		// so year "1" and month "" give 育儿1岁0月. Empty or any other value gives "". The fields that
		// are read must be non-null.
		problemViewh.tv_ipd_status.setText(!mCommentFirst_search.yunStatus.equals("")?(mCommentFirst_search.yunStatus.equals("0")?"备孕":(mCommentFirst_search.yunStatus.equals("1")?"孕中"+(!mCommentFirst_search.yunWeek.equals("")?(mCommentFirst_search.yunWeek+"周"):""):(mCommentFirst_search.yunStatus.equals("2")?"育儿"+(!mCommentFirst_search.yunYear.equals("")?(mCommentFirst_search.yunYear+"岁"):"0岁")+(!mCommentFirst_search.yunMonth.equals("")?(mCommentFirst_search.yunMonth+"月"):"0月"):""))):"");
		
		if(data.m_id.equals(userIds)){
			imageLoader_base.displayImage(""+PreferencesUtils.getString(ApplicationData.context, "user_header", ""),problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
		}else if(data.member_icon!=null&&!data.member_icon.equals("")){
			String imgName=""+data.member_icon;
			String startImg=imgName.substring(3,5);
			String endImg=imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
		}
		
		SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, data.d_comment);
		problemViewh.tv_ipd_content.setText(spannableString);
		problemViewh.tv_ipd_time.setText(tranTimes.convert(""+data.discuss_time,"yyyy-MM-dd"));
		
		
		problemViewh.rb_ipd_collect.setVisibility(View.GONE);
		problemViewh.tv_ipd_comment.setVisibility(View.GONE);
		
		// The header is only ever bound at position 0, so the background never changes here. The
		// divider is hidden unless mInfos holds only the header row. Nothing here makes the
		// divider visible again; visibility comes from initLocationProblem at inflation.
		if(position!=0){
			problemViewh.rel_item_page_details_main.setBackgroundColor(Color.parseColor("#fbfbfb"));
		}
		
		if(position!=size){
			problemViewh.iv_ipd_info_line_bottom.setVisibility(View.GONE);
		}
		
		// For another user's post, the friend checkbox is shown and checked when friendStatus
		// parses as true. Toggling it calls addAllDeleteFri with connectType 6, passing 1 to add
		// and 0 to remove. For your own post or a null m_id, the box is only made unclickable and
		// its visibility is left as it is.
		if(data.m_id!=null&&!userIds.equals(data.m_id)){
			problemViewh.check_ipd_add.setVisibility(View.VISIBLE);
			if(data.friendStatus!=null&&Boolean.parseBoolean(data.friendStatus)){
				problemViewh.check_ipd_add.setChecked(true);
			}else{
				problemViewh.check_ipd_add.setChecked(false);
			}
			problemViewh.check_ipd_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(!data.m_id.equals(userIds)){
						if(isChecked){
							addAllDeleteFri(6,data.m_id+"",1);
						}else{
							addAllDeleteFri(6,data.m_id+"",0);
						}
					}
				}
			});
		}else{
			problemViewh.check_ipd_add.setClickable(false);
		}
	}
	
	/**
	 * Same binding as the search overload, but it reads the like count and status from
	 * mCommentFirst_home and sets no title tag.
	 */
	public void initContentProblem(ViewHolderProblem problemViewh,final  HomeListEntity.Data.list.firstDiscuss data,int position,int size){
		tv_ipd_parisenumMAIN=problemViewh.tv_ipd_parisenum;
		parseNumMain=Integer.parseInt(mCommentFirst_home.thumbNum!=null?(mCommentFirst_home.thumbNum.equals("")?"0":mCommentFirst_home.thumbNum):"0");
		problemViewh.rel_item_page_details_main.setTag(data);
		problemViewh.tv_ipd_title.setText(tittle.equals("")?"":tittle);
		problemViewh.tv_ipd_user.setText(data.nickname);
		problemViewh.tv_ipd_parisenum.setText(mCommentFirst_home.thumbNum!=null?(mCommentFirst_home.thumbNum.equals("")?"0 点赞":"+ "+mCommentFirst_home.thumbNum+"点赞"):"0 点赞");
		problemViewh.tv_ipd_status.setText(!mCommentFirst_home.yunStatus.equals("")?(mCommentFirst_home.yunStatus.equals("0")?"备孕":(mCommentFirst_home.yunStatus.equals("1")?"孕中"+(!mCommentFirst_home.yunWeek.equals("")?(mCommentFirst_home.yunWeek+"周"):""):(mCommentFirst_home.yunStatus.equals("2")?"育儿"+(!mCommentFirst_home.yunYear.equals("")?(mCommentFirst_home.yunYear+"岁"):"0岁")+(!mCommentFirst_home.yunMonth.equals("")?(mCommentFirst_home.yunMonth+"月"):"0月"):""))):"");
		
		if(data.m_id.equals(userIds)){
			imageLoader_base.displayImage(""+PreferencesUtils.getString(ApplicationData.context, "user_header", ""),problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
		}else if(data.member_icon!=null&&!data.member_icon.equals("")){
			String imgName=""+data.member_icon;
			String startImg=imgName.substring(3,5);
			String endImg=imgName.substring(5,7);
			imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
		}
		
		SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, data.d_comment);
		problemViewh.tv_ipd_content.setText(spannableString);
		problemViewh.tv_ipd_time.setText(tranTimes.convert(""+data.discuss_time,"yyyy-MM-dd"));
		
		
		problemViewh.rb_ipd_collect.setVisibility(View.GONE);
		problemViewh.tv_ipd_comment.setVisibility(View.GONE);
		
		if(position!=0){
			problemViewh.rel_item_page_details_main.setBackgroundColor(Color.parseColor("#fbfbfb"));
		}
		
		if(position!=size){
			problemViewh.iv_ipd_info_line_bottom.setVisibility(View.GONE);
		}
		
		if(data.m_id!=null&&!userIds.equals(data.m_id)){
			problemViewh.check_ipd_add.setOnCheckedChangeListener(null);//重新绑定时先去掉上次的监听，免得重置勾选时发出请求
			if(data.friendStatus!=null&&Boolean.parseBoolean(data.friendStatus)){
				problemViewh.check_ipd_add.setChecked(true);
			}else{
				problemViewh.check_ipd_add.setChecked(false);
			}
			problemViewh.check_ipd_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(!data.m_id.equals(userIds)){
						if(isChecked){
							addAllDeleteFri(6,data.m_id+"",1);
						}else{
							addAllDeleteFri(6,data.m_id+"",0);
						}
					}
				}
			});
		}else{
			problemViewh.check_ipd_add.setClickable(false);
		}
		
	}
	
	/**
	 * Binds the header from a CommentEntity reply, reading the count and status from
	 * mCommentFirst. Unlike the other overloads, it supports anonymous posts.
	 */
	public void initContentProblem(ViewHolderProblem problemViewh,final  CommentEntity.Data.discuss data,int position,int size){
		tv_ipd_parisenumMAIN=problemViewh.tv_ipd_parisenum;
		parseNumMain=Integer.parseInt(mCommentFirst.thumbNum!=null?(mCommentFirst.thumbNum.equals("")?"0":mCommentFirst.thumbNum):"0");
		problemViewh.rel_item_page_details_main.setTag(data);
		problemViewh.tv_ipd_title.setText(tittle.equals("")?"":tittle);
		problemViewh.tv_ipd_parisenum.setText(mCommentFirst.thumbNum!=null?(mCommentFirst.thumbNum.equals("")?"0 点赞":"+ "+mCommentFirst.thumbNum+"点赞"):"0 点赞");
		problemViewh.tv_ipd_status.setText(!mCommentFirst.yunStatus.equals("")?(mCommentFirst.yunStatus.equals("0")?"备孕":(mCommentFirst.yunStatus.equals("1")?"孕中"+(!mCommentFirst.yunWeek.equals("")?(mCommentFirst.yunWeek+"周"):""):(mCommentFirst.yunStatus.equals("2")?"育儿"+(!mCommentFirst.yunYear.equals("")?(mCommentFirst.yunYear+"岁"):"0岁")+(!mCommentFirst.yunMonth.equals("")?(mCommentFirst.yunMonth+"月"):"0月"):""))):"");
		
		// Only an anonymity value of exactly "1" replaces the name with a fixed anonymous label
		// and the avatar with the bundled default_icon.png asset. Any other value shows the real
		// nickname and avatar.
		if(data.anonymity!=null&&!data.anonymity.equals("")&&data.anonymity.equals("1")){
			problemViewh.tv_ipd_user.setText("匿名");
			imageLoader_base.displayImage("assets://default_icon.png",problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
		}else{
			problemViewh.tv_ipd_user.setText(data.nickname);
			if(data.memberId.equals(userIds)){
				imageLoader_base.displayImage(""+PreferencesUtils.getString(ApplicationData.context, "user_header", ""),problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
			}else if(data.icon!=null&&!data.icon.equals("")){
				String imgName=""+data.icon;
				String startImg=imgName.substring(3,5);
				String endImg=imgName.substring(5,7);
				imageLoader_base.displayImage("http://203.0.113.10/file/"+startImg+"/"+endImg+"/"+imgName, problemViewh.iv_ipd_header, options_roundness, animateFirstListener_base);
			}
		}
		
		SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, data.comment);
		problemViewh.tv_ipd_content.setText(spannableString);
		problemViewh.tv_ipd_time.setText(tranTimes.convert(""+data.discussTime,"yyyy-MM-dd"));
		
		problemViewh.rb_ipd_collect.setVisibility(View.GONE);
		problemViewh.tv_ipd_comment.setVisibility(View.GONE);
		
		if(position!=0){
			problemViewh.rel_item_page_details_main.setBackgroundColor(Color.parseColor("#fbfbfb"));
		}
		
		if(position!=size){
			problemViewh.iv_ipd_info_line_bottom.setVisibility(View.GONE);
		}
		
		// Like the other overloads, the friend checkbox is driven by memberId and friendStatus.
		// Toggling it calls addAllDeleteFri with 1 or 0 under connectType 6.
		if(data.memberId!=null&&!userIds.equals(data.memberId)){
			problemViewh.check_ipd_add.setOnCheckedChangeListener(null);//重新绑定时先去掉上次的监听，免得重置勾选时发出请求
			if(data.friendStatus!=null&&Boolean.parseBoolean(data.friendStatus)){
				problemViewh.check_ipd_add.setChecked(true);
			}else{
				problemViewh.check_ipd_add.setChecked(false);
			}
			problemViewh.check_ipd_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(!data.memberId.equals(userIds)){
						if(isChecked){
							addAllDeleteFri(6,data.memberId+"",1);
						}else{
							addAllDeleteFri(6,data.memberId+"",0);
						}
					}
				}
			});
		}else{
			problemViewh.check_ipd_add.setClickable(false);
		}
		
	}
	
	
	
	/**
	 * mInfos is the row list that backs getCount. Row 0 is drawn from the header fields rather
	 * than from mInfos.get(0), so that entry only reserves the header slot. data_info keeps the
	 * last page passed to addItemTop.
	 */
	public class mXListViewAdapter extends BaseAdapter{
        private static final int TYPE_COUNT = 2;

        private static final int TYPE_FIRST = 0;

        private static final int TYPE_COMMENT= 1;
        
        /**
         * This is shared adapter state, overwritten at the start of every getView call.
         */
        private int currentType;
        
        private CommentEntity.Data data_info;
        
        private LinkedList<CommentEntity.Data.discuss> mInfos;
        private LinkedList<CommentEntity.Data.discuss> mInfos_new;
        private List<CommentEntity.Data.discuss> datass;
        
        private Context mContext;  
        
        public mXListViewAdapter(Context context){  
        	mContext=context;
        	mInfos=new LinkedList<CommentEntity.Data.discuss>();
        	mInfos_new=new LinkedList<CommentEntity.Data.discuss>();
        	datass=new ArrayList<CommentEntity.Data.discuss>();
        	data_info = new CommentEntity.Data();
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
		 * With two view types, ListView recycles header and reply views separately, so the holder
		 * cast in getView always matches the holder type.
		 */
		@Override
        public int getItemViewType(int position){
            return position == 0 ? TYPE_FIRST : TYPE_COMMENT;
        }
		
		@Override
        public int getViewTypeCount(){
            return TYPE_COUNT;
        }

		/**
		 * Views are inflated with a null parent. findView* and initLocation* run only for new
		 * views; initContent* runs on every call. initLocation* receives the row count and
		 * compares against count-1, while initContent* receives count-1 directly, so both mark the
		 * same last row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			currentType=getItemViewType(position);
			if(currentType==TYPE_FIRST){
				ViewHolderProblem problemViewh=null;
				if(convertView==null){
					problemViewh = new ViewHolderProblem();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.item_page_comment_details_header, null);
					findViewProblem(problemViewh,convertView);
					initLocationProblem(problemViewh,position,(mInfos.size()));
					convertView.setTag(problemViewh);
				}else{
					problemViewh = (ViewHolderProblem) convertView.getTag();
				}
				// If all three header sources are null, the header row gets no content binding and
				// keeps whatever it showed before.
				if(mCommentFirst!=null){
					initContentProblem(problemViewh, mCommentFirst, position, mInfos.size()-1);
				}else if(mCommentFirst_home!=null){
					initContentProblem(problemViewh, mCommentFirst_home, position, mInfos.size()-1);
				}else if(mCommentFirst_search!=null){
					initContentProblem(problemViewh, mCommentFirst_search, position, mInfos.size()-1);
				}
			}else if(currentType==TYPE_COMMENT){
				ViewHolderComment problemViewh=null;
				if(convertView==null){
					problemViewh = new ViewHolderComment();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.item_page_comment_details, null);
					findViewComment(problemViewh,convertView);
					initLocationComment(problemViewh,position,(mInfos.size()));
					convertView.setTag(problemViewh);
				}else{
					problemViewh = (ViewHolderComment) convertView.getTag();
				}
				initContentComment(problemViewh,mInfos.get(position),position, mInfos.size()-1);
			}
			
			return convertView;
		}
		/**
		 * Appends a page of replies after the existing rows. datas.discuss must be non-null.
		 */
		public void  addItemLast(CommentEntity.Data datas){
			datass=datas.discuss;
			mInfos.addAll(datass);
		}
		
		/**
		 * Replaces the head and puts the item in front twice. [A,A,B] becomes [N,N,A,B]: position
		 * 0 is the header slot and position 1 shows N as a reply. Needs at least one row, because
		 * remove(0) on an empty list throws.
		 */
		public void  addItemNew(CommentEntity.Data.discuss datas){
			mInfos.remove(0);
			mInfos.addFirst(datas);
			mInfos.addFirst(datas);
		}
		
		/**
		 * Rebuilds the list with the first reply duplicated as the header slot. Discuss [A,B]
		 * gives [A,A,B] with a count of 3; an empty discuss gives a single blank entry, so only
		 * the header row shows. datas.discuss must be non-null.
		 */
		public void  addItemTop(CommentEntity.Data datas){
			mInfos.clear();
			data_info=datas;
			CommentEntity.Data.discuss ds=new CommentEntity.Data.discuss();
			datass=datas.discuss;
			if(datass.size()>0){
				ds = datass.get(0);
				mInfos.addFirst(ds);
			}else{
				mInfos.addFirst(ds);
			}
			for(CommentEntity.Data.discuss info:datass){
				mInfos.addLast(info);
			}
		}
	}
	
	class ViewHolderProblem{
		RelativeLayout rel_item_page_details_main;
		RelativeLayout rel_ipd_title;
		TextView tv_ipd_title;
		ImageView iv_ipd_title_line_bottom;
		RelativeLayout rel_ipd_body;
		ImageView iv_ipd_info_line_top;
		RelativeLayout rel_ipd_header;
		ImageView iv_ipd_header;
		CheckBox check_ipd_add;
		Button btn_ipd_add;
		ImageView iv_ipd_dotted;
		TextView tv_ipd_user;
		TextView tv_ipd_parisenum;
		TextView tv_ipd_content;
		TextView tv_ipd_time;
		RelativeLayout rel_ipd_operation;
		RadioButton rb_ipd_collect;
		TextView tv_ipd_comment;
		TextView tv_ipd_status;
		ImageView iv_ipd_info_line_bottom;
	}
	
	class ViewHolderComment{
		RelativeLayout rel_item_page_details_main;
		ImageView iv_ipd_info_line_top;
		RelativeLayout rel_ipd_header;
		ImageView iv_ipd_header;
		ImageView iv_ipd_add;
		TextView tv_ipd_user;
		TextView tv_ipd_parisenum;
		TextView tv_ipd_content;
		RelativeLayout rel_ipd_operation;
		RadioButton rb_ipd_collect;
		TextView tv_ipd_comment;
		TextView tv_ipd_time;
		ImageView iv_ipd_info_line_bottom;
	}
	
	
	/**
	 * Looks up the header row's views once per inflation; the title row and btn_ipd_add send
	 * clicks to this activity's onClick. setBounds must come before setCompoundDrawables, because
	 * that method uses the bounds as they stand. For example, a 1080 px wide screen gives
	 * (int)(1080×0.036) = 38 px for the collect icon.
	 */
	public void findViewProblem(ViewHolderProblem firstViewh,View firstView){
		firstViewh.rel_item_page_details_main=(RelativeLayout)firstView.findViewById(R.id.rel_item_page_details_main);
		firstViewh.rel_ipd_title = (RelativeLayout) firstView.findViewById(R.id.rel_ipd_title);
		firstViewh.rel_ipd_title.setOnClickListener(this);
		firstViewh.tv_ipd_title = (TextView) firstView.findViewById(R.id.tv_ipd_title);
		firstViewh.iv_ipd_title_line_bottom = (ImageView) firstView.findViewById(R.id.iv_ipd_title_line_bottom);
		firstViewh.rel_ipd_body = (RelativeLayout)firstView.findViewById(R.id.rel_ipd_body);
		firstViewh.iv_ipd_info_line_top = (ImageView) firstView.findViewById(R.id.iv_ipd_info_line_top);
		firstViewh.check_ipd_add = (CheckBox) firstView.findViewById(R.id.check_ipd_add);
		firstViewh.btn_ipd_add = (Button) firstView.findViewById(R.id.btn_ipd_add);
		firstViewh.btn_ipd_add.setOnClickListener(this);
		firstViewh.rel_ipd_header=(RelativeLayout)firstView.findViewById(R.id.rel_ipd_header);
		firstViewh.iv_ipd_header=(ImageView)firstView.findViewById(R.id.iv_ipd_header);
		firstViewh.iv_ipd_dotted=(ImageView)firstView.findViewById(R.id.iv_ipd_dotted);
		// Draws this view in a software layer instead of a hardware layer.
		firstViewh.iv_ipd_dotted.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		firstViewh.tv_ipd_user = (TextView) firstView.findViewById(R.id.tv_ipd_user);
		firstViewh.tv_ipd_status = (TextView) firstView.findViewById(R.id.tv_ipd_status);
		firstViewh.tv_ipd_parisenum=(TextView)firstView.findViewById(R.id.tv_ipd_parisenum);
		firstViewh.tv_ipd_content=(TextView)firstView.findViewById(R.id.tv_ipd_content);
		
		firstViewh.rel_ipd_operation=(RelativeLayout)firstView.findViewById(R.id.rel_ipd_operation);
		firstViewh.rb_ipd_collect = (RadioButton) firstView.findViewById(R.id.rb_ipd_collect);
		firstViewh.tv_ipd_comment=(TextView)firstView.findViewById(R.id.tv_ipd_comment);
		
		firstViewh.tv_ipd_time = (TextView)firstView.findViewById(R.id.tv_ipd_time);
		firstViewh.iv_ipd_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_ipd_info_line_bottom);
		
		Drawable drawable=getResources().getDrawable(R.drawable.iv_collect);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.036f), (int)(screenHeight*0.020f));
		firstViewh.rb_ipd_collect.setCompoundDrawables(drawable, null, null, null);
		
		drawable=getResources().getDrawable(R.drawable.iv_collect_add_num);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.043f), (int)(screenHeight*0.021f));
		
		
		drawable=getResources().getDrawable(R.drawable.iv_comment);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.04f), (int)(screenHeight*0.020f));
		firstViewh.tv_ipd_comment.setCompoundDrawables(drawable, null, null, null);
	}
	
	/**
	 * Passes fixed fractional sizes and margins for each header view to mLayoutUtil, once at
	 * inflation.
	 */
	public void initLocationProblem(ViewHolderProblem firstViewh,int position,int length){
		mLayoutUtil.drawViewLayouts(firstViewh.rel_ipd_title, 0.0f, 0.0f, 0.0f, 0.01f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_title, 0.0f, 0.0f, 0.035f, 0.018f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ipd_title_line_bottom, 0.0f, 0.0f, 0.0f, 0.018f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_ipd_body, 0.0f, 0.0f, 0.0f, 0.01f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_ipd_header, 0.097f, 0.052f, 0.059f, 0.018f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_ipd_header, 0.095f, 0.051f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.check_ipd_add, 0.146f, 0.024f, 0.037f, 0.015f);
		mLayoutUtil.drawViewLayouts(firstViewh.btn_ipd_add, 0.168f, 0.042f, 0.037f, 0.015f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_ipd_time, 0.0f, 0.0f, 0.0f, 0.036f, 0.0f, 0.0f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ipd_dotted, 0.0f, 0.0f, 0.037f, 0.015f);
		
		mLayoutUtil.drawViewLayouts(firstViewh.rel_item_page_details_main, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ipd_info_line_top, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_user, 0.0f, 0.0f, 0.044f, 0.018f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_status, 0.0f, 0.0f, 0.044f, 0.008f);
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_ipd_parisenum, 0.200f, 0.040f, 0.036f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_ipd_content, 0.0f, 0.0f, 0.0f, 0.024f, 0.020f, 0.020f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_ipd_operation, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.020f);
		mLayoutUtil.drawViewLayouts(firstViewh.rb_ipd_collect, 0.0f, 0.0f, 0.0f, 0.020f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_comment, 0.0f, 0.0f, 0.088f, 0.020f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_ipd_info_line_bottom, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		
		// The header is position 0, so its divider starts visible only when the list holds just
		// the header row (length 1).
		if(position!=length-1){
			firstViewh.iv_ipd_info_line_bottom.setVisibility(View.GONE);
		}else{
			firstViewh.iv_ipd_info_line_bottom.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Looks up the reply row's views once per inflation. It uses the same screen-scaled icon
	 * bounds as the header, and also puts the like-count icon on tv_ipd_parisenum.
	 */
	public void findViewComment(ViewHolderComment firstViewh,View firstView){
		firstViewh.rel_item_page_details_main=(RelativeLayout)firstView.findViewById(R.id.rel_item_page_details_main);
		firstViewh.iv_ipd_info_line_top = (ImageView) firstView.findViewById(R.id.iv_ipd_info_line_top);
		firstViewh.rel_ipd_header=(RelativeLayout)firstView.findViewById(R.id.rel_ipd_header);
		firstViewh.iv_ipd_header=(ImageView)firstView.findViewById(R.id.iv_ipd_header);
		firstViewh.iv_ipd_add=(ImageView)firstView.findViewById(R.id.iv_ipd_add);
		firstViewh.tv_ipd_user = (TextView) firstView.findViewById(R.id.tv_ipd_user);
		firstViewh.tv_ipd_parisenum=(TextView)firstView.findViewById(R.id.tv_ipd_parisenum);
		firstViewh.tv_ipd_content=(TextView)firstView.findViewById(R.id.tv_ipd_content);
		
		firstViewh.rel_ipd_operation=(RelativeLayout)firstView.findViewById(R.id.rel_ipd_operation);
		firstViewh.rb_ipd_collect = (RadioButton) firstView.findViewById(R.id.rb_ipd_collect);
		firstViewh.tv_ipd_comment=(TextView)firstView.findViewById(R.id.tv_ipd_comment);
		firstViewh.tv_ipd_time = (TextView)firstView.findViewById(R.id.tv_ipd_time);
		firstViewh.iv_ipd_info_line_bottom = (ImageView) firstView.findViewById(R.id.iv_ipd_info_line_bottom);
		
		Drawable drawable=getResources().getDrawable(R.drawable.iv_collect);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.036f), (int)(screenHeight*0.020f));
		firstViewh.rb_ipd_collect.setCompoundDrawables(drawable, null, null, null);
		
		drawable=getResources().getDrawable(R.drawable.iv_collect_add_num);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.043f), (int)(screenHeight*0.021f));
		firstViewh.tv_ipd_parisenum.setCompoundDrawables(drawable, null, null, null);
		
		
		drawable=getResources().getDrawable(R.drawable.iv_comment);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.04f), (int)(screenHeight*0.020f));
		firstViewh.tv_ipd_comment.setCompoundDrawables(drawable, null, null, null);
	}
	
	/**
	 * Applies the reply row's sizes and margins through mLayoutUtil. Like the header, this runs
	 * only for newly inflated views.
	 */
	public void initLocationComment(ViewHolderComment firstViewh,int position,int length){
		mLayoutUtil.drawViewLayouts(firstViewh.rel_item_page_details_main, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ipd_info_line_top, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.rel_ipd_header, 0.063f, 0.035f, 0.037f, 0.018f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_ipd_header, 0.057f, 0.032f, 0.0f, 0.0f, 0.0f, 0.0f);
		mLayoutUtil.drawViewLayouts(firstViewh.iv_ipd_add, 0.032f, 0.018f, 0.051f, 0.007f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_user, 0.0f, 0.0f, 0.024f, 0.0f);
		mLayoutUtil.drawViewlLayouts(firstViewh.tv_ipd_parisenum, 0.000f, 0.0f, 0.030f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_ipd_content, 0.0f, 0.0f, 0.0f, 0.024f, 0.020f, 0.020f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.rel_ipd_operation, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.020f);
		mLayoutUtil.drawViewLayouts(firstViewh.rb_ipd_collect, 0.0f, 0.0f, 0.0f, 0.020f);
		mLayoutUtil.drawViewLayouts(firstViewh.tv_ipd_comment, 0.0f, 0.0f, 0.088f, 0.020f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.tv_ipd_time, 0.0f, 0.0f, 0.0f, 0.024f, 0.0f, 0.0f);
		mLayoutUtil.drawViewRBLayouts(firstViewh.iv_ipd_info_line_bottom, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		
		// The divider state here is set only at inflation; initContentComment works it out again
		// on every bind.
		if(position!=length-1){
			firstViewh.iv_ipd_info_line_bottom.setVisibility(View.GONE);
		}else{
			firstViewh.iv_ipd_info_line_bottom.setVisibility(View.VISIBLE);
		}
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
	 * The ConsultNet callbacks are empty here, so responses to requests made by addAllDeleteFri
	 * are not handled in this class.
	 */
	@Override
	public void paddingData(Object mEntity, int type) {}

	@Override
	public void paddingDatas(String mData, int type) {}

	@Override
	public void error(String msg, int type) {}
	
	/**
	 * setAdapter receives the current value of mxListViewAdapter, so that field must already be
	 * assigned. The list starts hidden, has pull-to-load enabled, and gets its refresh time
	 * stamped now.
	 */
	public void findView(){
		xlist_details_comment=(XListView)findViewByIds(R.id.xlist_details_comment);
		pb_details_comment=(ProgressBar)findViewByIds(R.id.pb_details_comment);
		xlist_details_comment.setOnTouchListener(this);
        xlist_details_comment.setPullLoadEnable(true);
        xlist_details_comment.setXListViewListener(this);
        xlist_details_comment.setRefreshTime(TimeUtils.getCurrentTimeInString());
        xlist_details_comment.setOnItemClickListener(this);
        xlist_details_comment.setAdapter(mxListViewAdapter);
        xlist_details_comment.setVisibility(View.GONE);
        
        
		sirel_cff_input=(FSQInputRelativeLayout)findViewByIds(R.id.sirel_comment_input);
		rel_shuoshuo_intput_main_si=(RelativeLayout)findViewByIds(R.id.rel_shuoshuo_intput_main_si);
		ll_facechoose_si=(RelativeLayout)findViewByIds(R.id.ll_facechoose_si);
		iv_image_si=(LinearLayout)findViewByIds(R.id.iv_image_si);
		ll_picturechoose_si=(RelativeLayout)findViewByIds(R.id.ll_picturechoose_si);
		
		rel_shuoshuo_send_select_si=(RelativeLayout)findViewByIds(R.id.rel_shuoshuo_send_select_si);
		btn_face_si=(ImageView)findViewByIds(R.id.btn_face_si);
		btn_picture_si=(ImageView)findViewByIds(R.id.btn_picture_si);
		btn_send_si=(ImageView)findViewByIds(R.id.btn_send_si);
		et_sendmessage_si=(EditText)findViewByIds(R.id.et_sendmessage_si);
		
		et_sendmessage_si.setOnClickListener(this);
		btn_face_si.setOnClickListener(this);
		btn_send_si.setOnClickListener(this);
		
		Lin_sdc_operation=(LinearLayout)findViewByIds(R.id.Lin_sdc_operation);
		rb_sdc_parise=(RadioButton)findViewByIds(R.id.rb_sdc_parise);
		rb_sdc_on_parise=(RadioButton)findViewByIds(R.id.rb_sdc_on_parise);
		rb_sdc_collect=(RadioButton)findViewByIds(R.id.rb_sdc_collect);
		btn_sdc_comment=(Button)findViewByIds(R.id.btn_sdc_comment);
		
		btn_sdc_comment.setOnClickListener(this);
		
		// The bottom-bar icons are top drawables sitting above the text. They share a height of
		// 0.054 of the screen height, while their widths differ per icon.
		Drawable drawable=getResources().getDrawable(R.drawable.page_deatils_parise_rb_draw);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.064f), (int)(screenHeight*0.054f));
		rb_sdc_parise.setCompoundDrawables(null, drawable, null, null);
		 
		drawable=getResources().getDrawable(R.drawable.page_deatils_no_parise_rb_draw);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.092f), (int)(screenHeight*0.054f));
		rb_sdc_on_parise.setCompoundDrawables(null, drawable, null, null);
		
		drawable=getResources().getDrawable(R.drawable.page_deatils_collect_rb_draw);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.061f), (int)(screenHeight*0.054f));
		rb_sdc_collect.setCompoundDrawables(null, drawable, null, null);
		
		drawable=getResources().getDrawable(R.drawable.btn_pages_details_comment_draw);    
		if (drawable != null)
		     drawable.setBounds(0, 0, (int)(screenWidth*0.064f), (int)(screenHeight*0.054f));
		btn_sdc_comment.setCompoundDrawables(null, drawable, null, null);
	}
	
	/**
	 * Sets the like, dislike and collect buttons to match the first non-null header source. It
	 * must run after findView, which assigns these buttons.
	 */
	public void commonalityData(){
		if(mCommentFirst!=null){
			// alreadyThumb "1" checks like and "2" checks dislike; any other non-empty value
			// clears both. Null or empty leaves the buttons unchanged.
			if(mCommentFirst.alreadyThumb!=null&&!mCommentFirst.alreadyThumb.equals("")){
				if(mCommentFirst.alreadyThumb.equals("1")){
					rb_sdc_parise.setChecked(true);
				}else if(mCommentFirst.alreadyThumb.equals("2")){
					rb_sdc_on_parise.setChecked(true);
				}else{
					rb_sdc_parise.setChecked(false);
					rb_sdc_on_parise.setChecked(false);
				}
			}
			
			// This only ever checks collect. False, unparsable, null or empty values leave its
			// state as it is.
			if(mCommentFirst.alreadyCollect!=null&&!mCommentFirst.alreadyCollect.equals("")){
				if(Boolean.parseBoolean(mCommentFirst.alreadyCollect)){
					rb_sdc_collect.setChecked(true);
				}
			}
		}else if(mCommentFirst_home!=null){
			if(mCommentFirst_home.alreadyThumb!=null&&!mCommentFirst_home.alreadyThumb.equals("")){
				if(mCommentFirst_home.alreadyThumb.equals("1")){
					rb_sdc_parise.setChecked(true);
				}else if(mCommentFirst_home.alreadyThumb.equals("2")){
					rb_sdc_on_parise.setChecked(true);
				}else{
					rb_sdc_parise.setChecked(false);
					rb_sdc_on_parise.setChecked(false);
				}
			}
			
			if(mCommentFirst_home.alreadyCollect!=null&&!mCommentFirst_home.alreadyCollect.equals("")){
				if(Boolean.parseBoolean(mCommentFirst_home.alreadyCollect)){
					rb_sdc_collect.setChecked(true);
				}
			}
		}else if(mCommentFirst_search!=null){
			if(mCommentFirst_search.alreadyThumb!=null&&!mCommentFirst_search.alreadyThumb.equals("")){
				if(mCommentFirst_search.alreadyThumb.equals("1")){
					rb_sdc_parise.setChecked(true);
				}else if(mCommentFirst_search.alreadyThumb.equals("2")){
					rb_sdc_on_parise.setChecked(true);
				}else{
					rb_sdc_parise.setChecked(false);
					rb_sdc_on_parise.setChecked(false);
				}
			}
			
			if(mCommentFirst_search.alreadyCollect!=null&&!mCommentFirst_search.alreadyCollect.equals("")){
				if(Boolean.parseBoolean(mCommentFirst_search.alreadyCollect)){
					rb_sdc_collect.setChecked(true);
				}
			}
		}
		
		
		// The listeners are attached only after the initial states are set, so restoring the
		// server state does not fire onCheckedChanged.
		rb_sdc_parise.setOnCheckedChangeListener(this);
		rb_sdc_on_parise.setOnCheckedChangeListener(this);
		rb_sdc_collect.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	/**
	 * Ends both the refresh and the load-more animations, then stamps the current time as the last
	 * refresh time.
	 */
	public  void onLoad() {
		xlist_details_comment.stopRefresh();
		xlist_details_comment.stopLoadMore();
		xlist_details_comment.setRefreshTime(TimeUtils.getCurrentTimeInString());
	}
	
	//for  添加删除好友
	public void addAllDeleteFri(int connectType,String id,int status){
		// An empty id does nothing, and your own id only shows a toast. id must be non-null,
		// because equals is called on it.
		if(!id.equals("")){
			if(id.equals(userIds)){
				showToast("不能添加或者删除自己！");
			}else{
				StringBuilder url=new StringBuilder();
				url.append("http://203.0.113.10/mobile/member/addFriend.pc");
		        // Posts memberId (the current user), atteMemberId (the target) and become (1 to
		        // add, 0 to remove). The "" prefix sends "null" when a value is unset.
		        RequestParams params = new RequestParams(); 
	    		params.addBodyParameter("memberId", ""+userIds); 
	    		params.addBodyParameter("atteMemberId", ""+id);
	    		params.addBodyParameter("become", ""+status);
	    		// connectType is handed to GetData with the request, and mgetNetData must be
	    		// non-null at this point.
	    		mgetNetData.GetData(CommentDataBaseActivity.this, url.toString(), connectType, params);
			}
		}
	}


	@Override
	public void onRefresh() {
		
	}


	@Override
	public void onLoadMore() {
		
	}


	/**
	 * Returning false leaves the touch unconsumed, so the list still scrolls and item clicks still
	 * arrive.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}
}
