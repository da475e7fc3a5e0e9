/*
 * Parses a two-step workflow whose last step, b, has a next link but no nextStepId, and expects
 * initConfig to still return a non-null config instead of failing on the missing step.
 */
package com.alipay.mobileaix.workflow.biz;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkFlowParserTest {
    @Test
    public void lastStepWithLinkButNoNextStepEndsTheWalk() {
        String config = "{\"template\":\"workflow\",\"id\":\"w\",\"steps\":["
                + "{\"id\":\"a\",\"stepType\":\"Tool\",\"link\":\"next\",\"nextStepId\":\"b\"},"
                + "{\"id\":\"b\",\"stepType\":\"Tool\",\"link\":\"next\"}]}";
        assertNotNull(WorkFlowParser.initConfig(config, null));
    }
}
