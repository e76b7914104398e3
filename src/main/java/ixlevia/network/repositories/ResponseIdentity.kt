/*
 * Returns an ApiResponse unchanged; GetPingBlock passes it as its result check.
 */
package ixlevia.network.repositories

import model.ApiResponse

internal object ResponseIdentity : Function1<ApiResponse, ApiResponse> {
    override fun invoke(p1: ApiResponse): ApiResponse = p1
}
