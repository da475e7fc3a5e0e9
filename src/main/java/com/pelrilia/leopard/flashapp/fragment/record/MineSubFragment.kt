package com.pelrilia.leopard.flashApp.fragment.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.flashApp.fragment.record.event.FragmentVisibleEvent
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
class MineSubFragment: AppCompatFragment() {
    private var container: ComponentContainer? = null
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("MineSubFragment")

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser, container=$container")
        // Before onViewCreated the container is still null, so visibility changes arriving that
        // early post no event.
        container?.componentContext?.postEvent(FragmentVisibleEvent(isVisibleToUser, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.biz_flash_app_fragment_mine_sub, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = ComponentContainer(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene, view, this)
        container.assemble {
            addComponent {
                setInstance { FlashAppMineSubComponent() }
                setParentId(R.id.fl_flash_app_mine_sub_container)
            }
        }
        // Assigned only after assembly, so visibility events reach a fully assembled container.
        this.container = container
    }
}
