/*
 * The file from createConfigFile is passed to buildCommand, whose argument list is what
 * ProcessRunner.start expects.
 */
package ang.util

import android.content.Context
import ang.dto.ProfileItem
import java.io.File
import org.json.JSONObject

/** Config file and command line of the external Hysteria2 client (its binary ships as libhysteria2.so). */
object Hysteria2Helper {
    /** Writes a client config whose HTTP proxy listens on [listen] ("host:port"); null without a server. */
    fun createConfigFile(context: Context, item: ProfileItem, listen: String): File? {
        val server = item.server ?: return null
        val config = JSONObject()
            .put("server", "$server:${item.serverPort}")
            .put("auth", item.password.orEmpty())
            .put("tls", JSONObject().put("sni", item.sni ?: server).put("insecure", item.insecure))
            .put("http", JSONObject().put("listen", listen))
        // Named after the listen port, so a listen ending in :10809 gives hy2_10809.json and
        // clients on different ports keep separate files; sni falls back to the server host and
        // auth to an empty string.
        return File(context.cacheDir, "hy2_${listen.substringAfterLast(':')}.json").apply { writeText(config.toString()) }
    }

    fun buildCommand(context: Context, configFile: File): List<String> =
        listOf(File(context.applicationInfo.nativeLibraryDir, "libhysteria2.so").absolutePath, "client", "--config", configFile.absolutePath)
}
