// Stand-in for the app's backend (see BackendServer): accounts, tokens and what the app reports are kept in
// memory; config, servers, plans and the lookup network come from the shipped backend.json. The shop has
// nothing bought (activateplanv2 verifies no purchase), and device activation and the licence call refuse.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.security.MessageDigest
import java.security.SecureRandom

internal class BackendState(private val data: JsonObject) {
    private class Account(val id: String, var email: String, var password: String) {
        val purchases = mutableListOf<JsonObject>()
    }

    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Account>()
    private val records = mutableMapOf<String, MutableList<JsonObject>>()
    private val random = SecureRandom()

    fun answer(endpoint: String, method: String, body: JsonObject, token: String?, caller: String): Reply {
        val user = token?.let { tokens[it] }
        return when (endpoint) {
            "auth/registerv3" -> register(body.text("email"), body.text("password"))
            "auth/loginv3" -> login(body)
            "auth/logoutv2" -> bool(token != null && tokens.remove(token) != null)
            "auth/forgetpasswordv2" -> bool(record(endpoint, body) && key(body.text("email")) in accounts)
            "updateemailpassv2" -> bool(user != null && update(user, body.text("email"), body.text("password")))
            "sijikmaawq" -> bool(user != null)
            "configv4" -> json(JsonObject().apply { add("android", config(user)) })
            "771sensoppprrr" ->
                json(servers(user, body.text("server_pub") ?: return Reply(400, errorBody("server_pub missing"))))
            "getplanv2" -> user?.purchases?.lastOrNull()?.let { json(it) } ?: Reply(200, "")
            "getallplanv2" -> json(data["plans"])
            "auth/getmypurchasev2" -> json(JsonArray().apply { user?.purchases?.forEach { add(it) } })
            "auth/activateplanv2", "jhjhriijdaa" -> { record(endpoint, body); bool(false) }
            "activatedevice" -> { record(endpoint, body); Reply(403, errorBody("activation refused")) }
            "accountinfo" -> json(JsonObject().apply { addProperty("premium", user?.purchases?.isNotEmpty() == true) })
            "checkin" -> {
                if (user == null) return Reply(401, errorBody("not signed in"))
                record(endpoint, JsonObject().apply { addProperty("userId", user.id) })
                json(JsonObject().apply { addProperty("checkIns", records.getValue(endpoint).count { it.text("userId") == user.id }) })
            }
            "getping" -> bool(true)
            "getipaddress" -> json(if (method == "GET") ipInfo(caller) else JsonPrimitive(caller))
            "updatedevice" -> bool(record(endpoint, body) && body.text("newIp") != null)
            "getuserusage" -> bool(records[USAGE].orEmpty().any { it.text("deviceKey") == body.text("deviceKey") })
            "updateserver", "addlogv9" -> bool(record(endpoint, body))
            USAGE, "kkdookjfjpda", "ertreerfsefwe", "adsclick", "registerfcm", "serverstatus", "updatereallity", "addbaseurl" -> {
                record(endpoint, body)
                json(JsonObject().apply { addProperty("received", records.getValue(endpoint).size) })
            }
            else -> Reply(404, errorBody("unknown endpoint $endpoint"))
        }
    }

    fun supportContact(): String = data.getAsJsonObject("config")["supportContact"].asString

    fun ipInfo(caller: String): JsonObject = data.getAsJsonObject("network").deepCopy().apply { addProperty("query", caller) }

    private fun register(email: String?, password: String?): Reply {
        if (email.isNullOrBlank() || password.isNullOrEmpty()) return Reply(400, errorBody("e-mail and password needed"))
        if (key(email) in accounts) return Reply(409, errorBody("e-mail already registered"))
        val account = Account("${accounts.size + 1}", email, password)
        accounts[key(email)] = account
        return issue(account)
    }

    // The login form sends the password as typed, with its SHA-256 hex in encryptedPassword; the silent
    // login sends that hex as the password.
    private fun login(body: JsonObject): Reply {
        val account = accounts[key(body.text("username"))]
        val hex = account?.let { MessageDigest.getInstance("SHA-256").digest(it.password.toByteArray()).joinToString("") { b -> "%02x".format(b) } }
        if (account == null || body.text("password") != account.password && hex != body.text("password") && hex != body.text("encryptedPassword")) {
            return Reply(401, errorBody("wrong e-mail or password"))
        }
        return issue(account)
    }

    private fun issue(account: Account): Reply {
        val token = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        tokens[token] = account
        val login = JsonObject().apply {
            addProperty("id", account.id)
            addProperty("token", token)
            add("version", data.getAsJsonObject("config")["version"])
        }
        return json(JsonObject().apply { add("data", login) })
    }

    private fun update(account: Account, email: String?, password: String?): Boolean {
        if (email.isNullOrBlank() || password.isNullOrEmpty()) return false
        if (accounts[key(email)].let { it != null && it !== account }) return false
        accounts.remove(key(account.email))
        account.email = email
        account.password = password
        accounts[key(email)] = account
        return true
    }

    private fun config(user: Account?) = data.getAsJsonObject("config").deepCopy().apply {
        val plan = user?.purchases?.lastOrNull()
        addProperty("isPremium", plan != null)
        addProperty("planActive", plan != null)
        addProperty("remainingDays", plan?.get("daysRemaining")?.asInt ?: 0)
    }

    // Each server's config is sealed for the key pair the app sent; a premium server's only for a user with a plan.
    private fun servers(user: Account?, appPublicKey: String): JsonObject {
        val list = JsonArray()
        for (server in data.getAsJsonArray("servers").map { it.asJsonObject }) {
            val item = JsonObject().apply { add("id", server["serverId"]) }
            for ((name, wire) in WIRE) server[name]?.let { item.add(wire, it) }
            val premium = server["premium"]?.asBoolean == true
            item.addProperty("ewjhfiuwer", premium)
            item.addProperty("premnolak", premium)
            if (!premium || user?.purchases?.isNotEmpty() == true) {
                for ((name, value) in ConfigSealer.seal(server["config"].toString(), appPublicKey)) item.addProperty(name, value)
                item.addProperty("use_old", false)
            }
            list.add(item)
        }
        return JsonObject().apply { add("gghhzzss", JsonObject().apply { add("vvff", list) }) }
    }

    private fun record(endpoint: String, body: JsonObject) = records.getOrPut(endpoint) { mutableListOf() }.add(body)

    private fun key(email: String?) = email.orEmpty().trim().lowercase()

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun bool(value: Boolean) = Reply(200, value.toString())

    private fun json(value: JsonElement) = Reply(200, value.toString())

    private companion object {
        const val USAGE = "kkdookjfjpdu"

        // Readable names of backend.json -> the keys V2rayConfig reads.
        val WIRE = mapOf(
            "serverId" to "jfiej", "name" to "lbkdo", "subName" to "rofdomfd", "flag" to "ibdfm", "type" to "jfdiel",
            "ip" to "khjgf", "ordering" to "jgfimc", "status" to "lelpw", "allIsp" to "sxcfsdvf4g", "timeOut" to "trygfd",
        )
    }
}
