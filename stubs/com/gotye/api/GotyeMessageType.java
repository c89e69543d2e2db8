/*
 * Stand-in for the Gotye IM SDK's message type (outside code that no registry serves here). The app compares
 * toString() with these names; it builds text and image messages only, so no audio message is ever made here.
 */
package com.gotye.api;

public enum GotyeMessageType {
	GotyeMessageTypeText,
	GotyeMessageTypeImage,
	GotyeMessageTypeAudio
}
