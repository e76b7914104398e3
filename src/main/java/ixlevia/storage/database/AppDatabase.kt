/*
 * Builds the database by initialising the generated AppDatabase_Impl with a configuration made of
 * the application context, the file name and the framework SQLite helper factory.
 */
package ixlevia.storage.database

import android.content.Context
import framework.FrameworkOpenHelperFactory
import room.DatabaseConfiguration
import room.RoomDatabase

/** The app's database: one table, servers, reached through [serverDao]. */
abstract class AppDatabase : RoomDatabase() {

    abstract fun serverDao(): ServerDao

    companion object {
        /** Opens the database stored in the file [name] (null keeps it in memory). */
        fun open(context: Context, name: String?): AppDatabase = AppDatabase_Impl().apply {
            // Uses applicationContext so the database does not hold on to an Activity.
            init(DatabaseConfiguration(context.applicationContext, name, FrameworkOpenHelperFactory()))
        }
    }
}
