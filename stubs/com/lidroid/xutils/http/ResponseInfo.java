/*
 * Stand-in for xUtils 2's ResponseInfo (outside code that no registry serves here): the answer's body.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
