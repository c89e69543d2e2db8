/*
 * Stand-in for xUtils 2's HttpRequest (outside code that no registry serves here): only its method names.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
