/*
 * Declares the endpoints Retrofit implements for the app, mostly POSTs relative to the base URL
 * that return a NetworkResult. Besides the HTTP method and path, each method may carry marker
 * annotations: ApiRequest with its isV flag, SecureRequest, AccountRequest, Intercepted and
 * ExternalRequest. Retrofit hands a method's annotations to RegistrationCallAdapterFactory, which
 * stores them under the request key for the interceptors. Adding or removing a marker therefore
 * changes what the interceptors find for that endpoint's requests, not only how it reads.
 */
package app.network.api

import account.AccountStatus
import account.GlobalRequest
import account.MyPurchase
import addlog.AddLogRequest
import annotations.AccountRequest
import annotations.ApiRequest
import annotations.ExternalRequest
import annotations.Intercepted
import annotations.SecureRequest
import app.billing.ActivatePlanRequest
import app.billing.PlanListResponse
import app.v2ray.ConfigRequest
import app.v2ray.GetConfigRes
import app.v2ray.GetPlanRes
import app.v2ray.GetServerReq
import app.v2ray.GetServersRes
import app.v2ray.LicenseRequest
import auth.LoginRequest
import auth.RegisterLoginResponse
import baseurl.AddBaseUrlRequest
import checkin.CheckInResponse
import connection.FirstConnectionRequest
import connection.FirstConnectionResponse
import device.ActiveDevice
import device.ActiveDeviceRequest
import device.DeviceInfo
import fcm.FcmRequest
import ipinfo.IpResponse
import ipstatus.IpStatusResponse
import logging.LogRequest
import okhttp3.ResponseBody
import password.ForgetPasswordRequest
import reality.RealityUpdateRequest
import register.RegisterRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import serverstatus.ServerStatusRequest
import serverupdate.UpdateServerRequest
import tracking.AdsClick
import tracking.AltLogRequest
import usage.UserUsageRequest
import ixlevia.network.base.NetworkResult

interface ApiService {

    /**
     * Only getServers and updateLicense carry SecureRequest, and only getServers sets isV to true;
     * its token travels as a header while the request object is the body.
     */
    @POST("servers/public/771sensoppprrr")
    @ApiRequest(isV = true)
    @SecureRequest
    @Intercepted
    suspend fun getServers(
        @Header("token") token: String,
        @Body() req: GetServerReq
    ): NetworkResult<GetServersRes>

    /**
     * register and login are the only methods marked AccountRequest, and neither carries
     * Intercepted.
     */
    @POST("servers/public/auth/registerv3")
    @ApiRequest(isV = false)
    @AccountRequest
    suspend fun register(
        @Body registerRequest: RegisterRequest?
    ): NetworkResult<RegisterLoginResponse>

    @POST("servers/public/auth/loginv3")
    @ApiRequest(isV = false)
    @AccountRequest
    suspend fun login(
        @Body loginRequest: LoginRequest?
    ): NetworkResult<RegisterLoginResponse>

    /**
     * Has no body; along with getIpAddressAlt it is one of two GETs resolved against the base URL.
     */
    @GET("servers/public/getping")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun ping(): NetworkResult<Boolean>

    /**
     * Has no Intercepted and no body parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("servers/public/sijikmaawq")
    @ApiRequest(isV = false)
    suspend fun checkState(): NetworkResult<Boolean>

    @POST("servers/public/configv4")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getConfig(
        @Body configRequest: ConfigRequest?
    ): NetworkResult<GetConfigRes>

    @POST("servers/public/getplanv2")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getPlan(
        @Body globalReq: GlobalRequest?
    ): NetworkResult<GetPlanRes>

    @POST("servers/public/auth/logoutv2")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun logout(
        @Body globalReq: GlobalRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/updatedevice")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun updateDevice(
        @Body updateDeviceReq: DeviceInfo?
    ): NetworkResult<Boolean>

    @POST("servers/public/auth/getmypurchasev2")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getPurchases(
        @Body globalReq: GlobalRequest?
    ): NetworkResult<List<MyPurchase>>

    @POST("servers/public/getallplanv2")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getAllPlans(
        @Body globalReq: GlobalRequest?
    ): NetworkResult<MutableList<PlanListResponse>>

    @POST("servers/public/auth/activateplanv2")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun activatePlan(
        @Body activatePlanReq: ActivatePlanRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/updateserver")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun updateServer(
        @Body updateServerRequest: UpdateServerRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/addlogv9")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun addLog(
        @Body addLogRequest: AddLogRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/getuserusage")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getUserUsage(
        @Body getUserUsageRequest: UserUsageRequest?
    ): NetworkResult<Boolean>

    /**
     * Takes the same UserUsageRequest type as getUserUsage but posts to a different path and
     * returns NetworkResult<Any>.
     */
    @POST("servers/public/kkdookjfjpdu")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun sendUserUsage(
        @Body userUsageReq: UserUsageRequest?
    ): NetworkResult<Any>

