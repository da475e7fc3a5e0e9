/*
 * Keeps the account state for login pages by reading a bridge data map into an AccountData, a
 * teenager flag and a bio type. Each value sits in a private MutableStateFlow and is exposed
 * read-only as a StateFlow, so observers only ever see values set here. Updates arrive through
 * onDataUpdated. Decoding problems in the "data" entry are caught on their own, so the
 * "isTeenager" and "bioType" entries are still applied after them.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * 账户基础ViewModel - 管理AccountData相关的公共逻辑
 * 
 * 这个ViewModel为需要处理用户账户数据的页面提供基础功能，包括：
 * 1. 账户数据（AccountData）的存储和更新
 * 2. 数据变更的Flow订阅
 * 3. 从Bridge数据中解析账户信息
 * 4. 提供给子类使用的访问接口
 */
abstract class AccountBaseViewModel2(
    data: Map<String, Any>?,
    bridge: BaseBridge?,
) : BaseViewModel(data, bridge) {
     /**
      * Holds the constructor's bridge as a mutable, nullable property of this class.
      */
     var bridge2: BaseBridge ? = bridge
   

    /** 账户数据状态 - 存储当前用户的账户信息 */
    private val _accountData = MutableStateFlow(AccountData())
    /**
     * Until a non-empty JSON string arrives under "data", observers get a default-constructed
     * AccountData.
     */
    public val accountData: StateFlow<AccountData> = _accountData.asStateFlow()

    /** 是否为青少年的状态 - 从Bridge数据中解析 */
    private val isTeenagerState = MutableStateFlow(false)
    val teenagerFlow = isTeenagerState.asStateFlow()

    /** 生物类型状态 - 从Bridge数据中解析 */
    private val bioTypeState = MutableStateFlow("")
    val bioTypeFlow = bioTypeState.asStateFlow()

    /**
     * Kotlin runs initializers in source order, so this block comes after the three flows. That
     * way they exist before initData runs; moved above them, initData would find them null.
     */
    init {
        initData()
    }

    /**
     * 数据更新回调 - 从数据中解析账户信息、青少年标识和生物类型
     */
    override fun onDataUpdated(data: Map<String, Any>?) {
        AppLogger.d("AccountBaseViewModel", "onDataUpdated, data: $data")
        try {
            // 从data中提取账户信息进行更新
            data?.let { dataMap ->
                // 存储当前accountData以便在出错时回滚
                val previousAccountData = _accountData.value

                // Inner try, so a failed decode does not skip the teenager and bio type updates
                // below.
                try {
                    if (dataMap.containsKey("data")) {
                        val dataValue = dataMap["data"]

                        // 如果 data 是 String 类型，直接作为 JSON 字符串解析
                        if (dataValue != null && dataValue is String && dataValue.isNotEmpty()) {
                            AppLogger.d(
                                "AccountBaseViewModel",
                                "onDataUpdated, data.data: $dataValue"
                            )
                            // 直接解析JSON字符串
                            val updateAccount =
                                Json.decodeFromString(
                                    AccountData.serializer(),
                                    dataValue
                                )

                            // 更新accountData
                            _accountData.value = updateAccount

                            AppLogger.d(
                                "AccountBaseViewModel",
                                "onDataUpdated, after: ${_accountData.value}"
                            )
                            AppLogger.d(
                                "AccountBaseViewModel", "onDataUpdated, carrierAgreement: ${_accountData.value.carrierAgreement}"
                            )
                        } else {
                            AppLogger.d(
                                "AccountBaseViewModel",
                                "onDataUpdated, invalid data format"
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // decodeFromString throws before the assignment, so writing
                    // previousAccountData back restores the value held before this call.
                    AppLogger.c("AccountBaseViewModel", e)
                    // 如果解析失败，回滚为原始accountData
                    _accountData.value =
                        previousAccountData
                }

                // 更新isTeenagerState和bioTypeState
                if (dataMap.containsKey("isTeenager")) {
                    // The value is cast unchecked. If it is not a Boolean, the cast throws and the
                    // outer catch logs it, which also skips the bioType update below.
                    isTeenagerState.value = dataMap["isTeenager"] as Boolean
                }
                if (dataMap.containsKey("bioType")) {
                    bioTypeState.value = dataMap["bioType"] as String
                }
            }
        } catch (e: Throwable) {
            // Catches failures from the casts above, so a bad map never propagates out of
            // onDataUpdated.
            AppLogger.c("AccountBaseViewModel", e)
        }
    }
}
