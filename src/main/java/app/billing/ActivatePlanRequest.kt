/*
 * Holds the user, plan and purchase token sent when activating a plan, plus the method and
 * languageCode properties it overrides from BaseRequest. Gson maps the three fields to the keys in
 * their @SerializedName annotations and skips the transient method. equals, hashCode and toString
 * all work over the same five values.
 */
package app.billing

import com.google.gson.annotations.SerializedName

import ixlevia.network.base.BaseRequest

import kotlin.jvm.Transient

/**
 * Request body for activating a plan.
 */
class ActivatePlanRequest: BaseRequest() {

    @SerializedName("userId")
    private var userId: String? = null
    @SerializedName("plan")
    private var plan: String? = null
    @SerializedName("purchase_token")
    private var purchaseToken: String? = null

    // Not serialized
    @Transient
    override var method: String? = null
    override var languageCode: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an `is` check, so a subclass instance with matching values also counts as equal.
        if (other is ActivatePlanRequest) {
            if (userId != other.userId) return false
            if (plan != other.plan) return false
            if (purchaseToken != other.purchaseToken) return false
            if (method != other.method) return false
            if (languageCode != other.languageCode) return false
            
            return true
        }
        
        return false
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode, so a request with every
        // value null hashes to 0. It combines the same five values that equals compares, which
        // keeps equal requests' hashes equal.
        var result = userId.hashCode()
        result = 31 * result + plan.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + languageCode.hashCode()
        
        return result
    }

    override fun toString(): String {
        return "ActivatePlanReq(userId=$userId, plan=$plan, purchaseToken=$purchaseToken, method=$method, languageCode=$languageCode)"
    }
}
