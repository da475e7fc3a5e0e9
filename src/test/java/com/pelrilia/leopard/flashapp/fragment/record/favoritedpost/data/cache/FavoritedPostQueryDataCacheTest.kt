/*
 * Checks that the favorites' first-page cache is kept per signed-in account: a page saved as u1 is
 * not returned once u2 signs in, and it comes back when u1 signs in again.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.data.cache

import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardPage
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.alipay.mobile.quinox.StartProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favorites' first-page cache follows the signed-in account. */
@RunWith(RobolectricTestRunner::class)
class FavoritedPostQueryDataCacheTest {

    @Test
    fun anotherAccountDoesNotGetThePreviousAccountsFirstPage() {
        StartProgram().launch()
        val cache = FavoritedPostQueryDataCache()
        AccountManagerService.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}")
        cache.saveFirstPage(FavoritedPostAppCardPage().apply { lastIndex = "17" })

        AccountManagerService.initUserInfo("{\"alipayUserId\":\"2088000000000002\",\"userId\":\"u2\"}")
        // "17" marks the page u1 saved; u2 must get null, not that page.
        assertNull(cache.restoreFirstPage())

        AccountManagerService.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}")
        // Getting "17" back shows that u2's sign-in did not clear u1's entry.
        assertEquals("17", cache.restoreFirstPage()?.lastIndex)
    }
}
