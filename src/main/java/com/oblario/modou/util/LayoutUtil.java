/*
 * Sizes views from fractions of the screen size held in ApplicationData. Every public method goes
 * through layout and differs only in which margins it passes on. Margins a method does not take
 * are set to 0, replacing any set in XML. The radio button and check box methods instead size the
 * compound drawables and set only the left and top margins.
 */
package com.oblario.modou.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.oblario.modou.context.ApplicationData;

/**
 * 按屏幕比例布局：所有参数都是屏幕宽高的比例（不是像素）。
 * 宽、高为 0 时保留布局文件里的值；边距按宽度比例算左右、按高度比例算上下。
 */
public class LayoutUtil {

	private static int w(float f) {
		// The product is truncated, e.g. 0.389 of a 720-pixel width is 280.08 and becomes 280.
		return (int) (f * ApplicationData.screenWidth);
	}

	private static int h(float f) {
		return (int) (f * ApplicationData.screenHeight);
	}

	/** 设置宽高（0 表示不改）和四个边距 */
	private static void layout(View view, float width, float height, float left, float right, float top, float bottom) {
		if (view == null) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			// A view without a parent may have no params, so a wrap-content set is created to
			// carry the size and margins.
			lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A fraction of 0 or less leaves the existing width or height unchanged.
		if (width > 0) {
			lp.width = w(width);
		}
		if (height > 0) {
			lp.height = h(height);
		}
		// When the params do not support margins, the margins are dropped and only the size
		// applies.
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) lp).setMargins(w(left), h(top), w(right), h(bottom));
		}
		view.setLayoutParams(lp);
	}

	/** 宽、高、左边距、上边距 */
	public void drawViewLayout(View view, float width, float height, float left, float top) {
		layout(view, width, height, left, 0, top, 0);
	}

	/** 宽、高、左边距、下边距 */
	public void drawViewLayouts(View view, float width, float height, float left, float bottom) {
		layout(view, width, height, left, 0, 0, bottom);
	}

	/** 靠右的控件：宽、高、右边距、上边距 */
	public void drawViewlLayout(View view, float width, float height, float right, float top) {
		layout(view, width, height, 0, right, top, 0);
	}

	/** 靠右的控件：宽、高、右边距、下边距 */
	public void drawViewlLayouts(View view, float width, float height, float right, float bottom) {
		layout(view, width, height, 0, right, 0, bottom);
	}

	/** 宽、高、左、右、上、下边距 */
	public void drawViewRBLayout(View view, float width, float height, float left, float right, float top, float bottom) {
		layout(view, width, height, left, right, top, bottom);
	}

	public void drawViewRBLayouts(View view, float width, float height, float left, float right, float top, float bottom) {
		layout(view, width, height, left, right, top, bottom);
	}

	/** LinearLayout 中的子控件 */
	public void drawViewRBLinearLayouts(View view, float width, float height, float left, float right, float top, float bottom) {
		layout(view, width, height, left, right, top, bottom);
	}

	/** FrameLayout 中的子控件 */
	public void drawViewFLLayouts(View view, float width, float height, float left, float right, float top, float bottom) {
		layout(view, width, height, left, right, top, bottom);
	}

	/** 单选按钮：图标大小（宽、高）和左边距、上边距，按钮本身的大小随文字 */
	public void drawRadiobutton(RadioButton button, float width, float height, float left, float top) {
		sizeDrawables(button.getCompoundDrawables(), width, height);
		// Bounds must be set first because setCompoundDrawables uses each drawable's own bounds;
		// passing the same drawables back applies the new size.
		button.setCompoundDrawables(button.getCompoundDrawables()[0], button.getCompoundDrawables()[1],
				button.getCompoundDrawables()[2], button.getCompoundDrawables()[3]);
		// A width and height of 0 keep the button's own size, which follows its text.
		layout(button, 0, 0, left, 0, top, 0);
	}

	/** 复选框：与单选按钮相同 */
	public void drawCheckBox(CheckBox box, float width, float height, float left, float top) {
		sizeDrawables(box.getCompoundDrawables(), width, height);
		box.setCompoundDrawables(box.getCompoundDrawables()[0], box.getCompoundDrawables()[1],
				box.getCompoundDrawables()[2], box.getCompoundDrawables()[3]);
		layout(box, 0, 0, left, 0, top, 0);
	}

	private static void sizeDrawables(Drawable[] drawables, float width, float height) {
		for (Drawable d : drawables) {
			if (d != null) {
				d.setBounds(0, 0, w(width), h(height));
			}
		}
	}
}
