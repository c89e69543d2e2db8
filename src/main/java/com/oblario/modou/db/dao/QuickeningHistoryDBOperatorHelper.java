/*
 * Stores rows of the quickeninghistory table and reads them back as QuickeningHistoryBean objects.
 * insertHistoryInfo counts existing rows through selectIsData and, when the table is empty,
 * inserts a placeholder bean of empty strings before the given bean via insertHistoryListInfo;
 * otherwise it inserts the bean alone. Each query and insert path leaves the last writable handle
 * in db for closeDB.
 */
package com.oblario.modou.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oblario.modou.bean.history.QuickeningHistoryBean;
import com.oblario.modou.db.DBConstants;
import com.oblario.modou.db.SQLiteHelper;

import java.util.ArrayList;

public class QuickeningHistoryDBOperatorHelper {
	
	private SQLiteHelper helper;

	private SQLiteDatabase db;
	/**
	 * 初始化
	 * @param context
	 */
	public QuickeningHistoryDBOperatorHelper(Context context) {
		helper = SQLiteHelper.getInstance(context);
	}

	/**
	 * 添加胎动模块数据（数据库为空时）
	 * @param historylist
	 * @return
	 */
	public long insertHistoryListInfo(ArrayList<QuickeningHistoryBean> historylist) {
		// Returns the id of the last row inserted, e.g. a two-bean list written as rows 1 and 2
		// returns 2; an empty list returns -1.
		long id = -1L;
		db = helper.getWritableDatabase();
		// The ContentValues is reused, and each pass overwrites all five keys before inserting.
		ContentValues cv = new ContentValues();
		for(QuickeningHistoryBean bean : historylist){
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGEXPECT, bean.getQuickeningExpect());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGNUMBER, bean.getQuickeningNumber());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA1, bean.getData1());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA2, bean.getData2());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA3, bean.getData3());		
			id = db.insert(
					DBConstants.Tables.QUICKENINGHISTORY.TABLENAME,
					DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGEXPECT, cv);
		}	
		return id;
	}
	
	/**
	 * 添加一条胎动模块数据（数据库为空时先插入一条空记录）
	 * @param bean
	 * @return
	 */
	public long insertHistoryInfo(QuickeningHistoryBean bean) {
		long id = -1L;
		ContentValues cv = new ContentValues();
		// selectIsData also sets db, and the empty-table branch gets its database from
		// insertHistoryListInfo rather than from the assignment below.
		int isHaveData = selectIsData();
		if (isHaveData != 0) {
			db = helper.getWritableDatabase();
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGEXPECT, bean.getQuickeningExpect());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGNUMBER, bean.getQuickeningNumber());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA1, bean.getData1());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA2, bean.getData2());
			cv.put(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA3, bean.getData3());		
			id = db.insert(
					DBConstants.Tables.QUICKENINGHISTORY.TABLENAME,
					DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGEXPECT, cv);	
		} else {
			ArrayList<QuickeningHistoryBean> nullhistorylist = new ArrayList<QuickeningHistoryBean>();
			// The placeholder's empty quickeningNumber goes into an integer column; SQLite cannot
			// convert an empty string to a number, so it is kept as text.
			QuickeningHistoryBean nullbean = new QuickeningHistoryBean(0, "", "", "", "", "");
			nullhistorylist.add(nullbean);
			nullhistorylist.add(bean);
			// Returns the real bean's row id, because it is inserted after the placeholder.
			id = insertHistoryListInfo(nullhistorylist);
			
		}
		return id;
	}

	/**
	 * 查询所有胎动模块的信息
	 * @return
	 */
	public ArrayList<QuickeningHistoryBean> queryAllHistoryInfo() {
		ArrayList<QuickeningHistoryBean> quickeinghistorylist = new ArrayList<QuickeningHistoryBean>();
		db = helper.getWritableDatabase();		
		QuickeningHistoryBean quickeningHistoryBean = null;
		String sqlWhere = "select * from " + DBConstants.Tables.QUICKENINGHISTORY.TABLENAME;		
		Cursor cursor = db.rawQuery(sqlWhere, null);
		while (cursor.moveToNext()) {
			quickeningHistoryBean = new QuickeningHistoryBean();
			int id = cursor.getInt(cursor.getColumnIndex(DBConstants.Tables.QUICKENINGHISTORY.Fields.ID));
			String quickeningExpect = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGEXPECT));
	        // getString returns stored integers in text form, e.g. 12 comes back as "12", matching
	        // the String the constructor takes.
	        String quickeningNumber = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGNUMBER));
	        String data1 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA1));
	        String data2 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA2));
	        String data3 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA3));
	        quickeningHistoryBean = new QuickeningHistoryBean(id, quickeningExpect, quickeningNumber, data1,data2,data3);
	        quickeinghistorylist.add(quickeningHistoryBean);
		}
		cursor.close();
		return quickeinghistorylist;
	}
	
	/**
	 * 查询胎动模块数据库中是否有数据
	 * @return
	 */
	private int selectIsData() {
		// Counts rows by fetching every _id; any positive count means the table already holds
		// data.
		int isHaveData = 0;
		db = helper.getWritableDatabase();		
		String sqlWhere = "select _id from " + DBConstants.Tables.QUICKENINGHISTORY.TABLENAME;		
		Cursor cursor = db.rawQuery(sqlWhere, null);
		isHaveData = cursor.getCount();
		cursor.close();
		return isHaveData;
	}
	
	/**
	 * 关闭数据库连接
	 */
	public void closeDB() {
		// Because the helper is a singleton, this closes the database the other DAOs also use
		// until it is reopened.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
