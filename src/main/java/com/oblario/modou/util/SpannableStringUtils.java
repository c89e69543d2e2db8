/*
 * Turns plain text into a SpannableStringBuilder in which each of eleven known tool names becomes
 * a clickable span that opens a screen. getStringNum finds which names occur and returns their
 * 1-based positions in data_list. addClickablePart maps each position back to a name, styles that
 * name's first occurrence, and uses the position to choose the activity to open.
 */
package com.oblario.modou.util;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.more.bmi.BMICalculatorActivity;
import com.oblario.modou.activity.home.more.edc.EDCCalculatorActivity;
import com.oblario.modou.activity.home.more.ovulation.OvulationDateActivity;
import com.oblario.modou.activity.home.more.quickening.QuickeningNumberActivity;
import com.oblario.modou.activity.home.tool.ToolActivity;

import java.util.ArrayList;
import java.util.List;

public class SpannableStringUtils {
	public Context mContext;

	public SpannableStringUtils(Context context) {
		this.mContext = context;
		data_list.add("检查单说明");
		data_list.add("看懂B超单");
		data_list.add("孕前体检项");
		data_list.add("孕体重标准");
		data_list.add("母乳储存");
		data_list.add("食物转换");
		data_list.add("疫苗接种表");
		data_list.add("发育自测");
		data_list.add("预产期自测");
		data_list.add("胎动计数");
		data_list.add("排卵期测试");
	}

	/**
	 * A name's position in this list, counted from 1, is the tag used to route clicks. The field
	 * initialiser runs before the constructor body fills the list.
	 */
	List<String> data_list = new ArrayList<String>();

	public SpannableStringBuilder addClickablePart(String str) {
		List<Integer> data_num = new ArrayList<Integer>();
		data_num = getStringNum(str);
		SpannableString spanText = new SpannableString(str);
		SpannableStringBuilder ssb = new SpannableStringBuilder(spanText);
		// With no matches, the builder is returned with no spans.
		if (data_num.size() > 0) {
			for (int i = 0; i < data_num.size(); i++) {
				String name = data_list.get(data_num.get(i) - 1);
				// Only the first occurrence of each name is made clickable.
				int start = str.indexOf(name);
				final int intent_tag_tool = data_num.get(i);
				ssb.setSpan(new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						// Tags 1 to 7 all open ToolActivity with the tag as a string extra; for
						// example, "看懂B超单" gives status "2". Tags 8 to 11 each open their own
						// activity.
						if (intent_tag_tool > 7) {
							if (intent_tag_tool == 8) {
								Intent intent_BMICalculator = new Intent(
										mContext, BMICalculatorActivity.class);
								mContext.startActivity(intent_BMICalculator);
							} else if (intent_tag_tool == 9) {
								Intent intent_EDCCalculator = new Intent(
										mContext, EDCCalculatorActivity.class);
								mContext.startActivity(intent_EDCCalculator);
							} else if (intent_tag_tool == 10) {
								Intent intent_QuickeningNumber = new Intent(
										mContext,
										QuickeningNumberActivity.class);
								mContext.startActivity(intent_QuickeningNumber);
							} else if (intent_tag_tool == 11) {
								Intent intent_OvulationDate = new Intent(
										mContext, OvulationDateActivity.class);
								mContext.startActivity(intent_OvulationDate);
							}
						} else {
							Intent intent_tool = new Intent(mContext,
									ToolActivity.class);
							intent_tool.putExtra("status", intent_tag_tool
									+ "");
							mContext.startActivity(intent_tool);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// super applies the default link colour and underline, so the overrides
						// below must come after it.
						super.updateDrawState(ds);
						ds.setColor(mContext.getResources().getColor(
								R.color.tv_color_278bef));
						ds.setFakeBoldText(true);
						ds.setUnderlineText(false);
					}
				}, start, start + name.length(), 0);

			}
			return ssb;
		} else {
			return ssb;
		}
	}

	public List<Integer> getStringNum(String data) {
		List<Integer> data_num = new ArrayList<Integer>();
		// Counts from 1 so that the results match the tags. Results follow list order, not their
		// order of appearance in the text.
		for (int i = 1; i < data_list.size() + 1; i++) {
			if (data.indexOf(data_list.get(i - 1)) > -1) {
				data_num.add(i);
			}
		}
		return data_num;
	}

}
