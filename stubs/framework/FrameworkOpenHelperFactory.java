// Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory (renamed package framework): an
// android.database.sqlite.SQLiteOpenHelper that hands every hook to the configured callback.
package framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sqlite.SqliteOpenHelper;
import sqlite.SqliteOpenHelperConfiguration;

public final class FrameworkOpenHelperFactory implements SqliteOpenHelper.Factory {
    @Override
    public SqliteOpenHelper create(SqliteOpenHelperConfiguration c) {
        final SqliteOpenHelper.Callback cb = c.callback;
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(c.context, c.name, null, cb.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                cb.onCreate(new SqliteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                cb.onUpgrade(new SqliteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                cb.onDowngrade(new SqliteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                cb.onOpen(new SqliteDatabase(db));
            }
        };
        return new SqliteOpenHelper() {
            @Override
            public SqliteDatabase getWritableDatabase() {
                // Makes a new wrapper on each call; AndroidX hands back the same one while the
                // database stays open.
                return new SqliteDatabase(helper.getWritableDatabase());
            }
        };
    }
}
