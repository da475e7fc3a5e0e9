/*
 * Declares the single view-model event: a tab switch carrying its MainHostTabTarget.
 */
package com.pelrilia.leopard.bottomnavi.mvi

import com.pelrilia.leopard.mvi.vm.VMEvent

sealed class MainHostNavVMEvent : VMEvent {
    data class TabChanged(val target: MainHostTabTarget) : MainHostNavVMEvent()
}
