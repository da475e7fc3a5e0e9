package com.alipay.mobile.middle.api.mediafileeditor.smartlife

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.middle.fbutils.BundleLogger

/**
 * ISmartLifeSPHelper的实现 空实现实现
 */
@MpaasClassInfo(
    BundleName = "android-phone-product_mediafileeditor",
    ExportJarName = "unknown",
    Level = "product",
    Product = "拍呗"
)
class SmartLifeSPHelperNoOp: ISmartLifeSPHelper {
    private val mLogger = BundleLogger(
        "SmartLifeSPHelperNoOp"
    )

    /**
     * Returns false even after an earlier putBoolean with the same key, because no value is ever
     * kept.
     */
    override fun getBoolean(key: String?): Boolean {
        mLogger.i("getBoolean() called with: key = $key")
        return false
    }

    /**
     * defVal is ignored, so a caller asking for a default of true still gets false.
     */
    override fun getBoolean(key: String?, defVal: Boolean): Boolean {
        mLogger.i("getBoolean() called with: key = $key, defVal = $defVal")
        return false
    }

    /**
     * defaultValue is ignored here and in getInt, which return 0.0f and 0.
     */
    override fun getFloat(key: String?, defaultValue: Float): Float {
        mLogger.i("getFloat() called with: key = $key, defaultValue = $defaultValue")
        return 0.0f
    }

    override fun getInt(key: String?, defaultValue: Int): Int {
        mLogger.i("getInt() called with: key = $key, defaultValue = $defaultValue")
        return 0
    }

    /**
     * Gives null for every key, so callers must cope with an absent open parameter.
     */
    override fun getOpenParam(key: String?): String? {
        mLogger.i("getOpenParam() called with: key = $key")
        return null
    }

    /**
     * Returning false tells the caller the value was not saved, as with every put method here.
     */
    override fun putBoolean(key: String?, value: Boolean): Boolean {
        mLogger.i("putBoolean() called with: key = $key, value = $value")
        return false
    }

    override fun putFloat(key: String?, value: Float): Boolean {
        mLogger.i("putFloat() called with: key = $key, value = $value")
        return false
    }

    override fun putInt(key: String?, value: Int): Boolean {
        mLogger.i("putInt() called with: key = $key, value = $value")
        return false
    }

    override fun putOpenParam(key: String?, value: String?): Boolean {
        mLogger.i("putOpenParam() called with: key = $key, value = $value")
        return false
    }
}
