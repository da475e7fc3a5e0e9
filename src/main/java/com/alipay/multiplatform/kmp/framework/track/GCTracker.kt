/*
 * Keeps one process-wide GCTracker, built on first read of instance through a lazy delegate, so
 * every caller hands node instances to the same object.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.node.NodeInstance

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public class GCTracker {
    public companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of instance still
         * construct only one GCTracker.
         */
        private val instanceDelegate: Lazy<GCTracker> = lazy { GCTracker() }
        public val instance: GCTracker
            public get() = instanceDelegate.value

    }

    // Reporting is currently a no-op.
    public fun triggerReport(node: NodeInstance) {}

}
