package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Small working replacement for LitePal's entry point: keeps the application context and opens
 * the one SQLite database ("litepal.db" in the app's database folder) that DataSupport stores its
 * rows in. Without initialize, the context is taken from the running Application.
 */
public class LitePal {

    /**
     * Fixed in this stub; the library reads the database name from litepal.xml.
     */
    public static final String DATABASE_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** The open database, created on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            File file = getContext().getDatabasePath(DATABASE_NAME);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) dir.mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        return database;
    }

    static synchronized Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) context = (Context) app;
            } catch (Exception ignored) {
                // falls through to the error below
            }
        }
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        return context;
    }
}
