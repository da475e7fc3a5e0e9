/*
 * Records two cards and one markdown item for the same session and chat on the PersChatExtManager
 * singleton, then reads the ChatExt stored under the key s51_c51. The markdown id card10_md0 also
 * begins with card1, so the test checks that it lands on card10 and not on the first card whose id
 * is a prefix of it.
 */
package com.alipay.xui.monitor.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME;
import com.alipay.xui.monitor.track.model.CardItem;
import com.alipay.xui.monitor.track.model.ChatExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Markdown records attach under the card whose id they carry. */
@RunWith(RobolectricTestRunner.class)
public class PersChatExtManagerTest {
    @Test
    public void markdownAttachesUnderTheCardOfItsOwnId() {
        PersChatExtManager m = PersChatExtManager.INSTANCE;
        m.recordChatExt("s51", CATEGROY_NAME.CARD, "c51", "card1", "k", "1", true);
        m.recordChatExt("s51", CATEGROY_NAME.CARD, "c51", "card10", "k", "10", true);
        m.recordChatExt("s51", CATEGROY_NAME.MARKDOWN, "c51", "card10_md0", "k", "v", true);
        ChatExt chatExt = m.getPerChatExtMap().get("s51_c51");
        CardItem card1 = chatExt.getCard().get(0);
        CardItem card10 = chatExt.getCard().get(1);
        assertNull(card1.getExt());
        assertEquals("card10_md0", card10.getExt().getMarkdown().get(0).getId());
    }
}
