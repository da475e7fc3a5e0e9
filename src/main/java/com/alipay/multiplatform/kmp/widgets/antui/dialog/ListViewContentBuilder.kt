/*
 * Fills a LazyColumn with one row per list item plus one extra row, all drawn by AUListViewLambda.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.lazy.LazyListScope

class ListViewContentBuilder(private val items : List<AUListItemModel>): (LazyListScope)->Unit{


    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(items.size+1, itemContent = AUListViewLambda(items))
    }
}
