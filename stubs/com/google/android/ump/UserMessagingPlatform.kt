// Stand-in for Google User Messaging Platform (com.google.android.ump): no consent form to show here;
// ads may be requested, the info update succeeds and the form is "dismissed" at once with no error.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.onMain

class FormError(val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    fun canRequestAds(): Boolean
    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener, onFailure: OnConsentInfoUpdateFailureListener)

    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(formError: FormError) }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(formError: FormError?) }
}

object UserMessagingPlatform {
    private val information = object : ConsentInformation {
        // Always true in this stub; in UMP it stays false until consent is gathered or not
        // required.
        override fun canRequestAds() = true
        override fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener) = onMain { onSuccess.onConsentInfoUpdateSuccess() }
    }

    @JvmStatic fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
        onMain { listener.onConsentFormDismissed(null) }
}
