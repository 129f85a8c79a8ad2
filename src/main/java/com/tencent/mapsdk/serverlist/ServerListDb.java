/*
 * Stores one serialized server-list string in a SQLite table named serverlist inside
 * serverlist.db, under the fixed key 'sosomap'. A static initializer builds the shared helper and
 * creates the table when the class loads. Read, save and clear are synchronized on the class; each
 * one opens a database from the helper and closes it before returning. Saving inserts a new row
 * instead of updating one, so callers replace the data by clearing and then saving.
 */
package com.tencent.mapsdk.serverlist;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.map.util.StringUtils;
import com.tencent.mapsdk.core.SdkContext;

final class ServerListDb {

    static final class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(
                String name, SQLiteDatabase.CursorFactory factory, int version) {
            // The factory and version arguments are ignored: the factory passed on is null and the
            // version is fixed at 1.
            super(SdkContext.getContext(), name, null, 1);
        }

        /**
         * The table is created in the static block with CREATE TABLE IF NOT EXISTS, so it runs on
         * every class load without failing when the table already exists.
         */
        public final void onCreate(SQLiteDatabase db) {
            // No-op.
        }

        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No-op.
        }
    }

    /**
     * The order matters: readServerList reads index 1, which is Content.
     */
    private static final String[] columns = new String[]{"Key", "Content"};

    private static SQLiteOpenHelper helper;

    static {
        SQLiteDatabase db = null;
        try {
            if (helper == null) {
                helper = new DatabaseHelper("serverlist.db", null, 1);
            }
            db = helper.getWritableDatabase();
            final String sql = "CREATE TABLE IF NOT EXISTS serverlist (ID INTEGER PRIMARY KEY, Key VARCHAR, Content VARCHAR);";
            db.execSQL(sql);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the Content of the first row of an unfiltered query. It returns null when the table
     * is empty, when the content is blank, or when an SQLException occurs.
     */
    public static synchronized String readServerList() {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = helper.getReadableDatabase();
            c = db.query("serverlist", columns, null, null, null, null, null);
            c.moveToFirst();
            if (c.getCount() <= 0) {
                return null;
            }
            final String content = c.getString(1);
            if (!StringUtils.isBlank(content)) {
                return content;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    /**
     * The content is bound as a query parameter under the key 'sosomap'. Any exception is printed
     * and makes the method return false.
     */
    public static synchronized boolean saveServerList(String content) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        try {
            final String sql = "insert into serverlist (Key, Content) values ('sosomap',?)";
            db.execSQL(sql, new Object[]{content});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

    /**
     * Deletes every 'sosomap' row and returns true even when no rows existed; it returns false
     * only when an exception is thrown.
     */
    public static synchronized boolean clearServerList() {
        final SQLiteDatabase db = helper.getWritableDatabase();
        try {
            final String sql = "DELETE FROM serverlist WHERE Key='sosomap'";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return true;
    }

}
