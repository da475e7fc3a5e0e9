/*
 * Lifecycle and display contract for the home hello view. It covers resume, pause and destroy
 * hooks, the recommendation query, starting or stopping its animation, and showing or refreshing
 * it without animation.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface IHomeHelloViewManager {

    fun onResume()
    fun onPause()
    fun homeHelloViewRecommendQuery()
    fun onResumeStartHomeHelloAnimation(isNewChat: Boolean)
    fun startHomeHelloViewAnim()
    fun showWithoutAnimation(show: Boolean)
    fun refreshHomeHelloViewWithoutAnim()
    fun stopHomeHelloViewAnimation()
    fun isHelloViewVisible(): Boolean
    fun setVisible(visible: Boolean)
    fun onDestroy()
}
