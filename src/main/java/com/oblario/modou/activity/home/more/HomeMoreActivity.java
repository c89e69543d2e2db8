/*
 * Drives the "more" screen. initHead sets up state the base class declares, initLogic requests the
 * tag list through PostData, and onClick opens a calculator screen or ToolActivity with a "status"
 * extra from "1" to "7" per tile. onCheckedChanged expands and collapses the tag grid. It first
 * copies selections recorded in the adapter's static maps back onto the tag entities, then
 * rebuilds the grid. Because those maps are static, onDestroy empties them when this screen goes
 * away.
 */
package com.oblario.modou.activity.home.more;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.example.imagedemo.ImagePagerActivity;
import com.oblario.modou.R;
import com.oblario.modou.activity.home.more.bmi.BMICalculatorActivity;
import com.oblario.modou.activity.home.more.edc.EDCCalculatorActivity;
import com.oblario.modou.activity.home.more.ovulation.OvulationDateActivity;
import com.oblario.modou.activity.home.more.quickening.QuickeningNumberActivity;
import com.oblario.modou.activity.home.tool.ToolActivity;
import com.oblario.modou.adapter.AttentionGridViewAdapter;
import com.oblario.modou.net.GetNetData;
import com.oblario.modou.util.PreferencesUtils;

import java.util.ArrayList;

public class HomeMoreActivity extends HomeMoreBaseActivity {

	public HomeMoreActivity() {
		super(R.layout.activity_home_more);
	}

	@Override
	protected void initHead() {
		super.initHead();
		TAG = HomeMoreActivity.class.getSimpleName();
		mgetNetData = new GetNetData();
		mContext = this;
		// Falls back to "0" when no user id is stored.
		userid = PreferencesUtils.getString(mContext, "user_id", "0");
		mImgList = new ArrayList<>();
		mattentionGridViewAdapter = new AttentionGridViewAdapter(mContext);
		intent_iv1 = new Intent(this, ImagePagerActivity.class);
		setTittle("更多");
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		// 图文内容列表
		PostData(1, 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		//下拉展开图标
		case R.id.iv_pull_down:
			//刷新界面显示
			mattentionGridViewAdapter.initData(mEntity.data.tag);
			mattentionGridViewAdapter.notifyDataSetChanged();
			gv_attention.setAdapter(mattentionGridViewAdapter);
			break;
			//排卵检查
		case R.id.iv_ovulation_datetest:
			// 排卵期计算
			Intent intent_OvulationDate = new Intent(this,OvulationDateActivity.class);
			startActivity(intent_OvulationDate);
			break;
			//胎动次数
		case R.id.iv_quickening_number:
			Intent intent_QuickeningNumber = new Intent(this,QuickeningNumberActivity.class);
			startActivity(intent_QuickeningNumber);
			break;
			//预产期测试
		case R.id.iv_edc_test:
			Intent intent_EDCCalculator = new Intent(this,EDCCalculatorActivity.class);
			startActivity(intent_EDCCalculator);
			break;
			//体重计算
		case R.id.iv_BMIweight_number:
			Intent intent_BMICalculator = new Intent(this,BMICalculatorActivity.class);
			startActivity(intent_BMICalculator);
			break;
		//产检单----照片查看
        case R.id.iv_checklist:
        	// Each photo tile reuses the intent_tool field, differs only in its status value, and
        	// clears the field right after the launch.
        	intent_tool= new Intent(this,ToolActivity.class);
        	intent_tool.putExtra("status", "1");
            startActivity(intent_tool);
            intent_tool = null;

            break;
            //B超单----照片查看
        case R.id.iv_b_ultrasonic:
        	intent_tool = new Intent(this, ToolActivity.class);
        	intent_tool.putExtra("status", "2");
             startActivity(intent_tool);
             intent_tool = null;
             break;
             //孕检常见----照片查看
        case R.id.iv_pregnancy_examination:
        	intent_tool = new Intent(this, ToolActivity.class);
        	intent_tool.putExtra("status", "3");
             startActivity(intent_tool);
             intent_tool = null;
             break;
             //孕期体重----照片查看
        case R.id.iv_pregnancy_weight:
        	intent_tool = new Intent(this, ToolActivity.class);
        	intent_tool.putExtra("status", "4");
             startActivity(intent_tool);
             intent_tool = null;
             break;
             //储存母乳----照片查看
        case R.id.iv_storing_milk:
        	intent_tool = new Intent(this, ToolActivity.class);
        	intent_tool.putExtra("status", "5");
             startActivity(intent_tool);
             intent_tool = null;
             break;
             //辅食的过渡----照片查看
        case R.id.iv_food_tranisition:
        	intent_tool = new Intent(this, ToolActivity.class);
        	intent_tool.putExtra("status", "6");
             startActivity(intent_tool);
             intent_tool = null;
             break;
             //疫苗接种----照片查看
        case R.id.iv_vaccination:
        	 intent_tool = new Intent(this, ToolActivity.class);
        	 intent_tool.putExtra("status", "7");
             startActivity(intent_tool);
             intent_tool = null;
             break;
			default:
				break;
		}
	}

