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
        dao.insert(V2rayConfig(id = 7, name = "de", remark = "cfg", status = true, pingTime = 42L, privBytes = byteArrayOf(1, 2), tx = 5))
        dao.insert(V2rayConfig(id = 7, name = "nl", status = false))
        dao.insert(V2rayConfig(name = "fr", isPremium = true))

        val rows = dao.getAll()
        assertEquals(listOf("nl", "fr"), rows.map { it.name })
        assertEquals(false, rows[0].status)
        assertTrue(rows[1].id!! > 7)

        dao.insert(V2rayConfig(id = 7, name = "de", remark = "cfg", pingTime = 42L, privBytes = byteArrayOf(1, 2), tx = 5))
        val back = dao.getAll().first { it.id == 7 }
        assertEquals("cfg", back.remark)
        assertEquals(42L, back.pingTime)
        assertArrayEquals(byteArrayOf(1, 2), back.privBytes)
        assertEquals(5L, back.tx)

        dao.deleteAll()
        assertEquals(0, dao.getAll().size)
    }
}
