/*
 * Stand-in for LitePal's DataSupport: a model class is a table named by its simple name in lower case;
 * its plain fields (numbers, booleans, strings; not static or transient, up to this class) are columns
 * of their names in lower case, beside the row's "id". Associations are not kept. Only the members the
 * project calls: save, updateAll, findAll, deleteAll (conditions: a where clause, then its arguments).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {
    /** The row's id once saved. */
    private transient long baseObjId;

    /** Inserts the row, or updates it when it was saved before. */
    public synchronized boolean save() {
        SQLiteDatabase db = open(getClass());
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String c = f.getName().toLowerCase();
                if (v == null) {
                    values.putNull(c);
                } else if (v instanceof Boolean) {
                    values.put(c, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(c, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(c, ((Number) v).longValue());
                } else {
                    values.put(c, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        if (baseObjId > 0) {
            return db.update(table(getClass()), values, "id = ?", new String[]{"" + baseObjId}) == 1;
        }
        baseObjId = db.insert(table(getClass()), null, values);
        return baseObjId > 0;
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        return db == null ? 0 : db.update(table(modelClass), values, where(conditions), args(conditions));
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        return db == null ? 0 : db.delete(table(modelClass), where(conditions), args(conditions));
    }

    /** The rows with the given ids, or all rows when none is given, in id order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        // isEager is ignored here: only the row's own columns are read, whereas LitePal with
        // isEager true also loads the associated models.
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = open(modelClass);
        if (db == null) {
            return list;
        }
        String where = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder("id in (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ", ?");
                args[i] = "" + ids[i];
            }
            where = sb.append(")").toString();
        }
        try (Cursor c = db.query(table(modelClass), null, where, args, null, null, "id")) {
            Constructor<T> make = modelClass.getDeclaredConstructor();
            make.setAccessible(true);
            while (c.moveToNext()) {
                T row = make.newInstance();
                ((DataSupport) row).baseObjId = c.getLong(c.getColumnIndex("id"));
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName().toLowerCase());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(row, c.getString(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(row, c.getInt(i) == 1);
                    } else if (t == int.class || t == Integer.class) {
                        f.set(row, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(row, c.getLong(i));
                    } else if (t == short.class || t == Short.class) {
                        f.set(row, c.getShort(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(row, c.getFloat(i));
                    } else {
                        f.set(row, c.getDouble(i));
                    }
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static List<Field> columns(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m)
                        && (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /** The database with the class's table in it. */
    private static SQLiteDatabase open(Class<?> c) {
        SQLiteDatabase db = Connector.getDatabase();
        if (db != null) {
            // Any model class gets its table here on first use, and a table that already exists
            // never gains columns; LitePal creates only the tables of classes mapped in
            // litepal.xml and adds columns when that version rises. So a field added to a model
            // later has no column here, its insert returns -1 and save gives false.
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table(c))
                    .append(" (id integer primary key autoincrement");
            for (Field f : columns(c)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName().toLowerCase()).append(t == String.class ? " text"
                        : t == double.class || t == float.class || t == Double.class || t == Float.class ? " real" : " integer");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }
}
