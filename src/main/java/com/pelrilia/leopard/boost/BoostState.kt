package com.pelrilia.leopard.boost

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

/**
 * State shown by the boost (invite) dialog.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class BoostState(
    val titleResId: Int,
    val subtitleResId: Int,
    val iconResId: Int,
    /** One button fills the row; with two, the first is the secondary and the second the primary one. */
    val buttons: List<BoostButton>,
    /** The invite state shows the invite card; leaving it plays the card flip. */
    val isInitial: Boolean = false
) {
    INVITE(R.string.biz_boost_title_invite, R.string.biz_boost_subtitle_invite, R.drawable.biz_ic_boost_invite,
        listOf(BoostButton("like", R.string.biz_boost_btn_like, BoostButtonStyle.GRADIENT)), true),
    INVITED(R.string.biz_boost_title_invited, R.string.biz_boost_subtitle_invited, R.drawable.biz_ic_boost_result,
        listOf(BoostButton("explore", R.string.biz_boost_btn_explore, BoostButtonStyle.GRADIENT))),
    SUCCESS(R.string.biz_boost_title_success, R.string.biz_boost_subtitle_success, R.drawable.biz_ic_boost_success,
        listOf(BoostButton("learn_more", R.string.biz_boost_btn_learn_more, BoostButtonStyle.BLACK),
            BoostButton("want_reward", R.string.biz_boost_btn_want_reward, BoostButtonStyle.GRADIENT))),
    FAILED(R.string.biz_boost_title_failed, R.string.biz_boost_subtitle_failed, R.drawable.biz_ic_boost_result,
        listOf(BoostButton("got_it", R.string.biz_boost_btn_got_it, BoostButtonStyle.BLACK))),
    TASK_COMPLETED(R.string.biz_boost_title_task_completed, R.string.biz_boost_subtitle_task_completed, R.drawable.biz_ic_boost_success,
        listOf(BoostButton("explore", R.string.biz_boost_btn_explore, BoostButtonStyle.BLACK),
            BoostButton("want_reward", R.string.biz_boost_btn_want_reward2, BoostButtonStyle.GRADIENT))),
    BINDLESS(R.string.biz_boost_title_bindless, R.string.biz_boost_subtitle_bindless, R.drawable.biz_ic_boost_result,
        listOf(BoostButton("bind_alipay", R.string.biz_boost_btn_bind_alipay, BoostButtonStyle.GRADIENT)));

    /** The assistance result the spm events carry. */
    val assistanceResult: String get() = name.lowercase()
}
