/*
 * Builds CreativeActivity through Robolectric's activity controller from an intent carrying the
 * creative mode and extras. The first test needs only the launch: it checks that the submit button
 * follows the input text and that the title bar finishes the page. The second test opens the main
 * chat first and submits a prompt with an image URL. It then checks that the chat shows the prompt
 * text and an image row, which the generic view-tree search find locates.
 */
package com.pelrilia.leopard.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image creative page: a typed prompt brings up the submit button, the title bar closes the page, and a submitted prompt goes to the main chat. */
@RunWith(RobolectricTestRunner.class)
public class CreativeActivityTest {
    /**
     * Both tests pass image as the mode; the needAppendImage extra carries its own name as its
     * value.
     */
    private static Intent intent(String mode) {
        return new Intent(RuntimeEnvironment.getApplication(), CreativeActivity.class)
                .putExtra("creativeMode", mode)
                .putExtra("needAppendImage", "needAppendImage");
    }

    @Test
    public void typedPromptShowsSubmitAndTitleBarCloses() throws Exception {
        new StartProgram().launch();
        // setup runs the create, start and resume steps, so the views exist and their listeners
        // are set before the test touches them.
        CreativeActivity activity = Robolectric.buildActivity(CreativeActivity.class, intent("image")).setup().get();
        EditText input = activity.findViewById(R.id.et_input_aigc_bar);
        // With no text the submit button is INVISIBLE rather than GONE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.input_aigc_submit).getVisibility());
        input.setText("a cat on the moon");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_aigc_submit).getVisibility());
        // The not-submit button switches the other way, so only one of the two shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.input_aigc_not_submit).getVisibility());
        // The close control is reached as the first child of the title container.
        View title = ((ViewGroup) activity.findViewById(R.id.fl_title_container)).getChildAt(0);
        title.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submittedPromptGoesToTheMainChat() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // The main chat activity is kept so that the submitted prompt can be read from its views
        // afterwards.
        Activity mainChat = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        Intent intent = intent("image").putExtra("imgUrl", "https://example.invalid/a.png").putExtra("cloudId", "c1")
                .putExtra("queryId", "q1").putExtra("sessionId", "s1");
        CreativeActivity activity = Robolectric.buildActivity(CreativeActivity.class, intent).setup().get();
        // Two simulated seconds before typing; the other tests wait the same span for the click
        // gate's debounce window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) activity.findViewById(R.id.et_input_aigc_bar)).setText("make it snowy");
        activity.findViewById(R.id.input_aigc_submit).performClick();
        program.follow();
        // One simulated second lets the chat post the new message before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        // The prompt shows as the user's message text in the main chat.
        assertEquals("make it snowy", ((TextView) mainChat.findViewById(R.id.tv_user_input_text)).getText().toString());
        // the prompt's image goes with it, shown in the chat's image row
        UploadUserImageViewLayout image = find(mainChat.getWindow().getDecorView(), UploadUserImageViewLayout.class);
        assertTrue(String.valueOf(image), image != null && image.getImageView().isShown());
    }

    /**
     * Depth-first search that returns the first view of the given type, the root itself included,
     * or null. type.cast keeps the result typed without an unchecked cast.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
