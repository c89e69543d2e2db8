/*
 * Stand-in for the Gotye IM SDK's group type (outside code that no registry serves here): the one kind the
 * app creates.
 */
package com.gotye.api;

public enum GotyeGroupType {
	GotyeGroupTypePublic
}
