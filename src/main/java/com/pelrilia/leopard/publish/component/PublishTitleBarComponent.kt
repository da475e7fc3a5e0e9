/*
 * Drives the title bar of the publish screen. When its view is created, it reads the scene, visit,
 * artifact and instance ids from the launching Intent and wires up a close tap and a publish tap.
 * It registers itself as the PublishTitleBarController service so other components can push state
 * into it. updateEnable and changePublishView set the shared publishEnabled flag, and changeFlash
 * overwrites the artifact fields. Visual updates run through small runnables posted to UiHandler,
 * which call static companion helpers that read this component's private fields.
 */
package com.pelrilia.leopard.publish.component

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.publish.EditTextResult
import com.pelrilia.leopard.publish.PublishFunctionControl
import com.pelrilia.leopard.publish.animation.PublishAnimation
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.ShapeLinearLayout
import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
class PublishTitleBarComponent(
    private var publishFunctionControl: PublishFunctionControl?,
    private var currentIntent: Intent?
) : UIComponent(), PublishTitleBarController {

    /**
     * The logger is resolved once from the global ServiceLoader and shared with the companion
     * helpers, so all of their logs carry the same tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PublishTitleBarComponent")

    /**
     * These views stay null until onViewCreated binds them; until then showPublishView returns
     * early and refreshStyle skips styling.
     */
    private var titleTextView: TextView? = null
    private var publishContainer: ShapeLinearLayout? = null
    private var publishContainerText: TextView? = null
    private var publishContainerIcon: ImageView? = null

    /**
     * 创作场景
     */
    private var scene: String = ""
    /**
     * Together with scene, artifactId and artifactVersion, visitId is only sent as a tracking
     * parameter on the close and publish clicks.
     */
    private var visitId = ""

    /**
     * Seeded from the Intent and replaced by changeFlash, where a null value becomes an empty
     * string.
     */
    private var artifactId = ""

    /**
     * An empty instanceId means no flash app is selected. It forces publishEnabled to false, keeps
     * the button hidden or faded, and selects which error toast onPublishClick shows.
     */
    private var instanceId = ""

    /**
     * Kept as text because the tracking parameter map holds only strings.
     */
    private var artifactVersion: String = ""

    /**
     * 发布是否可点击
     */
    private var publishEnabled = true

    /**
     * Null fields in info become empty strings. Nothing is redrawn here, so a new instanceId only
     * shows once the next enable or show call runs.
     */
    override fun changeFlash(info: FlashAppInfoVOPB) {
        logger.info("changeFlash: ")
        artifactId = info.artifactId ?: ""
        instanceId = info.instanceId ?: ""
        artifactVersion = info.version ?: ""
    }

    override fun changePublishView(textResult: EditTextResult) {
        logger.info("changePublishView: $textResult, instanceId: $instanceId")
        // For example, HAS_VALUE with an empty instanceId gives false, because both conditions
        // must hold.
        publishEnabled = textResult == EditTextResult.HAS_VALUE && instanceId.isNotEmpty()
        // The redraw is posted to the UI handler instead of running inline; TitleBarTaskRunnable
        // then calls updateAnimation.
        UiHandler.post(TitleBarTaskRunnable(this))
    }

    /**
     * Exposes this component under the controller interface, which is the type other components
     * look up with findService.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PublishTitleBarController::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flashapp_publish_title
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // A top padding equal to the status bar height keeps the bar content below the status bar.
        view.findViewById<FrameLayout>(R.id.fl_flash_app_publish_title_bar)
            .setPadding(0, DisplayUtils.getStatusBarHeight(view.context), 0, 0)

        // A missing extra or a null Intent leaves an empty string.
        scene = (currentIntent?.getStringExtra("scene") ?: "")
        visitId = (currentIntent?.getStringExtra("visit_id") ?: "")
        artifactId = (currentIntent?.getStringExtra("artifact_id") ?: "")
        instanceId = (currentIntent?.getStringExtra("instanceId") ?: "")
        // The version is read as an int with a default of 0 and turned into text, so 3 becomes
        // "3".
        artifactVersion = (currentIntent?.getIntExtra("artifact_version", 0).toString())
        titleTextView =
            view.findViewById<TextView?>(R.id.tv_flash_app_publish_title_bar).also {
                // A debounced tap on the title text runs onCloseClick.
                it?.setOnClickListenerWithDebounce(TitleBarClickListener(this))
            }

            // 发布按钮
        publishContainer = view.findViewById(R.id.publish_container)
        publishContainerIcon = view.findViewById(R.id.publish_container_iv)
        publishContainerText = view.findViewById(R.id.publish_container_tv)

        // Styling is posted so that it runs on a later UI-thread turn, after all three publish
        // views are bound.
        UiHandler.post(TitleBarActionRunnable(this))
        publishContainer?.setOnClickListenerWithDebounce(TitleBarClickHandler(this))
    }

    override fun showPublishView(show: Boolean) {
        logger.info("showPublishView: $show")
        val container = publishContainer ?: return
        // The title text from the edit service decides how opaque a shown button is.
        val title = componentContext.findService(PublishEditService::class)?.titleText

        // Stopping any running animation first lets the new fade start from the current alpha
        // without a competing animator.
        container.clearAnimation()
        container.animate()?.cancel()
        // For example, show true with an instance and an empty title fades to 0.5 over 200 ms.
        // show false, or no instance, fades to 0.
        if (show && instanceId.isNotEmpty()) {
            PublishAnimation.animateAlphaFromCurrent(container, if (title.isNullOrEmpty()) 0.5F else 1F, 200)
        } else {
            PublishAnimation.animateAlphaFromCurrent(container, 0F, 200)
        }
    }

    /**
     * Uses the same rule as changePublishView but only records the flag. No redraw is posted, so
     * the button's look updates only on a later posted update.
     */
    override fun updateEnable(textResult: EditTextResult) {
        logger.info("updateEnable: $textResult, instanceId: $instanceId")
        publishEnabled = textResult == EditTextResult.HAS_VALUE && instanceId.isNotEmpty()
    }

    /**
     * Each wrapper class only forwards to its matching companion helper, using the component it
     * was built with.
     */
    private class TitleBarActionRunnable(private val component: PublishTitleBarComponent) : Runnable {
        override fun run() {
            refreshStyle(component)
        }
    }

    private class TitleBarClickListener(private val component: PublishTitleBarComponent) : View.OnClickListener {
        override fun onClick(v: View) {
            onCloseClick(component, v)
        }
    }

    private class TitleBarClickHandler(private val component: PublishTitleBarComponent) : View.OnClickListener {
        override fun onClick(v: View) {
            onPublishClick(component, v)
        }
    }

    private class TitleBarTaskRunnable(private val component: PublishTitleBarComponent) : Runnable {
        override fun run() {
            updateAnimation(component)
        }
    }

    companion object {

        @JvmStatic
        fun refreshStyle(component: PublishTitleBarComponent) {
            val publishContainer = component.publishContainer
            if (publishContainer != null) {
                FlashMarketStyleHelper.applyButtonMarketStyleV2(
                    16f.dp2px(),
                    publishContainer
                )
                publishContainer.alpha = if (component.instanceId.isEmpty()) {
                    0F
                } else {
                    1F
                }
            }

            val publishContainerIcon = component.publishContainerIcon
            if (publishContainerIcon != null) {
                // With the promo on, the promo icon is set and its tint is cleared so the
                // drawable's own colours show. With the promo off, the layout's icon is left as it
                // is.
                if (FlashMarketConfigHelperV2.isPromoOn()) {
                    publishContainerIcon.setImageResource(R.drawable.icon_publish_yingxiao)
                    publishContainerIcon.imageTintList = null
                    publishContainerIcon.imageTintMode = null
                }
            }

            val publishContainerText = component.publishContainerText
            if (publishContainerText != null) {
                FlashMarketStyleHelper.applyTextMarketStyleV2(
                    publishContainerText,
                    "发布"
                )
            }
        }

        @JvmStatic
        fun updateAnimation(component: PublishTitleBarComponent) {
            val publishContainer = component.publishContainer

            if (component.publishEnabled) {
                if (!FlashMarketConfigHelperV2.isPromoOn()) {
                    PublishAnimation.applyLinearSolidColor(
                        publishContainer,
                        ColorToken.COLOR_BUTTON_TOP.color
                    )
                } else {
                    PublishAnimation.animateAlphaFromCurrent(publishContainer, 1f)
                }
            } else {
                if (!FlashMarketConfigHelperV2.isPromoOn()) {
                    PublishAnimation.applyLinearSolidColor(
                        publishContainer,
                        ColorToken.COLOR_BUTTON_SWITCH.color
                    )
                } else {
                    val alpha = if (TextUtils.isEmpty(component.instanceId)) 0F else 0.5F
                    PublishAnimation.animateAlphaFromCurrent(publishContainer, alpha)
                }
            }
        }

        @JvmStatic
        fun onCloseClick(component: PublishTitleBarComponent, v: View) {
            val params = HashMap<String, String>()
            params["visit_id"] = component.visitId
            params["artifact_id"] = component.artifactId
            params["artifact_version"] = component.artifactVersion
            params["scene"] = component.scene
            LPSpmUtil.click("a5053.b162266.c464508.d683296", params)

            ((component.componentContext.lifecycleOwner as? Activity))?.finish()
        }

        @JvmStatic
        fun onPublishClick(component: PublishTitleBarComponent, v: View) {
            // publishEnabled starts as true, so before any updateEnable call only the instanceId
            // check blocks publishing without a selected app.
            if (component.publishEnabled && component.instanceId.isNotEmpty()) {
                val params = HashMap<String, String>()
                params["visit_id"] = component.visitId
                params["artifact_id"] = component.artifactId
                params["artifact_version"] = component.artifactVersion
                params["scene"] = component.scene
                val publishController = component.componentContext.findService(
                    PublishController::class
                )
                // Comes from the remix switch, and becomes "null" when no PublishController
                // service is found.
                params["recreation"] = publishController?.remixSwitchBoolean.toString()
                LPSpmUtil.click("a5053.b162266.c464508.d683295", params)
                component.publishFunctionControl?.publish()
            } else {
                component.logger.info("publish click: ${component.instanceId}")
                // The toast names the cause: a missing instance asks the user to pick an app,
                // otherwise the user is asked for a title.
                if (component.instanceId.isEmpty()) {
                    component.publishFunctionControl?.showErrorToast("请选择闪应用")
                } else {
                    component.publishFunctionControl?.showErrorToast("请填写标题")
                }
            }
        }
    }
}
