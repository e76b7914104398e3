/*
 * Database implementation with one DAO over the servers table. It creates the DAO lazily, and it
 * builds the SQLite open helper from a RoomOpenHelper that wraps AppDatabaseCallback and the
 * schema hashes. It also sets up an invalidation tracker that watches servers. It declares no
 * auto-migrations or auto-migration specs, and ServerDao needs no type converters.
 */
package ixlevia.storage.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.RoomOpenHelper;

import sqlite.SqliteOpenHelper;
import sqlite.SqliteOpenHelperConfiguration;

public final class AppDatabase_Impl extends AppDatabase {

    public volatile ServerDaoImpl serverDaoImpl;

    @Override
    public ServerDao serverDao() {
        // The fast path reads the volatile field without locking; the synchronized check stops two
        // threads from each building a ServerDaoImpl.
        if (serverDaoImpl != null) {
            return serverDaoImpl;
        } else {
            synchronized(this) {
                if(serverDaoImpl == null) {
                    serverDaoImpl = new ServerDaoImpl(this);
                }
                return serverDaoImpl;
            }
        }
    }

    @Override
    public SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash must match the identity hash that AppDatabaseCallback.createAllTables
        // writes into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new AppDatabaseCallback(this),
                "460210532b0473ead4955f077474008f", "bd7094726aca63b3307862a20608b24a");
        SqliteOpenHelperConfiguration helperConfig = new SqliteOpenHelperConfiguration(configuration.context, configuration.name, openHelper, false, false);
        // The factory from the configuration turns the helper configuration into the actual
        // SqliteOpenHelper.
        return configuration.openHelperFactory.create(helperConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so observers are told about changes to servers
        // alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "servers");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // ServerDao is registered with an empty converter list.
        _typeConvertersMap.put(ServerDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // Empty, because no automatic migrations are declared.
        final Set _requiredAutoMigrationSpecs = new HashSet();
        return _requiredAutoMigrationSpecs;
    }

    @Override
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }
}
