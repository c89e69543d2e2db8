/*
 * Receives a request's text result, object result or error, each with its type code.
 */
package com.oblario.modou.interf;

/**
 * 数据请求返回结果接口
 * 
 */
public interface ConsultNet {

	public void paddingDatas(String datas,int connecttype);

	public void paddingData(Object objectData,int connecttype);

	public void error(String error,int connecttype);
	
}
