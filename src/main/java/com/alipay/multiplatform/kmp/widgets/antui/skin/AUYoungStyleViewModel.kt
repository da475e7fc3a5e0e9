/*
 * Keeps the young-style switch as Compose state, one view model per ViewModelStore. getInstance
 * records each store it fills in a companion list and returns the stored model, or creates one and
 * puts it under "AU_YOUNG_VIEW_MODEL". getYoungStyle takes the store from
 * LocalSkinViewModelStoreOwner. A model registers with AUYoungService when it is built, and in
 * onCleared it unregisters and drops its stores from the list.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

/**
* 主要作为融合主题监听，刷新机制
*
*/
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
internal class AUYoungStyleViewModel : ViewModel (){

    /**
     * Seeded from the skin center at construction; composables reading value recompose when
     * onAntYongChanged writes a new one.
     */
    var youngOpen : MutableState<Boolean> = mutableStateOf(AUYoungService.isOpen())

    /**
     * 融合状态监听
     */
    private val mAntYoungChangedListener = object : AUYoungService.AntYoungChangedListener {
        override fun onAntYongChanged(isYoung: Boolean) {
            AUExecutorManager.logger.i("AUSkinWidget", "onAntYongChanged isYoungUI:${isYoung}")
            // isYoung is only logged; the state is refreshed by asking the service again.
            this@AUYoungStyleViewModel.onAntYongChanged()
        }
    }

    init {
        AUYoungService.registerAntYoungChangeListener(mAntYoungChangedListener)
    }

    fun onAntYongChanged() {
        youngOpen.value = AUYoungService.isOpen()
    }

    override fun onCleared() {
        super.onCleared()

        AUYoungService.unregisterAntYoungChangeListener(mAntYoungChangedListener)
        // 移除持有当前ViewModel的ViewModelStore
        val iterator = sViewModelStores.iterator()
        // Iterator.remove lets entries be dropped while walking the list without
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (iterator.next()["AU_YOUNG_VIEW_MODEL"] == this) {
                iterator.remove()
            }
        }
    }

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
companion object {

    private val sViewModelStores = mutableListOf<ViewModelStore>()

    @Composable
    fun getYoungStyle(): AUYoungStyleViewModel {
        val viewModelStoreOwner = com.alipay.multiplatform.kmp.widgets.antui.skin.LocalSkinViewModelStoreOwner.current;
        // The !! throws if no owner is provided through the composition local.
        return getInstance(viewModelStoreOwner!!.viewModelStore)
    }

    fun getInstance(store: ViewModelStore): AUYoungStyleViewModel {
        // Example: a second call with the same store finds it listed with its entry set, so the
        // first model is returned.
        if(sViewModelStores.contains(store)) {
            if (store["AU_YOUNG_VIEW_MODEL"] != null) {
                return store["AU_YOUNG_VIEW_MODEL"] as AUYoungStyleViewModel
            } else {
                AUExecutorManager.logger.i("AUSkinWidget", "viewModelStore don't has AUYoungStyleViewModel")
            }
        }

        // Reached for an unlisted store, or a listed one without the entry.
        sViewModelStores.add(store)
        val tempViewModel = AUYoungStyleViewModel()
        store.put("AU_YOUNG_VIEW_MODEL",tempViewModel)
        return tempViewModel
    }

}
}
