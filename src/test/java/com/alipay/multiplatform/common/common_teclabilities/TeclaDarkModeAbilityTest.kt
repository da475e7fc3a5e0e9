/*
 * Launches the framework, creates the DarkMode ability and, for each of the three DarkModeType
 * values in turn, sets it and reads the setting back.
 */
package com.alipay.multiplatform.common.common_teclabilities

import com.alipay.mobile.quinox.StartProgram
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.DarkMode
import com.alipay.multiplatform.common.tecla_interface.callee.DarkModeSetParams
import com.alipay.multiplatform.common.tecla_interface.callee.DarkModeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A KMP page sets the app's dark mode through the DarkMode ability and reads it back. */
@RunWith(RobolectricTestRunner::class)
class TeclaDarkModeAbilityTest {
    @Test
    fun setModeIsTheModeReadBack() {
        StartProgram().launch()
        val darkMode = DarkMode.createAbility(TeclaContext("test", "DarkMode"))
        // Setting the three values in sequence makes each read follow the latest write, because a
        // getter that ignored writes could match at most one of them.
        for (mode in listOf(DarkModeType.dark, DarkModeType.light, DarkModeType.followSystem)) {
            val set = darkMode.setDarkMode(DarkModeSetParams().apply { this.darkMode = mode })
            assertTrue(set.error().toString(), set.isSuccess())
            assertEquals(mode, darkMode.getDarkModeSetting().value())
        }
    }
}
