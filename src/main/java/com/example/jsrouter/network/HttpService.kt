/*
 * Declares the backend calls as Retrofit Call objects, which send nothing until they are executed
 * or enqueued. Auth travels in headers: client-id and client-secret for token creation, and
 * x-access-token, x-access-login-token or x-refresh-token elsewhere. Default arguments, such as
 * clientToken() for the t query, are evaluated each time a method is called.
 */
package com.example.jsrouter.network

import com.example.jsrouter.clientKey
import com.example.jsrouter.clientSecret
import com.example.jsrouter.clientToken
import com.example.jsrouter.network.entity.AdListResponseEntity
import com.example.jsrouter.network.entity.AppVersionResponseEntity
import com.example.jsrouter.network.entity.LoginResponseEntity
import com.example.jsrouter.network.entity.NodeResponseEntity
import com.example.jsrouter.network.entity.NoticeListResponseEntity
import com.example.jsrouter.network.entity.RefreshLoginResponseEntity
import com.example.jsrouter.network.entity.RegionNodeResponseEntity
import com.example.jsrouter.network.entity.TokenResponseEntity
import com.google.gson.JsonObject

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface HttpService {
    /**
     * Takes no token. The client key and secret are read from their globals when the method is
     * called, unless they are passed in.
     */
    @Headers("Content-Type:application/json")
    @GET("api/v1/auth/oauth2/create-token")
    fun getToken(
        @Header("client-id") client: String = clientKey,
        @Header("client-secret") secret: String = clientSecret
    ): Call<TokenResponseEntity>

    /**
     * The path already holds type=0, and Retrofit adds t after it.
     */
    @Headers("Content-Type:application/json")
    @GET("api/v1/app/version?type=0")
    fun getAppVersion(
        @Header("x-access-token") token: String,
        @Query("t") unique: String = clientToken()
    ): Call<AppVersionResponseEntity>

    /**
     * The caller supplies the JSON body already encoded, and both the body and the app-level
     * access token are required.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v1/users/login")
    fun login(
        @Body requestBody: RequestBody,
        @Header("x-access-token") accessToken: String,
        @Query("t") unique: String = clientToken()
    ): Call<LoginResponseEntity>

    @Headers("Content-Type:application/json")
    @GET("api/v1/notices")
    fun getNoticeList(
        @Header("x-access-login-token") loginToken: String): Call<NoticeListResponseEntity>

    @Headers("Content-Type:application/json")
    @GET("api/v1/ads")
    fun getAdList(
        @Header("x-access-token") token: String
    ): Call<AdListResponseEntity>

    @Headers("Content-Type:application/json")
    @GET("api/v1/servers/regions/nodes")
    fun getRegionNodes(@Header("x-access-login-token") loginToken: String
    ): Call<RegionNodeResponseEntity>

    /**
     * Same GET as getRegionNodes; only the entity the response is parsed into differs.
     */
    @Headers("Content-Type:application/json")
    @GET("api/v1/servers/regions/nodes")
    fun getNode(
        @Header("x-access-login-token") loginToken: String
    ): Call<NodeResponseEntity>

    /**
     * Sends no body; only the login-token header and the t query go out.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v1/user/rel-node")
    fun releaseTunnelServerNode(
        @Header("x-access-login-token") loginToken: String,
        @Query("t") unique: String = clientToken()
    ): Call<JsonObject>

    /**
     * The refresh token goes in x-refresh-token.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v1/auth/oauth2/refresh-token")
    fun refreshLoginToken(
        @Header("x-refresh-token") refreshToken: String,
        @Query("t") unique: String = clientToken()
    ): Call<RefreshLoginResponseEntity>

    /**
     * Unlike the other list calls, this returns a raw JsonObject and takes the server type as a
     * query number.
     */
    @Deprecated("Deprecated")
    @Headers("Content-Type:application/json")
    @GET("api/v1/servers")
    fun getTunnelServerList(
        @Header("x-access-login-token") loginToken: String,
        @Query("type") type: Int
    ): Call<JsonObject>
}
