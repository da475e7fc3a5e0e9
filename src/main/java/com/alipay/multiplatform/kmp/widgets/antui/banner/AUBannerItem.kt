package com.alipay.multiplatform.kmp.widgets.antui.banner

/** One page of an AUBanner; the banner hands each item to its itemView. */
interface AUBannerItem
