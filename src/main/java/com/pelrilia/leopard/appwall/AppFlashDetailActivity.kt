package com.pelrilia.leopard.appwall

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.appwall.view.ShareGuideBarView
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.DefaultArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.widget.LoadingStrDialog
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.view.FlashAppFavoriteLottieLayout
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity: CandyJarActivity(), AppFlashDetailService, FlashAppAuthorizeExtension, FlashAppModifyEventService {
    /**
     * Resolved at construction, so the global Logger service has to be findable before this
     * activity is instantiated.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AppFlashDetailActivity")

    private var lastKnownNightMode = 0
    private var needCheckWebSettingByPRC = false
    private var showEdit: Boolean = false
    private var showSetting: Boolean = false
    private var showCreativeHistory: Boolean = false
    private var showUnpublish: Boolean = false
    private var showPublish: Boolean = false
    private var showFavorite: Boolean = false
    private var onlyShowFavorite: Boolean = false
    private var hasFavorited: Boolean = false
    private var hideDesktop: Boolean = false
    private var hideShare: Boolean = false
    private var editView: View? = null
    private var flashAppInfo: FlashAppInfoVOPB? = null
    private var morePopMenu: IFlashAppMorePopMenu<FlashAppInfoVOPB>? = null
    private var authLayerView: View? = null
    private var muteView: View? = null
    private var backContainer: View? = null
    private var onlyCloseView: View? = null
    private var closeCapsuleView: View? = null
    private var capsuleView: View? = null
    private var moreCapsuleView: View? = null
    private var moreView: View? = null
    private var shareView: View? = null
    private var desktopView: View? = null
    private var sharePanelData: SharePanelFacade.SharePanelState? = null
    private var muteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
    private var muteLottieLayout: FlashAppFavoriteLottieLayout? = null
    private var favoriteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
    private var favoriteLottieLayout: FlashAppFavoriteLottieLayout? = null
    private var favoriteView: FrameLayout? = null
    private var favoriteViewNew: FrameLayout? = null
    private var llShareView: ShareGuideBarView? = null
    private var pendingDismiss: ((Boolean) -> Unit)? = null
    private var isMuted: Boolean = false
    private var loadingDialog: LoadingStrDialog? = null
    private var reloadFlashAppLoadingDialog: LoadingStrDialog? = null

    private var shouldShowSharePanelAfterRecreate: Boolean = false
    private var shouldShowShareToastAfterRecreate: Boolean = false
    private var invalidFlashAppStatusHandled: Boolean = false
    private var forceNewWebViewOnRecreate: Boolean = false
    private var pendingRecreateOnNextResume: Boolean = false
    private var fromShortcut: Boolean = false
    private var pageOpenFavorited: Boolean = false
    private var skipPromotionOnNextBack: Boolean = false

    // AppFlashDetailService interface properties
    override var appName: String = ""
    override var coverImageUrl: String = ""
    override var nickname: String = ""
    override var avatarUrl: String = ""
    override var alipayUserId: String = ""
    override var appDesc: String = ""
    override var appNameV2: String = ""
    override var artifactVersion: String = ""
    override var artifactId: String = ""
    override var artifactCoverImage: String = ""
    /**
     * Declared nullable but starts as an empty string, so readers must treat both null and "" as
     * having no value.
     */
    override var appInstanceId: String? = ""
    /**
     * Both defaults are empty objects rather than null, so code can read them before any real
     * metadata or artifact info is assigned.
     */
    override var metaData: FlashMetadata = FlashMetadata()
    override var artifactInfo: DefaultArtifactInfoProvider = DefaultArtifactInfoProvider(ArtifactInfo())
    override var instanceId: String = ""
    override var queryId: String = ""
    override var sessionId: String = ""
    override var flashAppFrom: String = ""
    override var detailEditorSource: String = ""

    var audioAbility = false
    private var entryFrom: String = ""
    private var schemeTarget: String = ""
    private var contentId: String = ""
    /**
     * Captured when the instance is constructed, before onCreate runs. uptimeMillis stops during
     * deep sleep and ignores wall-clock changes, so durations measured from it leave out sleep
     * time.
     */
    private var startPageTime: Long = SystemClock.uptimeMillis()
    private var mUrl: String = ""
    private val mPerfMap = hashMapOf<String, String>()
    private var visibleViews = mutableListOf<View>()
    /**
     * Only the starting value comes from the config helper. The field is a var, so later
     * assignments in the class can replace it.
     */
    private var isRollbackFlashAppDetailMoreMenu = FlashAppConfigHelper.isRollbackMoreMenuEnabled()
    private val KEY_SHOW_SHARE_TOAST_AFTER_RECREATE = "key_show_share_toast_after_recreate"

    /** 由配置 LP_DETAIL_BIND_DATA 控制，默认开启 */
    private val enableBindWebViewData: Boolean = ServiceLoader.findGlobalService(ConfigService::class)
        .getConfigBoolean("LP_DETAIL_BIND_DATA", true)

    private companion object {
        const val FLASH_APP_INVALID_RESULT_CODE = 160001

        // Membership is an exact, case-sensitive string match against the values of INIT, RUNNING
        // and ACTIVE, so any other status string is outside the set.
        private val VALID_FLASH_APP_STATUSES: Set<String> = setOf(
            ArtifactStatus.INIT.value,
            ArtifactStatus.RUNNING.value,
            ArtifactStatus.ACTIVE.value
        )
    }
}
