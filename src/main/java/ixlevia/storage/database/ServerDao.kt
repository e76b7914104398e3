/*
 * Declares the suspending operations used on the stored server list: clear it, add one server, and
 * read all servers back.
 */
package ixlevia.storage.database

import app.v2ray.V2rayConfig

/** The servers table: the premium server list kept between launches. */
interface ServerDao {
    suspend fun deleteAll()

    /** Stores one server; a row with the same id is replaced. */
    suspend fun insert(server: V2rayConfig)

    suspend fun getAll(): List<V2rayConfig>
}
