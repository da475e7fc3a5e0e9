/*
 * Renders one entry of items as a Torch widget with APTreatment on. The title, icon URL, icon size
 * and title centering come from the entry's info, and the content callback runs inside the widget
 * for that entry.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp

import androidx.compose.runtime.Composable
import com.alipay.multiplatform.kmp.widgets.antui.torch.Torch
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams

class GridTorchItem(
    val items: List<TorchItem>,
    val content: (TorchItem) -> Unit
)  {

    @Composable
    fun renderItem(column: x.p0.n, index: Int) {
        val item = items[index]
        val info = item.info()
        Torch(
            params = TorchParams(
                titleText = info.title(),
                iconUrl = info.iconUrl(),
                iconSize = info.iconSize(),
                center = info.titleCenter(),
                APTreatment = true,
            )
        ) {
            content(item)
        }
    }
}
