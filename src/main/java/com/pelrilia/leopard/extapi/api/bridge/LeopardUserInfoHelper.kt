/*
 * Builds the user-info JSON that bridge callers receive, using AccountManagerService as the only
 * source. getUserInfo first asks whether the session is a guest. Guests get a result of empty
 * strings, isBondAlipay false and isGuest true, and the profile is never read for them. Signed-in
 * users get profile fields plus the Alipay account-type flag. Any Throwable on either path is
 * caught, and the object is rebuilt as a success=false error with code 6004; nothing is kept
 * between calls.
 */
package com.pelrilia.leopard.extapi.api.bridge

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

/**
 * Leopard 用户信息获取帮助类
 * 
 * 职责：通过 AccountManagerService 返回用户信息
 * - 已登录用户：返回 userId, alipayUserId, userName, nickName, avatarUrl, isBondAlipay
 * - 游客用户：返回 isGuest=true, 无用户信息
 * - 异常：返回 success=false
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
object LeopardUserInfoHelper {
    
    private const val TAG = "LeopardUserInfoHelper"
    
    /**
     * Built once with TAG and shared by every call, since the enclosing object is a singleton.
     */
    private val logger: Logger = LoggerImpl().tag(TAG)
    
    /**
     * 获取用户信息并返回 JSONObject
     * 
     * 行为：
     * - 通过 AccountManagerService 判断登录状态
     * - 游客模式：返回 isGuest=true，不调用 UserProfile
     * - 已登录用户：返回完整用户信息和 isBondAlipay 状态
     * - 异常：返回 success=false
     * 
     * @return JSONObject 格式:
     *   成功: { "success": true, "result": {...} }
     *   游客: { "success": true, "result": { "isGuest": true, "userId": "", "userName": "", "nickName": "", "avatarUrl": "", "isBondAlipay": false } }
     *   失败: { "success": false, "errorCode": 6004, "errorMessage": "获取失败" }
     */
    fun getUserInfo(): JSONObject {
        // One object is filled in place. On error it is cleared rather than replaced, so whatever
        // was written before the throw cannot leak into the failure response.
        val jsonObject = JSONObject()
        
        try {
            // 通过 AccountManagerService 判断登录状态
            val isGuest = AccountManagerService.isGuestMode()
            logger.info("getUserInfo isGuest=$isGuest")
            
            if (isGuest) {
                // 游客模式：返回空用户信息和 isGuest=true
                jsonObject.put("success", true)
                val result = JSONObject()
                // The guest result has no alipayUserId key, so callers must not expect it when
                // isGuest is true.
                result.put("userId", "")
                result.put("userName", "")
                result.put("nickName", "")
                result.put("avatarUrl", "")
                result.put("isBondAlipay", false)
                result.put("isGuest", true)
                jsonObject.put("result", result)
                logger.info("getUserInfo guest result=$jsonObject")
            } else {
                // 已登录用户：返回完整用户信息
                val userProfile = AccountManagerService.getUserProfile()
                val isBondAlipay = AccountManagerService.isAlipayAccountType()
                logger.info("getUserInfo userId=${userProfile.alipayUserId}, isBondAlipay=$isBondAlipay")
                
                jsonObject.put("success", true)
                val result = JSONObject()
                // Each null profile field becomes "", so every key in the signed-in result is
                // present with a string value.
                result.put("userId", userProfile.userId ?: "")
                result.put("alipayUserId", userProfile.alipayUserId ?: "")
                // userName and nickName both take userProfile.nickname, so the two are always
                // equal in the output.
                result.put("userName", userProfile.nickname ?: "")
                result.put("nickName", userProfile.nickname ?: "")
                result.put("avatarUrl", userProfile.avatar ?: "")
                // 是否绑定了支付宝账户
                result.put("isBondAlipay", isBondAlipay)
                result.put("isGuest", false)
                jsonObject.put("result", result)
                logger.info("getUserInfo login result=$jsonObject")
            }
        } catch (e: Throwable) {
            logger.error("getUserInfo error: ${e.message}", e)
            // Clearing first makes the failure response hold exactly success, errorCode and
            // errorMessage, whatever keys were already put before the exception.
            jsonObject.clear()
            jsonObject.put("success", false)
            jsonObject.put("errorCode", 6004)
            jsonObject.put("errorMessage", "获取失败")
        }
        
        return jsonObject
    }
}
