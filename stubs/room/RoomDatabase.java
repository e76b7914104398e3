// Stand-in for Room's RoomDatabase (renamed package room): holds the open helper the generated class makes.
package room;

import callbacks.DatabaseCallback;
import framework.SqliteDatabase;
import sqlite.SqliteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RoomDatabase {
    public final List<DatabaseCallback> callbacks = new ArrayList<>();
    public volatile SqliteDatabase sqliteDatabase;
    private SqliteOpenHelper openHelper;

    public void init(DatabaseConfiguration configuration) {
        // Only the open helper is made here; Room's init also sets up auto migrations and checks
        // type converters.
        openHelper = createOpenHelper(configuration);
    }

    public SqliteOpenHelper getOpenHelper() {
        return openHelper;
    }

    /** Called by the schema delegate once the database is open; no table observers to set up here. */
    public void onDatabaseOpened(SqliteDatabase db) {
        sqliteDatabase = db;
    }

    public abstract SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public abstract Set getRequiredAutoMigrationSpecs();

    public abstract List getAutoMigrations(LinkedHashMap autoMigrationSpecs);
}
