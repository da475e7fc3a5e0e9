/*
 * Sends click, exposure, page and scroll tracking reports through one shared Uep ability built
 * with a TeclaContext named "KMPFrame". Each commit method fills a new parameter object of the
 * matching Uep type, passes it to the ability, and returns true unless the result is an error, in
 * which case it returns false. Click, exposure and page events are marked with page type
 * "composeui". Scroll events leave the base params' page type as the caller set it.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.Uep
import com.alipay.multiplatform.common.tecla_interface.callee.UepBaseParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepClickExParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepExposureExParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepPageParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepRelatedClickParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepScrollExParams

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class UEPLog {
    companion object {
        /**
         * Built when the companion is first used and then reused by every call, so all events go
         * through the same ability instance.
         */
        private val ability: Uep = Uep.createAbility(TeclaContext(ability = "KMPFrame"))
        fun commitClickEvent(
            text: String?,
            xPos: Int?,
            yPos: Int?,
            baseParams: UepBaseParams,
            relatedClicks: List<UepRelatedClickParams>? = null
        ): Boolean {

            val clickExParams = UepClickExParams()
            clickExParams.text = text
            clickExParams.xPos = xPos
            clickExParams.yPos = yPos
            clickExParams.baseParams = baseParams
            clickExParams.relatedClicks = relatedClicks
            // This writes into the caller's own baseParams object, so that instance keeps
            // "composeui" after the call returns. Setting it after the object is attached still
            // counts, because the click params refer to the same object.
            baseParams.pageType = "composeui"

            val ret = ability.commitClickEvent(clickExParams)

            if (ret.isError) {
                val errInfo = ret.error()
                println("ComposeTorch server${baseParams.spm} $errInfo")
                return false
            }

            return true
        }

        fun commitExposureEvent(
            state: String,
            percent: Int,
            text: String?,
            baseParams: UepBaseParams
        ): Boolean {
            val exposureEvent = UepExposureExParams()
            exposureEvent.text = text
            exposureEvent.state = state
            exposureEvent.percent = percent
            exposureEvent.baseParams = baseParams
            baseParams.pageType = "composeui"
            // As with clicks, the pageType write changes the caller's baseParams. The error
            // details are read but not logged, and the caller only gets false back.
            val ret = ability.commitExposureEvent(exposureEvent)
            if (ret.isError) {
                val errInfo = ret.error()
                return false
            }

            return true
        }

        fun commitPageEvent(
            state: String,
            spm: String,
            bizCode: String,
            pageHash: String?,
            title: String?,
            params: Map<String, String>?,
            sdkParams: Map<String, String>?,
            appId: String?,
            scm: String?,
            timestamp: Long,
            pageName: String?,
            addManualSpm: Boolean? = null
        ): Boolean {
            val pageParams = UepPageParams()

            pageParams.state = state
            pageParams.spm = spm
            pageParams.bizCode = bizCode
            // Passed through unchanged, so the default of null reaches the page params as null.
            pageParams.addManualSpm = addManualSpm
            pageParams.pageType = "composeui"
            // Each optional field is copied only when it is non-null and non-empty, so an empty
            // string or map leaves that field at its default instead of setting it to a blank
            // value. State, spm, bizCode, pageType and timestamp are set on every call.
            if(!pageHash.isNullOrEmpty()){
                pageParams.pageHash = pageHash
            }
            if(!title.isNullOrEmpty()){
                pageParams.title = title
            }
            if(!params.isNullOrEmpty()){
                pageParams.params = params
            }
            if(!sdkParams.isNullOrEmpty()){
                pageParams.sdkParams = sdkParams
            }
            if(!appId.isNullOrEmpty()){
                pageParams.appId = appId
            }
            if(!scm.isNullOrEmpty()){
                pageParams.scm = scm
            }
            pageParams.timestamp = timestamp
            if(!pageName.isNullOrEmpty()){
                pageParams.pageName = pageName
            }

            val ret = ability.commitPageEvent(pageParams)

            if (ret.isError) {
                val errInfo = ret.error()
                return false
            }

            return true
        }
        fun commitScrollEvent(
            state: String,
            xOffset: Int,
            yOffset: Int,
            baseParams: UepBaseParams
        ): Boolean {

            // The baseParams object is attached without changing its pageType. If the caller
            // reuses an object that an earlier click or exposure call already marked, the scroll
            // event carries "composeui" too.
            val scrollEvent = UepScrollExParams()
            scrollEvent.state = state
            scrollEvent.xOffset = xOffset
            scrollEvent.yOffset = yOffset
            scrollEvent.baseParams = baseParams
            val ret = ability.commitScrollEvent(scrollEvent)

            if (ret.isError) {
                val errInfo = ret.error()
                return false
            }
            return true
        }
    }
}
