/*
 * Gives one shared access point to the BMI history database helper, and passes batch inserts,
 * single inserts, full reads and the close call through unchanged.
 */
package com.oblario.modou.db.manager;

import android.content.Context;

import com.oblario.modou.bean.history.BMIHistoryBean;
import com.oblario.modou.db.dao.BMIHistoryDBOperatorHelper;

import java.util.ArrayList;

/**
 * 历史记录
 * 信息的管理类
 */
public class BMIHistoryManager {
	
	private BMIHistoryDBOperatorHelper dbOperator;
	
	private static volatile BMIHistoryManager instance = null;

	public BMIHistoryManager(Context context) {
		dbOperator = new BMIHistoryDBOperatorHelper(context);
	}
	
	/**
	 * Double-checked locking on the volatile field; the context of the first call builds the
	 * helper, and contexts passed on later calls are ignored.
	 */
	public static BMIHistoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BMIHistoryManager.class) {
                if (instance == null) {
                	instance = new BMIHistoryManager(context);
                }
            }
        }
        return instance;
    }
	
	/**
	 * 插入历史记录集合
	 * @param beanList 历史记录信息完整集合
	 * @return 返回数据库中最新的id
	 */
	public long addHistoryListInfo(ArrayList<BMIHistoryBean> beanList){
		// Returns whatever id the helper reports for the list insert.
		long dbid = dbOperator.insertHistoryListInfo(beanList);
		return dbid;
	}
	
	/**
	 * 插入单条历史记录
	 * @param bean 历史记录信息实体
	 * @return 返回数据库中最新的id
	 */
	public long addHistoryAInfo(BMIHistoryBean bean){
		long dbid = dbOperator.insertHistoryAInfo(bean);
		return dbid;
	}
	
	/**
	 * 从数据库中查询所有历史记录信息
	 * @return 历史记录信息集合(arraylist类型)
	 */
	public ArrayList<BMIHistoryBean> selectAllHistoryInfo(){
		ArrayList<BMIHistoryBean> beans = dbOperator.queryAllHistoryInfo();
		return beans;
	}
	
	/**
	 * 关闭历史记录数据库
	 */
	public void closeDB(){
		// The cached instance is not cleared here, so getInstance keeps returning this same object
		// and helper after the close.
		dbOperator.closeDB();
	}

}
