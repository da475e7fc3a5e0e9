/*
 * Defines twenty-five string identifiers, each value spelled exactly like its property name,
 * grouped in a companion object so callers read them without creating an instance.
 */
package com.pelrilia.leopard.lensdetail.constant

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-product_lensdetail", Product=":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailIntentIdConstants {
    /**
     * These are plain vals, not const, so from Java they are read as
     * LensDetailIntentIdConstants.Companion.getINTENT_WHO() and the like, and they are never
     * inlined at compile time.
     */
    companion object {
        /**
         * Matching against these values is exact and case-sensitive, so any string compared with
         * them must use the same uppercase spelling.
         */
        val INTENT_ALL_TEXT: String = "INTENT_ALL_TEXT"
        val INTENT_AMA: String = "INTENT_AMA"
        val INTENT_ANIMAL: String = "INTENT_ANIMAL"
        val INTENT_ANTIQUE: String = "INTENT_ANTIQUE"
        val INTENT_BAG: String = "INTENT_BAG"
        val INTENT_BOOK: String = "INTENT_BOOK"
        val INTENT_CAR: String = "INTENT_CAR"
        val INTENT_COSMETIC: String = "INTENT_COSMETIC"
        val INTENT_CURRENCY: String = "INTENT_CURRENCY"
        val INTENT_FOOD: String = "INTENT_FOOD"
        val INTENT_FRUIT: String = "INTENT_FRUIT"
        val INTENT_FUN_FACT: String = "INTENT_FUN_FACT"
        val INTENT_HEALTH_PRODUCTS: String = "INTENT_HEALTH_PRODUCTS"
        val INTENT_IP: String = "INTENT_IP"
        val INTENT_LOGO: String = "INTENT_LOGO"
        /**
         * The _NEW suffix is part of the stored value, so plain "INTENT_MEDICINE" will not match
         * this constant.
         */
        val INTENT_MEDICINE_NEW: String = "INTENT_MEDICINE_NEW"
        val INTENT_PLANT: String = "INTENT_PLANT"
        /**
         * INTENT_SHOP and INTENT_STORE hold different strings and never compare equal.
         */
        val INTENT_SHOP: String = "INTENT_SHOP"
        val INTENT_STORE: String = "INTENT_STORE"
        val INTENT_TRANSLATE_ALL_NEW: String = "INTENT_TRANSLATE_ALL_NEW"
        val INTENT_WATCH: String = "INTENT_WATCH"
        val INTENT_WHAT: String = "INTENT_WHAT"
        val INTENT_WHERE: String = "INTENT_WHERE"
        val INTENT_WHO: String = "INTENT_WHO"
        val INTENT_WINE: String = "INTENT_WINE"
    }
}
