/*
 * Builds a GratifyPaymentController from the caller's four UI and threading hooks plus concrete
 * payment services. The object holds no state, and each create call constructs a new controller
 * with its own service instances. Within one controller, the order and agreement services share a
 * single RPC client.
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.payment.agreement.AgreementServiceImpl
import com.pelrilia.leopard.payment.auth.DefaultPaymentAuthService
import com.pelrilia.leopard.payment.monitor.PaymentMonitorImpl
import com.pelrilia.leopard.payment.order.OrderServiceImpl
import com.pelrilia.leopard.payment.rpc.PaymentRpcClientImpl
import com.pelrilia.leopard.payment.sdk.AndroidPaySdkBridge

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
object DefaultGratifyPaymentControllerFactory : GratifyPaymentControllerFactory {
    override fun create(
        activityProvider: GratifyActivityProvider,
        toastNotifier: GratifyToastNotifier,
        asyncExecutor: GratifyAsyncExecutor,
        logger: GratifyPaymentLogger,
    ): GratifyPaymentController {
        // The order service and the agreement service below both receive this one RPC client
        // instance, so calls from either go through the same client.
        val rpcClient = PaymentRpcClientImpl()
        return GratifyPaymentController(
            authService = DefaultPaymentAuthService(),
            orderService = OrderServiceImpl(rpcClient),
            agreementService = AgreementServiceImpl(rpcClient),
            paySdkBridge = AndroidPaySdkBridge(),
            monitor = PaymentMonitorImpl(),
            stateMachineFactory = GratifyPaymentController.DefaultStateMachineFactory,
            activityProvider = activityProvider,
            toastNotifier = toastNotifier,
            asyncExecutor = asyncExecutor,
            logger = logger,
        )
    }
}
