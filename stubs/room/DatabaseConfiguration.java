// Stand-in for Room's DatabaseConfiguration (renamed package room): what the builder hands the database.
package room;

import android.content.Context;

import sqlite.SqliteOpenHelper;

public final class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SqliteOpenHelper.Factory openHelperFactory;

    public DatabaseConfiguration(Context context, String name, SqliteOpenHelper.Factory openHelperFactory) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
    }
}
