// Stand-in for zxing-android-embedded (com.journeyapps.barcodescanner): there is no camera here, so
// the scanner activity closes at once with RESULT_CANCELED; a result intent's "SCAN_RESULT" is read back.
package com.journeyapps.barcodescanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class ScanOptions {
    private val extras = Bundle()

    fun setOrientationLocked(locked: Boolean) = apply { extras.putBoolean("SCAN_ORIENTATION_LOCKED", locked) }

    fun createScanIntent(context: Context): Intent =
        Intent(context, CaptureActivity::class.java).setAction("com.google.zxing.client.android.SCAN").putExtras(extras)
}

/**
 * Only the contents are kept; zxing-android-embedded's result also carries the format name, raw
 * bytes and original intent.
 */
class ScanIntentResult(@JvmField val contents: String?) {
    companion object {
        fun parseActivityResult(resultCode: Int, intent: Intent?) =
            ScanIntentResult(if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("SCAN_RESULT") else null)
    }
}

class ScanContract : ActivityResultContract<ScanOptions, ScanIntentResult>() {
    override fun createIntent(context: Context, input: ScanOptions) = input.createScanIntent(context)
    override fun parseResult(resultCode: Int, intent: Intent?) = ScanIntentResult.parseActivityResult(resultCode, intent)
}

class CaptureActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
