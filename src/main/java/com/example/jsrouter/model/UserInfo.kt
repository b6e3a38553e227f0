/*
 * A data-bound model of the logged-in user: login and refresh tokens, the interface key and iv,
 * membership type, points and ad-exemption values. Its labels and icon are derived from type,
 * points and expiry. Companion helpers build it from a login response and persist it as JSON in
 * private preferences. They also read it back and choose per-user purchase and web domains over
 * the defaults. The validity checks add a token lifetime in seconds to createTimeMs and compare
 * the result with the clock, using fixed margins. That lifetime comes from the JWT payload's exp
 * minus iat, or falls back to expiresIn.
 */
package com.example.jsrouter.model

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.databinding.Bindable

import com.example.jsrouter.Application
import com.example.jsrouter.BUY_URL_DOMAIN
import com.example.jsrouter.R
import com.example.jsrouter.WEB_URL_DOMAIN
import androidx.databinding.BaseObservable
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.network.entity.LoginResponseEntity
import com.example.jsrouter.util.EncodeUtils
import com.example.jsrouter.util.SystemUtils
import com.google.gson.Gson
import com.google.gson.JsonParser

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlin.jvm.JvmStatic

class UserInfo : BaseObservable {
    companion object {
        /**
         *  登录失败或解析出错时返回 null
         */
        @JvmStatic
        fun init(loginResponseEntity: LoginResponseEntity):UserInfo? {
            // The result stays null when isSuccess is false, or when data is not a UserInfo and
            // the cast throws, which is caught and printed.
            var userInfo:UserInfo? = null
            try {
                if(loginResponseEntity.isSuccess){
                    userInfo = loginResponseEntity.data as UserInfo
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
           return userInfo
        }

        /**
         * 保存用户信息
         */
        @JvmStatic
        fun save(userInfo: UserInfo?) {
            val userSharedPreferences: SharedPreferences = SystemUtils.getContext().
            getSharedPreferences("JsRouterUserInfo", Context.MODE_PRIVATE)
            val editor = userSharedPreferences.edit()
            userInfo?.let{
                // createTimeMs is the base of every expiry check, so a value that is not positive
                // is replaced with now before writing.
                if (userInfo.createTimeMs <=0){
                    userInfo.createTimeMs = System.currentTimeMillis()
                }
                editor.putString("userInfo",Gson().toJson(userInfo))
                editor.apply()
            }
            if(userInfo == null){
                // Passing null logs out by clearing every entry in "JsRouterUserInfo".
                editor.clear().apply()
            }
        }

        @JvmStatic
        fun get(): UserInfo? {
            val userSharedPreferences: SharedPreferences = SystemUtils.getContext().
            getSharedPreferences("JsRouterUserInfo", Context.MODE_PRIVATE)
            val userInfoString = userSharedPreferences.getString("userInfo", null)
            return if (userInfoString != null) {
                // The file and key must match those written in save.
                return Gson().fromJson(userInfoString, UserInfo::class.java);
            } else null
        }

        @JvmStatic
        fun getBuyDomain(userInfo: UserInfo?):String{
            // A null user, or one whose domain is blank, falls back to the constant.
            userInfo?.let { u ->
                if(u.buyUrlDomain.isNotBlank()){
                    return u.buyUrlDomain
                }
            }
            return BUY_URL_DOMAIN
        }

        @JvmStatic
        fun getWebDomain(userInfo: UserInfo?):String{
            userInfo?.let { u ->
                if(u.webUrlDomain.isNotBlank()){
                    return u.webUrlDomain
                }
            }
            return WEB_URL_DOMAIN
        }

    }

    var deviceBindingFlag = 0

    /**
     * 类型:0免费用户1会员
     */
    @field:Bindable
    var type:Int? = null
        set(value) {
            field = value
            // notifyChange refreshes every bindable property, so the derived userTypeImage,
            // vipTimeLabel and expireTimeString update along with type.
            notifyChange()
        }

    /**
     * 获取用户类别图标
     * 1 == 会员
     * 0 == 普通用户免费用户
     * 普通用户 和vip用户 图标区分
     */
    @get:Bindable
    val userTypeImage:Int
        get() = if(type == null || type != 1) {
            // Only type 1 gets the VIP icon; null, 0 and any other value get the free icon.
            R.mipmap.user_free
        } else{
            R.mipmap.user_vip
        }


    /**
     * 获取推荐码绑定状态
     * true == 已经绑定过推荐信息
     * false == 未绑定过推荐信息
     */
    @get:Bindable
    val bindingReferrerCodeStatus:Boolean
         get() {
             // A null referrerId returns false here, and a blank one fails the next check, so the
             // result is true only for a non-blank id.
             referrerId?:return false
             return referrerId!=null && !referrerId!!.isBlank()
         }

    /**
     * The secondary constructor overwrites this with its deviceId argument.
     */
    var deviceId:String = Application.deviceId()
    /**
     * save keeps this value whenever it is positive, so the token lifetime is counted from when
     * the object was built or last given a time.
     */
    var createTimeMs:Long = System.currentTimeMillis()//登录创建时间，默认为当前时间戳
    var initStatus:Int = 1
    var status:Int = 1
    var buyUrlDomain:String = ""
    var webUrlDomain:String = ""

     constructor()

     constructor(
        /**
         * id
         */
        id: String,
        /**
         * 昵称
         */
        name: String,

        /**
         * 邮箱
         */
        email: String?,
        /**
         * 类型:0免费用户1会员
         */
        type: Int,
        /**
         * 过期时间
         */
        expireTime: Long,
        /**
         * token;-------->判断是否过期
         */
        loginToken: String,
        //有效期，单位秒

        expiresIn: Long,
        deviceId:String,
        /**
         * 接口数据加密密钥
         */
        key: String,
        //偏移量
        iv: String ,
        /**
         * 用于刷新 token 的 refresh token
         */
        refreshToken: String,
        /**
         * refresh token 的有效期，单位秒
         */
        refreshTokenExpiresIn:Long,
        /**
         *点数
         */
        point: Long,
        /**
         * 推荐人id
         */
        referrerId: String?,

         unreadCount:Long =0,//未读消息数量
         exemptAdTime:Long =0,//免广告时间
         exemptAdFlag:Int =0,//免广告标志位
         buyUrlDomain:String ="",
         webUrlDomain:String =""
     ){
         // Body-level defaults such as id = null are declared after this constructor but run
         // before its body, so these assignments are the values that remain.
         this.deviceId = deviceId
         this.id = id
         this.name = name
         this.email = email
         this.type = type
         this.expireTime = expireTime
         this.loginToken = loginToken
         this.expiresIn = expiresIn
         this.key = key
         this.iv = iv
         this.refreshToken = refreshToken
         this.refreshTokenExpiresIn = refreshTokenExpiresIn
         this.point = point
         this.referrerId = referrerId
         this.unreadCount = unreadCount
         this.exemptAdTime = exemptAdTime
         this.exemptAdFlag = exemptAdFlag
         this.buyUrlDomain = buyUrlDomain
         this.webUrlDomain = webUrlDomain
    }
    /**
     * id
     */
    var id:String? = null

    /**
     * 昵称
     */
    var name: String?=null

    /**
     * 邮箱
     */
    var email: String?=null


    var expireTime: Long = 0

    /**
     * token
     */
    var loginToken:String? = null
    //有效期，单位秒

    var expiresIn:Long = 0L
    /**
     *key,iv
     * 接口数据加密密钥
     */
    var key:String?=null//密钥
    var iv :String? = null //偏移量

    /**
     * 用于刷新 token 的 refresh token
     */
    var refreshToken:String?=null
    /**
     * refresh token 的有效期，单位秒
     */
    var refreshTokenExpiresIn:Long = 0

    /**
     * 点数
     */
    var point:Long = 0

    /**
     * 推荐人id
     */
    var referrerId:String?=null

    var unreadCount:Long =0//未读消息数量
    var exemptAdTime:Long =0//免广告时间
    var exemptAdFlag:Int =0//免广告标志位



    fun isValid(): Boolean {
        //网络时间有差距
        LogUtil.d(message = "token expires time>>>>expiresIn=${( expiresIn)}" +
                "    createTimeMs=$createTimeMs   now=${System.currentTimeMillis()}" +
                "   tokenEffectiveTimeMs()=${tokenEffectiveTimeMs()}")
        // Lifetime in seconds minus a 600 s margin, in ms, added to createTimeMs. Example: a
        // lifetime of 3600 gives 3,000,000 ms, so the session counts as valid for 50 minutes after
        // creation.
        return ((tokenEffectiveTimeMs() -600) *1000) + createTimeMs > System.currentTimeMillis()
    }

    @get:Bindable
    val vipTimeLabel:String
        get(){
             // Members (type 1) get the expiry caption. Everyone else gets the point name, then
             // "insufficient" when under 20 points or "qualified" from 20 up.
             return if(type == null || type != 1) {
                //点数
                SystemUtils.getString(R.string.point_name) + "${"  "}${
                    SystemUtils.getString(if (point < 20L)
                        R.string.point_insufficient else R.string.point_qualified)
                }"
            } else{
                 //vip过期时间
                 SystemUtils.getString(R.string.vip_expiration_time)
            }

        }


    @get:Bindable
    val expireTimeString:String
        get() {
            // Any type other than 0 shows the VIP expiry date; type 0 and an unset type show the
            // point count, as vipTimeLabel and userTypeImage treat an unset type as free.
            if(type != null && type != 0) {
                // expireTime is read as epoch milliseconds; zero or negative shows the expired
                // text.
                if(expireTime <= 0L) return SystemUtils.getString(R.string.expired)
                // java.time is used from API 26. Older versions use SimpleDateFormat with the same
                // pattern, and both format in the device's default time zone.
                val dateString: String = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    val instant = Instant.ofEpochMilli(expireTime)
                    val zoneId = ZoneId.systemDefault()
                    "VIP 贵宾\n " + DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                        .format(LocalDateTime.ofInstant(instant, zoneId))
                }else{
                    "VIP 贵宾\n " +  SimpleDateFormat("yyyy-MM-dd HH:mm").
                    format(java.util.Date(expireTime))
                }
                return dateString
            }else{
                // Free and unset types show only the raw point count.
                return  point.toString()
            }
        }

