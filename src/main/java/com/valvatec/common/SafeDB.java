package com.valvatec.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

/**
 * The table of hidden files: id, type (0 picture, 1 video, 2 file), original path and vault path.
 */
public class SafeDB extends SQLiteOpenHelper {
    static SafeDB instance;
    static Handler handler;

    SafeDB(Context context) {
        // onCreate runs only when the database file does not exist yet.
        super(context, "safe.db", null, 1);
    }

    /** Opens the database; loads report back on handler (the main thread). */
    public static void init(Context context, Handler handler) {
        instance = new SafeDB(context.getApplicationContext());
        SafeDB.handler = handler;
        // Opening now creates the table at start instead of at the first query.
        instance.getWritableDatabase();
    }

    public static SafeDB getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, so a new row never takes a deleted row's vault folder
        // name.
        db.execSQL("CREATE TABLE hidden (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, path TEXT, vault TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds a row for path, its vault path not yet set; returns its id. */
    public long insert(int type, String path) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("path", path);
        // SQLite returns -1 when the row cannot be added.
        return getWritableDatabase().insert("hidden", null, values);
    }

    public void setVaultPath(long id, String vault) {
        ContentValues values = new ContentValues();
        values.put("vault", vault);
        // Changes nothing when no row has this id.
        getWritableDatabase().update("hidden", values, "id = ?", new String[] { String.valueOf(id) });
    }

    public void delete(long id) {
        getWritableDatabase().delete("hidden", "id = ?", new String[] { String.valueOf(id) });
    }

    /** The rows of one type whose file is in the vault, oldest first: id, path, vault. */
    public Cursor query(int type) {
        return getReadableDatabase().query("hidden", new String[] { "id", "path", "vault" },
                "type = ? AND vault IS NOT NULL", new String[] { String.valueOf(type) }, null, null, "id");
    }
}
