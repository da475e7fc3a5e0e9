/*
 * Exercises ScopeManager's application scope and TempScope under a plain Application, without the
 * framework launch. Each job started with launchSafe is joined, so its failure has been handled
 * before the assertions run. One job has an onError handler and the other has none, so the test
 * can tell both routes apart. The temp-scope test waits on a latch that its timeout callback
 * counts down, then checks that this scope stopped while the shared application scope stays
 * active.
 */
package com.alipay.multiplatform.common.mpaas_content_api

import com.alipay.multiplatform.common.mpaas_content_api.coroutine.ScopeManager
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.scope.TempScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The content base's coroutine scopes: error routing of launchSafe and the temp scope's timeout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScopeManagerTest {

    @Test
    fun launchSafeReportsToOnErrorElseToTheRemoteLog() = runBlocking {
        val seen = mutableListOf<String>()
        with(ScopeManager) {
            ScopeManager.getApplicationScope().launchSafe(onError = { seen += it.message!! }) { error("boom") }.join()
            // without onError the global handler sends the failure through the Tecla RemoteLog ability
            ScopeManager.getApplicationScope().launchSafe { error("lost") }.join()
        }
        assertEquals(listOf("boom"), seen)
        val events = ShadowLog.getLogsForTag("AntEvent").map { it.msg }
        // Exactly one event is expected: the boom failure went to onError and must not also reach
        // the remote log.
        assertEquals(1, events.size)
        assertTrue(events[0], events[0].startsWith("eventID=kmp_coroutine_global_error, bizType=kmp_coroutine"))
        assertTrue(events[0], events[0].contains("errorCode=1001") && events[0].contains("errorMessage=lost"))
    }

    @Test
    fun tempScopeIsCancelledAfterItsTimeout() = runBlocking {
        val timedOut = CountDownLatch(1)
        val temp = TempScope(timeoutMs = 50) { timedOut.countDown() }
        assertTrue(temp.scope.isActive)
        assertTrue(timedOut.await(5, TimeUnit.SECONDS))
        // The short delay gives cancellation a moment to take effect after the timeout callback
        // has run.
        delay(10)
        assertFalse(temp.scope.isActive)
        // the application scope lives on
        assertTrue(ScopeManager.getApplicationScope().isActive)
    }
}