    //根据JWT格式和规范 判断有效时间
    private fun tokenEffectiveTimeMs():Long{
        // The payload is taken between the first and last dot, Base64-decoded and parsed as JSON.
        // Example: iat 1000 and exp 8200 give 7200 seconds. A null token, fewer than two dots, a
        // missing claim or any thrown error all return expiresIn.
        try {
            val token = this.loginToken
            if (token != null) {
                val firstDot = token.indexOf(".") //第一个
                val lastDot = token.lastIndexOf(".") //最后一个
                if (lastDot>firstDot) {
                    val payload = token.substring(firstDot+1,lastDot)
                    val payloadJson = String(EncodeUtils.base64Decode(payload))
                    val jsonObject = JsonParser.parseString(payloadJson).asJsonObject
                    val exp = jsonObject.get("exp")?.asLong //过期
                    val iat = jsonObject.get("iat")?.asLong //创建时间
                    return if (exp!=null && iat!=null) {
                        exp -iat
                    }else {
                        expiresIn
                    }
                }else {
                    return expiresIn
                }
            }else {
                return expiresIn
            }
        }catch (e:Throwable) {
            return expiresIn
        }
    }

    /**
     * Matches userTypeImage and vipTimeLabel: only type 1 counts as a member.
     */
    fun isVip():Boolean = (type != null && type == 1)

