/*
 * Wraps the android ConfigData of a config response so it can travel between Android components as
 * a Parcelable. Reading and writing both hand the parcel straight to ConfigData, so the parcel
 * layout is exactly ConfigData's own.
 */
package app.v2ray

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetConfigRes(
    @SerializedName("android")
    val android: ConfigData
):Parcelable{
    constructor(parcel: Parcel) : this(
        ConfigData.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Writes nothing of its own, which lets the parcel constructor pass the parcel directly to
     * ConfigData.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        android.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetConfigRes> {
        override fun createFromParcel(parcel: Parcel): GetConfigRes {
            return GetConfigRes(parcel)
        }

        override fun newArray(size: Int): Array<GetConfigRes?> {
            return arrayOfNulls(size)
        }
    }
}
