package com.alipay.multiplatform.kmp.widgets.antui.interaction

import androidx.compose.ui.Modifier
import androidx.compose.runtime.State as State2
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 组件状态持有者接口
 * Component state holder interface
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public interface ComponentStateHolder {

    /** 当前组件状态 / Current component state */
    public val state: State2<*>

    /** 组件状态对应的修饰符 / The modifier corresponding to the component state */
    public val modifier: Modifier

}
