/*
 * Wraps one of several payloads in two untyped slots, store and holder, with kind recording which
 * constructor filled them: 4 holds an AppInfoOpenHelper, 3 a byte buffer with a DataOutputStream
 * writing into it, 1 a pair of strings, and the int constructor sets only kind. For kind 4,
 * queryPkgInfo opens the writable database into store on first use and looks up cached package
 * info by APK path and modification time. createDeleteTrigger casts store to a database, so it
 * needs store already opened that way. parseJson and toString read the string pair.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;

import org.json.JSONObject;

import app.db.AppInfoOpenHelper;
import util.Logger;

public final class DbHelper{

    /**
     * Set once by each constructor to 4, 3, 1 or the caller's code; toString treats only 1
     * specially.
     */
    public final int kind;
    public Object store;
    public Object holder;

    public DbHelper(Context context){
        kind = 4;
        store = null;
        // close a previous open helper before creating a new one
        SQLiteOpenHelper helper = (AppInfoOpenHelper) this.holder;
        if (helper != null) {
            helper.close();
        }
        this.holder=new AppInfoOpenHelper(context);
    }

    public DbHelper(){
        // 512 is only the starting capacity; the buffer grows as more is written, and bytes
        // written through holder land in store.
        store=new ByteArrayOutputStream(512);
        this.holder=new DataOutputStream((ByteArrayOutputStream) store);
        this.kind = 3;
    }

    public DbHelper(String env,String bod){
        store=env;
        this.holder=bod;
        this.kind = 1;
    }

    public DbHelper(int code){
        kind = code;
    }

    public JSONObject parseJson(){
        // holder must be a String here, as the two-string constructor leaves it; null or empty
        // gives null without parsing.
        if (TextUtils.isEmpty((String)holder)) return null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject((String)holder);
        } catch (Exception e) {
            // Malformed JSON is logged and the method returns null.
            Logger.error(e);
        }
        return jsonObject;
    }

    /**
     * kind is final, so it keeps its value after both slots are cleared.
     */
    public void reset(){
        store=null;
        holder=null;
    }

    public String queryPkgInfo(String apkPath) {
        // The file's modification time as a decimal string is part of the lookup key, so a
        // replaced APK at the same path misses the stored row; File.lastModified gives 0 for a
        // missing file.
        String lastModified = Long.toString(new File(apkPath).lastModified());
        Cursor cursor = null;
        String pkgInfo = null;
        try {
            // The database is opened on the first query and reused on later ones.
            if ((SQLiteDatabase)store == null) {
                store = ((AppInfoOpenHelper) holder).getWritableDatabase();
            }
            String selection = "apk_path = ? AND last_updated = ?";
            String[] selectionArgs = new String[]{apkPath, lastModified};
            String table = "simplifiedapp";
            String[] columns = AppInfoOpenHelper.COLUMNS;
            cursor = ((SQLiteDatabase)store).query(table, columns, selection, selectionArgs, null, null, null);
            // Only the first matching row is read; with no match pkgInfo stays null.
            while (cursor.moveToNext()) {
                pkgInfo = cursor.getString(cursor.getColumnIndex("pkginfo"));
                return pkgInfo;
            }
        } catch (Exception e) {
            // Any failure is logged and null is returned; the finally block still closes the
            // cursor.
            Log.e("TL", "getPkgInfoFromDB Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pkgInfo;
    }

    // keeps the table at no more than 1000 rows by deleting the oldest ones after each insert
    public void createDeleteTrigger() {
        ((SQLiteDatabase)store).execSQL("DROP TRIGGER if exists delete_app_info");
        // %1$s becomes 1000 in both places; with 1003 rows after an insert the trigger fires, the
        // limit is 3, and the three rows with the lowest _id are deleted.
        String format = String.format("CREATE TRIGGER if not exists delete_app_info " + "AFTER INSERT ON simplifiedapp " + "WHEN (select count(*) from simplifiedapp) > %1$s " + "BEGIN " + "DELETE FROM simplifiedapp " + "WHERE simplifiedapp._id IN  (SELECT simplifiedapp._id FROM simplifiedapp ORDER BY simplifiedapp._id limit (select count(*) -%1$s from simplifiedapp )); " + "END", new Object[]{String.valueOf(1000L)});
        ((SQLiteDatabase)store).execSQL(format);
    }

    @Override
    public String toString() {
        switch (this.kind){
          case 1:{
              return String.format("<Letter envelop=%s body=%s>",(String) store,(String) holder);
          }
          default:{
              return super.toString();
          }
        }
    }
}
