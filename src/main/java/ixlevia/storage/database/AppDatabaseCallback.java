/*
 * Schema delegate for the single servers table. It creates the table and the room_master_table
 * row, drops the table on destructive migration, and forwards create and open events to the
 * database's callback list. It also checks the table that is on disk against the expected column
 * layout. AppDatabase_Impl.createOpenHelper creates it and hands it, with the matching identity
 * hash, to a RoomOpenHelper, which calls these hooks during open and migration.
 */
package ixlevia.storage.database;

import callbacks.DatabaseCallback;

import framework.SqliteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import migration.MigrationHelper;

import room.OpenHelperDelegate;

import schema.TableColumn;
import schema.TableInfo;

import validation.ValidationResult;

/**
 * Holds the database implementation so it can reach its callback list and record the open
 * connection.
 */
class AppDatabaseCallback extends OpenHelperDelegate {

    public final AppDatabase_Impl database;

    public AppDatabaseCallback(AppDatabase_Impl database) {
        super(39, 0);
        this.database = database;
    }

    @Override
    public void createAllTables(SqliteDatabase db) {
        // IF NOT EXISTS makes a repeated call harmless. id is the AUTOINCREMENT primary key, tx
        // and rx are NOT NULL, and every other column accepts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`isp` TEXT, `jkdfidiodooo` TEXT, `flag` TEXT, `type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `serverId` INTEGER, `ip` TEXT, `name` TEXT, `ordering` INTEGER, `subName` TEXT, `status` INTEGER, `irancell` INTEGER, `mokhaberat` INTEGER, `hamrahaval` INTEGER, `rightel` INTEGER, `allIsp` INTEGER, `isPremiumServer` INTEGER, `isPremiumServerV` INTEGER, `timeOut` INTEGER, `ping_time` INTEGER, `jhvxjchvb` INTEGER, `dfkvjdfkj` INTEGER, `serverPub` TEXT, `iv` TEXT, `tag` TEXT, `ciphertext` TEXT, `useOld` INTEGER, `connected` INTEGER, `selected` INTEGER, `isPremium` INTEGER, `isExpanded` INTEGER, `privBytes` BLOB, `tx` INTEGER NOT NULL, `rx` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash has to equal the first hash given to RoomOpenHelper in
        // AppDatabase_Impl.createOpenHelper; INSERT OR REPLACE keeps a single row with id 42.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '460210532b0473ead4955f077474008f')");
    }

