/*
 * Stand-in for the Gotye IM SDK's GotyeMessage (outside code that no registry serves here): a text or image
 * message to a user or a group. GotyeAPI.sendMessage gives it its id, its date (seconds) and its sender.
 */
package com.gotye.api;

import java.io.Serializable;

public class GotyeMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private final GotyeChatTarget receiver;
	private final GotyeMessageType type;
	private final String text;
	private final GotyeMedia media;
	private byte[] extraData = new byte[0];
	long id;
	long date;
	GotyeUser sender;

	private GotyeMessage(GotyeChatTarget receiver, GotyeMessageType type, String text, GotyeMedia media) {
		this.receiver = receiver;
		this.type = type;
		this.text = text;
		this.media = media;
	}

	public static GotyeMessage createTextMessage(GotyeChatTarget receiver, String text) {
		return new GotyeMessage(receiver, GotyeMessageType.GotyeMessageTypeText, text, null);
	}

	/** imagePath is a local file path; it is kept as it is. */
	public static GotyeMessage createImageMessage(GotyeChatTarget receiver, String imagePath) {
		return new GotyeMessage(receiver, GotyeMessageType.GotyeMessageTypeImage, null, new GotyeMedia(imagePath, 0));
	}

	GotyeChatTarget getReceiver() {
		return receiver;
	}

	public GotyeMessageType getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public GotyeMedia getMedia() {
		return media;
	}

	/** Bytes the sender attaches (this app: its avatar address); never null. */
	public void putExtraData(byte[] data) {
		this.extraData = data == null ? new byte[0] : data;
	}

	public byte[] getExtraData() {
		return extraData;
	}

	public long getId() {
		return id;
	}

	/** Seconds since 1970, set when the message is sent. */
	public long getDate() {
		return date;
	}

	/** The user who sent it; an unsent message has none yet. */
	public GotyeUser getSender() {
		return sender;
	}
}
