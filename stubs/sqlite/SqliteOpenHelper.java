// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper (renamed package sqlite) with its Callback and Factory.
package sqlite;

import framework.SqliteDatabase;

public interface SqliteOpenHelper {
    SqliteDatabase getWritableDatabase();

    abstract class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SqliteDatabase db);

        public abstract void onUpgrade(SqliteDatabase db, int oldVersion, int newVersion);

        /**
         * Runs onUpgrade; the AndroidX Callback default throws SQLiteException on a downgrade.
         */
        public void onDowngrade(SqliteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }

        public void onOpen(SqliteDatabase db) {}
    }

    interface Factory {
        SqliteOpenHelper create(SqliteOpenHelperConfiguration configuration);
    }
}
