/*
 * After inflation this layout finds its face panel and message field and fills the panel with a
 * four-column grid of face codes, each drawn as its picture. Tapping a face inserts its code at
 * the cursor and redraws the field's text so that codes appear as pictures. FaceConversionUtil
 * supplies both the code list and the rendering.
 */
package com.oblario.modou.view.chat;

import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.oblario.modou.R;
import com.oblario.modou.view.face.FaceConversionUtil;

/**
 * 聊天输入栏：在表情层（ll_facechoose_si）中放入表情表，点一个表情就插入输入框（et_sendmessage_si）
 */
public class ChatInputRelativeLayout extends RelativeLayout {

	public ChatInputRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ViewGroup facePanel = (ViewGroup) findViewById(R.id.ll_facechoose_si);
		final EditText input = (EditText) findViewById(R.id.et_sendmessage_si);
		// A layout that lacks either view gets no grid, and nothing fails.
		if (facePanel == null || input == null) {
			return;
		}
		final List<String> codes = FaceConversionUtil.getInstace().getFaceCodes(getContext());
		GridView grid = new GridView(getContext());
		grid.setNumColumns(4);
		grid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, codes) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The simple_list_item_1 row is a TextView; its plain code text is replaced by the
				// rendered picture.
				View v = super.getView(position, convertView, parent);
				((android.widget.TextView) v).setText(FaceConversionUtil.getInstace().getExpressionString(getContext(),
						codes.get(position)));
				return v;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A field with no selection reports -1; clamping to 0 inserts at the start instead
				// of failing.
				int start = Math.max(input.getSelectionStart(), 0);
				input.getText().insert(start, codes.get(position));
				// setText with the re-rendered text moves the cursor, so the next line puts it
				// after the inserted code: a cursor at 3 plus a four-character code gives 7.
				input.setText(FaceConversionUtil.getInstace().getExpressionString(getContext(), input.getText().toString()));
				input.setSelection(start + codes.get(position).length());
			}
		});
		facePanel.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
