/*
 * Drives the ABTest ability end to end on Robolectric. After the app framework is launched, an
 * ability built from a TeclaContext is asked for one scenario's parameters and then logs one
 * experiment record, and each call's result is checked with isSuccess. The logged record is then
 * looked for among the messages Robolectric's ShadowLog captured under the behaviour logger's tag.
 */
package com.alipay.multiplatform.common.common_teclabilities

import com.alipay.mobile.quinox.StartProgram
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.ABTest
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetExperimentParamsRequestParam
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestLogExperimentDataParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * A KMP page asks the ABTest ability for its scenario's experiment parameters (none are assigned
 * without the experiment server) and records an experiment, which reaches the behaviour log.
 */
@RunWith(RobolectricTestRunner::class)
class TeclaABTestAbilityTest {
    @Test
    fun experimentParamsAndExperimentRecord() {
        StartProgram().launch()
        val abTest = ABTest.createAbility(TeclaContext("test", "ABTest"))
        val params = abTest.getExperimentParams(ABTestGetExperimentParamsRequestParam().apply {
            appName = "home"
            scenarioEntrance = "banner"
        })
        assertTrue(params.error().toString(), params.isSuccess())
        assertEquals(emptyList<Any>(), params.value())

        val logged = abTest.logExperimentData(ABTestLogExperimentDataParam().apply {
            biz = "home"
            spm = "a1.b2.c3"
            configKey = "bannerStyle"
            expId = "exp42"
            this.params = mapOf("variant" to "B")
        })
        assertTrue(logged.error().toString(), logged.isSuccess())
        // The check passes if any one captured message under that tag holds the spm, the
        // experiment id and the map entry as Map.toString renders it (variant=B); the failure
        // message prints every captured message.
        val records = ShadowLog.getLogsForTag("BehavorLogger").map { it.msg }
        assertTrue(records.toString(), records.any { it.contains("a1.b2.c3") && it.contains("exp42") && it.contains("variant=B") })
    }
}
