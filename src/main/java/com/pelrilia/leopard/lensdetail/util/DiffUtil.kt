package com.pelrilia.leopard.lensdetail.util

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
/**
 * Holds no state; it only scopes ItemCallback. areItemsTheSame tells whether two objects are the
 * same item, and areContentsTheSame whether that item's data differs.
 */
class DiffUtil {
    /**
     * Callback used to compare items in a list.
     *
     * @param T Type of the items in the list
     */
    interface ItemCallback<T> {
        /**
         * Called to check whether two objects represent the same item.
         *
         * @param oldItem the old item object.
         * @param newItem the new item object.
         *
         * @return true if the two items are the same; false otherwise.
         */
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean

        /**
         * Called to check whether two items have the same data.
         *
         * @param oldItem the old item object.
         * @param newItem the new item object.
         *
         * @return true if the two items have the same data; false otherwise.
         */
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    }
}
