/*
 * Keeps two local SQLite tables through one shared MyDataBaseHelper. One holds per-user step
 * records keyed by user, Bluetooth MAC, type and date; the other holds per-user safety records
 * built from DataBean. Callers get the single instance from getInstance. Each public method then
 * opens the database, runs one lookup, insert, update or delete, and closes the database in a
 * finally block through closeSQLDB. Every instance method is synchronized, so one call's open and
 * close cannot interleave with another call on this instance. Writers that take an
 * InotifyDBhasChange report the outcome through it; readers return an empty list or an empty
 * string when nothing matches or an exception is swallowed.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;

import java.util.ArrayList;
import java.util.List;

public class MyDataBase {

    private static final String TAG = "MyDataBase";
    /**
     * Static and assigned only in the private constructor, which getInstance runs when no instance
     * exists yet.
     */
    private static MyDataBaseHelper databaseHelper;



    /**
     * The instance getInstance hands out; it is null until the first call.
     */
    private static MyDataBase myDisplacementBase;

    private MyDataBase(Context context) {
        databaseHelper = new MyDataBaseHelper(context);
    }

    /**
     * Creates the instance on first use and returns the same one afterwards, so the context passed
     * on later calls is ignored. The application context is used so the helper holds that rather
     * than the caller's own context.
     */
    public static MyDataBase getInstance(Context context) {
        if (myDisplacementBase == null) {
            myDisplacementBase = new MyDataBase(context.getApplicationContext());
        }
        return myDisplacementBase;
    }



    /**
     * Releases SQLite's spare memory, then closes the handle if it is still open; a null or
     * already closed handle is skipped. The helper opens a fresh handle on the next
     * getWritableDatabase or getReadableDatabase call.
     */
    synchronized void closeSQLDB(SQLiteDatabase mRecordSQLDB) {
        SQLiteDatabase.releaseMemory();
        if (mRecordSQLDB != null && mRecordSQLDB.isOpen()) {
            mRecordSQLDB.close();
        }
    }

    /**
     * Upsert keyed by user, MAC, type and date: a lookup finds an existing row's USER_ID, then the
     * method inserts a new row or overwrites the matching one. For example, saving user a, MAC m,
     * type 1, date d with 100 steps inserts a row; saving the same four values with 250 steps
     * updates that row's step column to 250. On success onChange receives the same StepInfo; an
     * exception calls err and skips onChange, and the database is closed either way.
     */
    public synchronized void InsertStep(StepInfo stepInfo, InotifyDBhasChange inotifyDBhasChange) {

        ToolsLog.LogE(TAG, "Insert用户名=" + stepInfo.getUserStr() + "蓝牙地址MAC=" + stepInfo.getMacStr()
                + "行走类型=" + stepInfo.getStepTypeStr() + "步数=" + stepInfo.getStepint()
        );
        // A writable handle is opened at the start because the lookup and the write both use it.
        SQLiteDatabase RecordSQLDB = databaseHelper.getWritableDatabase();
        //非法参数意味要插入位置的id
        int id = -1;

        //判断当前对象是否存在
        Cursor c = RecordSQLDB.query(MyDataBaseHelper.TABLE_DEVICE_USER, new String[]{MyDataBaseHelper.USER_ID},
                MyDataBaseHelper.DEVICE_USER +" = ? "+
                        "and " + MyDataBaseHelper.DEVICE_MAC +" = ? "+ "and "
                        + MyDataBaseHelper.DEVICE_TYPE +" = ? "+ "and "
                        +MyDataBaseHelper.DEVICE_DATE +" = ? ",
                new String[]{stepInfo.getUserStr(), stepInfo.getMacStr(), String.valueOf(stepInfo.getStepTypeStr()),
                        stepInfo.getDateStr()}, null, null, null);
        // Only the first matching row's id is read; id stays -1 when nothing matches, which
        // selects the insert branch below.
        if (c.moveToNext()) {//取出当前数据的id
            id = c.getInt(c.getColumnIndex(MyDataBaseHelper.USER_ID));
        }
        c.close();

        //一个行数据封装在contentvalues中
        ContentValues values = new ContentValues();
        values.put(MyDataBaseHelper.DEVICE_USER, stepInfo.getUserStr());
        values.put(MyDataBaseHelper.DEVICE_MAC, stepInfo.getMacStr());
        // SQLite stores this int as text in the TEXT column DEVICE_TYPE, which is why the where
        // clauses bind String.valueOf of the same value.
        values.put(MyDataBaseHelper.DEVICE_TYPE, stepInfo.getStepTypeStr());
        // The step count is the only value that differs on update, since the other four columns
        // are the ones the where clause matched.
        values.put(MyDataBaseHelper.DEVICE_STEP, stepInfo.getStepint());
        values.put(MyDataBaseHelper.DEVICE_DATE, stepInfo.getDateStr());
        try {
            // The update uses the same where clause as the lookup, so if several rows ever share
            // the four fields, all of them receive the new values.
            if (id == -1) {
                //没有对应的行存在，就执行插入
                RecordSQLDB.insert(MyDataBaseHelper.TABLE_DEVICE_USER, null, values);
            } else {
                //有对应的位置条件，就执行更新操作
                RecordSQLDB.update(MyDataBaseHelper.TABLE_DEVICE_USER, values,
                        MyDataBaseHelper.DEVICE_USER +" = ? "+
                                "and " + MyDataBaseHelper.DEVICE_MAC +" = ? "+ "and "
                                + MyDataBaseHelper.DEVICE_TYPE +" = ? "+ "and "
                                +MyDataBaseHelper.DEVICE_DATE +" = ? ",
                        new String[]{stepInfo.getUserStr(), stepInfo.getMacStr(),
                                String.valueOf(stepInfo.getStepTypeStr()), stepInfo.getDateStr()});
            }
        } catch (Exception e) {
            // err is called with no code, so the implementer receives an empty varargs array.
            inotifyDBhasChange.err();
            // Returning here skips the onChange call after the try, while finally still closes the
            // database.
            return;
        } finally {
            //关闭数据库
            closeSQLDB(RecordSQLDB);
        }
        //操作成功，通知成功
        inotifyDBhasChange.onChange(stepInfo);
    }

    /**
     * 查询该用户在该蓝牙设备下记录的所有日期
     */
    public synchronized List<String> QueryStep(String userString, String macString) {
        // Rows are matched on user and MAC only, so a date appears once per stored type. For
        // example, records for types 1 and 2 on the same date give that date twice, in ascending
        // USER_ID order.
        List<String> stepMessageBeanList = new ArrayList<>();
        //获得一个读取数据库的对象
        SQLiteDatabase RecordSQLDB = databaseHelper.getReadableDatabase();
        //查询出所有的数据
        Cursor cursor = RecordSQLDB
                .query(MyDataBaseHelper.TABLE_DEVICE_USER, null, MyDataBaseHelper.DEVICE_USER+ " = ? " +
                        "and "+ MyDataBaseHelper.DEVICE_MAC+" = ? ",
                        new String[]{userString,macString}, null, null, MyDataBaseHelper.USER_ID, null);
        try {
            // The column index is looked up once before the loop; the null projection selects
            // every column, so DEVICE_DATE is present.
            int stepdata = cursor.getColumnIndex(MyDataBaseHelper.DEVICE_DATE);
            while (cursor.moveToNext()) {
                stepMessageBeanList.add(cursor.getString(stepdata));
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller gets whatever dates were read before the
            // failure, possibly none.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database it was read from.
            closeSQLDB(RecordSQLDB);
        }
        return stepMessageBeanList;
    }
    //查询历史当前信息
    public synchronized List<StepInfo> QueryListStep( StepInfo stepInfo) {
        ToolsLog.LogE(TAG, "QueryListStep用户名=" + stepInfo.getUserStr() + "蓝牙地址MAC=" + stepInfo.getMacStr()
                + "行走类型=" + stepInfo.getStepTypeStr() + "步数=" + stepInfo.getStepint()
        );
        // Returns every row matching all four key fields of the given StepInfo, in USER_ID order;
        // its step count plays no part in the match. When rows are written only by InsertStep,
        // there is at most one match.
        List<StepInfo> stepMessageBeanList = new ArrayList<>();
        //获得一个读取数据库的对象
        SQLiteDatabase RecordSQLDB = databaseHelper.getReadableDatabase();
        //查询出所有的数据
        Cursor cursor = RecordSQLDB
                .query(MyDataBaseHelper.TABLE_DEVICE_USER, null, MyDataBaseHelper.DEVICE_USER+ " = ? " +
                        "and "+ MyDataBaseHelper.DEVICE_MAC+" = ? "+ "and "
                        + MyDataBaseHelper.DEVICE_TYPE +" = ? "+ "and "
                        +MyDataBaseHelper.DEVICE_DATE +" = ? ",
                        new String[]{stepInfo.getUserStr(), stepInfo.getMacStr(), String.valueOf(stepInfo.getStepTypeStr()),
                        stepInfo.getDateStr()}, null, null, MyDataBaseHelper.USER_ID, null);
        try {
            int username = cursor.getColumnIndex(MyDataBaseHelper.DEVICE_USER);
            int mac = cursor.getColumnIndex(MyDataBaseHelper.DEVICE_MAC);
            int type = cursor.getColumnIndex(MyDataBaseHelper.DEVICE_TYPE);
            int Stepinput = cursor.getColumnIndex(MyDataBaseHelper.DEVICE_STEP);
            int date = cursor.getColumnIndex(MyDataBaseHelper.DEVICE_DATE);

            while (cursor.moveToNext()) {
                // TimerStr has no column, so each rebuilt StepInfo gets 0 for it; getInt turns the
                // stored type text back into an int.
                StepInfo stepInfosql = new StepInfo(cursor.getString(username), cursor.getString(mac), cursor.getInt(type),
                        cursor.getInt(Stepinput),cursor.getString(date),0);
                stepMessageBeanList.add(stepInfosql);
            }
        } catch (Exception e) {
            // Errors are printed, and the list holds only the rows read before the failure.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeSQLDB(RecordSQLDB);
        }
        return stepMessageBeanList;
    }

    //根据查询条件查询本地数据
    // 1、当前用户 2、 当前连接的蓝牙设备 3、当前类型  4、日期
    public synchronized String QueryStepDate(StepInfo stepInfo) {
        ToolsLog.LogE(TAG, "QueryStep用户名=" + stepInfo.getUserStr() + "蓝牙地址MAC=" + stepInfo.getMacStr()
                + "行走类型=" + stepInfo.getStepTypeStr() + "步数=" + stepInfo.getStepint()
        );
        // Returns the date column of the last matching row, or the empty string when no row
        // matches. The date is part of the filter, so a hit always equals the date passed in, and
        // callers can use the result to check whether the four-field key exists.
        String stepData = "";
        //获得一个读取数据库的对象
        SQLiteDatabase RecordSQLDB = databaseHelper.getReadableDatabase();
        //查询出所有的数据
        Cursor cursor = RecordSQLDB
                .query(MyDataBaseHelper.TABLE_DEVICE_USER, null, MyDataBaseHelper.DEVICE_USER+ " = ? " +
                                "and "+ MyDataBaseHelper.DEVICE_MAC+" = ? "+ "and "
                                + MyDataBaseHelper.DEVICE_TYPE +" = ? "+ "and "
                                +MyDataBaseHelper.DEVICE_DATE +" = ? ",
                        new String[]{stepInfo.getUserStr(), stepInfo.getMacStr(), String.valueOf(stepInfo.getStepTypeStr()),
                                stepInfo.getDateStr()}, null, null, MyDataBaseHelper.USER_ID, null);
        try {
            // username holds the index of the date column.
            int username = cursor.getColumnIndex(MyDataBaseHelper.DEVICE_DATE);

            // Each row overwrites stepData, so with several matches the last one in USER_ID order
            // is returned.
            while (cursor.moveToNext()) {
                stepData = cursor.getString(username);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeSQLDB(RecordSQLDB);
        }
        return stepData;
    }

    /**
     * Removes every step row for the user across all devices. An exception is dropped without a
     * log, and there is no callback to report either outcome.
     */
    public synchronized void DeletDeviceList(String userString) {
        SQLiteDatabase RecordSQLDB = databaseHelper.getWritableDatabase();
        try {
            RecordSQLDB.delete(MyDataBaseHelper.TABLE_DEVICE_USER, MyDataBaseHelper.DEVICE_USER+" = ? ",
                    new String[]{userString});
        } catch (Exception e) {
            return;
        } finally {
            closeSQLDB(RecordSQLDB);
        }
    }
//    删除该用户当前蓝牙连接过的历史数据
    public synchronized void DeletDevice(String userString,String macString) {
        ToolsLog.LogE(TAG,"删除"+macString+"设备user=="+userString);

        // Limits the delete to one user and MAC, so the user's rows for other devices stay;
        // failures are silent, as in DeletDeviceList.
        SQLiteDatabase RecordSQLDB = databaseHelper.getWritableDatabase();
        try {
            RecordSQLDB.delete(MyDataBaseHelper.TABLE_DEVICE_USER, MyDataBaseHelper.DEVICE_USER+" = ? " +
                    "and "+ MyDataBaseHelper.DEVICE_MAC+" = ? ",
                    new String[]{userString,macString});
        } catch (Exception e) {
            return;
        } finally {
            closeSQLDB(RecordSQLDB);
        }
    }


    //保存安防信息到本地数据库
    public synchronized void InsertCarAF(DataBean dataBean) {
        // Always appends a new row to TABLE_USER_AF, so saving the same user twice yields two
        // rows; SQLite assigns USER_ID as the primary key.
        ToolsLog.LogE("数据库","e===="+dataBean.toString());
        SQLiteDatabase RecordSQLDB = databaseHelper.getWritableDatabase();

        Cursor c = RecordSQLDB.query(MyDataBaseHelper.TABLE_USER_AF, new String[]{MyDataBaseHelper.USER_ID},
                MyDataBaseHelper.USER_USER_AF +" = ? ",
                new String[]{dataBean.getUsername()},  null, null, MyDataBaseHelper.USER_ID);
        c.close();

        //一个行数据封装在contentvalues中
        ContentValues values = new ContentValues();
        // Each DataBean getter feeds one column; the reader methods below rebuild a DataBean from
        // the same columns except USER_CAR_TOP_AF.
        values.put(MyDataBaseHelper.USER_USER_AF, dataBean.getUsername());
        values.put(MyDataBaseHelper.USER_CAR_TOP_AF, dataBean.getXuhao());
        values.put(MyDataBaseHelper.USER_CAR_AZ_AF, dataBean.getPicid());
        values.put(MyDataBaseHelper.USER_CAR_NAME_AF, dataBean.getLocanum());
        values.put(MyDataBaseHelper.USER_CAR_TYPE_AF, dataBean.getSelect());
        values.put(MyDataBaseHelper.USER_CAR_DATE_AF, dataBean.getSrtr());
        values.put(MyDataBaseHelper.USER_CAR_LENGM_AF, dataBean.getStr());

        try {

                RecordSQLDB.insert(MyDataBaseHelper.TABLE_USER_AF, null, values);

        } catch (Exception e) {
            // A failure is only logged and there is no callback, so the caller gets no signal
            // either way.
            e.printStackTrace();
            ToolsLog.LogE("数据库","e===="+e.toString());
            return;
        } finally {
            //关闭数据库
            closeSQLDB(RecordSQLDB);
        }
    }
    /**
     * Lists all safety rows stored for one user, ordered by USER_ID.
     */
    public synchronized List<DataBean> QueryListAF( String userString) {
        List<DataBean> stepMessageBeanList = new ArrayList<>();
        //获得一个读取数据库的对象
        SQLiteDatabase RecordSQLDB = databaseHelper.getReadableDatabase();
        //查询出所有的数据
        Cursor cursor = RecordSQLDB
                .query(MyDataBaseHelper.TABLE_USER_AF, null,  MyDataBaseHelper.USER_USER_AF+" = ? ",
                        new String[]{userString}, null, null, MyDataBaseHelper.USER_ID, null);
        // Exceptions in this block are swallowed without logging, leaving the list with whatever
        // rows were read before the failure.
        try {
            int car_user_name_af = cursor.getColumnIndex(MyDataBaseHelper.USER_USER_AF);
            cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_TOP_AF);
            int car_user_az_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_AZ_AF);
            int car_kfb_name_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_NAME_AF);
            int car_user_cartype_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_TYPE_AF);
            int car_kfb_date_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_DATE_AF);
            int car_kfb_lengmei_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_LENGM_AF);

            while (cursor.moveToNext()) {

                // The constructor takes six values in this order: user name, then the AZ, NAME and
                // TYPE columns as ints, then the DATE and LENGM columns as strings.
                DataBean dataBean = new DataBean(
                        cursor.getString(car_user_name_af),
                        cursor.getInt(car_user_az_af),
                        cursor.getInt(car_kfb_name_af),
                        cursor.getInt(car_user_cartype_af),
                        cursor.getString(car_kfb_date_af),
                        cursor.getString(car_kfb_lengmei_af)
                );
                stepMessageBeanList.add(dataBean);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeSQLDB(RecordSQLDB);
        }
        return stepMessageBeanList;
    }


    /**
     * Works like QueryListAF but also matches USER_CAR_NAME_AF. That column is INTEGER, and
     * SQLite's affinity turns a bound numeric string such as "5" into 5 before comparing.
     */
    public synchronized List<DataBean> QueryListAFCarName( String userString,String CarNmaeString) {
        List<DataBean> stepMessageBeanList = new ArrayList<>();
        //获得一个读取数据库的对象
        SQLiteDatabase RecordSQLDB = databaseHelper.getReadableDatabase();
        //查询出所有的数据
        Cursor cursor = RecordSQLDB
                .query(MyDataBaseHelper.TABLE_USER_AF, null,  MyDataBaseHelper.USER_USER_AF+" = ? " + "and " +
                                MyDataBaseHelper.USER_CAR_NAME_AF +" = ? ",
                        new String[]{userString,CarNmaeString}, null, null, MyDataBaseHelper.USER_ID, null);
        try {
            int car_user_name_af = cursor.getColumnIndex(MyDataBaseHelper.USER_USER_AF);
            cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_TOP_AF);
            int car_user_az_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_AZ_AF);
            int car_kfb_name_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_NAME_AF);
            int car_user_cartype_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_TYPE_AF);
            int car_kfb_date_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_DATE_AF);
            int car_kfb_lengmei_af = cursor.getColumnIndex(MyDataBaseHelper.USER_CAR_LENGM_AF);

            while (cursor.moveToNext()) {

                DataBean dataBean = new DataBean(
                        cursor.getString(car_user_name_af),
                        cursor.getInt(car_user_az_af),
                        cursor.getInt(car_kfb_name_af),
                        cursor.getInt(car_user_cartype_af),
                        cursor.getString(car_kfb_date_af),
                        cursor.getString(car_kfb_lengmei_af)
                );
                stepMessageBeanList.add(dataBean);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeSQLDB(RecordSQLDB);
        }
        return stepMessageBeanList;
    }

    /**
     * Deletes every safety row of the user, then calls onChange with no arguments; an exception
     * calls err instead and skips onChange. A user with no rows still counts as success, because
     * deleting zero rows does not throw.
     */
    public synchronized void DeletInfoAF(String userString,InotifyDBhasChange inotifyDBhasChange) {
        SQLiteDatabase RecordSQLDB = databaseHelper.getWritableDatabase();
        try {
            RecordSQLDB.delete(MyDataBaseHelper.TABLE_USER_AF, MyDataBaseHelper.USER_USER_AF +" = ? ",
                    new String[]{userString});
        } catch (Exception e) {
            inotifyDBhasChange.err();
            return;
        } finally {
            closeSQLDB(RecordSQLDB);
        }
        inotifyDBhasChange.onChange();
    }



    /**
     * Callback for write results, where onChange takes an optional payload and err optional codes.
     * InsertStep passes its StepInfo, DeletInfoAF passes nothing, and err is called without codes
     * in this class.
     */
    public interface InotifyDBhasChange {
        void onChange(Object... s);
        /**
         * Interface fields are implicitly public static final, so this is a shared constant 0; no
         * method of this class passes it.
         */
        int CODE_ERR_REPET = 0;
        void err(int... code);
    }


}
