/*
 * Defines the SQLite schema behind MyDataBase: the file name, the version, and the table and
 * column names MyDataBase uses through these public constants. onCreate builds both tables only
 * when the database file does not exist yet. After that, a version higher than the stored one
 * makes SQLiteOpenHelper call onUpgrade instead.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ServiceCOnn.db";
    /**
     * For an existing file with a lower stored version, SQLiteOpenHelper calls onUpgrade with the
     * old and new numbers rather than onCreate.
     */
    private static final int DATABASE_VERSION = 3;

    //设备统计表
    public static final String TABLE_DEVICE_USER = "table_device_list";
    /**
     * Both tables use this as INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so
     * inserts that omit it get a new id.
     */
    public static final String USER_ID = "userid_id";
    public static final String DEVICE_USER = "username_device_name";
    public static final String DEVICE_MAC = "device_mac_blue";
    public static final String DEVICE_TYPE = "device_imei_type_step";
    public static final String DEVICE_STEP = "device_imei_step";
    public static final String DEVICE_DATE = "device_tdimei_date";
    //用户安防信息表
    public static final String TABLE_USER_AF = "table_user_af";

    public static final String USER_USER_AF = "car_user_name_af";
    public static final String USER_CAR_TOP_AF = "car_car_top_af";
    public static final String USER_CAR_AZ_AF = "car_user_az_af";
    public static final String USER_CAR_NAME_AF = "car_kfb_name_af";
    public static final String USER_CAR_TYPE_AF = "car_user_cartype_af";
    public static final String USER_CAR_DATE_AF = "car_kfb_date_af";
    public static final String USER_CAR_LENGM_AF = "car_kfb_lengmei_af";

    public MyDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // NOT NULL on user, MAC, type and date makes an insert that lacks any of them fail, while
        // a missing step count falls back to 0.
        db.execSQL("CREATE TABLE " + TABLE_DEVICE_USER + " ("
                + USER_ID + " INTEGER PRIMARY KEY,"
                + DEVICE_USER + " TEXT NOT NUll,"
                + DEVICE_MAC + " TEXT NOT NUll,"
                + DEVICE_TYPE + " TEXT NOT NUll,"
                + DEVICE_STEP + " INTEGER default 0,"
                + DEVICE_DATE + " TEXT NOT NUll"
                + ");");

        db.execSQL("CREATE TABLE " + TABLE_USER_AF + " ("
                + USER_ID + " INTEGER PRIMARY KEY,"
                + USER_USER_AF + " TEXT NOT NUll,"
                + USER_CAR_AZ_AF + " INTEGER,"
                + USER_CAR_NAME_AF + " INTEGER default 0,"
                + USER_CAR_TYPE_AF + " INTEGER default 0,"
                + USER_CAR_TOP_AF+ " INTEGER default 0,"
                + USER_CAR_DATE_AF + " TEXT,"
                + USER_CAR_LENGM_AF + " TEXT"
                + ");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the two version numbers; existing tables and rows are left as they are.
        Log.e("数据库",oldVersion+"更新版本"+newVersion);

    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
