/*
 * Registers the account bundle's screens with the global router when the service framework
 * initializes the bundle. initialize hands off to registerRouter, which fetches the Router through
 * ServiceLoader and adds one route per path string, each pointing at an Activity class.
 * Registration happens once per initialize call.
 */
package com.pelrilia.leopard.account.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.activity.AboutLeopardActivity
import com.evdetra.account.activity.AccountModifyActivity
import com.evdetra.account.activity.AppealActivity
import com.evdetra.account.activity.CommonTestActivity
import com.evdetra.account.activity.HelpFeedbackActivity
import com.evdetra.account.activity.InnerCheckActivity
import com.evdetra.account.activity.LoginActivity
import com.evdetra.account.activity.LoginHalfScreenActivity
import com.evdetra.account.activity.PersonalAccountActivity
import com.evdetra.account.activity.SystemPermissionActivity

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
class BundleServiceRegister : ServiceRegister {
    /**
     * The serviceMetaRegistry argument is not used; registering routes is this method's only
     * effect.
     */
    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
        registerRouter()
    }


    /**
     * 登录bundle内部默认的路由加入
     */
    fun registerRouter(): Unit {
        // add login router service
        val routerService = ServiceLoader.findGlobalService(Router::class)
        // Each addRoute block gets a route object and sets its path, the string callers navigate
        // by, and its destination Activity class.
        routerService.addRoute {
            it.path = "login"

            it.destination = LoginActivity::class.java
        }
        // Half-screen login has its own path and Activity, separate from the full "login" route.
        routerService.addRoute {
            it.path = "halfScreenLogin"

            it.destination = LoginHalfScreenActivity::class.java
        }
        routerService.addRoute {
            it.path = "commonTest"

            it.destination = CommonTestActivity::class.java
        }
        routerService.addRoute {
            it.path = "accountModify"

            it.destination = AccountModifyActivity::class.java
        }
        routerService.addRoute {
            it.path = "innerCheck"

            it.destination = InnerCheckActivity::class.java
        }
        // Paths do not always match class names, for example "account" opens
        // PersonalAccountActivity, so renaming a path changes what callers must use.
        routerService.addRoute {
            it.path = "account"

            it.destination = PersonalAccountActivity::class.java

        }
        routerService.addRoute {
            it.path = "about"

            it.destination = AboutLeopardActivity::class.java
        }
        routerService.addRoute {
            it.path = "systemPermission"

            it.destination = SystemPermissionActivity::class.java
        }
        routerService.addRoute {
            it.path = "helpFeedback"

            it.destination = HelpFeedbackActivity::class.java
        }
        // Adding another screen to the bundle means adding one more addRoute block with its path
        // and destination.
        routerService.addRoute {
            it.path = "appeal"

            it.destination = AppealActivity::class.java
        }
    }
}
