/*
 * Writes V2rayConfig rows through the Room DAO on a named database file and reads them back. A
 * second insert with the same id replaces the first, and a row without an id gets a generated one
 * above 7. Every column, including the byte array, survives the round trip, and deleteAll empties
 * the table.
 */
package ixlevia.storage.database

import android.app.Application
import app.v2ray.V2rayConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerDaoTest {

    @Test
    fun serversTableInsertReadBackDeleteAll() = runBlocking {
        val dao = AppDatabase.open(RuntimeEnvironment.getApplication(), "servers-test.db").serverDao()
        dao.insert(V2rayConfig(id = 7, name = "nl", status = true))
        // This uses the same id 7 as the row above; only this row is kept, so "nl" is gone.
        dao.insert(V2rayConfig(id = 7, name = "de", remark = "cfg", status = false, pingTime = 42L, privBytes = byteArrayOf(1, 2), tx = 5))
        dao.insert(V2rayConfig(name = "fr"))

        val rows = dao.getAll()
        // Two rows remain: the replaced row 7 first, then the one with a generated id.
        assertEquals(listOf("de", "fr"), rows.map { it.name })
        assertTrue(rows[1].id!! > 7)
        val back = rows[0]
        assertEquals(false, back.status)
        assertEquals("cfg", back.remark)
        assertEquals(42L, back.pingTime)
        // Arrays are compared by content, because a read-back array is a different object.
        assertArrayEquals(byteArrayOf(1, 2), back.privBytes)
        assertEquals(5L, back.tx)

        dao.deleteAll()
        assertEquals(0, dao.getAll().size)
    }
}
