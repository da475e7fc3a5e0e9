/*
 * Routes input-panel animation calls to per-mode child controllers held in a map keyed by
 * NSphereAnimationController.Mode. Lifecycle and configuration calls fan out to every registered
 * child. startOpen and startClose go only to the child for the requested mode, and calculateWidth
 * goes to the current mode's child. Listeners registered here are kept in the inherited listeners
 * collection and replayed onto controllers added later. Fan-out calls reach only the children
 * present at call time, so register children before calling init or setting layouts.
 */
package com.pelrilia.leopard.chat.input.animation.base

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener

/**
 * ModeDispatchAnimationController
 *
 * 组合模式：按模式分发动画控制器
 * - 支持为不同模式注册独立的动画控制器
 * - 状态查询类方法委托给当前模式的控制器
 */
@MpaasClassInfo(  ExportJarName = "api",Level= "product",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",Product = "默认业务")
public class ModeDispatchAnimationController(
  private var controllers: MutableMap<NSphereAnimationController.Mode, BaseInputPanelAnimationController> = mutableMapOf()
) : BaseInputPanelAnimationController() {

  //region 动画方法实现 ====================================

  /**
   * 计算内容宽度
   * 委托给当前模式的控制器，如果没有则委托给第一个控制器
   */
  override fun calculateWidth(circleNumber: Int): Float {
    // If the current mode has no child, the first child in map order is used; with the default map
    // that is the earliest registered. An empty map yields 0f.
    val currentMode = nCurrentMode
    // 优先使用当前模式的控制器，没有则用第一个注册的控制器
    return (controllers[currentMode] ?: controllers.values.firstOrNull())?.calculateWidth(circleNumber) ?: 0f
  }

  /**
   * 销毁所有子控制器
   */
  override fun destroy() {
    controllers.values.forEach { it.destroy() }
    // Clearing drops the destroyed children, so a later registerController starts from an empty
    // map.
    controllers.clear()
    super.destroy()
  }

  /**
   * 获取指定模式的控制器
   */
  fun getController(mode: NSphereAnimationController.Mode): BaseInputPanelAnimationController? {
    return controllers[mode]
  }

  /**
   * 初始化所有子控制器
   */
  override fun init() {
    // Children registered after this call are not initialised by it.
    controllers.values.forEach { it.init() }
  }

  /**
   * 注册监听器到所有子控制器
   */
  override fun register(listener: com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener) {
    // Storing the listener on this dispatcher first lets registerController replay it onto
    // children added later.
    super.register(listener)
    controllers.values.forEach { it.register(listener) }
  }

  /**
   * 为不同模式注册独立的控制器
   * @param mode 模式类型
   * @param controller 该模式对应的动画控制器
   * @return this 支持链式调用
   */
  fun registerController(
    mode: NSphereAnimationController.Mode,
    controller: BaseInputPanelAnimationController
  ): ModeDispatchAnimationController {
    // Any controller already mapped to this mode is replaced in the map.
    controllers[mode] = controller
    // 将已注册的监听器也注册到新控制器
    listeners.forEach { controller.register(it) }
    return this
  }

  /**
   * 重置所有子控制器
   */
  override fun reset() {
    controllers.values.forEach { it.reset() }
    // Children are reset before the base class resets its own state.
    super.reset()
  }

  /**
   * 设置出现动画所需的布局
   * 委托给所有子控制器
   */
  override fun setAppearLayout(mode: NSphereAnimationController.Mode, layoutProvider: () -> View) {
    // Every child receives the same mode and provider, not just the child mapped to that mode.
    controllers.values.forEach { it?.setAppearLayout(mode, layoutProvider) }
  }

  /**
   * 设置消失动画所需的布局
   * 委托给所有子控制器
   */
  override fun setDisappearLayout(mode: NSphereAnimationController.Mode, layoutProvider: () -> View) {
    controllers.values.forEach { it?.setDisappearLayout(mode, layoutProvider) }
  }

  /**
   * 设置阶段监听器到所有子控制器
   * @param listener 阶段监听器
   */
  override fun setPhaseListener(listener: NSphereAnimationController.PhaseListener) {
    controllers.values.forEach { it?.setPhaseListener(listener) }
  }

  /**
   * 设置TanView的右边距
   * @param margin 边距（像素）
   */
  override fun setTanViewRightMargin(margin: Int) {
    controllers.values.forEach { it.setTanViewRightMargin(margin) }
  }

  /**
   * 开始关闭动画
   * 委托给该模式的控制器
   * @param mode 要关闭的模式
   * @param enableSplitClose 是否启用分屏关闭
   * @param onComplete 关闭完成后的回调
   */
  override fun startClose(mode: NSphereAnimationController.Mode, enableSplitClose: Boolean, onComplete: (() -> Unit)?) {
    // 委托给该模式的控制器，如果没有则直接调用回调
    (controllers[mode] as? NSphereAnimationController)?.startClose(mode, enableSplitClose, onComplete) ?: onComplete?.invoke()
  }

  /**
   * 开始打开动画
   * 委托给该模式的控制器
   * @param mode 要打开的模式
   * @param onComplete 打开完成后的回调
   */
  override fun startOpen(mode: NSphereAnimationController.Mode, onComplete: (() -> Unit)?) {
    // 委托给该模式的控制器，如果没有则直接调用回调
    (controllers[mode] as? NSphereAnimationController)?.startOpen(mode, onComplete) ?: onComplete?.invoke()
  }

  /**
   * 从所有子控制器中取消注册监听器
   */
  override fun unregister(listener: com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener) {
    // Removing it here first stops registerController from replaying it onto future children.
    super.unregister(listener)
    controllers.values.forEach { it.unregister(listener) }
  }

  /**
   * 取消注册某个模式的控制器
   * @param mode 模式类型
   * @return 被移除的控制器，如果不存在则返回 null
   */
  fun unregisterController(mode: NSphereAnimationController.Mode): BaseInputPanelAnimationController? {
    // The removed controller is neither destroyed nor unregistered from listeners, so it is left
    // to the caller.
    return controllers.remove(mode)
  }

  //endregion
}
