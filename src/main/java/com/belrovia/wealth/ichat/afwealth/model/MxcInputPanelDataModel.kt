/*
 * Carries input-panel data: JSON cube data, JSON scene-type extras and a scene-type string, all
 * null until set, plus a sync flag that starts false; toString prints every field, showing unset
 * ones as null.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public class MxcInputPanelDataModel {
    var inputCubeData: JSONObject? = null
    var inputSceneTypeExtra: JSONObject? = null
    var inputSceneType: String? = null
    var sync: Boolean = false
    override fun toString(): String {
        return "MxcInputPanelDataModel(inputCubeData=$inputCubeData, inputSceneTypeExtra=$inputSceneTypeExtra, inputSceneType=$inputSceneType, sync=$sync)"
    }
}
