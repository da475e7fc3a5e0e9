/*
 * Checks that the fans first-page cache and the relation count cache tie what they hold to the
 * signed-in account. A value saved while one account is signed in comes back as the same instance
 * for that account, and is no longer returned once a second account signs in. Both tests follow
 * the same order: sign in, create the cache, save, restore, sign in as another account, restore
 * again.
 */
package com.pelrilia.leopard.flashApp.user.relation.data;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.flashApp.user.relation.model.FansListPage;
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fans-page and count caches when another account signs in within the same process. */
@RunWith(RobolectricTestRunner.class)
public class UserRelationDataCacheTest {

    @Before
    public void start() throws Exception {
        // Runs before each test, so each test starts from a freshly launched program.
        new StartProgram().launch();
    }

    /**
     * Builds an account JSON holding only the two id fields, where the second id is the first
     * prefixed with "u". For example, "2088000000000001" gives userId "u2088000000000001". The id
     * is concatenated without escaping, so it must contain no quote or backslash.
     */
    private static void signIn(String alipayUserId) {
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"" + alipayUserId + "\",\"userId\":\"u" + alipayUserId + "\"}");
    }

    @Test
    public void nextUserDoesNotGetThePreviousUsersFansPage() {
        signIn("2088000000000001");
        FansQueryDataCache cache = new FansQueryDataCache();
        FansListPage page = new FansListPage();
        cache.saveFirstPage(page);
        // assertSame rather than assertEquals, so the restore must hand back the very object that
        // was saved.
        assertSame(page, cache.restoreFirstPage());
        signIn("2088000000000002");
        // The cache object is unchanged and only the signed-in account differs, so a null here
        // shows that restoring depends on the current account.
        assertNull(cache.restoreFirstPage());
    }

    @Test
    public void nextUserDoesNotGetThePreviousUsersCounts() {
        signIn("2088000000000001");
        UserRelationCountInfoDataCache cache = new UserRelationCountInfoDataCache();
        UserRelationCountInfo info = new UserRelationCountInfo();
        cache.saveCountInfo(info);
        assertSame(info, cache.restoreCountInfo());
        signIn("2088000000000002");
        assertNull(cache.restoreCountInfo());
    }
}