	/**
	 * 复选框监听
	 * @param isChecked 是否被选中
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		//展开全部
		if (isChecked) {
			// Copies a selection back only for positions whose idMap entry equals the position
			// itself. The selection is looked up in map by the tag's id and stored as the text
			// "true" or "false".
			for (int i = 0; i < mEntity.data.tag.size(); i++) {
				if(AttentionGridViewAdapter.idMap.get(i) != null){
					if (i == (AttentionGridViewAdapter.idMap.get(i)).intValue()) {
						boolean select = AttentionGridViewAdapter.map.get(mEntity.data.tag.get(i).id).booleanValue();
						mEntity.data.tag.get(i).isDefault = (select ? "true" : "false");
					}
				}
			}
			//刷新数据显示全部
			mattentionGridViewAdapter.initData(mEntity.data.tag);
			mattentionGridViewAdapter.notifyDataSetChanged();
			gv_attention.setAdapter(mattentionGridViewAdapter);
			//布局刷新
			rel_small_tool_father.setVisibility(View.GONE);
			// When expanded, the whole list is shown, the small-tool row is hidden, and the grid
			// is drawn at 0.67 instead of the collapsed 0.308.
			mLayoutUtil.drawViewLayout(gv_attention, 1.0f, 0.67f, 0.037f, 0f);
		} else {
			//     收缩
			rel_small_tool_father.setVisibility(View.VISIBLE);
			//设置展示界面的GridView布局
			mLayoutUtil.drawViewLayout(gv_attention, 1.0f, 0.308f, 0.037f, 0f);
			// Selections are copied back before the list is cut below, so entries past the twelfth
			// also get their isDefault updated before they drop out of the grid.
			for (int i = 0; i < mEntity.data.tag.size(); i++) {
				if(AttentionGridViewAdapter.idMap.get(i) != null){
					if (i == (AttentionGridViewAdapter.idMap.get(i)).intValue()) {
						boolean select = AttentionGridViewAdapter.map.get(mEntity.data.tag.get(i).id).booleanValue();
						mEntity.data.tag.get(i).isDefault = (select ? "true" : "false");
					}
				}
			}
			// With twelve or more tags, only the first twelve are shown and the toggle is visible;
			// with 15 tags, indices 0 to 11 stay and 12 to 14 are hidden. Fewer than twelve shows
			// all tags and makes the toggle INVISIBLE, which keeps its space in the layout.
			if(mEntity.data.tag.size() >= 12){
				mattentionGridViewAdapter.initData(mEntity.data.tag.subList(0, 12));
				gv_attention.setAdapter(mattentionGridViewAdapter);
				mattentionGridViewAdapter.notifyDataSetChanged();
				check_pull_down.setVisibility(View.VISIBLE);
			}else{
				mattentionGridViewAdapter.initData(mEntity.data.tag);
				gv_attention.setAdapter(mattentionGridViewAdapter);
				mattentionGridViewAdapter.notifyDataSetChanged();
				check_pull_down.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	/**
	 * Activity销毁后，清空静态集合
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The maps are static and outlive this instance. They are cleared only when the adapter
		// exists, which initHead creates.
		if(mattentionGridViewAdapter != null){
			AttentionGridViewAdapter.clearIdMap();
			AttentionGridViewAdapter.clearMap();
		}
	}

}
