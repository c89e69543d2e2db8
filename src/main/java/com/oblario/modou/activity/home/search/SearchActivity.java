/*
 * The concrete search screen, built on the shared search logic in SearchBaseActivity. It sets up
 * the title bar, creates the list adapter and seeds the list with one empty top entry.
 * Pull-to-refresh and load-more become a fresh search (type 1) and a next-page request (type 2). A
 * tap on a result opens a detail screen chosen by the topic's type, and the add button asks for
 * login first when no user is logged in.
 */
package com.oblario.modou.activity.home.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.details.evaluatingdetails.EvaluatingDetailsActivity;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.home.search.add.problem.num1.AddProblemTitle01Activity;
import com.oblario.modou.activity.user.login.LoginActivity;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.entity.discover.DiscoverListEntity;
import com.oblario.modou.net.GetNetData;

/**
 * 搜索
 *
 */
public class SearchActivity extends SearchBaseActivity{

	public SearchActivity() {
		super(R.layout.activity_search);
	}

	
	@Override
	protected void initHead() {
		TAG=getClass().getName();
		mTvTitle.setBackgroundResource(R.drawable.iv_title);
		mBtnRight.setBackgroundResource(R.drawable.iv_share);
		mBtnRight.setOnClickListener(this);
		mgetNetData=new GetNetData();
		mContext=this;
		// The adapter must exist before the base initContent attaches it to the list.
		mxListViewAdapter=new mXListViewAdapter(mContext);
	}

	@Override
	protected void initLogic() {
		// An empty entry placed at the top gives the list its first row before any search has run.
		DiscoverListEntity.Data mEntity=new DiscoverListEntity.Data();
		mxListViewAdapter.addItemTop(mEntity);
		mxListViewAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_search_title_view_left:
				this.onBackPressed();
				break;
			case R.id.tv_sit_add:
				// A logged-out user is sent to login instead, and nothing reopens the add screen
				// afterwards.
				if(ApplicationData.isLogin){
					Intent intent=new Intent(mContext,AddProblemTitle01Activity.class);
					startActivity(intent);
				}else{
					Intent intent_login=new Intent(mContext,LoginActivity.class);
					startActivity(intent_login);
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onRefresh() {
		PostSearch(1);
	}
	
	@Override
	public void onLoadMore() {
		PostSearch(2);
	}
	@Override
	protected void pauseClose() {
		// Hides the soft keyboard whenever the screen pauses, even if the search box has no focus.
		imm.hideSoftInputFromWindow(et_search_title_view_title.getWindowToken(), 0); //强制隐藏软件盘
	}

	@Override
	protected void destroyClose() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// Taps on the first row are ignored.
		if(position==0){
			//没有任何操作
		}else{
			/*0：无，1：问题，2：评测，3：活动,4：证书*/
			DiscoverListEntity.Data.topics mEntity=(DiscoverListEntity.Data.topics) xlist_search_problem.getItemAtPosition(position);
			if(mEntity!=null && mEntity.topic_type!=null){
				switch (mEntity.topic_type) {
					case "1":
						Intent intent_pro=new Intent(mContext,ProblemDetails01Activity.class);
						// Types 1 and 4 pass the id as it is, while types 2 and 3 pass it as a
						// String. Each receiving screen must read the extra with the matching
						// type.
						intent_pro.putExtra("topic_ids", mEntity.id);
						startActivity(intent_pro);
						break;
					case "2":
						Intent intent_evaluating=new Intent(mContext,EvaluatingDetailsActivity.class);
						intent_evaluating.putExtra("topic_ids", mEntity.id+"");
						startActivity(intent_evaluating);
						break;
					case "3":
						Intent intent_activity=new Intent(mContext,CommodityActionDetailsActivity.class);
						intent_activity.putExtra("topic_ids", mEntity.id+"");
						startActivity(intent_activity);
						break;
					// Type 4 opens the same problem details screen as type 1.
					case "4":
						Intent intent_pro_zs=new Intent(mContext,ProblemDetails01Activity.class);
						intent_pro_zs.putExtra("topic_ids", mEntity.id);
						startActivity(intent_pro_zs);
						break;
					case "0":
						
						break;
					default:
						break;
					}
				}
			
			}
		}
	
}
