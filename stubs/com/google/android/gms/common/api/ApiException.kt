// Stand-in for Google Play services base (com.google.android.gms.common.api.ApiException):
// a failed API call with its status code.
package com.google.android.gms.common.api

open class ApiException(statusCode: Int, message: String?) : Exception("$statusCode: $message")
