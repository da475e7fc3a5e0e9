/*
 * Wires this bundle into a service registry and a global Router at startup. initialize registers
 * one service-meta block and the share module right away, then posts a task to the main looper.
 * The companion's registerServiceMetas runs route registration, interceptor registration and the
 * livecall module, in that order. Each static route function fills one RouteMeta with a path and
 * an activity class through a shared helper. Route and interceptor registration both depend on
 * ServiceLoader.findGlobalService returning the Router, and handleServiceMeta fills a ServiceMeta
 * with a download interface and its implementation.
 */
package com.pelrilia.leopard.api

import android.os.Handler
import android.os.Looper

import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.ExternalRouteInterceptor
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.OpenEyeRouteInterceptor
import com.pelrilia.leopard.WebRouteInterceptor
import com.pelrilia.leopard.appwall.AppFlashDetailActivity
import com.pelrilia.leopard.bizext.share.ShareServiceRegister
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.dialog.FlashVersionPreviewActivity
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.video.VideoPlayActivity
import com.pelrilia.leopard.chat.video.VideoPreViewActivity
import com.pelrilia.leopard.creative.CreativeActivity
import com.pelrilia.leopard.creative.MyCreativeActivity
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorListActivity
import com.pelrilia.leopard.creative.my.MusicDetailActivity
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity
import com.pelrilia.leopard.favorite.FavoriteDetailActivity
import com.pelrilia.leopard.favorite.MyCollectionActivityV2
import com.pelrilia.leopard.feedback.FeedbackReportActivity
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity
import com.pelrilia.leopard.flashApp.FlashAppPostActivity
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity
import com.pelrilia.leopard.flashApp.search.PostCollectionActivity
import com.pelrilia.leopard.flashApp.search.SearchActivity
import com.pelrilia.leopard.flashApp.settings.LuminaSettingActivity
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationActivity
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.livecall.LivecallBundleServiceRegister
import com.pelrilia.leopard.message.MessageCenterActivity
import com.pelrilia.leopard.message.NotificationSettingActivity
import com.pelrilia.leopard.middleware.download.api.DownloadManager
import com.pelrilia.leopard.middleware.download.impl.DownloadManagerImpl
import com.pelrilia.leopard.person.AppThemeSettingActivity
import com.pelrilia.leopard.person.EditNicknameActivity
import com.pelrilia.leopard.person.IntroductionActivity
import com.pelrilia.leopard.person.ManagePersonalizedDataActivity
import com.pelrilia.leopard.person.PersonalCenterActivity
import com.pelrilia.leopard.person.PersonalInfoActivity
import com.pelrilia.leopard.person.SettingActivity
import com.pelrilia.leopard.publish.FlashAppPublishActivity
import com.pelrilia.leopard.share.bridge.ChatShareActivity
import com.pelrilia.leopard.share.bridge.ShareImageActivity
import com.pelrilia.leopard.infra.router.RouteMeta
import com.pelrilia.leopard.routing.*
import com.pelrilia.leopard.spi.ServiceMeta
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * initialize is the only entry point required by ServiceRegister; the other public methods are
 * also reached through the companion's registerServiceMetas.
 */
class BundleServiceRegister : ServiceRegister {
    /**
     * Only the first two steps finish before this method returns. post only enqueues the task, so
     * the task runs later on the main thread, even when initialize itself is called there. Code
     * that queries the Router right after initialize cannot count on the routes and interceptors
     * being present yet.
     */
    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
        // At runtime an extension function type ServiceMeta.() -> Unit is a plain one-argument
        // function. The cast therefore checks only that the object is such a function, and a wrong
        // receiver type would fail only when the registry invokes it.
        @Suppress("UNCHECKED_CAST")
        serviceMetaRegistry.register(RegisterForwarderServiceMeta() as ServiceMeta.() -> Unit)
        
        // 注册 bizext-share 模块
        registerBizextShareModule(serviceMetaRegistry)

