package com.alipay.xui.monitor.track.api.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 事件跟踪
 * @param moduleName 模块名
 * @param invokeType 调用类型
 * @param ts 初始毫秒数
 * @param funcName 方法名
 * @param sign 签名
 * @param errCode 错误码
 * @param errMsg 错误信息
 * @param extMsg 扩展信息
 */
@MpaasClassInfo(BundleName = "multiplatform-common-product_xui_api", ExportJarName = "api", Level = "base-component", Product = "智能交互xUI")
class TrackModule(
    /**
     * 模块名
     */
    val moduleName : String,
    /**
     * 调用类型
     */
    val invokeType : String,
    /**
     * 初始毫秒数
     */
    val ts : Long,
    /**
     * 方法名
     */
    val funcName : String,
    /**
     * 签名
     */
    var sign : String? = null,
    /**
     * 错误码
     */
    var errCode : Int = 0,
    /**
     * 错误信息
     */
    var errMsg : String = "",
    /**
     * 扩展信息
     */
    var extMsg : String = "",
){
    /**
     * 子步骤
     */
    var subProc : MutableList<SubProc> = CopyOnWriteArrayList()

    /**
     * 复制
     */
    fun copy() : TrackModule{
        // Scalar fields are copied as they are. Each SubProc goes through its own copy(), so the
        // copy never shares its list with this object. The new list is a plain mutable list, not
        // copy-on-write.
        return TrackModule(
            moduleName = this.moduleName,
            invokeType = this.invokeType,
            ts = this.ts,
            funcName = this.funcName,
            sign = this.sign,
            errCode = this.errCode,
            errMsg = this.errMsg,
            extMsg = this.extMsg,
        ).apply {
            // 设置子步骤
            this.subProc = this@TrackModule.subProc.map { it.copy() }.toMutableList()
        }
    }
}
