/*
 * Central names for the app's SQLite storage: the database file name and version, plus nested
 * interfaces that give each table or bundled data file its name and column names. SQLiteHelper
 * builds the attention, quickeninghistory and bmihistory tables from these names, and the three
 * DAO helpers read and write columns through the same constants, so renaming a value here changes
 * the actual column name used in SQL. The two height and weight interfaces describe separate data
 * files by file name and columns only, with no table name.
 */
package com.oblario.modou.db;

public interface DBConstants {
    /**
     * SQLiteHelper declares its own DATABASENAME and DATABASE_VERSION with the same values instead
     * of reading these two, so changing them here alone does not rename or upgrade the database.
     */
    public static final String DATABASENAME = "modou.db";

    public static final int DATABASE_VERSION = 1;
    
	public interface Tables {
		/**
		 * Columns of a file keyed by height, giving seven weight values per sex that run from
		 * minus three SD through the middle value to plus three SD.
		 */
		public interface HEIGHTANDWEIGHTCOMPARSION {
			public static final String DATABASE_FILENAME = "hwstatusdata.db";
			
			public interface Fields {
				public static final String HEIGHT = "height";
				public static final String GIRL_WEIGHT_MINUS_THREE_SD = "girl_weight_minus_three_sd";
				public static final String GIRL_WEIGHT_MINUS_TWO_SD = "girl_weight_minus_two_sd";
				public static final String GIRL_WEIGHT_MINUS_ONE_SD = "girl_weight_minus_one_sd";
				public static final String GIRL_WEIGHT_MIDDLE = "girl_weight_middle";
				public static final String GIRL_WEIGHT_POSITIVE_ONE_SD = "girl_weight_positive_one_sd";
				public static final String GIRL_WEIGHT_POSITIVE_TWO_SD = "girl_weight_positive_two_sd";
				public static final String GIRL_WEIGHT_POSITIVE_THREE_SD = "girl_weight_positive_three_sd";
				public static final String BOY_WEIGHT_MINUS_THREE_SD = "boy_weight_minus_three_sd";
				public static final String BOY_WEIGHT_MINUS_TWO_SD = "boy_weight_minus_two_sd";
				public static final String BOY_WEIGHT_MINUS_ONE_SD = "boy_weight_minus_one_sd";
				public static final String BOY_WEIGHT_MIDDLE = "boy_weight_middle";
				public static final String BOY_WEIGHT_POSITIVE_ONE_SD = "boy_weight_positive_one_sd";
				public static final String BOY_WEIGHT_POSITIVE_TWO_SD = "boy_weight_positive_two_sd";
				public static final String BOY_WEIGHT_POSITIVE_THREE_SD = "boy_weight_positive_three_sd";
			}
		}
		
		/**
		 * Columns of a file keyed by age; for each sex it holds seven height values and seven
		 * weight values, each set running from minus three SD through the middle value to plus
		 * three SD, 28 value columns in all besides age.
		 */
		public interface HEIGHTANDWEIGHT {
			public static final String DATABASE_FILENAME = "heightweight.db";
			
