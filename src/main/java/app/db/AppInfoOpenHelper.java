/*
 * Opens the SQLite file appinfo.db at version 1 and creates its one table, simplifiedapp, on first
 * use.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cache of scanned packages: one row per APK path and modification time with its package info.
 */
public final class AppInfoOpenHelper extends SQLiteOpenHelper {
    /**
     * Listed in the table's column order, so a query projection using it gets _id at index 0 and
     * pkginfo at index 3.
     */
    public static final String[] COLUMNS = {"_id", "apk_path", "last_updated", "pkginfo"};

    public AppInfoOpenHelper(Context context) {
        super(context, "appinfo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS simplifiedapp (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "apk_path TEXT, last_updated TEXT, pkginfo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
