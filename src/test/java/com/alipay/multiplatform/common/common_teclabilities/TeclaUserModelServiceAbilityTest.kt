/*
 * Launches the framework, writes one comma-separated tag string through the UserModelService
 * ability and checks the getters: the tags come back as a list in input order, and the version
 * getter answers StandardVersion.
 */
package com.alipay.multiplatform.common.common_teclabilities

import com.alipay.mobile.quinox.StartProgram
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelService
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUserModelTagParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A KMP page stores the user's model tags through the UserModelService ability and reads them back as a list. */
@RunWith(RobolectricTestRunner::class)
class TeclaUserModelServiceAbilityTest {
    @Test
    fun tagsAreStoredAndSplitOnCommas() {
        StartProgram().launch()
        val service = UserModelService.createAbility(TeclaContext("test", "UserModelService"))
        val set = service.setUserModelTag(UserModelServiceUserModelTagParams().apply { userModelTag = "senior,pet" })
        assertTrue(set.error().toString(), set.isSuccess())
        // The string senior,pet yields two elements in their original order, with no spaces around
        // them to trim.
        assertEquals(listOf("senior", "pet"), service.getUserModelTag().value())
        assertEquals("StandardVersion", service.getUserModelVersion().value())
    }
}
