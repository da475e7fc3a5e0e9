/*
 * Exercises the flash app detail page's more menu under Robolectric. openMenu starts the program,
 * signs a user in, routes to the detail page with app info whose author differs from that user,
 * taps the more capsule, and returns the newest popup window. Each test starts from its own
 * StartProgram, passes a different scene in the metadata, and then searches the popup's content
 * view for the view to click. Idling the main looper between steps lets posted work and the click
 * gate's window run before the next action.
 */
package com.pelrilia.leopard.appwall.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.widget.CornerImageView;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A flash app page's more menu: the app's author, whose avatar opens their home page, and in my creations the version chip. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppDetailMorePopMenuV2Test {
    /**
     * Depth-first search for the first CornerImageView, returning its parent rather than the image
     * itself, because the parent is the view the test clicks. Returns null when no CornerImageView
     * lies under the given view.
     */
    private static View avatar(View view) {
        if (view instanceof CornerImageView) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = avatar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signed in, opens a flash app page in the given scene and its more menu; waits out the click gate. */
    private static PopupWindow openMenu(StartProgram program, String scene) throws Exception {
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        // The scene is spliced into the metadata JSON unescaped, so callers pass plain words. The
        // app info's version "3" is what the second test finds as the chip label V3, and its
        // author's user id differs from the signed-in one.
        RouteDSLKt.postcard("flashAppDetail", null)
                .withString("url", "https://portal.example/app?html_url=https%3A%2F%2Fdraft.example%2Fa.html")
                .withString("flashAppInfo", "{\"appName\":\"记账本\",\"instanceId\":\"i1\",\"version\":\"3\","
                        + "\"originAuthor\":{\"alipayUserId\":\"2088000000000002\",\"userId\":\"u2\",\"nickName\":\"小林\"}}")
                .withString("metadata", "{\"scene\":\"" + scene + "\"}")
                .withString("instanceId", "i1").navigation();
        Activity page = program.follow();
        assertTrue(String.valueOf(page), page instanceof AppFlashDetailActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The popup is read as the application's latest popup window, so this assumes the
        // capsule's click is the last thing to show one.
        page.findViewById(R.id.more_capsule_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return menu;
    }

    @Test
    public void authorAvatarOpensTheAuthorsHomePage() throws Exception {
        StartProgram program = new StartProgram();
        // An empty scene is passed here, so the avatar case does not depend on the my-creations
        // scene.
        PopupWindow menu = openMenu(program, "");
        View avatar = avatar(menu.getContentView());
        assertNotNull(avatar);
        avatar.performClick();

        // Clicking the avatar should put the author's home page on top, and that page should show
        // the author's nickname from the app info.
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppHomePageActivity);
        assertTrue(StartProgram.findText(top.getWindow().getDecorView(), "小林") != null);
    }

    /** In my creations, the menu's version chip opens the app's creative history. */
    @Test
    public void versionChipOpensTheCreativeHistory() throws Exception {
        PopupWindow menu = openMenu(new StartProgram(), "myCreative");
        // With version "3" in the app info the chip reads V3. The label's grandparent, not the
        // label, is the view that takes the click.
        View chip = StartProgram.findText(menu.getContentView(), "V3");
        assertNotNull(chip);
        ((View) chip.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The creative history appears as a dialog that holds the version list.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rv_flash_version_list));
    }
}
