/*
 * Footer list item holding a status that starts at 1, tagged with Status, whose SOURCE retention
 * keeps it out of the compiled class.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.model

import kotlin.annotation.AnnotationRetention

class FooterCardItem : CardItem {
    @Status
    var status: Long = 1L

    override fun toString(): String {
        return "FooterCardItem(status=$status)"
    }

    companion object

    @Retention(AnnotationRetention.SOURCE)
    annotation class Status
}
