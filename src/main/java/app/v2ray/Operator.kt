/*
 * Operator name and image as read from JSON. Either may be null.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName

data class Operator(
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("name")
    var name: String? = null
)
