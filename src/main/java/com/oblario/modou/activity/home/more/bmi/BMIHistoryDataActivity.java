/*
 * Data layer for the BMI history screen: it holds the history manager, the record list mInfos and
 * the screen's views, and defines the ListView adapter that draws mInfos. The adapter reads the
 * outer mInfos on every call, so after the list is replaced it shows the new records the next time
 * the ListView asks for rows. Position 0 is drawn as a header with fixed labels and header
 * styling, and every later position shows one record's status as colored text next to its test
 * date. ViewHolder caches a row's three views, so recycled rows skip the id lookups.
 */
package com.oblario.modou.activity.home.more.bmi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;
import com.oblario.modou.bean.history.BMIHistoryBean;
import com.oblario.modou.context.ApplicationData;
import com.oblario.modou.db.manager.BMIHistoryManager;

import java.util.ArrayList;

public class BMIHistoryDataActivity extends BaseActivity{

    public String TAG;
    public Context mContext;
    public ListView list_bmi_history;
    public TextView tv_no_history_info;//empty data cue
    public ProgressBar pb_bmi_history;
    //Display meta-data
    public BMIHistoryManager mBMIHistoryManager;
    /**
     * Starts as an empty list so that getCount works before any query; BMIHistoryBaseActivity
     * replaces it with the query result.
     */
    public ArrayList<BMIHistoryBean> mInfos = new ArrayList<BMIHistoryBean>();
    public BMIListViewAdapter mBMIListViewAdapter;
    public boolean isFirst = true;
    
    public BMIHistoryDataActivity(int layoutResID) {
        super(layoutResID);
    }
    
    @Override
    protected void initHead() {
        // Sets this class's TAG field; BMIHistoryBaseActivity declares its own TAG, which this
        // assignment does not change.
        TAG = getClass().getName();
        mBMIHistoryManager = BMIHistoryManager.getInstance(ApplicationData.context);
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
    protected void destroyClose() {
    }

    @Override
    protected void pauseClose() {
    }
    
    //BMI历史数据适配器    
    public class BMIListViewAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * This field and currentType are overwritten at the start of every getView call and carry
         * nothing from one row to the next.
         */
        private BMIHistoryBean mBMIHistoryBean;
        private int currentType;
        public BMIListViewAdapter(Context mContext) {
            super();
            this.mContext = mContext;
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
            // The id is simply the position, so an id names a slot in the list, not a particular
            // record.
            return position;
        }
        @Override
        public int getItemViewType(int position) {//first row is the header, type 0; others type 1
            // Example: with three records, getCount is 3, so the list shows a header at position 0
            // and data rows for mInfos entries 1 and 2.
            return position == 0 ? 0 : 1;
        }
        /**
         * With two view types, the ListView reuses header views only at the header position and
         * data views only at data positions, so the per-type setup done when a row is inflated
         * stays valid.
         */
        @Override  
        public int getViewTypeCount() {//header row and data rows
            return 2;        
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {    
            mBMIHistoryBean = mInfos.get(position);
            currentType = getItemViewType(position);
            ViewHolder holder;
            // The type-dependent setup (header labels, sizes and colors) runs only when a new row
            // is inflated; recycled rows keep it.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_bmi_history_listitem, null);
                findViewItem(holder,convertView,currentType);
                initLocationItem(holder,currentType);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            // Only data rows are filled on each call; the header keeps the labels set in
            // findViewItem.
            if(currentType == 1){
               String bmiStatus = mBMIHistoryBean.getBMIStatus();
               // Three status strings map to a label and a color; any other value leaves the text
               // and color a recycled row already had.
               if(bmiStatus.equals("normal")){
                    holder.tv_show_result.setText("正常");
                    holder.tv_show_result.setTextColor(getResources().getColor(R.color.tv_color_green_009900));
               }else if(bmiStatus.equals("fat")){
                   holder.tv_show_result.setText("偏高");
                   holder.tv_show_result.setTextColor(getResources().getColor(R.color.tv_color_orange_f4853a));
               }else if(bmiStatus.equals("thin")){
                   holder.tv_show_result.setText("偏低");
                   holder.tv_show_result.setTextColor(getResources().getColor(R.color.tv_color_blue_047cc1));
               }
               // The test date is shown exactly as the bean returns it, without formatting.
               holder.tv_show_date.setText(mBMIHistoryBean.getTestDate());
            }
            return convertView;
        }
    }
    
    class ViewHolder{
        RelativeLayout  rel_history_item;
        TextView tv_show_result, tv_show_date;
    }
    
    public void findViewItem(ViewHolder holder , View convertView , int currentType){
        //得到相应的View  
        holder.rel_history_item = (RelativeLayout) convertView.findViewById(R.id.rel_history_item);
        holder.tv_show_result = (TextView) convertView.findViewById(R.id.tv_show_result);
        holder.tv_show_date = (TextView) convertView.findViewById(R.id.tv_show_date);
        // Header labels are written once here, when the header row is inflated.
        if(currentType == 0){
            holder.tv_show_result.setText("结果");
            holder.tv_show_date.setText("时间");
        }
    }
    
    /**
     * The header row uses 0.055 as its second value and data rows use 0.066. The header colors
     * both texts here, while data rows color only the date, because the result color depends on
     * each record's status and is set in getView.
     */
    public void initLocationItem(ViewHolder holder,int currentType){
        if(currentType == 0){
            mLayoutUtil.drawViewLayouts(holder.rel_history_item, 0f, 0.055f, 0f, 0f);
            mLayoutUtil.drawViewLayouts(holder.tv_show_result,0f , 0f,  0.305f, 0.0135f);
            mLayoutUtil.drawViewLayouts(holder.tv_show_date, 0f, 0f, 0.62f, 0.0135f);
            holder.tv_show_result.setTextColor(getResources().getColor(R.color.tv_color_c7c7cc));
            holder.tv_show_date.setTextColor(getResources().getColor(R.color.tv_color_c7c7cc));
        }else if(currentType == 1){
            mLayoutUtil.drawViewLayouts(holder.rel_history_item, 0f, 0.066f, 0f, 0f);
            mLayoutUtil.drawViewLayouts(holder.tv_show_result,0f , 0f,  0.305f, 0f);
            mLayoutUtil.drawViewLayouts(holder.tv_show_date, 0f, 0f, 0.550f, 0f);
            holder.tv_show_date.setTextColor(getResources().getColor(R.color.tv_color_4b2522));
        }
    }
    
    
    
    /**
     *find view
     * 
     */ 
    public void findView(){
        // Binds the empty-data hint, the progress bar and the list; this must run before any code
        // touches those fields.
        tv_no_history_info = (TextView) findViewByIds(R.id.tv_no_history_info);
        pb_bmi_history = (ProgressBar) findViewByIds(R.id.pb_bmi_history);
        list_bmi_history = (ListView) findViewByIds(R.id.list_bmi_history);
    }
    
}
