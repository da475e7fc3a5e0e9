/*
 * Builds the whole set of bottom tab bar animations from one factory call. create makes a single
 * spec repository, backed by a config-service source and an assets source, plus one LpAnimEngine,
 * and hands both to each of the fifteen animation objects. The registry exposes thirteen of them
 * as public properties. The expand show and hide animations stay private and are reached only
 * through playAll. All animations inside one registry share that repository and engine, while
 * separate create calls build separate ones.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimParser
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimRawSpecSource
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepositoryImpl
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAssetsAnimSource
import com.pelrilia.leopard.bottomnavi.jsonanim.LpConfigServiceAnimSource

/**
 * 底栏动画注册表。
 *
 * <p>持有底栏全部动画对象，通过 [Companion.create] 统一创建。</p>
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * The constructor is private, so create in the companion is the only way to get an instance, which
 * keeps every animation wired to the same repository and engine.
 */
class BottomTabBarAnimationRegistry private constructor(
    /** 底 tab 普通切换动画。 */
    val normalSwitch: NormalSwitchAnimation,
    /** 聊天切轻应用动画。 */
    val chatToFlashApp: ChatToFlashAppAnimation,
    /** normal/flat 选中 pill 动画。 */
    val selectionPill: SelectionPillAnimation,
    /** Flat -> Expand 展开动画。 */
    val flatToExpand: FlatToExpandAnimation,
    /** Normal -> Expand 展开动画。 */
    val normalToExpand: NormalToExpandAnimation,
    /** Expand -> Normal 收起动画。 */
    val expandToNormal: ExpandToNormalAnimation,
    /** Expand -> Flat 收起动画。 */
    val expandToFlat: ExpandToFlatAnimation,
    /** expand 内选中 pill 动画。 */
    val expandSelectionPill: ExpandSelectionPillAnimation,
    /** expand show 动画。 */
    private val expandShow: ExpandShowAnimation,
    /** expand hide 动画。 */
    private val expandHide: ExpandHideAnimation,
    /** Flat -> Normal 恢复动画。 */
    val flatToNormal: FlatToNormalAnimation,
    /** Normal -> Flat 收起动画。 */
    val normalToFlat: NormalToFlatAnimation,
    /** 图标弹性缩放动画。 */
    val bounceScale: BounceScaleAnimation,
    /** icon 弹跳动画。 */
    val iconBounce: IconBounceAnimation,
    /** 临时状态显隐动画。 */
    val temporaryDisplaySwitch: TemporaryDisplaySwitchAnimation
) {
    /**
     * 逐个触发注册表内所有动画。
     */
    fun playAll() {
        // The calls run one after another in declaration order on the caller's thread; if any play
        // throws, the animations listed after it are not started.
        normalSwitch.play()
        chatToFlashApp.play()
        selectionPill.play()
        flatToExpand.play()
        normalToExpand.play()
        expandToNormal.play()
        expandToFlat.play()
        expandSelectionPill.play()
        expandShow.play()
        expandHide.play()
        flatToNormal.play()
        normalToFlat.play()
        bounceScale.play()
        iconBounce.play()
        temporaryDisplaySwitch.play()
    }

    /**
     * With no arguments, create passes bottom_tab_bar_animations as the assets directory and LP_
     * as the key prefix.
     */
    companion object {
        /** 默认配置前缀。 */
        const val DEFAULT_KEY_PREFIX = "LP_"
        /** 默认 assets 根目录。 */
        const val DEFAULT_ASSET_DIR = "bottom_tab_bar_animations"

        /**
         * 创建动画规格仓库与动画引擎，并构建全部动画对象。
         *
         * @param context 安卓 Context。
         * @param assetDir assets 根目录。
         * @param keyPrefix 规格仓库使用的 key 前缀。
         */
        fun create(
            context: Context,
            assetDir: String = DEFAULT_ASSET_DIR,
            keyPrefix: String = DEFAULT_KEY_PREFIX
        ): BottomTabBarAnimationRegistry {
            // The same keyPrefix value goes both to the config-service source and to the
            // repository as its default prefix, so create with keyPrefix = "X_" changes both
            // together and they cannot drift apart.
            val specRepository = LpAnimSpecRepositoryImpl(
                parser = LpAnimParser(),
                specSources = createSpecSources(
                    context = context,
                    assetDir = assetDir,
                    keyPrefix = keyPrefix
                ),
                defaultKeyPrefix = keyPrefix
            )
            // A single engine per registry, named orchestrator here, is passed to every animation
            // constructor below.
            val orchestrator = LpAnimEngine()
            // Each animation gets only the shared repository and engine; the arguments are named,
            // so reordering them here does not change which property gets which object.
            return BottomTabBarAnimationRegistry(
                normalSwitch = NormalSwitchAnimation(specRepository, orchestrator),
                chatToFlashApp = ChatToFlashAppAnimation(specRepository, orchestrator),
                selectionPill = SelectionPillAnimation(specRepository, orchestrator),
                flatToExpand = FlatToExpandAnimation(specRepository, orchestrator),
                normalToExpand = NormalToExpandAnimation(specRepository, orchestrator),
                expandToNormal = ExpandToNormalAnimation(specRepository, orchestrator),
                expandToFlat = ExpandToFlatAnimation(specRepository, orchestrator),
                expandSelectionPill = ExpandSelectionPillAnimation(specRepository, orchestrator),
                expandShow = ExpandShowAnimation(specRepository, orchestrator),
                expandHide = ExpandHideAnimation(specRepository, orchestrator),
                flatToNormal = FlatToNormalAnimation(specRepository, orchestrator),
                normalToFlat = NormalToFlatAnimation(specRepository, orchestrator),
                bounceScale = BounceScaleAnimation(specRepository, orchestrator),
                iconBounce = IconBounceAnimation(specRepository, orchestrator),
                temporaryDisplaySwitch = TemporaryDisplaySwitchAnimation(specRepository, orchestrator)
            )
        }
        /**
         * 底栏默认动画规格来源链路：
         * 1) LpConfigServiceAnimSource
         * 2) LpAssetsAnimSource
         *
         * @param keyPrefix 逻辑动画名前缀。
         */
        private fun createSpecSources(
            context: Context,
            assetDir: String,
            keyPrefix: String
        ): List<LpAnimRawSpecSource> {
            // The config-service source, carrying the key prefix, comes before the assets source,
            // which gets only the context and directory; the repository receives them in this list
            // order.
            return listOf(
                LpConfigServiceAnimSource(keyPrefix = keyPrefix),
                LpAssetsAnimSource(
                    context = context,
                    assetDir = assetDir)
            )
        }
    }
}
