/*
 * Abstracts how a GratifyPaymentController is built, so hosts pass only their Activity, toast,
 * executor and logger hooks while the implementation chooses the services.
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface GratifyPaymentControllerFactory {
    fun create(
        activityProvider: GratifyActivityProvider,
        toastNotifier: GratifyToastNotifier,
        asyncExecutor: GratifyAsyncExecutor,
        logger: GratifyPaymentLogger,
    ): GratifyPaymentController
}
