/*
 * Custom play control for embedded cards: given the play models currently visible, playControl
 * selects the play units whose exposure exceeds 0.7 and returns them in model order, printing each
 * unit's exposure and id along the way. willPlay and willStop hand their decisions to
 * EmbedCSBizPlayControl. The constructor passes its config, optional rect and play style to the
 * base class, and every overridden method gives PatchProxy the first answer while
 * changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSBizPlayControl
import com.alipay.multiplatform.kmp.service.card.EmbedCSPlayControlTools
import com.alipay.multiplatform.kmp.service.card.EmbedCSPlayModel
import com.alipay.multiplatform.kmp.service.card.EmbedCSPlayUnit
import com.alipay.multiplatform.kmp.service.card.EmbedPlayControlConfig
import com.alipay.multiplatform.kmp.service.card.EmbedPlayStyle
import x.geometry.Rect2

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
/**
 * rect defaults to null and playStyle to EmbedPlayStyle.Normal, so callers may pass only the
 * config.
 */
class MYPlayControl(
    playControlConfig: EmbedPlayControlConfig,
    rect: Rect2? = null,
    playStyle: EmbedPlayStyle = EmbedPlayStyle.Normal
) : EmbedCSBizPlayControl(playControlConfig, rect, playStyle) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

    }

    init {
        if (changeQuickRedirect != null) {
            // The constructor hook also receives the three constructor arguments as an array,
            // ahead of afterSuper.
            val code = PatchProxy.proxy(
                changeQuickRedirect, "0",
                arrayOf<Any?>(playControlConfig, rect, playStyle)
            )
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun playControl(
        visiblePlayModels: List<EmbedCSPlayModel>,
        controlTools: EmbedCSPlayControlTools?
    ): List<EmbedCSPlayUnit?>? {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    visiblePlayModels, controlTools,
                    List::class.java,
                    EmbedCSPlayControlTools::class.java,
                    List::class.java
                ), this, changeQuickRedirect, "2"
            )
            if (result.isSupported) {
                return result.result as List<EmbedCSPlayUnit?>?
            }
        }

        // A fresh list is built on each call, so results from separate calls never share storage.
        val units: MutableList<EmbedCSPlayUnit?> = ArrayList<EmbedCSPlayUnit?>()
        for (playModel in visiblePlayModels) {
            // Models without play info are skipped; the !! that follows relies on this check still
            // holding when the property is read again.
            if (playModel.mPlayInfo != null) {
                for (playUnit in playModel.mPlayInfo!!.playUnits) {
                    println("CubeScreen unit.exposure: ${playUnit.exposure} playUnitId:${playUnit.playUnitId}")
                    // The threshold is strict: a unit at exactly 0.7 exposure is logged but
                    // dropped, one at 0.71 is kept, and an empty visible list yields an empty,
                    // non-null list.
                    if (playUnit.exposure > 0.7) {
                        units.add(playUnit)
                    }
                }
            }
        }

        return units
    }

    override fun willPlay(playUnit: EmbedCSPlayUnit?, playModel: EmbedCSPlayModel?): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    playUnit, playModel,
                    EmbedCSPlayUnit::class.java,
                    EmbedCSPlayModel::class.java,
                    Boolean::class.java
                ), this, changeQuickRedirect, "3"
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
        }

        return super.willPlay(playUnit, playModel)
    }

    override fun willStop(playUnit: EmbedCSPlayUnit?, playModel: EmbedCSPlayModel?): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    playUnit, playModel,
                    EmbedCSPlayUnit::class.java,
                    EmbedCSPlayModel::class.java,
                    Boolean::class.java
                ), this, changeQuickRedirect, "4"
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
        }

        return super.willStop(playUnit, playModel)
    }
}
