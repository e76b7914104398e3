package app.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the JSONObject at a position of [array]; [variant] selects the lookup variant.
 */
class JsonArrayReader(val array: JSONArray, val variant: Int) : (Int) -> JSONObject? {

    /**
     * isNull also holds past the array's end, so variants 0 and 3 return null there and all others
     * throw.
     */
    override fun invoke(i: Int): JSONObject? {
        return when(variant){
            // Optional lookup: a null entry gives null, any other non-object entry fails the cast
            0 -> {
                if(array.isNull(i)) return null
                array.optJSONObject(i) as JSONObject
            }
            // Optional lookup: anything that is not an object gives null
            3 -> if(array.isNull(i)) null else array.optJSONObject(i)
            // Required lookup: a null entry is an error
            else -> {
                if(array.isNull(i)) throw JSONException("No value found or null at index = $i")
                // This still throws when the entry is present but not an object.
                array.getJSONObject(i)
            }
        }
    }
}
