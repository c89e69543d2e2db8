/*
 * Looks up the weight range, from minus two SD to plus two SD, for a given age, height and sex in
 * a bundled SQLite reference database. The public entry point opens the database, copying it from
 * the app's raw resources to external storage on first use. It then checks whether the exact
 * height has a row, and if not it snaps to the nearest height in the table before reading the
 * range. An age of 36 or below reads beforehwdata and any higher age reads afterhwdata. Results
 * come back as a string map whose scode tells a failed open from a completed lookup.
 */
package com.oblario.modou.db.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.oblario.modou.R;
import com.oblario.modou.context.ApplicationData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HeightWeightComparisonDao {
	
	public static String path = "";
	public static final String DATABASE_PATH=Environment.getExternalStorageDirectory().getAbsolutePath()+"/ljd_doc";
	
	/**
	 * Returns only scode 10001 when the database can't be opened; otherwise it returns the map
	 * from the database overload, and the database is closed before returning on both branches.
	 */
	public static Map<String, String> getWeightValues(Context context,int age,String height,String sex){
		Map<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = openDatabase();
		if(db==null){
			map.put("scode", "10001");
			return map;
		}
		else{
			boolean isHeightExist = isHeightExistMethod(db, age, height);
			if(isHeightExist){
				Map<String, String> weightValues = getWeightValues(db, age, height, sex);
				db.close();
				return weightValues;
			}
			else{
				// Reached only when the exact height has no row, so the query below uses a height
				// the table actually contains.
				String closeHeight = getCloseHeight(db, age, height);
				Map<String, String> weightValues = getWeightValues(db, age, closeHeight, sex);
				db.close();
				return weightValues;
			}
		}
	}
	
	/**
	 * Always sets scode 10002, and smallWeight and bigWeight stay empty strings when no row
	 * matches the height. Any sex value other than exactly 男 reads the girl columns.
	 */
	public static Map<String, String> getWeightValues(SQLiteDatabase db,int age,String height,String sex){
		Map<String, String> map = new HashMap<String, String>();
		Cursor cursor = null;
		String smallWeight = "";
		String bigWeight = "";
		if(sex.equals("男")){
			if(age<=36){
				cursor = db.rawQuery("select boy_weight_minus_two_sd,boy_weight_positive_two_sd from beforehwdata where height = ?", new String[]{height});
			}
			
			else{
				cursor = db.rawQuery("select boy_weight_minus_two_sd,boy_weight_positive_two_sd from afterhwdata where height = ?", new String[]{height});
			}
			
			if (cursor.moveToFirst()) { 
				smallWeight = cursor.getString(cursor.getColumnIndex("boy_weight_minus_two_sd"));//小
				bigWeight = cursor.getString(cursor.getColumnIndex("boy_weight_positive_two_sd"));//大
			}
			cursor.close();
		}
		else{
			if(age<=36){
				cursor = db.rawQuery("select girl_weight_minus_two_sd,girl_weight_positive_two_sd from beforehwdata where height = ?", new String[]{height});
			}
			else{
				cursor = db.rawQuery("select girl_weight_minus_two_sd,girl_weight_positive_two_sd from afterhwdata where height = ?", new String[]{height});
			}
			
			if (cursor.moveToFirst()) { 
				smallWeight = cursor.getString(cursor.getColumnIndex("girl_weight_minus_two_sd"));
				bigWeight = cursor.getString(cursor.getColumnIndex("girl_weight_positive_two_sd"));
			}
			cursor.close();
		}
		
		map.put("scode", "10002");
		map.put("smallWeight", smallWeight);
		map.put("bigWeight", bigWeight);
		return map;
	}
	
	
	/**
	 * Only whether a row exists matters here, so the boy column is queried for either sex; the age
	 * split matches the one in getWeightValues.
	 */
	private static boolean isHeightExistMethod(SQLiteDatabase db,int age,String height){
		Cursor cursor = null;
		boolean height_exist_boolean = false;
		if(age<=36){
			cursor = db.rawQuery("select boy_weight_middle from beforehwdata where height = ?", new String[]{height});
			height_exist_boolean = cursor.moveToFirst();
		}
		else{
			cursor = db.rawQuery("select boy_weight_middle from afterhwdata where height = ?", new String[]{height});
			height_exist_boolean = cursor.moveToFirst();
		}
		cursor.close();
		return height_exist_boolean;
	}
	
	/**
	 * Any failure while creating the folder, copying or opening is swallowed and turned into null,
	 * which the caller reports as scode 10001.
	 */
	private static SQLiteDatabase openDatabase()
    {
        try{
            String databaseFilename = DATABASE_PATH+"/"+"hwstatusdata.db";
            File dir = new File(DATABASE_PATH);
            if (!dir.exists())
            {
            dir.mkdir();
            }
            // The copy runs only when the file is absent, so a file that already exists is opened
            // as it is.
            if (!(new File(databaseFilename)).exists())
            {
            InputStream is = ApplicationData.context.getResources().openRawResource(R.raw.hwstatusdata);
            FileOutputStream fos = null;
            boolean copied = false;
            try {
            fos = new FileOutputStream(databaseFilename);
            byte[] buffer = new byte[8192];
            int count = 0;
            while ((count = is.read(buffer)) > 0)
            {
                fos.write(buffer, 0, count);
            }
            fos.close();
            fos = null;
            copied = true;
            } finally {
            try { if (fos != null) fos.close(); } catch (IOException ignored) { }
            // A copy cut short by an exception leaves no partial file behind, so the next call
            // tries the copy again.
            if (!copied) new File(databaseFilename).delete();
            is.close();
            }
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
            
            return db;
        }
        catch (Exception e)
        {
        }
        return null;
    }
	
	/**
	 * 在表中查找与输入身高最接近的身高值
	 */
	public static String getCloseHeight(SQLiteDatabase db,int age,String heightStr){
		ArrayList<Integer> heightList = new ArrayList<Integer>();
		ArrayList<Integer> smallHeight = new ArrayList<Integer>();
		ArrayList<Integer> bigHeight = new ArrayList<Integer>();
		Cursor cursor = null;
		if(age>36){
			cursor = db.rawQuery("select height from afterhwdata", null);
		}
		else{
			cursor = db.rawQuery("select height from beforehwdata", null);
		}
            while (cursor.moveToNext()) {  
            	String dataHeightStr = cursor.getString(cursor.getColumnIndex("height"));
            	// Heights are compared as integers, so both the stored values and the input must
            	// parse with Integer.parseInt, or a NumberFormatException escapes.
            	int heightInt = Integer.parseInt(dataHeightStr);
            	heightList.add(heightInt);
            }  
            cursor.close();
            
            int inputHeightInt = Integer.parseInt(heightStr);  //输入的身高值
            for(Integer intValues:heightList){
            	if(inputHeightInt<intValues){
            		bigHeight.add(intValues);
            	}
            	else{
            		smallHeight.add(intValues);
            	}
            }
            
            String closeHeight = "";
            if(smallHeight.size()==0){
            	closeHeight = closeHeight + bigHeight.get(0);
            }
            else if(bigHeight.size()==0){
            	closeHeight =closeHeight +  smallHeight.get(smallHeight.size()-1);
            }
            else{
            	int priorNumber = smallHeight.get(smallHeight.size()-1);
            	int laterNumber = bigHeight.get(0);
            	int distance_1 = inputHeightInt-priorNumber;
            	int distance_2 = laterNumber-inputHeightInt;
            	closeHeight = distance_1<distance_2?priorNumber+"":laterNumber+"";
            }
            return closeHeight;
	}
}