        // 在主线程中注册路由、拦截器及 livecall 模块
        Handler(Looper.getMainLooper()).post(RegisterRunTask(this, serviceMetaRegistry))
    }

    /**
     * 注册 bizext-share 模块
     */
    fun registerBizextShareModule(serviceMetaRegistry: ServiceMetaRegistry) {
        // Every Throwable is swallowed, whether it comes from construction, the cast or the share
        // module's own initialize. A broken share module therefore never stops initialize from
        // posting the remaining work. Anything the share module registered before it failed is not
        // rolled back here.
        try {
            val registerClass = ShareServiceRegister::class.java
            // Reflection needs a no-argument constructor. If that constructor is missing, or the
            // class does not implement ServiceRegister, the resulting exception lands in the catch
            // below.
            val registerInstance = registerClass.getDeclaredConstructor().newInstance() as ServiceRegister
            registerInstance.initialize(serviceMetaRegistry)
        } catch (t: Throwable) {
            // 忽略模块初始化时的异常
        }
    }

    /**
     * Each call builds three new interceptor instances and hands them to the same globally
     * looked-up Router.
     */
    fun registerInterceptor() {
        (ServiceLoader.findGlobalService(Router::class)).apply {
            addInterceptor(ExternalRouteInterceptor())
            addInterceptor(OpenEyeRouteInterceptor())
            addInterceptor(WebRouteInterceptor())
        }
    }

    /**
     * 注册 livecall 模块
     */
    fun registerLivecallModule(serviceMetaRegistry: ServiceMetaRegistry) {
        // This uses the same reflective, exception-swallowing pattern as
        // registerBizextShareModule. Because it is called last in registerServiceMetas, a failure
        // here cannot keep routes or interceptors from being added.
        try {
            val registerClass = LivecallBundleServiceRegister::class.java
            val registerInstance = registerClass.getDeclaredConstructor().newInstance() as ServiceRegister
            registerInstance.initialize(serviceMetaRegistry)
        } catch (t: Throwable) {
            // 忽略模块初始化时的异常
        }
    }


    /**
     * This method is private, so it runs only through registerServiceMetas in the companion. The
     * 37 fixed routes are added first, followed by at most two routes whose destination classes
     * come from ILensApiService.
     */
    private fun registerRouter() {
        (ServiceLoader.findGlobalService(Router::class)).apply {
            // route(f) only checks that the object is a one-argument function, because Kotlin
            // erases the parameter and return types. An object that expects something other than
            // RouteMeta would fail only when the Router invokes it.
            addRoute(route(BuildRouteServiceFunction()))
            addRoute(route(CreateRouteServiceFunction()))
            addRoute(route(FindRouteServiceFunction()))
            addRoute(route(LoadRouteServiceFunction()))
            addRoute(route(LookupRouteServiceFunction()))
            addRoute(route(ObtainRouteServiceFunction()))
            addRoute(route(ProvideRouteServiceFunction()))
            addRoute(route(ResolveRouteServiceFunction()))
            addRoute(route(RegisterForwarderAccept()))
            addRoute(route(RegisterForwarderApply()))
            addRoute(route(RegisterForwarderBind()))
            addRoute(route(RegisterForwarderCheck()))
            addRoute(route(RegisterForwarderCollect()))
            addRoute(route(RegisterForwarderConvert()))
            addRoute(route(RegisterForwarderCreate()))
            addRoute(route(RegisterForwarderDispatch()))
            addRoute(route(RegisterForwarderFind()))
            addRoute(route(RegisterForwarderHandle()))
            addRoute(route(RegisterForwarderLoad()))
            addRoute(route(RegisterForwarderMap()))
            addRoute(route(RegisterForwarderMatch()))
            addRoute(route(RegisterForwarderOpen()))
            addRoute(route(RegisterForwarderPrepare()))
            addRoute(route(RegisterForwarderResolve()))
            addRoute(route(RegisterForwarderTransform()))
            addRoute(route(RegisterForwarderWrap()))
            addRoute(route(RouteFunctionA()))
            addRoute(route(RouteFunctionB()))
            addRoute(route(RouteFunctionD()))
            addRoute(route(RouteFunctionG()))
            addRoute(route(RouteFunctionH()))
            addRoute(route(RouteFunctionHUpper()))
            addRoute(route(RouteFunctionK()))
            addRoute(route(RouteFunctionKUpper()))
            addRoute(route(RouteFunctionN()))
            addRoute(route(RouteFunctionW()))
            addRoute(route(RouteFunctionY()))

            // 注册 LingWorldActivity 路由（由 ILensApiService 提供）
            val lensApiService = ComponentService.get(ILensApiService::class.java)
            // This route is skipped if ComponentService returns null or the service provides no
            // class. The scan route below is decided independently, so either route can exist
            // without the other.
            lensApiService?.provideLingWorldActivityClass()?.let { clazz ->
                addRoute(route(CreateTypedRouteServiceFunction(clazz)))
            }

            // 注册 ScanCodeActivity 路由（由 ILensApiService 提供）
            val lensApiService2 = ComponentService.get(ILensApiService::class.java)
            lensApiService2?.provideScanCodeActivityClass()?.let { clazz ->
                addRoute(route(ResolveTypedRouteServiceFunction(clazz)))
            }
        }
    }

    companion object {
        // The router hands each route of registerRouter to one of these (com.pelrilia.leopard.routing pieces).
        @Suppress("UNCHECKED_CAST") private fun route(f: Any) = f as (RouteMeta) -> Unit

        /**
         * Every static route function below delegates here. The helper overwrites meta.path and
         * meta.destination and returns Unit typed as Any. For example, buildRouteService(meta)
         * leaves meta.path set to "web" and meta.destination set to CandyJarActivity::class.java.
         */
        private fun route(meta: RouteMeta, path: String, destination: Class<*>): Any {
            meta.path = path
            meta.destination = destination
            return Unit
        }

        @JvmStatic fun buildRouteService(meta: RouteMeta): Any = route(meta, "web", CandyJarActivity::class.java)
        @JvmStatic fun createRouteService(meta: RouteMeta): Any = route(meta, "video", VideoPlayActivity::class.java)
        @JvmStatic fun findRouteService(meta: RouteMeta): Any = route(meta, "videoPreview", VideoPreViewActivity::class.java)
        @JvmStatic fun loadRouteService(meta: RouteMeta): Any = route(meta, "imagePreview", ImagePreViewActivity::class.java)
        @JvmStatic fun lookupRouteService(meta: RouteMeta): Any = route(meta, "personCenter", PersonalCenterActivity::class.java)
        @JvmStatic fun obtainRouteService(meta: RouteMeta): Any = route(meta, "personInfo", PersonalInfoActivity::class.java)
        @JvmStatic fun provideRouteService(meta: RouteMeta): Any = route(meta, "creative", CreativeActivity::class.java)
        @JvmStatic fun resolveRouteService(meta: RouteMeta): Any = route(meta, "myCreative", MyCreativeActivity::class.java)
        @JvmStatic fun acceptRoute(meta: RouteMeta): Any = route(meta, "musicDetail", MusicDetailActivity::class.java)
        @JvmStatic fun applyRoute(meta: RouteMeta): Any = route(meta, "aigcCreative", AigcCreativeActivity::class.java)
        @JvmStatic fun bindRoute(meta: RouteMeta): Any = route(meta, "selectMyCreative", SelectMyCreativeFlashAppActivity::class.java)
        @JvmStatic fun checkRoute(meta: RouteMeta): Any = route(meta, "personalization", ManagePersonalizedDataActivity::class.java)
        @JvmStatic fun collectRoute(meta: RouteMeta): Any = route(meta, "myCollection", MyCollectionActivityV2::class.java)
        @JvmStatic fun convertRoute(meta: RouteMeta): Any = route(meta, "messageCenter", MessageCenterActivity::class.java)
        @JvmStatic fun createRoute(meta: RouteMeta): Any = route(meta, "notificationSetting", NotificationSettingActivity::class.java)
        @JvmStatic fun dispatchRoute(meta: RouteMeta): Any = route(meta, "queryFavorite", FavoriteDetailActivity::class.java)
        @JvmStatic fun findRoute(meta: RouteMeta): Any = route(meta, "editNickname", EditNicknameActivity::class.java)
        @JvmStatic fun handleRoute(meta: RouteMeta): Any = route(meta, "appThemeSetting", AppThemeSettingActivity::class.java)
        @JvmStatic fun loadRoute(meta: RouteMeta): Any = route(meta, "chatShare", ChatShareActivity::class.java)
        @JvmStatic fun mapRoute(meta: RouteMeta): Any = route(meta, "shareImage", ShareImageActivity::class.java)
        /**
         * myFlashApp, flashAppCenter and mainChat all point at MainActivity, so the destination
         * alone does not tell these routes apart; meta.path does. All path strings in this
         * companion are distinct.
         */
        @JvmStatic fun matchRoute(meta: RouteMeta): Any = route(meta, "myFlashApp", MainActivity::class.java)
        @JvmStatic fun openRoute(meta: RouteMeta): Any = route(meta, "postDetail", FlashAppPostActivity::class.java)
        @JvmStatic fun prepareRoute(meta: RouteMeta): Any = route(meta, "flashAppHomePage", FlashAppHomePageActivity::class.java)
        @JvmStatic fun resolveRoute(meta: RouteMeta): Any = route(meta, "flashAppUserRelation", FlashAppUserRelationActivity::class.java)
        @JvmStatic fun transformRoute(meta: RouteMeta): Any = route(meta, "flashAppMyCreation", FlashAppMyCreationActivity::class.java)
        @JvmStatic fun wrapRoute(meta: RouteMeta): Any = route(meta, "flashVersionPreview", FlashVersionPreviewActivity::class.java)
        @JvmStatic fun routeFunctionA(meta: RouteMeta): Any = route(meta, "flashAppDetail", AppFlashDetailActivity::class.java)
        @JvmStatic fun routeFunctionB(meta: RouteMeta): Any = route(meta, "setting", SettingActivity::class.java)
        @JvmStatic fun routeFunctionD(meta: RouteMeta): Any = route(meta, "luminaSetting", LuminaSettingActivity::class.java)
        @JvmStatic fun routeFunctionG(meta: RouteMeta): Any = route(meta, "flashAppCenter", MainActivity::class.java)
        @JvmStatic fun routeFunctionH(meta: RouteMeta): Any = route(meta, "flashAppPublish", FlashAppPublishActivity::class.java)
        @JvmStatic fun routeFunctionHUpper(meta: RouteMeta): Any = route(meta, "mainChat", MainActivity::class.java)
        @JvmStatic fun routeFunctionK(meta: RouteMeta): Any = route(meta, "feedbackReport", FeedbackReportActivity::class.java)
        @JvmStatic fun routeFunctionKUpper(meta: RouteMeta): Any = route(meta, "introduction", IntroductionActivity::class.java)
        @JvmStatic fun routeFunctionN(meta: RouteMeta): Any = route(meta, "searchPage", SearchActivity::class.java)
        @JvmStatic fun routeFunctionW(meta: RouteMeta): Any = route(meta, "lingWorldEditorList", LingWorldEditorListActivity::class.java)
        @JvmStatic fun routeFunctionY(meta: RouteMeta): Any = route(meta, "postCollection", PostCollectionActivity::class.java)
        /**
         * These two variants take the destination as a parameter instead of a fixed class, while
         * the path stays fixed at lingWorld or scanCode. Since destination is a non-null Class<*>,
         * the caller must already have a class in hand.
         */
        @JvmStatic fun createTypedRouteService(destination: Class<*>, meta: RouteMeta): Any = route(meta, "lingWorld", destination)
        @JvmStatic fun resolveTypedRouteService(destination: Class<*>, meta: RouteMeta): Any = route(meta, "scanCode", destination)

        /**
         * Binds DownloadManager to DownloadManagerImpl by overwriting api and implement on the
         * given meta. Like the route functions, it returns Unit typed as Any.
         */
        @JvmStatic
        fun handleServiceMeta(meta: ServiceMeta): Any {
            meta.api = DownloadManager::class
            meta.implement = DownloadManagerImpl::class
            return Unit
        }

        @JvmStatic
        fun registerServiceMetas(register: BundleServiceRegister, serviceMetaRegistry: ServiceMetaRegistry) {
            // A companion object may call the outer class's private members, which is how this
            // line reaches the private registerRouter.
            register.registerRouter()
            register.registerInterceptor()
            register.registerLivecallModule(serviceMetaRegistry)
        }
    }
}