    /**
     * true 标识需要重新获取 token 信息，需要调接口，
     */
    fun ifRefresh():Boolean {
        LogUtil.d(message = "ifRefresh verify >>>> ${!isValid()}${"  "}()="
                +"${(tokenEffectiveTimeMs() - 600 ) * 1000 + createTimeMs <= System.currentTimeMillis()}")
        // A refresh is needed within 1800 s of the lifetime's end, or once 24 hours have passed
        // since createTimeMs. Example: a lifetime of 7200 triggers after 5400 s, 20 minutes before
        // isValid's 600 s margin fails.
        return !isValid()
                ||(tokenEffectiveTimeMs() -1800 ) * 1000  + createTimeMs <= System.currentTimeMillis()
                || System.currentTimeMillis() - createTimeMs > 86400000L//24小时
    }

    //刷新token的时长
    fun refreshTokenIsValid():Boolean{
        LogUtil.d(message = "refreshTokenIsValid  verify>>>>refreshTokenExpiresIn=$refreshTokenExpiresIn" +
                "    createTimeMs=$createTimeMs   now=${System.currentTimeMillis()}")
        // Uses the same 600 s margin and the same createTimeMs as the login token. Example: 86400
        // stays valid for 85,800 s after creation.
        return ((refreshTokenExpiresIn-600) *1000) + createTimeMs > System.currentTimeMillis()
    }
}
