/*
 * Keeps two Compose states, dark mode and old mode, in step with the token service. The
 * constructor reads both current values, then registers listeners that re-read them on each
 * change, and onCleared unregisters those listeners. The companion hands out one instance per
 * ViewModelStore, stored under the service's aUTokenKey, and records each store it has filled in a
 * shared list.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens.IUIModeChangedListener
import com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens.IUnifyVariantsChangedListener

/**
 * @suppress
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUTokenViewModel : ViewModel() {
    var isDarkMode: MutableState<Boolean>
    var isOldMode: MutableState<Boolean>
    private var uiModeChangeListener: IUIModeChangedListener
    private var unifyVariantsChangedListener: IUnifyVariantsChangedListener

    init {
        // Both states start from the service's current values; later updates come only through the
        // listeners registered below.
        isDarkMode = mutableStateOf(AUExecutorManager.tokenService.isDarkMode())
        isOldMode = mutableStateOf(AUExecutorManager.tokenService.isOldMode())
        uiModeChangeListener = object : IUIModeChangedListener {
            override fun onUIModeChanged() {
                updateUIMode()
            }
        }
        unifyVariantsChangedListener = object : IUnifyVariantsChangedListener {
            override fun onUnifyVariantsChanged() {
                updateOldMode()
            }
        }
        AUExecutorManager.tokenService.registerUIModeChangedListener(uiModeChangeListener)
        AUExecutorManager.tokenService.registerUnifyVariantsChangeListener(unifyVariantsChangedListener)
        AUExecutorManager.logger.i("AUTokenService", "AUTokenViewModel --- isOldMode:" + isOldMode.value + " isDarkMode:" + isDarkMode.value + " " + this)
    }

    override fun onCleared() {
        super.onCleared()
        AUExecutorManager.logger.i("AUTokenService", "AUTokenViewModel~~~")
        AUExecutorManager.tokenService.unregisterUIModeChangedListener(uiModeChangeListener)
        AUExecutorManager.tokenService.unregisterUnifyVariantsChangeListener(unifyVariantsChangedListener)
        // Drops from the shared list every store whose aUTokenKey entry is this instance, so a
        // later getInstance on that store builds a fresh model.
        sViewModelStores.removeAll {
            it[AUExecutorManager.tokenService.aUTokenKey] == this
        }
    }

    fun updateOldMode() {
        isOldMode.value = AUExecutorManager.tokenService.isOldMode()
    }

    fun updateUIMode() {
        isDarkMode.value = AUExecutorManager.tokenService.isDarkMode()
    }

    companion object {

        /**
         * Reads the store owner provided through LocalUIModeViewModelStoreOwner; returns null when
         * the current composition provides none, otherwise that store's shared instance.
         */
        @Composable
        fun get(): AUTokenViewModel? {
            if (LocalUIModeViewModelStoreOwner.current != null) {
                return getInstance(LocalUIModeViewModelStoreOwner.current!!.viewModelStore)
            }
            return null
        }

        fun get(store: ViewModelStore?): AUTokenViewModel? {
            if (store == null) return null
            return getInstance(store)
        }

        fun getInstance(store: ViewModelStore): AUTokenViewModel {
            // A store's model is reused only if the store is in the shared list and still holds an
            // entry under aUTokenKey; otherwise a new model is created and put, replacing whatever
            // the key held.
            if (sViewModelStores.contains(store)) {
                if (store[AUExecutorManager.tokenService.aUTokenKey] != null) {
                    // The cast throws ClassCastException if something other than an
                    // AUTokenViewModel sits under the key.
                    return store[AUExecutorManager.tokenService.aUTokenKey] as AUTokenViewModel
                }
                AUExecutorManager.logger.i("AUTokenWidget", "viewModelStore don't has AUTokenViewModel")
            }
            sViewModelStores.add(store)
            val viewModel = AUTokenViewModel()
            store.put(AUExecutorManager.tokenService.aUTokenKey, viewModel)
            return viewModel
        }

        /**
         * Shared by all callers; holds each store that getInstance has filled until its model's
         * onCleared removes it.
         */
        private val sViewModelStores = ArrayList<ViewModelStore>()
    }
}
