/*
 * Routes to queryFavorite with a favorite id and a user set, but with nothing to serve the
 * favorite. It then checks that FavoriteDetailActivity falls back to its empty state with a title
 * and a retry button. Three seconds of looper time and a second follow pass before the checks, so
 * the failed load has time to show.
 */
package com.pelrilia.leopard.favorite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A saved chat (route queryFavorite) with no server to load it from: the page shows its empty state with retry. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDetailActivityTest {
    @Test
    public void unloadableFavoriteShowsTheEmptyState() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("queryFavorite", null).withString("favoriteId", "f1").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FavoriteDetailActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        program.follow();
        assertTrue(top.findViewById(R.id.ll_empty_favorite).isShown());
        // Only a non-empty title is required, so the check holds whatever text the empty state
        // uses.
        assertTrue(((TextView) top.findViewById(R.id.tv_collection_empty_title)).getText().length() > 0);
        assertTrue(top.findViewById(R.id.tv_collection_empty_retry).isShown());
    }
}
