/*
 * Provides one shared manager over the fetal-movement history helper, and passes inserts, full
 * reads and the close call straight through to it.
 */
package com.oblario.modou.db.manager;

import android.content.Context;

import com.oblario.modou.bean.history.QuickeningHistoryBean;
import com.oblario.modou.db.dao.QuickeningHistoryDBOperatorHelper;

import java.util.ArrayList;

/**
 * 胎动记录历史记录
 * 信息的管理类
 */
public class QuickeningHistoryManager {
	
	private QuickeningHistoryDBOperatorHelper dbOperator;
	
	private static volatile QuickeningHistoryManager instance = null;

	public QuickeningHistoryManager(Context context) {
		dbOperator = new QuickeningHistoryDBOperatorHelper(context);
	}
	
	/**
	 * Lazily builds the instance once, guarded by double-checked locking on the volatile field;
	 * later calls get that same object whatever context they pass.
	 */
	public static QuickeningHistoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (QuickeningHistoryManager.class) {
                if (instance == null) {
                	instance = new QuickeningHistoryManager(context);
                }
            }
        }
        return instance;
    }
	
	/**
	 * 插入胎动历史记录
	 * @param bean 历史记录信息
	 * @return 返回数据库中最新的id
	 */
	public long addHistoryInfo(QuickeningHistoryBean bean){
		// Returns whatever id the helper reports for the inserted record.
		long dbid = dbOperator.insertHistoryInfo(bean);
		return dbid;
	}
	
	/**
	 * 从数据库中查询所有历史记录信息
	 * @return 历史记录信息集合(arraylist类型)
	 */
	public ArrayList<QuickeningHistoryBean> selectAllHistoryInfo(){
		ArrayList<QuickeningHistoryBean> beans = dbOperator.queryAllHistoryInfo();
		return beans;
	}
	
	/**
	 * 关闭胎动历史记录数据库
	 */
	public void closeDB(){
		// The cached instance stays set after closing, so getInstance keeps handing out this
		// object with the same helper.
		dbOperator.closeDB();
	}

}
