package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.DisposableEffectScope
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem

/**
 * mode != 0: handles a selected quick login item.
 * mode == 0: DisposableEffect body that creates the view model and returns its dispose result.
 */
class QuickLoginEffect(val viewModel: QuickLoginViewModel, val mode: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        if (mode != 0) {
            val item = arg as QuickLoginDataItem
            // Items with a null or blank login type are skipped, so the bridge only hears about
            // items that name a type.
            if (item.quickLoginType.isNullOrBlank().not()){
                viewModel.bridge5?.updateCurrentLoginType(item)
            }
            return Unit
        }
        // This cast fails immediately if a mode-0 instance is invoked with anything other than a
        // DisposableEffectScope.
        arg as DisposableEffectScope
        viewModel.onCreate()
        return ViewModelDisposeResult(viewModel, 13)
    }
}
