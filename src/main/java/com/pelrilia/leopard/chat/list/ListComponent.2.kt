package com.pelrilia.leopard.chat.list

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 聊天列表组件
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * Open for subclassing. One instance carries all the listed interfaces, so sub-components and
 * callers share the same list state through it.
 */
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler,
    LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {

    private var keyboardInsetsVisible = false

    private var keyboardHeight = 0
    private var currentKeyboardHeight = 0

    private var isKeyboardShown = false

    private var firstHistoryPage = false

    private var listBlockHeight = 0
    private var pureListBlockHeight = 0
    private var listBlockInitHeight = 0
    private var listBlockOtherViewHeight = 0
    private var arrowMarginBottomHeight = 0

    private var tvList: View? = null

    private var hasStop = false

    private var isScrollToBottom = false

    private var pendingScrollAfterKeyboardClose = false
    private var inputPanelMoveHeight = 0

    /**
     * 列表相关逻辑日志记录
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    private var suppressFollowModeChange: Boolean = false

    // Re-syncs the auto-resize layout when posted.
    private val autoResizeSyncRunnable = Runnable { syncAutoResizeLayout() }

    /**
     * Each sub-component receives this ListComponent itself as its constructor argument, so it
     * works on this component's state rather than its own copy.
     */
    override fun assembleSubComponent() {
        assemble {
            addComponent { setInstance { MultiImageComponent(this@ListComponent) } }
            addComponent { setInstance { DataComponent(this@ListComponent) } }
            addComponent { setInstance { ShareBackComponent(this@ListComponent) } }
        }
    }
}
