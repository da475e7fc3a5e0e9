/*
 * Derives a StatusBarMode from a DynamicColor by two rules and provides AUSkinService, a singleton
 * for skin queries and skin-change notifications. Its query methods forward to platform functions.
 * AUSkinUpdateEvent from EventCenter reaches SkinChangeEventListener, which passes the event's
 * skin id to every registered SkinChangedListener. The EventCenter subscription is held only while
 * the listener list is non-empty.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.StatusBarMode
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

import kotlin.math.max

import x.v1.d
import x.v1.j
import x.v1.u
import x.v1.w
import x.v1.x
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.eventcenter.Event
import com.alipay.multiplatform.common.eventcenter.EventCenter
import com.alipay.multiplatform.common.eventcenter.EventSubscriber
import com.alipay.multiplatform.common.eventcenter.EventType
import com.alipay.multiplatform.common.eventcenter.SubscribeMetadata
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import kotlinx.coroutines.Dispatchers as f1
import x.n6.i
import x.n6.v1

/**
 * Each slot goes through d() and j() and is compared with 0.49. A normal value above it gives
 * Default. Otherwise the dark value decides: DarkContent if it is also at or below 0.49, and
 * Default if it is above.
 */
fun getStatusBarStyleByColorInternal(dynamicColor: DynamicColor): StatusBarMode {
    val colorInt = dynamicColor.normal.d()
    val colorIntDark = dynamicColor.dark.d()
    val colorY = colorInt.j()
    val colorYDark = colorIntDark.j()
    val isDarkMode = colorY > 0.49
    val isDarkModeDark = colorYDark > 0.49
    return when {
        isDarkMode -> {
            StatusBarMode.Default
        }
        !isDarkMode && !isDarkModeDark -> {
            StatusBarMode.DarkContent
        }
        !isDarkMode && isDarkModeDark -> {
            StatusBarMode.Default
        }
        else -> StatusBarMode.LightContent
    }
}
/**
 * Uses only the slot chosen by AUTokenService.isDarkMode() and tests the largest of x(), w() and
 * u() scaled by 100. A maximum of 0.5 gives 50 and LightContent, and 0.4 gives 40 and DarkContent.
 * Because the test is strict, exactly 48 gives DarkContent.
 */
fun getStatusBarStyleByColorInternalForAH(dynamicColor: DynamicColor): StatusBarMode {
    val color = if (AUTokenService.isDarkMode()) dynamicColor.dark else dynamicColor.normal
    val int = color.d()
    val colorInt = int.x().toDouble()
    // 取三个分量中的最大值
    val max = max(max(colorInt, int.w().toDouble()), int.u().toDouble())
    val f = 100.0
    return when {
        f * max > 48.0 -> {
            StatusBarMode.LightContent
        }
        else -> StatusBarMode.DarkContent
    }
}

/**
 *
 * 客户端套装获取入口，多端平台实现
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin") object AUSkinService {

  private const val TAG = "AUSkinService"

  interface SkinChangedListener {
    fun onSkinChanged(skinId: String)
  }

  class SkinChangeEventListener : EventSubscriber {

    override fun onEvent(event: Event) {
      if (event.eventType == EventType.AUSkinUpdateEvent) {
        var skinId = ""
        val hasEnableSkin: Boolean
        val userSkinId: String
        // All three keys must hold values of the cast types, or the cast throws. Only skinId
        // reaches the listeners, and it stays empty when data is null.
        if (event.data != null) {
          hasEnableSkin = event.data!!["hasEnableSkin"] as Boolean
          userSkinId = event.data!!["userSkinId"] as String
          skinId = event.data!!["skinId"] as String
        } else {
          userSkinId = ""
          hasEnableSkin = false
        }
        AUExecutorManager.logger.i(TAG, "SkinChangeEvent: hasEnableSkin=$hasEnableSkin userSkinId=$userSkinId skinId=$skinId")
        // 主线程分发通知
        i.d(v1.b, f1.c().immediate) {
          if (!mSkinChangeListeners.isEmpty()) {
            // Iterating over a copy lets a callback register or unregister listeners without
            // disturbing this loop.
            for (listener in mSkinChangeListeners.toList()) {
              listener.onSkinChanged(skinId)
            }
          }
        }
      }
    }
  }

  private val mSkinChangeListeners = mutableListOf<SkinChangedListener>()
  /**
   * A single instance is used, so unsubscribe removes the same object that was subscribed.
   */
  private val mEventListener = SkinChangeEventListener();

  /**
   * 获取指定场景的套装Id
   * @param scene: 套装场景
   */
  fun getSkinId(scene: AUSkinScene): String {
    return getSkinIdPlatform(scene)
  }

  /**
   * 获取指定场景的套装样式集合
   * @param skinToken:  套装中需要的token
   * @param scene:  套装场景
   * @return 返回的套装结果
   */
  fun getSkinStyle(skinToken: AUSkinToken, scene: AUSkinScene = AUSkinScene.SCENE_THEME): AUSkinStyle? {
    // If the skin center theme is off, hasEnableSkin is not called. Either check failing returns
    // null without a platform call.
    return if (isSkinCenterThemeEnable() && hasEnableSkin(scene)) {
      getSkinStylePlatform(skinToken, scene)
    } else {
      null
    }
  }

  /**
   * 异步获取指定场景的套装样式集合
   * @param skinToken:  套装中需要的token
   * @param scene:  套装场景
   * @param onGetValue: 获取结果后的回调
   */
  fun getSkinStyleAsync(
    skinToken: AUSkinToken,
    scene: AUSkinScene = AUSkinScene.SCENE_THEME,
    onGetValue: (AUSkinStyle) -> Unit
  ) {
    // Unlike getSkinStyle, this call skips the enable checks.
    getSkinStyleAsyncPlatform(skinToken, scene, onGetValue)
  }

  /**
   * 查看当前场景是否启用了皮肤
   * @param scene: 指定场景
   */
  fun hasEnableSkin(scene: AUSkinScene): Boolean {
    return hasEnableSkinPlatform(scene)
  }

  /**
   * 查看当前是否启用了配置中心的套装
   */
  fun isSkinCenterThemeEnable(): Boolean {
    return isSkinCenterThemeEnablePlatform()
  }

  /**
   * 注册皮肤变更回调
   * @param listener: 皮肤变更回调
   */
  fun registerSkinChangeListener(listener: SkinChangedListener) {
    i.d(v1.b, f1.c().immediate) {
      mSkinChangeListeners.add(listener)
      // Subscribes only when the list goes from empty to one listener. Duplicates are allowed, so
      // a listener registered twice is called twice per event and needs two unregister calls.
      if (mSkinChangeListeners.size == 1) {
        val metadata = SubscribeMetadata(
          EventType.AUSkinUpdateEvent,
          mEventListener,
        )
        EventCenter.subscribe(metadata)
      }
    }
  }

  /**
   * 反注册皮肤变更回调
   * @param listener: 皮肤变更回调
   */
  fun unregisterSkinChangeListener(listener: SkinChangedListener) {
    i.d(v1.b, f1.c().immediate) {
      // Only the first matching entry is removed. The unsubscribe below runs whenever the list is
      // empty afterwards, even if it was already empty.
      mSkinChangeListeners.remove(listener)
      if (mSkinChangeListeners.isEmpty()) {
        EventCenter.unsubscribe(EventType.AUSkinUpdateEvent, mEventListener)
      }
    }
  }
}
