/*
 * Interface for operators bound to an entity: each exposes a StateFlow, takes lifecycle hooks from
 * IMviLifeCycle, and by default reads the flow's current value in obtainEntity().
 */
package com.pelrilia.leopard.mvi.repo

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.vm.IMviLifeCycle
import kotlinx.coroutines.flow.StateFlow

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
interface RepositoryOperator<Entity> : IMviLifeCycle {

    val entityFlow: StateFlow<Entity>

    fun obtainEntity(): Entity {
        return entityFlow.value
    }
}
