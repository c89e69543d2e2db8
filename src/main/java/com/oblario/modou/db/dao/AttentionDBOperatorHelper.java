/*
 * Reads and writes rows of the attention table through the shared SQLiteHelper: insertAttention
 * adds a list of beans, updateAttention rewrites the item and flags of one row by _id, and
 * queryAllAttention turns every row back into AttentionBean objects. Each of these fetches the
 * writable database and stores it in the db field, which closeDB later closes.
 */
package com.oblario.modou.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oblario.modou.bean.attention.AttentionBean;
import com.oblario.modou.db.DBConstants;
import com.oblario.modou.db.SQLiteHelper;

import java.util.ArrayList;

public class AttentionDBOperatorHelper {
	
	private SQLiteHelper helper;

	/**
	 * Holds the handle from the most recent call; because the helper is a shared singleton,
	 * closing it closes the database for the other DAOs too until the next getWritableDatabase
	 * reopens it.
	 */
	private SQLiteDatabase db;
	/**
	 * 初始化
	 * @param context
	 */
	public AttentionDBOperatorHelper(Context context) {
		helper = SQLiteHelper.getInstance(context);
	}

	/**
	 * 添加新关注模块信息
	 * @param attentionlist
	 * @return
	 */
	public long insertAttention(ArrayList<AttentionBean> attentionlist) {
		long id = -1L;
		db = helper.getWritableDatabase();
		// One ContentValues is reused across the loop; every iteration puts all seven keys, so no
		// value carries over from the previous bean.
		ContentValues cv = new ContentValues();
		for(int i = 0; i<attentionlist.size();i++){
			cv.put(DBConstants.Tables.ATTENTION.Fields.ATTENTIONITEM, attentionlist.get(i).getAttentionItem());
			cv.put(DBConstants.Tables.ATTENTION.Fields.ISALREADYATTRNTION, attentionlist.get(i).getIsAlreadyAttention());
			cv.put(DBConstants.Tables.ATTENTION.Fields.ISNEW, attentionlist.get(i).getIsNew());
			cv.put(DBConstants.Tables.ATTENTION.Fields.ISHOT, attentionlist.get(i).getIsHot());
			cv.put(DBConstants.Tables.ATTENTION.Fields.DATA1,attentionlist.get(i).getData1());
			cv.put(DBConstants.Tables.ATTENTION.Fields.DATA2,attentionlist.get(i).getData2());
			cv.put(DBConstants.Tables.ATTENTION.Fields.DATA3,attentionlist.get(i).getData3());		
			// Only the last insert's row id survives, e.g. three beans inserted as rows 4, 5 and 6
			// return 6; an empty list returns -1, and insert itself yields -1 when a row fails.
			id = db.insert(
					DBConstants.Tables.ATTENTION.TABLENAME,
					DBConstants.Tables.ATTENTION.Fields.ATTENTIONITEM, cv);
		}	
		return id;
	}

	/**
	 * 更新关注模块信息
	 * @param attentionBean
	 */
	public void updateAttention(AttentionBean attentionBean) {
		db = helper.getWritableDatabase();
		db.beginTransaction();
		int id = attentionBean.getId();
		ContentValues cv = new ContentValues();
		cv.put(DBConstants.Tables.ATTENTION.Fields.ATTENTIONITEM, attentionBean.getAttentionItem());
		cv.put(DBConstants.Tables.ATTENTION.Fields.ISALREADYATTRNTION, attentionBean.getIsAlreadyAttention());
		// Only the item and the three flags are written; the DATA columns keep their stored
		// values.
		cv.put(DBConstants.Tables.ATTENTION.Fields.ISHOT, attentionBean.getIsHot());
		cv.put(DBConstants.Tables.ATTENTION.Fields.ISNEW, attentionBean.getIsNew());
		
		// If no row has this _id, the update changes nothing and raises no error.
		db.update(DBConstants.Tables.ATTENTION.TABLENAME, cv, "_id=?",
				new String[] { id + "" });

		db.setTransactionSuccessful();
		db.endTransaction();

	}

	/**
	 * 查询所有关注模块的信息
	 * @return
	 */
	public ArrayList<AttentionBean> queryAllAttention() {
		ArrayList<AttentionBean> attentionList = new ArrayList<AttentionBean>();
		db = helper.getWritableDatabase();		
		AttentionBean attention = null;
		String sqlWhere = "select * from " + DBConstants.Tables.ATTENTION.TABLENAME;		
		Cursor cursor = db.rawQuery(sqlWhere, null);
		while (cursor.moveToNext()) {
			attention = new AttentionBean();
			int id = cursor.getInt(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.ID));
			String attentionItem = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.ATTENTIONITEM));
	        int isAlreadyAttrintion = cursor.getInt(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.ISALREADYATTRNTION));
	        int isHot = cursor.getInt(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.ISHOT));
	        int isNew = cursor.getInt(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.ISNEW));
	        String data1 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.DATA1));
	        String data2 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.DATA2));
	        String data3 = cursor.getString(cursor.getColumnIndex(DBConstants.Tables.ATTENTION.Fields.DATA3));
	        // The constructor takes isNew before isHot, the reverse of the order they are read
	        // above.
	        attention = new AttentionBean(id, attentionItem, isAlreadyAttrintion,isNew,isHot,data1,data2,data3);
	        attentionList.add(attention);
		}
		cursor.close();
		return attentionList;
	}

	/**
	 * 关闭数据库连接
	 */
	public void closeDB() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
