/*
 * Declares a component interface whose Impl annotation names the nested Counter class and fetches
 * it twice from ComponentService. onCreate must have run once, and both calls must return the same
 * object.
 */
package com.alipay.mobile.framework.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ComponentService creates a component's class once and calls its onCreate before handing it out. */
@RunWith(RobolectricTestRunner.class)
public class ComponentServiceTest {
    /**
     * The name is the binary name of the nested class, with $ before the nested part.
     */
    @Impl("com.alipay.mobile.framework.component.ComponentServiceTest$Counter")
    public interface Counted extends Component {
        int created();
    }

    public static class Counter implements Counted {
        /**
         * Counts onCreate calls; the value stays at 1 only if the service creates the component
         * once and hands out that same object afterwards.
         */
        private int created;

        @Override
        public void onCreate() {
            created++;
        }

        @Override
        public int created() {
            return created;
        }
    }

    @Test
    public void componentIsCreatedOnce() {
        Counted first = ComponentService.get(Counted.class);
        assertEquals(1, first.created());
        assertSame(first, ComponentService.get(Counted.class));
        assertEquals(1, first.created());
    }
}
