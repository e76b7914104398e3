// Stand-in for Play Integrity (com.google.android.play.core.integrity): there is no Play Store here,
// so preparing a token provider always fails with StandardIntegrityException and the gate stays closed.
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class StandardIntegrityException(val errorCode: Int, message: String) : ApiException(errorCode, message) {
    companion object { const val PLAY_STORE_NOT_FOUND = -2 }
}

interface StandardIntegrityManager {
    fun prepareIntegrityToken(request: PrepareIntegrityTokenRequest): Task<StandardIntegrityTokenProvider>

    fun interface StandardIntegrityTokenProvider {
        fun request(request: StandardIntegrityTokenRequest): Task<StandardIntegrityToken>
    }

    abstract class StandardIntegrityToken { abstract fun token(): String }

    class PrepareIntegrityTokenRequest private constructor() {
        class Builder internal constructor() {
            /**
             * The number is ignored and build() gives an empty request, whereas Play Integrity
             * keeps it for the prepare call.
             */
            fun setCloudProjectNumber(cloudProjectNumber: Long) = this
            fun build() = PrepareIntegrityTokenRequest()
        }
        companion object { fun builder() = Builder() }
    }

    class StandardIntegrityTokenRequest private constructor() {
        class Builder internal constructor() {
            /**
             * The hash is ignored here; Play Integrity binds it into the token it returns.
             */
            fun setRequestHash(requestHash: String?) = this
            fun build() = StandardIntegrityTokenRequest()
        }
        companion object { fun builder() = Builder() }
    }
}

object IntegrityManagerFactory {
    @JvmStatic
    fun createStandard(context: Context): StandardIntegrityManager = object : StandardIntegrityManager {
        override fun prepareIntegrityToken(request: StandardIntegrityManager.PrepareIntegrityTokenRequest) =
            Tasks.forException<StandardIntegrityManager.StandardIntegrityTokenProvider>(StandardIntegrityException(
                StandardIntegrityException.PLAY_STORE_NOT_FOUND, "Integrity API error: the Play Store is not available."))
    }
}
