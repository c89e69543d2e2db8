/*
 * Comment input bar with no behaviour of its own: inflating it runs the inherited face-grid setup
 * against the same two view ids.
 */
package com.oblario.modou.view.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.oblario.modou.view.chat.ChatInputRelativeLayout;

/**
 * 评论输入栏：与聊天输入栏相同的表情层和输入框
 */
public class FSQInputRelativeLayout extends ChatInputRelativeLayout {

	public FSQInputRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
