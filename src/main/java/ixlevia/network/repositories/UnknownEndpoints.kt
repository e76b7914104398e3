package ixlevia.network.repositories

import account.AccountStatus
import app.network.api.ApiService
import baseurl.AddBaseUrlRequest
import checkin.CheckInResponse
import ixlevia.network.base.NetworkResult
import request.AccountRequest

// Calls the helpers make for which ApiService names no endpoint (no path is known): each fails,
// and execute hands that on as NetworkError. An ApiService method of the same shape replaces one.

private fun unknown(name: String): Nothing = throw UnsupportedOperationException("ApiService has no $name endpoint")

internal fun ApiService.addBaseUrl(request: AddBaseUrlRequest): NetworkResult<Any> = unknown("addBaseUrl")

internal fun ApiService.checkIn(): NetworkResult<CheckInResponse> = unknown("checkIn")

internal fun ApiService.fetchAccountInfo(request: AccountRequest): NetworkResult<AccountStatus> =
    unknown("fetchAccountInfo")
