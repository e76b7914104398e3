/*
 * Models one plan entry parsed from JSON by Gson, with value-based equals, hashCode and toString
 * over its six fields. Nothing in the class assigns these fields, so their values come only from
 * deserialization. A freshly constructed instance has every field null.
 */
package app.billing

import com.google.gson.annotations.SerializedName

class PlanListResponse {
    @SerializedName("id")
    private val id: Int? = null
    @SerializedName("name")
    private val name: String? = null
    @SerializedName("description")
    private val description: String? = null
    @SerializedName("title")
    private val title: String? = null
    @SerializedName("price")
    private val price: Int? = null

    private val selected: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PlanListResponse) {
            if (id != other.id) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (title != other.title) return false
            if (price != other.price) return false
            if (selected != other.selected) return false
            
            return true
        }
        
        return false
    }

    override fun hashCode(): Int {
        // Each null field adds 0 through Kotlin's nullable hashCode. For example, with only id = 1
        // set the result is 1 × 31^5 = 28629151.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + selected.hashCode()
        
        return result
    }

    override fun toString(): String {
        return "PlanListRes(id=$id, name=$name, description=$description, title=$title, price=$price, selected=$selected)"
    }
}
