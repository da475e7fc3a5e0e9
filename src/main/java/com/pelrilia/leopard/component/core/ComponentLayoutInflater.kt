/*
 * Inflates layout resources from a stored Context and logs how long each inflation took, naming
 * the layout by its resource name. Both methods inflate without attaching the view to the parent,
 * which only supplies layout params. inflateAsync does the same work on the calling thread, then
 * passes the view to the callback before it returns.
 */
package com.pelrilia.leopard.component.core

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ComponentLayoutInflater(
    private val context: Context
) {

    interface OnInflateFinishedCallback {
        fun onInflateFinished(view: View)
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("ComponentLayoutInflater")

    fun inflate(@LayoutRes resId: Int, parent: ViewGroup): View {
        // getResourceName below throws Resources.NotFoundException for an unknown id, before any
        // inflation happens.
        val start = System.currentTimeMillis()
        val layoutName =
            context.resources.getResourceName(resId)
                .replace("com.pelrilia.android.leopard:layout/", "")
        val view = LayoutInflater.from(context).inflate(resId, parent, false)
        logger.info("layout $layoutName inflate cost: ${System.currentTimeMillis() - start} ms")
        return view
    }

    fun inflateAsync(
        @LayoutRes resId: Int,
        parent: ViewGroup,
        callback: OnInflateFinishedCallback
    ) {
        val start = System.currentTimeMillis()
        val layoutName =
            context.resources.getResourceName(resId)
                .replace("com.pelrilia.android.leopard:layout/", "")
        val view = LayoutInflater.from(context).inflate(resId, parent, false)
        logger.info("layout $layoutName inflateAsync cost: ${System.currentTimeMillis() - start} ms")
        callback.onInflateFinished(view)
    }


}
