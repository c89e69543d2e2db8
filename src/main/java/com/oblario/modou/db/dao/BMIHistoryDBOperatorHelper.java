/*
 * Stores BMI history rows in the bmihistory table and reads them back as BMIHistoryBean objects.
 * insertHistoryAInfo first counts existing rows with selectIsData; on an empty table it inserts a
 * placeholder row of empty strings ahead of the real bean through insertHistoryListInfo, so the
 * placeholder is the first row written and queryAllHistoryInfo returns it along with the real
 * entries.
 */
package com.oblario.modou.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oblario.modou.bean.history.BMIHistoryBean;
import com.oblario.modou.db.DBConstants;
import com.oblario.modou.db.SQLiteHelper;

import java.util.ArrayList;

public class BMIHistoryDBOperatorHelper {
	
	private SQLiteHelper helper;

	private SQLiteDatabase db;
	/**
	 * 初始化
	 * @param context
	 */
	public BMIHistoryDBOperatorHelper(Context context) {
		helper = SQLiteHelper.getInstance(context);
	}

	/**
	 * 添加bmi模块数据（数据库为空时）
	 * @param historylist
	 * @return
	 */
	public long insertHistoryListInfo(ArrayList<BMIHistoryBean> historylist) {
		// Returns the row id of the last bean inserted, or -1 when the list is empty or that last
		// insert fails.
		long id = -1L;
		db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		for(BMIHistoryBean bean : historylist){
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.BMISTATUS, bean.getBMIStatus());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.TESTDATE, bean.getTestDate());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.DATA1, bean.getData1());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.DATA2, bean.getData2());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.DATA3, bean.getData3());		
			id = db.insert(
					DBConstants.Tables.BMIHISTORY.TABLENAME,
					DBConstants.Tables.BMIHISTORY.Fields.BMISTATUS, cv);
		}	
		return id;
	}
	
	/**
	 * 添加一条bmi模块数据（数据库为空时先插入一条空记录）
	 * @param bean
	 * @return
	 */
	public long insertHistoryAInfo(BMIHistoryBean bean) {
		long id = -1L;
		db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		int isHaveData = selectIsData();
		if (isHaveData != 0) {
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.BMISTATUS, bean.getBMIStatus());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.TESTDATE, bean.getTestDate());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.DATA1, bean.getData1());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.DATA2, bean.getData2());
			cv.put(DBConstants.Tables.BMIHISTORY.Fields.DATA3, bean.getData3());		
			id = db.insert(
					DBConstants.Tables.BMIHISTORY.TABLENAME,
					DBConstants.Tables.BMIHISTORY.Fields.BMISTATUS, cv);	
		} else {
			ArrayList<BMIHistoryBean> nullhistorylist = new ArrayList<BMIHistoryBean>();
			// The 0 passed as id is never written, since only the five text fields go into
			// ContentValues; autoincrement assigns the real _id.
			BMIHistoryBean nullbean = new BMIHistoryBean(0, "", "", "", "", "");
			nullhistorylist.add(nullbean);
			nullhistorylist.add(bean);
			// Example on a table that never held rows: the placeholder becomes _id 1, the bean _id
			// 2, and 2 is returned, just as the other branch returns the bean's own id.
			id = insertHistoryListInfo(nullhistorylist);
			
		}
		return id;
	}
	
	/**
	 * 查询bmi模块数据库中是否有数据
	 * @return
	 */
	private int selectIsData() {
		// Returns the row count rather than a flag, found by fetching every _id; the caller only
		// compares it with 0.
		int isHaveData = 0;
		db = helper.getWritableDatabase();		
		String sqlWhere = "select _id from " + DBConstants.Tables.BMIHISTORY.TABLENAME;		
		Cursor cursor = db.rawQuery(sqlWhere, null);
		isHaveData = cursor.getCount();
		cursor.close();
		return isHaveData;
	}

	/**
	 * 查询所有BMI模块的信息
	 * @return
	 */
	public ArrayList<BMIHistoryBean> queryAllHistoryInfo() {
		ArrayList<BMIHistoryBean> quickeinghistorylist = new ArrayList<BMIHistoryBean>();
		db = helper.getWritableDatabase();		
		BMIHistoryBean bmihistorybean = null;
		String sqlWhere = "select * from " + DBConstants.Tables.BMIHISTORY.TABLENAME;		
		Cursor cursor = db.rawQuery(sqlWhere, null);
		while (cursor.moveToNext()) {
			bmihistorybean = new BMIHistoryBean();
			int id = cursor.getInt(cursor.getColumnIndex(DBConstants.Tables.BMIHISTORY.Fields.ID));
			// The locals named quickening hold the BMISTATUS and TESTDATE values and are passed to
			// the constructor in that order.
			String quickeningExpect = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.BMIHISTORY.Fields.BMISTATUS));
	        String quickeningNumber = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.BMIHISTORY.Fields.TESTDATE));
	        String data1 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.BMIHISTORY.Fields.DATA1));
	        String data2 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.BMIHISTORY.Fields.DATA2));
	        String data3 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.BMIHISTORY.Fields.DATA3));
	        bmihistorybean = new BMIHistoryBean(id, quickeningExpect, quickeningNumber, data1,data2,data3);
	        quickeinghistorylist.add(bmihistorybean);
		}
		cursor.close();
		return quickeinghistorylist;
	}
	
	/**
	 * 关闭数据库连接
	 */
	public void closeDB() {
		// Closes the handle stored by the last call, which the singleton helper shares with the
		// other DAOs.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
