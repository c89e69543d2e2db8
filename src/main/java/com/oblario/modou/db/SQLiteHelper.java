/*
 * Owns the single SQLiteOpenHelper for modou.db that each DAO helper obtains through getInstance,
 * and creates the attention, quickening history and BMI history tables when the file is first
 * opened.
 */
package com.oblario.modou.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    public static final String DATABASENAME = "modou.db";
    
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built helper to other
     * threads.
     */
    private static volatile SQLiteHelper mSQLiteHelper = null;
    
    public static final int DATABASE_VERSION = 1;
    
    /**
     * 私有的线程安全的SQLiteHelper构造方法
     * @param context
     */
    private SQLiteHelper(Context context) {
    	super(context, DATABASENAME, null, DATABASE_VERSION);
	}
    
    /**
     * 提供线程安全的SQLiteHelper实例化方法
     * @param context
     * @return
     */
    public static SQLiteHelper getInstance(Context context) {
    	if (mSQLiteHelper == null) {
    		synchronized (SQLiteHelper.class) {
    			if (mSQLiteHelper == null) {
    				// The first caller's context is kept for the helper's lifetime; contexts
    				// passed in later calls are ignored.
    				mSQLiteHelper = new SQLiteHelper(context);
				}
			}
		}
    	return mSQLiteHelper;
    }
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// SQLite does not enforce the length in varchar(0), so these text columns hold strings
			// of any size.
			db.execSQL("create table if not exists "+ DBConstants.Tables.ATTENTION.TABLENAME
					+" (_id integer primary key autoincrement,"
					+ DBConstants.Tables.ATTENTION.Fields.ATTENTIONITEM + " varchar(0),"
					+ DBConstants.Tables.ATTENTION.Fields.ISALREADYATTRNTION + " integer,"
					+ DBConstants.Tables.ATTENTION.Fields.ISNEW + " integer,"
					+ DBConstants.Tables.ATTENTION.Fields.ISHOT + " integer,"
					+ DBConstants.Tables.ATTENTION.Fields.DATA1 + " varchar(0),"
					+ DBConstants.Tables.ATTENTION.Fields.DATA2 + " varchar(0),"
					+ DBConstants.Tables.ATTENTION.Fields.DATA3 + " varchar(0))");
			db.execSQL("create table if not exists "+ DBConstants.Tables.QUICKENINGHISTORY.TABLENAME
					+" (_id integer primary key autoincrement,"
					+ DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGEXPECT + " varchar(0),"
					+ DBConstants.Tables.QUICKENINGHISTORY.Fields.QUICKENINGNUMBER + " integer,"
					+ DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA1 + " varchar(0),"
					+ DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA2 + " varchar(0),"
					+ DBConstants.Tables.QUICKENINGHISTORY.Fields.DATA3 + " varchar(0))");
			db.execSQL("create table if not exists "+ DBConstants.Tables.BMIHISTORY.TABLENAME
					+" (_id integer primary key autoincrement,"
					+ DBConstants.Tables.BMIHISTORY.Fields.BMISTATUS + " varchar(0),"
					+ DBConstants.Tables.BMIHISTORY.Fields.TESTDATE + " varchar(0),"
					+ DBConstants.Tables.BMIHISTORY.Fields.DATA1 + " varchar(0),"
					+ DBConstants.Tables.BMIHISTORY.Fields.DATA2 + " varchar(0),"
					+ DBConstants.Tables.BMIHISTORY.Fields.DATA3 + " varchar(0))");
		} catch (SQLException sqlEx) {
			// Rethrown unchanged, so a failed statement propagates out of onCreate to the caller
			// of getWritableDatabase.
			throw sqlEx;
		}
	}

	/**
	 * Empty: raising DATABASE_VERSION would call this and leave existing databases as they are,
	 * because onCreate runs only when the file does not exist yet.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
