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
 * Binds DownloadManager and the share module synchronously. Routes, interceptors and the livecall
 * module are registered later, on the main thread.
 */
class BundleServiceRegister : ServiceRegister {
    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
        serviceMetaRegistry.register {
            // DownloadManager is bound before anything else, so it can be resolved as soon as
            // initialize returns.
            api = DownloadManager::class
            implement = DownloadManagerImpl::class
        }
        
        // 注册 bizext-share 模块
        registerBizextShareModule(serviceMetaRegistry)

        // 在主线程中注册路由、拦截器及 livecall 模块
        Handler(Looper.getMainLooper()).post {
            // This block runs only after initialize has returned, once the main looper reaches it.
            // Routes are added before interceptors, and the livecall services come last, so they
            // are missing from the registry until this block has run.
            registerRouter()
            registerInterceptor()
            registerLivecallModule(serviceMetaRegistry)
        }
    }

    /**
     * 注册 bizext-share 模块
     */
    fun registerBizextShareModule(serviceMetaRegistry: ServiceMetaRegistry) {
        // Catching Throwable also covers NoClassDefFoundError when the share module is absent at
        // runtime. Any failure is swallowed silently and the remaining registrations still run. If
        // initialize throws partway through, whatever it registered before that stays registered.
        try {
            val registerClass = ShareServiceRegister::class.java
            // Needs a public no-argument constructor. If the class is not a ServiceRegister, the
            // cast throws ClassCastException, which the catch below swallows.
            val registerInstance = registerClass.getDeclaredConstructor().newInstance() as ServiceRegister
            registerInstance.initialize(serviceMetaRegistry)
        } catch (t: Throwable) {
            // 忽略模块初始化时的异常
        }
    }

    /**
     * Adds the three interceptors to the global Router in this fixed order. Each call adds them
     * again.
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
        // Same guard as the share module. A missing class, a constructor failure or an error
        // inside initialize is swallowed without a trace.
        try {
            val registerClass = LivecallBundleServiceRegister::class.java
            val registerInstance = registerClass.getDeclaredConstructor().newInstance() as ServiceRegister
            // Runs on the main thread inside the posted block. It uses the same registry passed to
            // the outer initialize.
            registerInstance.initialize(serviceMetaRegistry)
        } catch (t: Throwable) {
            // 忽略模块初始化时的异常
        }
    }


    /**
     * Every path here maps to a fixed activity class. "myFlashApp", "flashAppCenter" and
     * "mainChat" all lead to MainActivity. Any difference between them has to come from the
     * request, not from the route.
     */
    private fun registerRouter() {
        (ServiceLoader.findGlobalService(Router::class)).apply {
            addRoute {
                it.path = "web"
                it.destination = CandyJarActivity::class.java
            }
            addRoute {
                it.path = "video"
                it.destination = VideoPlayActivity::class.java
            }
            addRoute {
                it.path = "videoPreview"
                it.destination = VideoPreViewActivity::class.java
            }
            addRoute {
                it.path = "imagePreview"
                it.destination = ImagePreViewActivity::class.java
            }
            addRoute {
                it.path = "personCenter"
                it.destination = PersonalCenterActivity::class.java
            }
            addRoute {
                it.path = "personInfo"
                it.destination = PersonalInfoActivity::class.java
            }
            addRoute {
                it.path = "creative"
                it.destination = CreativeActivity::class.java
            }
            addRoute {
                it.path = "myCreative"
                it.destination = MyCreativeActivity::class.java
            }
            addRoute {
                it.path = "musicDetail"
                it.destination = MusicDetailActivity::class.java
            }
            addRoute {
                it.path = "aigcCreative"
                it.destination = AigcCreativeActivity::class.java
            }
            addRoute {
                it.path = "selectMyCreative"
                it.destination = SelectMyCreativeFlashAppActivity::class.java
            }
            addRoute {
                it.path = "personalization"
                it.destination = ManagePersonalizedDataActivity::class.java
            }
            addRoute {
                it.path = "myCollection"
                it.destination = MyCollectionActivityV2::class.java
            }
            addRoute {
                it.path = "messageCenter"
                it.destination = MessageCenterActivity::class.java
            }
            addRoute {
                it.path = "notificationSetting"
                it.destination = NotificationSettingActivity::class.java
            }
            addRoute {
                it.path = "queryFavorite"
                it.destination = FavoriteDetailActivity::class.java
            }
            addRoute {
                it.path = "editNickname"
                it.destination = EditNicknameActivity::class.java
            }
            addRoute {
                it.path = "appThemeSetting"
                it.destination = AppThemeSettingActivity::class.java
            }
            addRoute {
                it.path = "chatShare"
                it.destination = ChatShareActivity::class.java
            }
            addRoute {
                it.path = "shareImage"
                it.destination = ShareImageActivity::class.java
            }
            addRoute {
                it.path = "myFlashApp"
                it.destination = MainActivity::class.java
            }
            addRoute {
                it.path = "postDetail"
                it.destination = FlashAppPostActivity::class.java
            }
            addRoute {
                it.path = "flashAppHomePage"
                it.destination = FlashAppHomePageActivity::class.java
            }
            addRoute {
                it.path = "flashAppUserRelation"
                it.destination = FlashAppUserRelationActivity::class.java
            }
            addRoute {
                it.path = "flashAppMyCreation"
                it.destination = FlashAppMyCreationActivity::class.java
            }
            addRoute {
                it.path = "flashVersionPreview"
                it.destination = FlashVersionPreviewActivity::class.java
            }
            addRoute {
                it.path = "flashAppDetail"
                it.destination = AppFlashDetailActivity::class.java
            }
            addRoute {
                it.path = "setting"
                it.destination = SettingActivity::class.java
            }
            addRoute {
                it.path = "luminaSetting"
                it.destination = LuminaSettingActivity::class.java
            }
            addRoute {
                it.path = "flashAppCenter"
                it.destination = MainActivity::class.java
            }
            addRoute {
                it.path = "flashAppPublish"
                it.destination = FlashAppPublishActivity::class.java
            }
            addRoute {
                it.path = "mainChat"
                it.destination = MainActivity::class.java
            }
            addRoute {
                it.path = "feedbackReport"
                it.destination = FeedbackReportActivity::class.java
            }
            addRoute {
                it.path = "introduction"
                it.destination = IntroductionActivity::class.java
            }
            addRoute {
                it.path = "searchPage"
                it.destination = SearchActivity::class.java
            }
            addRoute {
                it.path = "lingWorldEditorList"
                it.destination = LingWorldEditorListActivity::class.java
            }
            addRoute {
                it.path = "postCollection"
                it.destination = PostCollectionActivity::class.java
            }

            // 注册 LingWorldActivity 路由（由 ILensApiService 提供）
            val lensApiService = ComponentService.get(ILensApiService::class.java)
            // The lens service may be absent, or may return no class. In either case the
            // "lingWorld" route is never registered and nothing is logged.
            lensApiService?.provideLingWorldActivityClass()?.let { clazz ->
                addRoute {
                    it.path = "lingWorld"
                    it.destination = clazz
                }
            }

            // 注册 ScanCodeActivity 路由（由 ILensApiService 提供）
            val lensApiService2 = ComponentService.get(ILensApiService::class.java)
            // The service is looked up a second time. "scanCode" is registered independently of
            // "lingWorld", so either route can exist without the other.
            lensApiService2?.provideScanCodeActivityClass()?.let { clazz ->
                addRoute {
                    it.path = "scanCode"
                    it.destination = clazz
                }
            }
        }
    }
}
