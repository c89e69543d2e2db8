/*
 * Shows one of seven fixed tool pictures. initHead reads the "status" extra as a 1-based index and
 * sets the title from TOOL_TITLES. initLogic later uses the same index into TOOL_PICTURES, so both
 * arrays must keep the same length and order.
 */
package com.oblario.modou.activity.home.tool;

import android.widget.ImageView;

import com.oblario.modou.R;
import com.oblario.modou.base.BaseActivity;

/**
 * 小工具图片查看：检查单说明、看懂B超单、孕前体检项、孕体重标准、母乳储存、食物转换、疫苗接种表。
 * 由 intent 的 "status"（"1" 到 "7"）决定标题和显示的图片。
 */
public class ToolActivity extends BaseActivity {

	/** 标题，与 SpannableStringUtils 中 1 到 7 的名称同序 */
	private static final String[] TOOL_TITLES = { "检查单说明", "看懂B超单", "孕前体检项",
			"孕体重标准", "母乳储存", "食物转换", "疫苗接种表" };
	/** 每个工具的说明图片，同序 */
	private static final int[] TOOL_PICTURES = { R.drawable.tool_picture_1,
			R.drawable.tool_picture_2, R.drawable.tool_picture_3,
			R.drawable.tool_picture_4, R.drawable.tool_picture_5,
			R.drawable.tool_picture_6, R.drawable.tool_picture_7 };

	private ImageView iv_tool_picture;
	private int status; // 第几个工具，从 1 开始

	public ToolActivity() {
		super(R.layout.activity_tool);
	}

	@Override
	protected void initHead() {
		// The extra must be a decimal string from "1" to "7". For example, status 3 selects index
		// 2 of both arrays.
		status = Integer.parseInt(getIntent().getStringExtra("status"));
		setTittle(TOOL_TITLES[status - 1]);
	}

	@Override
	protected void initContent() {
		iv_tool_picture = (ImageView) findViewByIds(R.id.iv_tool_picture);
	}

	@Override
	protected void initLocation() {

	}

	@Override
	protected void initLogic() {
		iv_tool_picture.setImageResource(TOOL_PICTURES[status - 1]);
	}

	@Override
	protected void pauseClose() {

	}

	@Override
	protected void destroyClose() {

	}
}
