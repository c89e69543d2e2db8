/*
 * Stand-in for the Gotye IM SDK's media of a message (outside code that no registry serves here): the plain
 * local file path of an image (or voice) and its duration in milliseconds (0 for an image).
 */
package com.gotye.api;

import java.io.Serializable;

public class GotyeMedia implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String path;
	private final int duration;

	GotyeMedia(String path, int duration) {
		this.path = path;
		this.duration = duration;
	}

	public String getPath() {
		return path;
	}

	public int getDuration() {
		return duration;
	}
}
