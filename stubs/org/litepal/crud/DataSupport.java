package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Small working replacement for LitePal's DataSupport: model classes extend it and are stored in
 * SQLite (LitePal.getDatabase()), one table per class named after the class's simple name, with an
 * "id" INTEGER PRIMARY KEY and one column per non-static, non-transient field of a simple type
 * (numbers, boolean, char, String, Date) declared in the class and its superclasses below
 * DataSupport. A field named id of type int or long mirrors the row id. Tables are created, and
 * missing columns added, on first use. All values go in as bound parameters; rows are read back
 * into new instances (made with the no-argument constructor) by reflection. Only the calls the app
 * makes are here.
 */
public class DataSupport {

    private static final String ID = "id";
    private static final Object LOCK = new Object();
    private static final Set<Class<?>> READY = new HashSet<Class<?>>();

    private long baseObjId;

    /** Inserts the object, or updates its row when it was saved or read before. */
    public boolean save() {
        try {
            synchronized (LOCK) {
                SQLiteDatabase db = table(getClass());
                ContentValues values = toValues(this);
                String table = tableName(getClass());
                if (baseObjId > 0 && db.update(quote(table), values, ID + " = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0) {
                    return true;
                }
                long rowId = db.insertOrThrow(quote(table), ID, values);
                setBaseObjId(rowId);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The row with the smallest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, null, null, ID + " ASC", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Deletes the rows matching conditions[0] (a WHERE clause with ? placeholders) bound to the
     * rest of conditions, or all rows when no condition is given; returns how many went.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        synchronized (LOCK) {
            return table(modelClass).delete(quote(tableName(modelClass)), where, args);
        }
    }

    private void setBaseObjId(long rowId) throws IllegalAccessException {
        baseObjId = rowId;
        Field idField = columns(getClass()).get(ID);
        if (idField != null) {
            if (idField.getType() == int.class || idField.getType() == Integer.class) {
                idField.set(this, (int) rowId);
            } else {
                idField.set(this, rowId);
            }
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy,
                                     String limit) {
        List<T> result = new ArrayList<T>();
        synchronized (LOCK) {
            Cursor cursor = table(modelClass).query(quote(tableName(modelClass)), null, where, args,
                    null, null, orderBy, limit);
            try {
                Map<String, Field> columns = columns(modelClass);
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T row = constructor.newInstance();
                    for (Map.Entry<String, Field> column : columns.entrySet()) {
                        int index = cursor.getColumnIndex(column.getKey());
                        if (index >= 0 && !cursor.isNull(index)) {
                            column.getValue().set(row, read(cursor, index, column.getValue().getType()));
                        }
                    }
                    ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndex(ID));
                    result.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + modelClass.getName(), e);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /** Opens the database and makes sure the class's table has all its columns. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (READY.contains(modelClass)) return db;
        String table = quote(tableName(modelClass));
        Map<String, Field> columns = columns(modelClass);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<String>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = info.getColumnIndex("name");
            while (info.moveToNext()) existing.add(info.getString(nameIndex).toLowerCase());
        } finally {
            info.close();
        }
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(column.getKey()) + " "
                        + sqlType(column.getValue().getType()));
            }
        }
        READY.add(modelClass);
        return db;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Column name to field, for the stored fields of the class ("id" maps the row id). */
    private static Map<String, Field> columns(Class<?> modelClass) {
        Map<String, Field> columns = new LinkedHashMap<String, Field>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                // Other field types are skipped in this stub; the library maps fields that hold
                // other models, or lists of them, as associations.
                if (sqlType(field.getType()) == null) continue;
                String name = field.getName();
                if (!seen.add(name.toLowerCase())) continue;
                if (name.equalsIgnoreCase(ID)) {
                    Class<?> t = field.getType();
                    boolean integral = t == int.class || t == Integer.class || t == long.class || t == Long.class;
                    name = integral ? ID : name + "_";
                }
                field.setAccessible(true);
                columns.put(name, field);
            }
        }
        return columns;
    }

    private static ContentValues toValues(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> column : columns(model.getClass()).entrySet()) {
            if (ID.equals(column.getKey())) continue;
            Object v = column.getValue().get(model);
            String key = quote(column.getKey());
            if (v == null) values.putNull(key);
            else if (v instanceof Boolean) values.put(key, ((Boolean) v) ? 1 : 0);
            else if (v instanceof Date) values.put(key, ((Date) v).getTime());
            else if (v instanceof Character) values.put(key, v.toString());
            else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
            else if (v instanceof Number) values.put(key, ((Number) v).longValue());
            else values.put(key, v.toString());
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        return new Date(cursor.getLong(index));
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
