/*
 * Feeds a ChatResult with resultCode 500 and query id q1, with no detail result, into a
 * LensDetailRPCAndSyncDataManager built with both flags false. Through addSyncData, exactly one
 * MiddleSection carrying code 500 must reach the onParseSyncDataResult listener. Through
 * parseHistoryData, the same result must yield an empty list.
 */
package com.pelrilia.leopard.lensdetail.datamanager

import com.alipay.mobile.quinox.StartProgram
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A failed result that carries no detail result still reaches the sync listener and history. */
@RunWith(RobolectricTestRunner::class)
class LensDetailRPCAndSyncDataManagerTest {
    @Test
    fun failedResultWithoutDetailIsNotLost() {
        StartProgram().launch()
        val manager = LensDetailRPCAndSyncDataManager(false, false)
        val sections = ArrayList<MiddleSection>()
        // The listener ignores its first argument and records each section it receives, so both
        // the count and the code can be checked.
        manager.onParseSyncDataResult = { _, section -> sections.add(section) }
        val failed = ChatResult().apply { resultCode = 500; queryId = "q1" }
        manager.addSyncData(failed, null, 0)
        assertEquals(1, sections.size)
        // The section must carry the failing code from the result, not a default.
        assertEquals(500, sections[0].resultCode)
        assertTrue(manager.parseHistoryData(arrayListOf(failed)).isEmpty())
    }
}
