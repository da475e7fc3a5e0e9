package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.sp.UserKv

/**
 * Per-user store for the app-store rating prompt: likes given since the prompt was last shown, and
 * when it was last shown.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class RatingSp(user: String) : UserKv(user) {
    private var likeCountStored by int("like_count")

    private var lastShowTimeStored by long("last_show_time")

    fun getLikeCount(): Int = likeCountStored

    fun setLikeCount(count: Int) {
        likeCountStored = count
    }

    fun getLastShowTime(): Long = lastShowTimeStored

    fun setLastShowTime(time: Long) {
        lastShowTimeStored = time
    }

    companion object : UserKv.UserKvProvider<RatingSp> {
        override fun get(): RatingSp {
            return UserKv.getInstance(RatingSp::class.java) { RatingSp("rating") }
        }

        fun getInstance(): RatingSp = get()
    }
}
