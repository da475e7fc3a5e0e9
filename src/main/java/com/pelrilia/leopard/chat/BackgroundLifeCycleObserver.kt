/*
 * Marks the main fragment as stopped when the observed lifecycle reaches onStop.
 * ResumeWindowFocusListener later reads this flag to hide the keyboard and reset the input panel
 * once window focus returns.
 */
package com.pelrilia.leopard.chat

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class BackgroundLifeCycleObserver(private val mainFragment: MainFragment) :
    SimpleLifeCycleObserver() {
    override fun onStop() {
        super.onStop()
        mainFragment.logger.info("InputPanelComponent backgroung#onStop")
        mainFragment.hasStop = true
    }
}
