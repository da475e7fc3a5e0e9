package com.alipay.multiplatform.kmp.widgets.antui.pop

/** Right side of a feedback list item: nothing, a next arrow, or a button. */
enum class AUFeedbackItemType { ITEM_NORMAL, ITEM_NEXT, ITEM_BUTTON }
