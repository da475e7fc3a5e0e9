/*
 * Gives an app card in the publish list the item type 5, and bases equality, hashing and its text
 * form on cardInfo alone.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.model

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PublishAppCardItem: AppCardItem() {
	override val cardItemType: Long
		get() = 5L

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The classes must match exactly, so a subclass or another AppCardItem with the same
		// cardInfo is never equal to this one.
		if (PublishAppCardItem::class.java != other?.javaClass) return false

		other as PublishAppCardItem

		return cardInfo == other.cardInfo
	}

	override fun hashCode(): Int {
		// This matches equals, which compares only cardInfo.
		return cardInfo.hashCode()
	}

	override fun toString(): String {
		return "PublishAppCardItem(cardInfo=$cardInfo)"
	}
}
