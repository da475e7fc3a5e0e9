/*
 * Turns action-sheet data into LazyColumn rows and is passed wherever a LazyListScope content
 * block is expected.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.lazy.LazyListScope

class ActionSheetContentBuilder(private val option: AUActionSheetOption, private val title: String,private val items : List<AUActionSheetItemModel>): (LazyListScope)->Unit{

    override fun invoke(lazyColumn: LazyListScope) {
        // Asks for two rows beyond the item count, so three items give five rows;
        // AUActionSheetContentLambda renders every index.
        lazyColumn.items(items.size+2, itemContent = AUActionSheetContentLambda(option,title,items))
    }
}
