/*
 * Contract for running a configuration closure on an EventBuilder; the implementation inside the
 * event function also sends the built event.
 */
package com.pelrilia.leopard.infra.monitor.api.event

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public interface EventCreator {

    /**
     * 创建事件
     */
    public fun build(closure: EventBuilder.() -> Unit)
}
