/*
 * Parceled as one JSON string: writeToParcel serializes the whole object with Gson and CREATOR
 * parses it back, so every field crosses a Parcel without per-field code. A new field therefore
 * needs no parcel change.
 */
package app.v2ray

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

// The "android" section of the configv4 answer; also stored under "CONFIG". Absent keys stay null.
data class ConfigData(
    val version: String? = null,
    val appKey: String? = null,
    val restricted: Boolean? = null,
    val isEnabled: Boolean? = null,
    val isPremium: Boolean? = null,
    val isCrashReportEnabled: Boolean? = null,
    val remainingDays: Int? = null,
    val planActive: Boolean? = null,
    val laPre: Int? = null,
    val sortIndex: Int? = null,
    val count: Int? = null,
    val adsEnabled: Boolean? = null,
    val isAdDisabled: Boolean? = null,
    val isAppOpenAdEnabled: Boolean? = null,
    val adUnitId: String? = null,
    val buttonVisible: Boolean? = null,
    val profileDownloadEnabled: Boolean? = null,
    val bottomSheetVisible: Boolean? = null,
    val showPreToday: Boolean? = null,
    val preTodayCount: Int? = null,
    val preTodayAnimation: String? = null,
    val baseUrl: String? = null,
    val updateUrl: String? = null,
    val timeoutMs: Long? = null,
    val showTitleDialog: Boolean? = null,
    val message: String? = null,
    val minVersion: Int? = null,
    val latestVersion: Int? = null,
    val showUpdate: Boolean? = null,
    val cloudProjectNumber: Long? = null,
    val isConfigWorkerEnabled: Boolean? = null,
    val isFeedbackEnabled: Boolean? = null,
    val supportContact: String? = null,
    val contactUrl: String? = null,
    val fullLink: String? = null,
    val telegramId: String? = null,
    val supportUrl: String? = null,
    val serverActive: Boolean? = null,
    val offerImageUrl: String? = null,
) : Parcelable {
    /**
     * Gson leaves out null fields, and they come back null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    /**
     * 0: the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Named CREATOR so that Kotlin emits a static CREATOR field, which Android looks up to rebuild
     * Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<ConfigData> {
        /**
         * Each read and each write builds its own Gson instance.
         */
        override fun createFromParcel(parcel: Parcel): ConfigData = Gson().fromJson(parcel.readString(), ConfigData::class.java)

        /**
         * Filled with nulls; the caller fills the slots.
         */
        override fun newArray(size: Int): Array<ConfigData?> = arrayOfNulls(size)
    }
}
