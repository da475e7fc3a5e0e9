// Stand-in for BaseRecyclerViewAdapterHelper's multi-type row (library not served on Maven Central):
// a row that names its own view type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
