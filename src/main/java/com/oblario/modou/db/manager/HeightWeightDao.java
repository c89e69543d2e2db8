/*
 * Fetches the median height and weight, with their minus-two to plus-two SD ranges, for an age and
 * sex from a bundled SQLite reference table. The entry point opens the database, copying it from
 * raw resources to external storage the first time. It checks for an exact age row and otherwise
 * substitutes the nearest age found in the table. Values come back as strings in a map, ranges are
 * joined as low-high, and scode separates a failed open (10001) from a completed lookup (10002).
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HeightWeightDao {
	
	public static String path = "";
	public static final String DATABASE_PATH=Environment.getExternalStorageDirectory().getAbsolutePath()+"/ljd_doc";
	
	/**
	 * The database is closed on both lookup paths before the map is returned; when it can't be
	 * opened, only scode 10001 is set.
	 */
	public static Map<String, String> getNormalWeightAndHeight(Context context,String age,String sex){
		Map<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = openDatabase();
		if(db==null){
			map.put("scode", "10001");
			return map;
		}
		else{
			boolean isAgeExist = isAgeExistMethod(db, age);
			if(isAgeExist){
				Map<String, String> heightAndWeight = getNormalValues(db, age, sex);
				db.close();
				return heightAndWeight;
			}
			else{
				// When the input is above every age in the table, this is "0", so the query then
				// asks for age 0 and yields values only if such a row exists; otherwise every
				// value stays empty.
				String closeAge = getCloseAge(db, age);
				Map<String, String> heightAndWeight = getNormalValues(db, closeAge, sex);
				db.close();
				return heightAndWeight;
			}
		}
	}
	
	/**
	 * Values stay empty strings when no row matches, which makes each range just "-", and scode is
	 * 10002 either way. Any sex other than exactly 男 reads the girl columns.
	 */
	public static Map<String, String> getNormalValues(SQLiteDatabase db,String age,String sex){
		Map<String, String> map = new HashMap<String, String>();
		Cursor cursor = null;
		String normalWeight = "";
		String normalHeight = "";
		String normalScopeHeight = "";
		String normalScopeWeight = "";
		if(sex.equals("男")){
			cursor = db.rawQuery("select boy_weight_middle,boy_height_middle,boy_height_minus_two_sd,boy_height_positive_two_sd,boy_weight_minus_two_sd,boy_weight_positive_two_sd from heightweight where age = ?", new String[]{age});
			if (cursor.moveToFirst()) { 
				normalWeight = cursor.getString(cursor.getColumnIndex("boy_weight_middle"));
				normalHeight = cursor.getString(cursor.getColumnIndex("boy_height_middle"));
				String smallHeight = cursor.getString(cursor.getColumnIndex("boy_height_minus_two_sd"));
				String bigHeight = cursor.getString(cursor.getColumnIndex("boy_height_positive_two_sd"));
				// Example: a low of 95.1 and a high of 110.2 become "95.1-110.2".
				normalScopeHeight = smallHeight+"-"+bigHeight;//身高范围
				
				String smallWeight = cursor.getString(cursor.getColumnIndex("boy_weight_minus_two_sd"));
				String bigWeight = cursor.getString(cursor.getColumnIndex("boy_weight_positive_two_sd"));
				normalScopeWeight = smallWeight+"-"+bigWeight;//体重范围
			}
			cursor.close();
		}
		else{
			cursor = db.rawQuery("select girl_weight_middle,girl_height_middle,girl_height_minus_two_sd,girl_height_positive_two_sd,girl_weight_minus_two_sd,girl_weight_positive_two_sd from heightweight where age = ?", new String[]{age});
			if (cursor.moveToFirst()) { 
				normalWeight = cursor.getString(cursor.getColumnIndex("girl_weight_middle"));
				normalHeight = cursor.getString(cursor.getColumnIndex("girl_height_middle"));
				String smallHeight = cursor.getString(cursor.getColumnIndex("girl_height_minus_two_sd"));
				String bigHeight = cursor.getString(cursor.getColumnIndex("girl_height_positive_two_sd"));
				normalScopeHeight = smallHeight+"-"+bigHeight;
				
				String smallWeight = cursor.getString(cursor.getColumnIndex("girl_weight_minus_two_sd"));
				String bigWeight = cursor.getString(cursor.getColumnIndex("girl_weight_positive_two_sd"));
				normalScopeWeight = smallWeight+"-"+bigWeight;
			}
			cursor.close();
		}
		
		map.put("scode", "10002");
		map.put("normalHeight", normalHeight);
		map.put("normalWeight", normalWeight);
		map.put("normalScopeHeight", normalScopeHeight);
		map.put("normalScopeWeight", normalScopeWeight);
		return map;
	}
	
	
	
	
	/**
	 * Queries the boy column only to test whether a row with this age exists, so sex makes no
	 * difference to the result.
	 */
	private static boolean isAgeExistMethod(SQLiteDatabase db,String age){
		Cursor cursor = null;
		cursor = db.rawQuery("select boy_height_middle from heightweight where age = ?", new String[]{age});
		boolean age_exist_boolean = cursor.moveToFirst();
		cursor.close();
		return age_exist_boolean;
	}
	
	/**
	 * Any exception while creating the folder, copying or opening is swallowed and turned into
	 * null.
	 */
	private static SQLiteDatabase openDatabase()
    {
        try{
            String databaseFilename = DATABASE_PATH+"/"+"heightweight.db";
            File dir = new File(DATABASE_PATH);
            if (!dir.exists())
            {
            dir.mkdir();
            }
            if (!(new File(databaseFilename)).exists())
            {
            InputStream is = ApplicationData.context.getResources().openRawResource(R.raw.heightweight);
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
            // Deletes a partly written file when the copy failed, so a later call copies afresh
            // instead of opening a truncated database.
            if (!copied) new File(databaseFilename).delete();
            if (fos != null) fos.close();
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
	 * 在表中查找与输入年龄最接近的年龄值，大于表中所有年龄时返回"0"
	 */
	public static String getCloseAge(SQLiteDatabase db,String ageStr){
		ArrayList<Integer> ageList = new ArrayList<Integer>();
		ArrayList<Integer> smallAge = new ArrayList<Integer>();
		ArrayList<Integer> bigAge = new ArrayList<Integer>();
		Cursor cursor = null;
		cursor = db.rawQuery("select age from heightweight", null);
            while (cursor.moveToNext()) {  
            	String dataAgeStr = cursor.getString(cursor.getColumnIndex("age"));
            	// Stored ages and the input must be integer strings; anything else throws
            	// NumberFormatException out of this method.
            	int ageInt = Integer.parseInt(dataAgeStr);
            	ageList.add(ageInt);
            }  
            cursor.close();
            
            int inputAgeInt = Integer.parseInt(ageStr);  //输入的年龄值
            // Ages at or below the input go to smallAge and higher ones go to bigAge. Taking the
            // last of smallAge and the first of bigAge finds the neighbours when rows come back in
            // ascending age order.
            for(Integer intValues:ageList){
            	if(inputAgeInt<intValues){
            		bigAge.add(intValues);
            	}
            	else{
            		smallAge.add(intValues);
            	}
            }
            
            String closeAge = "";
            // This branch is also taken when the table is empty, because bigAge is then empty too.
            if(bigAge.size()==0){
            	closeAge = closeAge + "0";
            }
            else if(smallAge.size()==0){
            	closeAge = closeAge + bigAge.get(0);
            }
            else{
            	int priorNumber = smallAge.get(smallAge.size()-1);
            	int laterNumber = bigAge.get(0);
            	int distance_1 = inputAgeInt-priorNumber;
            	int distance_2 = laterNumber-inputAgeInt;
            	// Ties go to the larger age. Example: ages 12 and 18 with input 15 give distances
            	// 3 and 3, so the result is "18"; input 13 gives distances 1 and 5, so the result
            	// is "12".
            	closeAge = distance_1<distance_2?priorNumber+"":laterNumber+"";
            }
            return closeAge;
	}
}
