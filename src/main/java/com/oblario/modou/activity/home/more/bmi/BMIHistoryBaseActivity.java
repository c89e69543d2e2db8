/*
 * Loads all BMI history records into mInfos, then either shows the list with its adapter or, when
 * there are no records, shows the empty-data hint in its place. findView in initContent binds the
 * views that initLocation and initLogic then use.
 */
package com.oblario.modou.activity.home.more.bmi;

import android.view.View;

import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.db.manager.BMIHistoryManager;

public class BMIHistoryBaseActivity extends BMIHistoryDataActivity  {

	public String TAG = "";
   
    public BMIHistoryBaseActivity(int layoutResID) {
        super(layoutResID);
    }

    /**
     * Overrides the parent's initHead without calling it, so initLogic below gets the history
     * manager for itself.
     */
    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
        findView();
    }

    @Override
    protected void initLocation() {
        mLayoutUtil.drawViewLayouts(tv_no_history_info,  0f,0f,0f,0.05f);
    }

    @Override
    protected void initLogic() {
        // The progress bar is shown and hidden inside this same call, around a query that returns
        // its result directly.
        pb_bmi_history.setVisibility(View.VISIBLE);
        mBMIHistoryManager = BMIHistoryManager.getInstance(ApplicationData.context);
        mInfos = mBMIHistoryManager.selectAllHistoryInfo();//Load all history records
        pb_bmi_history.setVisibility(View.GONE);
        // An empty result counts as no data; the query result replaces the field's initial empty
        // list, so it must not be null here.
        if(mInfos.size() <= 0){//no data
            tv_no_history_info.setVisibility(View.VISIBLE);
            list_bmi_history.setVisibility(View.GONE);
        }else{
            tv_no_history_info.setVisibility(View.GONE);
            list_bmi_history.setVisibility(View.VISIBLE);
            // The adapter is created in the subclass's initHead and reads mInfos each time it
            // draws a row.
            list_bmi_history.setAdapter(mBMIListViewAdapter);
        }
    }

}
