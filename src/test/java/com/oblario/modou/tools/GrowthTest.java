package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import android.app.Activity;
import android.view.View;

import com.oblario.modou.R;
import com.oblario.modou.util.TimeUtils;

/** The growth calculator against the reference tables, its saved results and their history. */
public class GrowthTest extends ToolSteps {

	private static final int[] AGE = { R.id.snp_baby_age_year, R.id.snp_baby_age_month };

	private Activity bmi;

	/** Opens a picker sheet from a row, scrolls its pickers to the values and confirms. */
	private void choose(int row, int[] pickers, String... values) {
		tap(bmi, row);
		Activity sheet = next();
		for (int i = 0; i < values.length; i++) {
			pick(sheet, pickers[i], values[i]);
		}
		tap(sheet, R.id.btn_date_sure);
		giveBack(bmi, sheet);
	}

	/** Opens the input sheet from the height or weight row, types the value and confirms. */
	private void enter(int row, String value) {
		tap(bmi, row);
		Activity sheet = next();
		type(sheet, row == R.id.rel_baby_height ? R.id.et_input : R.id.et_weight_input, value);
		tap(sheet, R.id.btn_input_sure);
		giveBack(bmi, sheet);
	}

	/** The result badge: thin, normal or fat. */
	private int badge() {
		return shadowOf(bmi.findViewById(R.id.btn_calculate_bmi_result).getBackground()).getCreatedFromResId();
	}

	@Test
	public void aGirlsWeightIsJudgedForHerHeightAndEachResultIsKeptInTheHistory() {
		bmi = tool(R.id.iv_BMIweight_number);
		choose(R.id.rel_baby_sex, new int[] { R.id.snp_baby_sex }, "女");
		choose(R.id.rel_baby_age, AGE, "1岁", "6月");
		enter(R.id.rel_baby_height, "80");
		enter(R.id.rel_baby_weight, "10.5");
		tap(bmi, R.id.btn_calculate_bmi);

		assertEquals(R.drawable.iv_bmi_green_normal_status, badge());
		// the badge's picture carries the word: no text over it
		assertEquals("", text(bmi, R.id.btn_calculate_bmi_result));
		assertEquals("1岁6月宝宝身高标准值80.7cm，正常范围74.9-86.5cm", text(bmi, R.id.tv_height_baby_age_show));
		assertEquals("1岁6月宝宝体重标准值10.2kg，正常范围8.1-13.2kg", text(bmi, R.id.tv_weight_baby_age_show));

		// girls of 80 cm weigh 8.5 to 12.1 kg: a weight on a limit is outside the range
		enter(R.id.rel_baby_weight, "12.1");
		tap(bmi, R.id.btn_calculate_bmi);
		assertEquals(R.drawable.iv_bmi_orange_fat_status, badge());
		enter(R.id.rel_baby_weight, "8.5");
		tap(bmi, R.id.btn_calculate_bmi);
		assertEquals(R.drawable.iv_bmi_blue_thin_status, badge());

		tap(bmi, R.id.btn_bmi_history);
		Activity history = next();
		String today = TimeUtils.DATE_FORMAT_DATE.format(new Date());
		assertEquals(Arrays.asList("结果", "时间", "正常", today, "偏高", today, "偏低", today),
				texts(history.findViewById(R.id.list_bmi_history)));
	}

	@Test
	public void heightsOutOfRangeAreRefusedAndNothingIsSaved() {
		bmi = tool(R.id.iv_BMIweight_number);
		tap(bmi, R.id.rel_baby_height);
		Activity sheet = next();
		type(sheet, R.id.et_input, "");
		tap(sheet, R.id.btn_input_sure);
		assertEquals("请输入内容！", lastToast());
		type(sheet, R.id.et_input, "250");
		tap(sheet, R.id.btn_input_sure);
		assertEquals("请输入20~200之间的值!", lastToast());
		assertFalse(sheet.isFinishing());

		// 120 cm passes the sheet but not the range of a baby under three
		enter(R.id.rel_baby_height, "120");
		tap(bmi, R.id.btn_calculate_bmi);
		assertEquals("请输入正常身高！", lastToast());
		assertEquals(View.GONE, bmi.findViewById(R.id.rel_calculate_bmi_result).getVisibility());
		tap(bmi, R.id.btn_bmi_history);
		Activity history = next();
		assertEquals(Arrays.asList("返回", "发育成长指数计数器", "暂无历史记录"), texts(history.getWindow().getDecorView()));
	}
}
