/*
 * Defines the string keys of the layout categories and the arrays of category names grouped under
 * each, all reached through read-only getters on the companion object. The array getters return
 * the private arrays themselves, so every caller gets the same instance, and writing into one
 * changes it for every later reader.
 */
package com.pelrilia.leopard.lensdetail.constant

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 图鉴分类枚举字段
 */
@MpaasClassInfo(
    ExportJarName = "unknown",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail", 
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class LensDetailCategoryConstants {
    companion object {
        //默认
        private const val categoryDefault = "default"
        /**
         * Each private const is exposed through a val getter that returns the same string, so
         * callers can read the value but cannot reassign it.
         */
        val CATEGORY_DEFAULT: String
            get() = categoryDefault

        //简洁型
        private const val categoryConcise = "concise"
        val CATEGORY_CONCISE: String
            get() = categoryConcise


        //肌肉型
        private const val categoryMuscle = "muscle"
        val CATEGORY_MUSCLE: String
            get() = categoryMuscle


        //详情型
        private const val categoryDetail = "detail"
        val CATEGORY_DETAIL: String
            get() = categoryDetail


        //段落型
        private const val categoryParagraph = "paragraph"
        val CATEGORY_PARAGRAPH: String
            get() = categoryParagraph
        //合并型 植物和ip形象
        private const val categoryMerge = "merge"
        val CATEGORY_MERGE: String
            get() = categoryMerge


        //酒类
        private val alcoholList = arrayOf("redWine", "wine", "otherWine", "baijiu", "beer", "importedWine")
        val ALCOHOL_LIST: Array<String>
            get() = alcoholList

        //简洁型分类列表
        private val encyclopediaConciseCategories = arrayOf("medicine")
        val ENCYCLOPEDIA_CONCISE_CATEGORIES: Array<String>
            get() = encyclopediaConciseCategories

        //详情型分类列表
        private val encyclopediaDetailCategories = ALCOHOL_LIST
        val ENCYCLOPEDIA_DETAIL_CATEGORIES: Array<String>
            get() = encyclopediaDetailCategories

        //段落型分类列表 空字符串
        private val encyclopediaParagraphCategories = arrayOf("")
        val ENCYCLOPEDIA_PARAGRAPH_CATEGORIES: Array<String>
            get() = encyclopediaParagraphCategories


        //合并布局类型分类列表 plant和ip形象
        private val encyclopediaMergeCategories = arrayOf("plant","ip")
        val ENCYCLOPEDIA_MERGE_CATEGORIES: Array<String>
            get() = encyclopediaMergeCategories
    }

}
