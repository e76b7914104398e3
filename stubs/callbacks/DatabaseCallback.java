// Stand-in for Room's RoomDatabase.Callback (renamed package callbacks): hooks run by the open helper.
package callbacks;

import framework.SqliteDatabase;

public abstract class DatabaseCallback {
    public void onCreate(SqliteDatabase db) {}

    public void onOpen(SqliteDatabase db) {}

    public void onDestructiveMigration(SqliteDatabase db) {}
}
