/*
 * A hand-drawn wheel picker: items are stacked unitHeight apart around the vertical centre, with
 * mSelected on the centre between two lines, and mOffset shifts the stack during a drag. Each
 * touch move adds to mOffset and steps mSelected every time it passes half a row, reporting
 * selecting on every move. Release or cancel snaps the offset back to zero and reports endSelect.
 * Sizes and colours come from XML attributes, with density-scaled defaults.
 */
package com.oblario.modou.view;

import java.util.ArrayList;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblario.modou.R;

/**
 * 滚动选择器：上下拖动选择一项，中间一行为选中项；松手后停在最近的一项并通知 OnSelectListener
 */
public class ScrollerNumberPicker extends View {

	/** 选择监听：拖动中 selecting，松手停住后 endSelect；id 为选中项的下标 */
	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}

	private ArrayList<String> mData = new ArrayList<String>();
	private int mSelected;
	/** 拖动中尚未换项的偏移（像素） */
	private float mOffset;
	private float mLastY;
	private OnSelectListener mListener;

	private final int normalTextColor;
	private final float normalTextSize;
	private final int selectedTextColor;
	private final float selectedTextSize;
	private final float unitHeight;
	private final int itemNumber;
	private final int lineColor;
	private final boolean isEnable;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
		normalTextColor = a.getColor(R.styleable.NumberPicker_normalTextColor, 0xff8e8e93);
		normalTextSize = a.getDimension(R.styleable.NumberPicker_normalTextSize, 14 * density);
		selectedTextColor = a.getColor(R.styleable.NumberPicker_selecredTextColor, 0xff333333);
		selectedTextSize = a.getDimension(R.styleable.NumberPicker_selecredTextSize, 18 * density);
		unitHeight = a.getDimension(R.styleable.NumberPicker_unitHight, 36 * density);
		itemNumber = a.getInt(R.styleable.NumberPicker_itemNumber, 5);
		lineColor = a.getColor(R.styleable.NumberPicker_lineColor, 0xff278bef);
		isEnable = a.getBoolean(R.styleable.NumberPicker_isEnable, true);
		a.recycle();
	}

	/** 显示 data 此刻的各项：调用方之后改动或复用这个列表，不影响已显示的数据 */
	public void setData(ArrayList<String> data) {
		mData = data == null ? new ArrayList<String>() : new ArrayList<String>(data);
		// Clamps the old selection to the new list; an empty list gives -1 inside and 0 after max,
		// a case getSelectedText guards against.
		mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
		mOffset = 0;
		invalidate();
	}

	/** 选中第 index 项（不通知监听） */
	public void setDefault(int index) {
		if (index >= 0 && index < mData.size()) {
			mSelected = index;
			mOffset = 0;
			invalidate();
		}
	}

	/** 选中项的文字，没有数据时为 "" */
	public String getSelectedText() {
		return mData.isEmpty() ? "" : mData.get(mSelected);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without an exact height the view asks for itemNumber rows, e.g. 5 rows of 36 dp by
		// default.
		int height = (int) (unitHeight * itemNumber);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getHeight() / 2f;
		mPaint.setColor(lineColor);
		canvas.drawLine(0, center - unitHeight / 2, getWidth(), center - unitHeight / 2, mPaint);
		canvas.drawLine(0, center + unitHeight / 2, getWidth(), center + unitHeight / 2, mPaint);
		mPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < mData.size(); i++) {
			// Row i sits (i - mSelected) rows from the centre plus the drag offset; rows more than
			// one row outside the view are skipped.
			float y = center + (i - mSelected) * unitHeight + mOffset;
			if (y < -unitHeight || y > getHeight() + unitHeight) {
				continue;
			}
			boolean selected = i == mSelected;
			mPaint.setColor(selected ? selectedTextColor : normalTextColor);
			mPaint.setTextSize(selected ? selectedTextSize : normalTextSize);
			// Subtracting half of ascent plus descent puts the middle of the text on y.
			canvas.drawText(mData.get(i), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled or empty leaves the touch to other views.
		if (!isEnable || mData.isEmpty()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			// Keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// 拖过半行就换到相邻的一项
			while (mOffset > unitHeight / 2 && mSelected > 0) {
				mSelected--;
				mOffset -= unitHeight;
			}
			while (mOffset < -unitHeight / 2 && mSelected < mData.size() - 1) {
				mSelected++;
				mOffset += unitHeight;
			}
			if (mListener != null) {
				mListener.selecting(mSelected, getSelectedText());
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Dropping the leftover offset snaps to mSelected, which is already the item nearest
			// the centre because moves step at half a row.
			mOffset = 0;
			invalidate();
			if (mListener != null) {
				mListener.endSelect(mSelected, getSelectedText());
			}
			break;
		}
		return true;
	}
}