    /**
     * setFirstConnection, getFirstConnection and resetConnection all send a FirstConnectionRequest
     * and differ only in path and result type.
     */
    @POST("servers/public/setfirstconnectionv3")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun setFirstConnection(
        @Body firstConnectionReq: FirstConnectionRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/getfirstconnectionv3")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getFirstConnection(
        @Body firstConnectionReq: FirstConnectionRequest?
    ): NetworkResult<FirstConnectionResponse>

    @POST("servers/public/resetconnectionv3")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun resetConnection(
        @Body firstConnectionReq: FirstConnectionRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/kkdookjfjpda")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun sendLog(
        @Body req: LogRequest?
    ): NetworkResult<Any>

    /**
     * Reuses RegisterRequest as its body type.
     */
    @POST("servers/public/updateemailpassv2")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun updateEmailPassword(
        @Body registerReq: RegisterRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/serverstatus")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun postServerStatus(
        @Body serverStatusRequest: ServerStatusRequest?
    ): NetworkResult<Any>

    @POST("servers/public/ertreerfsefwe")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun sendLogAlt(
        @Body req: AltLogRequest?
    ): NetworkResult<Any>

    @POST("servers/public/adsclick")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun sendAdsClick(
        @Body adsClick: AdsClick?
    ): NetworkResult<Any>

    @POST("servers/public/registerfcm")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun registerFcm(
        @Body req: FcmRequest?
    ): NetworkResult<Any>

    @POST("servers/public/updatereallity")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun updateRealityServer(
        @Body req: RealityUpdateRequest?
    ): NetworkResult<Any>

    @POST("servers/public/auth/forgetpasswordv2")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun forgetPassword(
        @Body forgetPasswordRequest: ForgetPasswordRequest?
    ): NetworkResult<Boolean>

    @POST("servers/public/jhjhriijdaa")
    @ApiRequest(isV = false)
    @SecureRequest
    @Intercepted
    suspend fun updateLicense(
        @Body req: LicenseRequest?
    ): NetworkResult<Boolean>

    /**
     * Posts with an empty body and expects the address as a NetworkResult<String>.
     */
    @POST("servers/public/getipaddress")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getIpAddress(): NetworkResult<String>

    /**
     * Returns the parsed body directly as a nullable IpStatusResponse rather than wrapped in a
     * NetworkResult.
     */
    @POST("servers/public/getipstatus")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getIpStatus(): IpStatusResponse?

    @GET("http://out.service.example/ip")
    suspend fun fetchOutboundIp(): IpResponse

    /**
     * These absolute plain-HTTP URLs replace the base URL, connect only because ApiClient's specs
     * include CLEARTEXT, and carry none of the marker annotations.
     */
    @GET("http://ir.service.example/ip")
    suspend fun fetchIrOutboundIp(): IpResponse

    @GET("http://ip-api.com/json")
    suspend fun fetchIpApi(): IpResponse

    /**
     * Marked ExternalRequest and Intercepted while pointing at an absolute HTTPS URL; a
     * ResponseBody return is buffered by Retrofit's built-in converter without parsing.
     */
    @GET("https://www.google.com")
    @Intercepted
    @ExternalRequest
    suspend fun checkGoogleConnectivity(): ResponseBody

    /**
     * Shares its path with getIpAddress but is a GET, so its request key differs, since the key
     * hashes the method as well as the URL.
     */
    @GET("servers/public/getipaddress")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun getIpAddressAlt(): IpResponse

    @POST("servers/public/activatedevice")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun activateDevice(
        @Body getActiveDevice: ActiveDeviceRequest?
    ): NetworkResult<ActiveDevice>

    @POST("servers/public/addbaseurl")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun addBaseUrl(
        @Body req: AddBaseUrlRequest?
    ): NetworkResult<Any>

    /**
     * Posts an empty body, like checkState.
     */
    @POST("servers/public/checkin")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun checkIn(): NetworkResult<CheckInResponse>

    /**
     * The body type is written with its package because annotations.AccountRequest is imported
     * under the same simple name.
     */
    @POST("servers/public/accountinfo")
    @ApiRequest(isV = false)
    @Intercepted
    suspend fun fetchAccountInfo(
        @Body req: request.AccountRequest?
    ): NetworkResult<AccountStatus>
}
