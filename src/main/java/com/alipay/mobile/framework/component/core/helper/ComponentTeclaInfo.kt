package com.alipay.mobile.framework.component.core.helper

/** What the component framework needs to load a Tecla ability as a component service (TeclaComponentServiceManager). */
class ComponentTeclaInfo(
    val impClassName: String,
    val noOpClassName: String,
    val bundleName: String,
    val isTeclaService: Boolean,
)
