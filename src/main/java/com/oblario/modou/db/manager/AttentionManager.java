/*
 * Wraps the attention database helper in one lazily created shared instance, and passes inserts,
 * updates, full reads and the close call straight to that single helper without adding logic of
 * its own.
 */
package com.oblario.modou.db.manager;

import android.content.Context;

import com.oblario.modou.bean.attention.AttentionBean;
import com.oblario.modou.db.dao.AttentionDBOperatorHelper;

import java.util.ArrayList;

/**
 * 关注
 * 信息的管理类
 */
public class AttentionManager {
	
	/**
	 * Built once per instance in the constructor; every method below delegates to it.
	 */
	private AttentionDBOperatorHelper dbOperator;
	
	private static volatile AttentionManager instance = null;

	public AttentionManager(Context context) {
		dbOperator = new AttentionDBOperatorHelper(context);
	}
	
	/**
	 * Double-checked locking: the volatile field and the second null check inside the lock keep
	 * two threads from each creating an instance, and only the first caller's context is ever
	 * used.
	 */
	public static AttentionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AttentionManager.class) {
                if (instance == null) {
                	instance = new AttentionManager(context);
                }
            }
        }
        return instance;
    }
	
	/**
	 * 插入关注信息
	 * @param attention 关注信息集合
	 * @return 返回数据库中最新的id
	 */
	public long addAttention(ArrayList<AttentionBean> attention){
		long dbid = dbOperator.insertAttention(attention);
		return dbid;
	}
	
	/**
	 * 数据更新
	 * @param attention 关注信息实体
	 */
	public void modifyAttention(AttentionBean attention){
		dbOperator.updateAttention(attention);
	}
	
	/**
	 * 从数据库中查询到已保存的所有关注信息
	 * @return 关注信息集合(arraylist类型)
	 */
	public ArrayList<AttentionBean> selectAllAttention(){
		ArrayList<AttentionBean> attention = dbOperator.queryAllAttention();
		return attention;
	}
	
	/**
	 * 关闭关注信息数据库
	 */
	public void closeDB(){
		dbOperator.closeDB();
	}

}
