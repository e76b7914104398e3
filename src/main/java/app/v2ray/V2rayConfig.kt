/*
 * A Gson model of one server entry: most JSON keys are the short names given in SerializedName,
 * while id, connected, selected, isPremium, isExpanded, privBytes, tx, rx and the session and ad
 * fields use their property names as keys. Every property is var, so list code can mark a server
 * connected, selected or expanded in place.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName

import java.util.Arrays

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson starts from
 * it: JSON without tx or isExpanded leaves 0 and false, not null. As a data class, equals and
 * hashCode compare privBytes by array identity, so two copies holding equal bytes in different
 * arrays differ; toString prints the array's contents through Arrays.toString.
 */
data class V2rayConfig(
    @SerializedName("bssmaa")  var isp: String? = null,
    @SerializedName("jkdfidiodooo")  var remark: String? = null,
    @SerializedName("oreker")  var default: Boolean? = null,
    @SerializedName("ibdfm")  var flag: String? = null,
    @SerializedName("jfdiel")  var type: String? = null,
    var id: Int? = null,
    @SerializedName("jfiej") var serverId: Int? = null,
    @SerializedName("khjgf")   var ip: String? = null,
    @SerializedName("lbkdo")   var name: String? = null,
    @SerializedName("jgfimc")  var ordering: Int? = null,
    @SerializedName("rofdomfd")  var subName: String? = null,
    @SerializedName("lelpw")  var status: Boolean? = null,
    @SerializedName("vkfmjd")  var irancell: Boolean? = null,
    @SerializedName("dkskwpa")  var mokhaberat: Boolean? = null,
    @SerializedName("lhokjrke")  var hamrahaval: Boolean? = null,
    @SerializedName("jgnbjmfj")  var rightel: Boolean? = null,
    @SerializedName("sxcfsdvf4g")  var allIsp: Boolean? = null,
    @SerializedName("ewjhfiuwer")  var isPremiumServer: Boolean? = null,
    @SerializedName("premnolak")  var isPremiumServerV: Boolean? = null,
    @SerializedName("trygfd")  var timeOut: Long? = null,
    @SerializedName("zkghjs")  var pingTime: Long? = null,
    @SerializedName("jhvxjchvb")  var retries: Int? = null,
    @SerializedName("dfkvjdfkj")  var sortIndex: Int? = null,
    @SerializedName("server_pub")  var serverPub: String? = null,
    @SerializedName("iv") var iv: String? = null,
    @SerializedName("tag") var tag: String? = null,
    @SerializedName("ciphertext") var ciphertext: String? = null,
    @SerializedName("use_old") var useOld: Boolean? = null,
    var connected: Boolean? = null,
    var selected: Boolean? = null,
    var isPremium: Boolean? = null,
    var isExpanded: Boolean? = false,
    var privBytes: ByteArray? = null,
    var tx: Long = 0,
    var rx: Long = 0,
    // Per-server session and ad settings the home screen reads (absent keys stay null: app defaults).
    var freeTime: Long? = null,
    var premiumTime: Long? = null,
    var addTimeAdUnit: String? = null,
    var addTimeAdType: String? = null,
    var isAdEnabled: Boolean? = null,
    var isMultiProtocol: Boolean? = null,
    var showPremiumDescription: Boolean? = null,
    var websiteUrl: String? = null
) {
    // Some labels differ from the property names.
    override fun toString(): String =
        "V2ray(isp=$isp, jkdfidiodooo=$remark, default=$default, flag=$flag, type=$type, id=$id, " +
            "serverId=$serverId, ip=$ip, name=$name, ordering=$ordering, subName=$subName, status=$status, " +
            "irancell=$irancell, mokhaberat=$mokhaberat, hamrahaval=$hamrahaval, rightel=$rightel, " +
            "allIsp=$allIsp, isPremiumServer=$isPremiumServer, isPremiumServerV=$isPremiumServerV, " +
            "timeOut=$timeOut, ping_time=$pingTime, jhvxjchvb=$retries, dfkvjdfkj=$sortIndex, " +
            "serverPub=$serverPub, iv=$iv, tag=$tag, ciphertext=$ciphertext, useOld=$useOld, " +
            "connected=$connected, selected=$selected, isPremium=$isPremium, isExpanded=$isExpanded, " +
            "privBytes=${Arrays.toString(privBytes)}, tx=$tx, rx=$rx)"
}
