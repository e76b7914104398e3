// Stand-in for the Google Mobile Ads SDK initialisation types (com.google.android.gms.ads.initialization): the
// status MobileAds.initialize hands its listener.
package com.google.android.gms.ads.initialization

class InitializationStatus internal constructor()

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
