/*
 * Persists V2rayConfig rows with hand-written SQL, and every suspending call moves its database
 * work onto Dispatchers.IO. insert flattens each field into ContentValues, and getAll reads the
 * same column names back through toServer. The two column lists must stay in step, or a round trip
 * loses or breaks a field.
 */
package ixlevia.storage.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.v2ray.V2rayConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import room.RoomDatabase

/** [ServerDao] over the servers table that AppDatabaseCallback creates; runs off the main thread. */
class ServerDaoImpl(private val database: RoomDatabase) : ServerDao {

    /**
     * A getter, so every call asks the open helper for the writable database instead of caching a
     * handle.
     */
    private val db get() = database.openHelper.writableDatabase

    override suspend fun deleteAll() {
        // A null where clause with no arguments removes every row.
        withContext(Dispatchers.IO) { db.delete("servers", null, null) }
    }

    override suspend fun insert(server: V2rayConfig) {
        // Column names are the table's, not the property names: remark goes to jkdfidiodooo,
        // pingTime to ping_time, retries to jhvxjchvb and sortIndex to dfkvjdfkj.
        val values = ContentValues().apply {
            with(server) {
                put("isp", isp); put("jkdfidiodooo", remark); put("flag", flag); put("type", type)
                put("id", id); put("serverId", serverId); put("ip", ip); put("name", name)
                put("ordering", ordering); put("subName", subName); put("status", status)
                put("irancell", irancell); put("mokhaberat", mokhaberat); put("hamrahaval", hamrahaval)
                // Booleans are stored as 1 or 0 and null fields as SQL NULL. toServer's bool()
                // maps both back.
                put("rightel", rightel); put("allIsp", allIsp); put("isPremiumServer", isPremiumServer)
                put("isPremiumServerV", isPremiumServerV); put("timeOut", timeOut); put("ping_time", pingTime)
                put("jhvxjchvb", retries); put("dfkvjdfkj", sortIndex); put("serverPub", serverPub)
                put("iv", iv); put("tag", tag); put("ciphertext", ciphertext); put("useOld", useOld)
                put("connected", connected); put("selected", selected); put("isPremium", isPremium)
                put("isExpanded", isExpanded); put("privBytes", privBytes); put("tx", tx); put("rx", rx)
            }
        }
        // CONFLICT_REPLACE makes an insert with an existing id overwrite that row instead of
        // failing.
        withContext(Dispatchers.IO) { db.insert("servers", SQLiteDatabase.CONFLICT_REPLACE, values) }
    }

    override suspend fun getAll(): List<V2rayConfig> = withContext(Dispatchers.IO) {
        // use closes the cursor even if toServer throws. An empty table gives an empty list.
        db.query("SELECT * FROM servers ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.toServer() else null }.toList()
        }
    }

    private fun Cursor.toServer(): V2rayConfig {
        // getColumnIndexOrThrow throws IllegalArgumentException for an absent column. A present
        // column holding NULL yields null in every helper below.
        fun col(name: String) = getColumnIndexOrThrow(name).takeUnless { isNull(it) }
        fun str(name: String) = col(name)?.let { getString(it) }
        fun int(name: String) = col(name)?.let { getInt(it) }
        fun long(name: String) = col(name)?.let { getLong(it) }
        // Any nonzero value reads as true: 1 gives true, 0 gives false, and NULL gives null.
        fun bool(name: String) = int(name)?.let { it != 0 }
        // Only tx and rx turn NULL into 0. Every other field stays null.
        return V2rayConfig(
            isp = str("isp"), remark = str("jkdfidiodooo"), flag = str("flag"), type = str("type"),
            id = int("id"), serverId = int("serverId"), ip = str("ip"), name = str("name"),
            ordering = int("ordering"), subName = str("subName"), status = bool("status"),
            irancell = bool("irancell"), mokhaberat = bool("mokhaberat"), hamrahaval = bool("hamrahaval"),
            rightel = bool("rightel"), allIsp = bool("allIsp"), isPremiumServer = bool("isPremiumServer"),
            isPremiumServerV = bool("isPremiumServerV"), timeOut = long("timeOut"), pingTime = long("ping_time"),
            retries = int("jhvxjchvb"), sortIndex = int("dfkvjdfkj"), serverPub = str("serverPub"),
            iv = str("iv"), tag = str("tag"), ciphertext = str("ciphertext"), useOld = bool("useOld"),
            connected = bool("connected"), selected = bool("selected"), isPremium = bool("isPremium"),
            isExpanded = bool("isExpanded"), privBytes = col("privBytes")?.let { getBlob(it) },
            tx = long("tx") ?: 0L, rx = long("rx") ?: 0L
        )
    }
}
