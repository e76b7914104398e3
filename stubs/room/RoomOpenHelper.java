// Stand-in for Room's RoomOpenHelper (renamed package room): creates the schema, checks the identity hash
// on open and, as no migrations exist, rebuilds the tables on a version change.
package room;

import android.database.Cursor;

import framework.SqliteDatabase;
import sqlite.SqliteOpenHelper;
import validation.ValidationResult;

public final class RoomOpenHelper extends SqliteOpenHelper.Callback {
    private final OpenHelperDelegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, OpenHelperDelegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SqliteDatabase db) {
        // Room also writes the identity hash here; this stub leaves it to onOpen, which finds no
        // master table and writes it.
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SqliteDatabase db, int oldVersion, int newVersion) {
        // Every version change rebuilds the tables here; Room first runs matching migrations and,
        // without them or destructive fallback, throws.
        delegate.onPreMigrate(db);
        delegate.dropAllTables(db);
        delegate.createAllTables(db);
    }

    @Override
    public void onOpen(SqliteDatabase db) {
        String found = null;
        boolean hasMaster;
        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[] {"table", "room_master_table"})) {
            hasMaster = c.moveToFirst() && c.getInt(0) > 0;
        }
        if (hasMaster) {
            try (Cursor c = db.query("SELECT identity_hash FROM room_master_table WHERE id = ?", new String[] {"42"})) {
                if (c.moveToFirst()) found = c.getString(0);
            }
            if (!identityHash.equals(found) && !legacyHash.equals(found)) {
                throw new IllegalStateException("Database schema changed without a version change: expected "
                        + identityHash + ", found " + found);
            }
        } else {
            ValidationResult result = delegate.onValidateSchema(db);
            if (!result.isValid) {
                throw new IllegalStateException("Database schema does not match: " + result.expectedFoundMsg);
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[] {42, identityHash});
        }
        delegate.onOpen(db);
    }
}
