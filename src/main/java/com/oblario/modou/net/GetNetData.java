/*
 * Sends asynchronous xUtils HTTP requests and forwards each reply to a ConsultNet listener. A
 * GetData call stores the listener, then issues a GET, or a POST when RequestParams are given. The
 * response body goes to paddingDatas and a failure message goes to error, each with the caller's
 * connectType so the listener can tell requests apart. One HttpUtils client and one listener field
 * are shared by every request made through an instance.
 */
package com.oblario.modou.net;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.oblario.modou.interf.ConsultNet;

/**
 * 使用xUtils快速HTTP来异步请求网络层
 */
public class GetNetData {

	public HttpUtils httpUtils;
	/**
	 * Each GetData call overwrites this field, and the callbacks read it only when a response
	 * arrives, so replies to earlier pending requests go to the most recently set listener.
	 */
	public ConsultNet mConsultNet;

	public void GetData(ConsultNet consultNet, String url, int connectType) {
		this.mConsultNet = consultNet;
		// With a null listener, nothing is sent at all.
		if (mConsultNet != null) {
			getConsultListData(url, connectType);
		}
	}

	public void GetData(ConsultNet consultNet, String url, int connectType,
			RequestParams params) {
		this.mConsultNet = consultNet;
		if (mConsultNet != null) {
			postConsultListData(url, connectType, params);
		}

	}

	/**
	 * Post 请求
	 * 
	 * @param url
	 * @param connecttype
	 * @param params
	 */
	private void postConsultListData(String url, final int connecttype,
			RequestParams params) {

		// The client is built once per instance, and whichever request type runs first fixes its
		// timeout, here 10 s; later GET calls reuse it.
		if (httpUtils == null) {
			// 设置超时时间为10秒
			httpUtils = new HttpUtils(10 * 1000);
			// 设置当前请求的缓存时间
			httpUtils.configCurrentHttpCacheExpiry(1);
		}

		Log.i("spoort_list", "GetNetData 数据请求地址" + url);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Log.i("spoort_list", "GetNetData 数据请求结果"
								+ responseInfo.result.toString());

						mConsultNet.paddingDatas(responseInfo.result,
								connecttype);

					}

					@Override
					public void onFailure(HttpException error, String msg) {

						Log.i("spoort_list", "GetNetData 数据请求失败"
								+ msg);

						mConsultNet.error(msg, connecttype);

					}
				});
	}

	/**
	 * GET 请求
	 * 
	 * @param url
	 * @param connecttype
	 */
	private void getConsultListData(String url, final int connecttype) {

		// If a POST already built the client, its 10 s timeout is kept instead of this 5 s one.
		if (httpUtils == null) {
			// 设置超时时间为5秒
			httpUtils = new HttpUtils(5 * 1000);
			// 设置当前请求的缓存时间
			httpUtils.configCurrentHttpCacheExpiry(1);
		}

		RequestParams params = new RequestParams();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Log.i("spoort_list", "GetNetData 数据请求结果："
								+ responseInfo.result.toString());

						mConsultNet.paddingDatas(responseInfo.result,
								connecttype);

					}

					@Override
					public void onFailure(HttpException error, String msg) {

						Log.i("spoort_list", "GetNetData 数据请求失败："
								+ msg);

						mConsultNet.error(msg, connecttype);

					}
				});
	}

}
