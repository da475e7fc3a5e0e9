/*
 * Drives the app through StartProgram to submit a question in the chat input, then reads back the
 * StreamOutputTextView that shows the answer. The shared ask helper does the following in order:
 * launch, open 20002117, close sign-in, set a user, type, and tap submit. It then polls the main
 * looper until the answer contains a given substring. One test checks that markdown marks become
 * spans instead of text, and the other checks how footnote markers are grouped.
 */
package com.pelrilia.leopard.lpmarkdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main chat's streamed answer goes through the markdown renderer: marks become styles, not text. */
@RunWith(RobolectricTestRunner.class)
public class StreamedMarkdownTest {
    @Test
    public void theStreamedAnswerIsRenderedAsMarkdown() throws Exception {
        // Waiting for "code" means the last word of the input has been rendered, so the whole
        // answer is on screen before its text and spans are read.
        CharSequence shown = ask("**bold** and `code`", "code").getText();
        assertTrue(shown.toString(), shown.toString().startsWith("bold and"));
        // No asterisk or backtick may remain, because the renderer must consume the marks rather
        // than show them as literal characters.
        assertFalse(shown.toString(), shown.toString().contains("*") || shown.toString().contains("`"));
        assertTrue(shown instanceof Spanned);
        Spanned styled = (Spanned) shown;
        // Exactly one StrongEmphasisSpan must exist, and its start and end must cover exactly the
        // four characters of the bold word in the rendered text, not the positions of the raw
        // markdown.
        StrongEmphasisSpan[] strong = styled.getSpans(0, styled.length(), StrongEmphasisSpan.class);
        assertEquals(1, strong.length);
        assertEquals("bold", styled.subSequence(styled.getSpanStart(strong[0]), styled.getSpanEnd(strong[0])).toString());
        assertEquals(1, styled.getSpans(0, styled.length(), CodeSpan.class).length);
    }

    @Test
    public void eachFootnoteMarkerOfTheAnswerIsItsOwnGroupInOrder() throws Exception {
        // a tapped marker opens the references of its group, found by the marker's order
        StreamOutputTextView answer = ask("alpha[^1] beta[^2]", "beta");
        // The markers [^1] and [^2] must give two single-element groups, and comparing the printed
        // list form checks both the grouping and the order in one string.
        assertEquals("[[1], [2]]", String.valueOf(answer.getFootnoteIndexes()));
    }

    /** Asks the main chat, signed in; the stream stand-in answers with the question's own text. */
    private static StreamOutputTextView ask(String question, String until) throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        // The user is set only after closeSignIn has returned the screen underneath, so the submit
        // happens while signed in.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        ((EditText) top.findViewById(R.id.et_input_bar)).setText(question);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        top.findViewById(R.id.input_submit).performClick();
        StreamOutputTextView answer = null;
        // Each of up to 40 rounds sleeps 100 ms of real time, so work off the main thread can
        // progress, and then advances the paused main looper by 500 ms. The view is looked up
        // again each round because it may not exist until the answer arrives. If until never
        // appears, the last lookup, possibly null, is returned.
        for (int i = 0; i < 40 && (answer == null || !answer.getText().toString().contains(until)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            answer = top.findViewById(R.id.expandable_text_view);
        }
        return answer;
    }
}