    @Override
    public void dropAllTables(SqliteDatabase db) {
        // The table is dropped first, then each registered callback hears about the destructive
        // migration on the same connection.
        db.execSQL("DROP TABLE IF EXISTS `servers`");
        List<? extends DatabaseCallback> callbacks = database.callbacks;
        // A null callback list means there are no listeners, so the loop is skipped.
        if (callbacks != null) {
            for (DatabaseCallback c : callbacks) {
                c.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SqliteDatabase db) {
        // Only the callbacks are notified here; the tables themselves come from createAllTables.
        List<? extends DatabaseCallback> callbacks = database.callbacks;
        if (callbacks != null) {
            for (DatabaseCallback c : callbacks) {
                c.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SqliteDatabase db) {
        // The connection is stored before onDatabaseOpened and the callbacks run, so they find it
        // already set on the database.
        database.sqliteDatabase = db;
        database.onDatabaseOpened(db);
        List<? extends DatabaseCallback> callbacks = database.callbacks;
        if (callbacks != null) {
            for (DatabaseCallback c : callbacks) {
                c.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SqliteDatabase db) {
        // Migration preparation is delegated entirely to MigrationHelper.
        MigrationHelper.preMigrate(db);
    }

    @Override
    public ValidationResult onValidateSchema(SqliteDatabase db) {
        // The capacity of 34 equals the number of columns put below, which is also the number of
        // columns in the CREATE statement.
        final HashMap<String, TableColumn> _columnsServers = new HashMap<String, TableColumn>(34);
        _columnsServers.put("isp", new TableColumn(0, "isp", "TEXT", null, false, 1));
        _columnsServers.put("jkdfidiodooo", new TableColumn(0, "jkdfidiodooo", "TEXT", null, false, 1));
        _columnsServers.put("flag", new TableColumn(0, "flag", "TEXT", null, false, 1));
        _columnsServers.put("type", new TableColumn(0, "type", "TEXT", null, false, 1));
        // The first argument is 1 here and 0 for every other column, matching id's PRIMARY KEY in
        // the DDL.
        _columnsServers.put("id", new TableColumn(1, "id", "INTEGER", null, false, 1));
        _columnsServers.put("serverId", new TableColumn(0, "serverId", "INTEGER", null, false, 1));
        _columnsServers.put("ip", new TableColumn(0, "ip", "TEXT", null, false, 1));
        _columnsServers.put("name", new TableColumn(0, "name", "TEXT", null, false, 1));
        _columnsServers.put("ordering", new TableColumn(0, "ordering", "INTEGER", null, false, 1));
        _columnsServers.put("subName", new TableColumn(0, "subName", "TEXT", null, false, 1));
        _columnsServers.put("status", new TableColumn(0, "status", "INTEGER", null, false, 1));
        _columnsServers.put("irancell", new TableColumn(0, "irancell", "INTEGER", null, false, 1));
        _columnsServers.put("mokhaberat", new TableColumn(0, "mokhaberat", "INTEGER", null, false, 1));
        _columnsServers.put("hamrahaval", new TableColumn(0, "hamrahaval", "INTEGER", null, false, 1));
        _columnsServers.put("rightel", new TableColumn(0, "rightel", "INTEGER", null, false, 1));
        _columnsServers.put("allIsp", new TableColumn(0, "allIsp", "INTEGER", null, false, 1));
        _columnsServers.put("isPremiumServer", new TableColumn(0, "isPremiumServer", "INTEGER", null, false, 1));
        _columnsServers.put("isPremiumServerV", new TableColumn(0, "isPremiumServerV", "INTEGER", null, false, 1));
        _columnsServers.put("timeOut", new TableColumn(0, "timeOut", "INTEGER", null, false, 1));
        _columnsServers.put("ping_time", new TableColumn(0, "ping_time", "INTEGER", null, false, 1));
        _columnsServers.put("jhvxjchvb", new TableColumn(0, "jhvxjchvb", "INTEGER", null, false, 1));
        _columnsServers.put("dfkvjdfkj", new TableColumn(0, "dfkvjdfkj", "INTEGER", null, false, 1));
        _columnsServers.put("serverPub", new TableColumn(0, "serverPub", "TEXT", null, false, 1));
        _columnsServers.put("iv", new TableColumn(0, "iv", "TEXT", null, false, 1));
        _columnsServers.put("tag", new TableColumn(0, "tag", "TEXT", null, false, 1));
        _columnsServers.put("ciphertext", new TableColumn(0, "ciphertext", "TEXT", null, false, 1));
        _columnsServers.put("useOld", new TableColumn(0, "useOld", "INTEGER", null, false, 1));
        _columnsServers.put("connected", new TableColumn(0, "connected", "INTEGER", null, false, 1));
        _columnsServers.put("selected", new TableColumn(0, "selected", "INTEGER", null, false, 1));
        _columnsServers.put("isPremium", new TableColumn(0, "isPremium", "INTEGER", null, false, 1));
        _columnsServers.put("isExpanded", new TableColumn(0, "isExpanded", "INTEGER", null, false, 1));
        _columnsServers.put("privBytes", new TableColumn(0, "privBytes", "BLOB", null, false, 1));
        // tx and rx are the only columns whose fifth argument is true, matching their NOT NULL
        // constraints in the DDL.
        _columnsServers.put("tx", new TableColumn(0, "tx", "INTEGER", null, true, 1));
        _columnsServers.put("rx", new TableColumn(0, "rx", "INTEGER", null, true, 1));
        // No foreign keys or indices are expected, so adding either to the table would make
        // validation fail.
        final HashSet _foreignKeysServers = new HashSet(0);
        final HashSet _indicesServers = new HashSet(0);
        final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final TableInfo _existingServers = TableInfo.read(db, "servers");
        // Any difference in columns, types, nullability, keys or indices between the expected and
        // actual table fails the check.
        if (!_infoServers.equals(_existingServers)) {
            // The message names the table and its entity class, then prints the expected and found
            // table info so the mismatch can be seen.
            return new ValidationResult("servers(ixlevia.network.models.config.V2ray).\n"
                    + " Expected:\n" + _infoServers + "\n"
                    + " Found:\n" + _existingServers, false);
        }
        // A successful check carries no message.
        return new ValidationResult(null, true);
    }
}
