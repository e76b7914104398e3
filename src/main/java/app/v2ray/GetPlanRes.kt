/*
 * Gson model of a user's plan: id, name, description, days remaining, and start and end timestamps
 * kept as raw strings. Every field is null when its key is absent.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName

data class GetPlanRes(
    @SerializedName("daysRemaining")
    val daysRemaining: Int? = null,
    @SerializedName("end_ts")
    val endTs: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("plan")
    val plan: String? = null,
    @SerializedName("start_ts")
    val startTs: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("description")
    val description: String? = null
)
