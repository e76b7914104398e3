// Stand-in for Room's RoomOpenHelper.Delegate (renamed package room): the generated schema steps.
package room;

import framework.SqliteDatabase;
import validation.ValidationResult;

public abstract class OpenHelperDelegate {
    public final int version;

    /** The second argument is passed by the generated code and not used here. */
    public OpenHelperDelegate(int version, int unused) {
        this.version = version;
    }

    public abstract void createAllTables(SqliteDatabase db);

    public abstract void dropAllTables(SqliteDatabase db);

    public abstract void onCreate(SqliteDatabase db);

    public abstract void onOpen(SqliteDatabase db);

    public void onPreMigrate(SqliteDatabase db) {}

    public abstract ValidationResult onValidateSchema(SqliteDatabase db);
}