			public interface Fields {
				public static final String AGE = "age";
				public static final String BOY_HEIGHT_MINUS_THREE_SD = "boy_height_minus_three_sd";
				public static final String BOY_HEIGHT_MINUS_TWO_SD = "boy_height_minus_two_sd";
				public static final String BOY_HEIGHT_MINUS_ONE_SD = "boy_height_minus_one_sd";
				public static final String BOY_HEIGHT_MIDDLE = "boy_height_middle";
				public static final String BOY_HEIGHT_POSITIVE_ONE_SD = "boy_height_positive_one_sd";
				public static final String BOY_HEIGHT_POSITIVE_TWO_SD = "boy_height_positive_two_sd";
				public static final String BOY_HEIGHT_POSITIVE_THREE_SD = "boy_height_positive_three_sd";
				public static final String GIRL_HEIGHT_MINUS_THREE_SD = "girl_height_minus_three_sd";
				public static final String GIRL_HEIGHT_MINUS_TWO_SD = "girl_height_minus_two_sd";
				public static final String GIRL_HEIGHT_MINUS_ONE_SD = "girl_height_minus_one_sd";
				public static final String GIRL_HEIGHT_MIDDLE = "girl_height_middle";
				public static final String GIRL_HEIGHT_POSITIVE_ONE_SD = "girl_height_positive_one_sd";
				public static final String GIRL_HEIGHT_POSITIVE_TWO_SD = "girl_height_positive_two_sd";
				public static final String GIRL_HEIGHT_POSITIVE_THREE_SD = "girl_height_positive_three_sd";
				public static final String BOY_WEIGHT_MINUS_THREE_SD = "boy_weight_minus_three_sd";
				public static final String BOY_WEIGHT_MINUS_TWO_SD = "boy_weight_minus_two_sd";
				public static final String BOY_WEIGHT_MINUS_ONE_SD = "boy_weight_minus_one_sd";
				public static final String BOY_WEIGHT_MIDDLE = "boy_weight_middle";
				public static final String BOY_WEIGHT_POSITIVE_ONE_SD = "boy_weight_positive_one_sd";
				public static final String BOY_WEIGHT_POSITIVE_TWO_SD = "boy_weight_positive_two_sd";
				public static final String BOY_WEIGHT_POSITIVE_THREE_SD = "boy_weight_positive_three_sd";
				public static final String GIRL_WEIGHT_MINUS_THREE_SD = "girl_weight_minus_three_sd";
				public static final String GIRL_WEIGHT_MINUS_TWO_SD = "girl_weight_minus_two_sd";
				public static final String GIRL_WEIGHT_MINUS_ONE_SD = "girl_weight_minus_one_sd";
				public static final String GIRL_WEIGHT_MIDDLE = "girl_weight_middle";
				public static final String GIRL_WEIGHT_POSITIVE_ONE_SD = "girl_weight_positive_one_sd";
				public static final String GIRL_WEIGHT_POSITIVE_TWO_SD = "girl_weight_positive_two_sd";
				public static final String GIRL_WEIGHT_POSITIVE_THREE_SD = "girl_weight_positive_three_sd";
			}
		}
		
		public interface ATTENTION {
			public static final String TABLENAME = "attention";
			public interface Fields {
				/**
				 * SQLiteHelper writes _id literally in its create statements and the DAO code uses
				 * the literal _id in its SQL, so this value has to stay _id for the cursor lookups
				 * to find the column.
				 */
				public static final String ID = "_id";
				public static final String ATTENTIONITEM = "attentionItem";
				public static final String ISALREADYATTRNTION = "isAlreadyAttention";
				public static final String ISNEW = "isNew";
				public static final String ISHOT = "isHot";
				/**
				 * The three DATA columns are text columns that the insert paths fill from the
				 * bean's getData1 to getData3; updateAttention leaves them untouched.
				 */
				public static final String DATA1 = "data1";
				public static final String DATA2 = "data2";
				public static final String DATA3 = "data3";
			}
		}
		
		public interface QUICKENINGHISTORY {
			public static final String TABLENAME = "quickeninghistory";
			public interface Fields {
				public static final String ID = "_id";
				public static final String QUICKENINGEXPECT = "quickeningExpect";
				/**
				 * Created as an integer column, but the DAO reads it back with getString, so
				 * stored numbers come back in their text form.
				 */
				public static final String QUICKENINGNUMBER = "quickeningNumber";
				public static final String DATA1 = "data1";
				public static final String DATA2 = "data2";
				public static final String DATA3 = "data3";
			}
		}
		
		public interface BMIHISTORY {
			public static final String TABLENAME = "bmihistory";
			public interface Fields {
				public static final String ID = "_id";
				public static final String BMISTATUS = "BMIStatus";
				/**
				 * Created as a text column, so dates are stored and returned as whatever string
				 * the bean supplies.
				 */
				public static final String TESTDATE = "testDate";
				public static final String DATA1 = "data1";
				public static final String DATA2 = "data2";
				public static final String DATA3 = "data3";
			}
		}
	}
}
