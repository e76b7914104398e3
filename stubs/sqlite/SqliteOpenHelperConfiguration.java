// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper.Configuration (renamed package sqlite).
package sqlite;

import android.content.Context;

public final class SqliteOpenHelperConfiguration {
    public final Context context;
    public final String name;
    public final SqliteOpenHelper.Callback callback;

    public SqliteOpenHelperConfiguration(Context context, String name, SqliteOpenHelper.Callback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        // The two flags are taken and dropped; AndroidX keeps both.
        this.context = context;
        this.name = name;
        this.callback = callback;
    }
}
