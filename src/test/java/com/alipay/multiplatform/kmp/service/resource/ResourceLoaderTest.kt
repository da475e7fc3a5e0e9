/*
 * Looks up the app_name string of the named package through getStringResource and checks the value
 * it returns.
 */
package com.alipay.multiplatform.kmp.service.resource

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceLoaderTest {
    @Test
    fun stringResourceReturnsItsValue() {
        assertEquals("Leopard", getStringResource("app", "com.pelrilia.leopard.android", "app_name"))
    }
}
