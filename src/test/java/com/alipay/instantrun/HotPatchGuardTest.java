/*
 * Checks two routing hooks. A static redirect field on TextJoiner decides for each call whether
 * join runs the patch object or its own code. A static flag on DexAOPCenter sends SafeRunnable2
 * through its stub, and the wrapped task must still run with its exception caught. The after-each
 * method clears both statics, because they outlive a single test.
 */
package com.alipay.instantrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.dexaop.DexAOPCenter;

import home.blueDot.SafeRunnable2;
import home.util.TextJoiner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot-patch guard and the AOP proxies as the program's classes call them. */
@RunWith(RobolectricTestRunner.class)
public class HotPatchGuardTest {

    @After
    public void reset() {
        TextJoiner.changeQuickRedirect = null;
        DexAOPCenter.sFlag = 0;
    }

    @Test
    public void patchedMethodRunsThePatchAndUnsupportedIdsRunTheCode() {
        assertEquals("a, b", TextJoiner.join(", ", Arrays.asList("a", "b")));
        // This redirect claims only method id 0 with a null receiver, that is the static call.
        // join is then answered by the patch, which builds its text from the first argument, the
        // separator.
        TextJoiner.changeQuickRedirect = new ChangeQuickRedirect() {
            public boolean isSupport(String methodId, Object receiver, Object[] args) {
                return "0".equals(methodId) && receiver == null;
            }

            public Object accessDispatch(String methodId, Object receiver, Object[] args) {
                return "patched " + args[0];
            }
        };
        // With the separator -, the patch returns "patched -" and the list is never joined.
        assertEquals("patched -", TextJoiner.join("-", Arrays.asList("a", "b")));
        // A redirect that supports nothing must leave join to its own code; accessDispatch throws,
        // so any call into it fails the test.
        TextJoiner.changeQuickRedirect = new ChangeQuickRedirect() {
            public boolean isSupport(String methodId, Object receiver, Object[] args) {
                return false;
            }

            public Object accessDispatch(String methodId, Object receiver, Object[] args) {
                throw new AssertionError();
            }
        };
        assertEquals("a-b", TextJoiner.join("-", Arrays.asList("a", "b")));
    }

    @Test
    public void aopFlagRoutesRunThroughTheStubAndKeepsItsErrorHandling() {
        DexAOPCenter.sFlag = 2;
        AtomicBoolean ran = new AtomicBoolean();
        new SafeRunnable2(() -> ran.set(true)).run();
        assertTrue(ran.get());
        // The check here is that no exception reaches the test: the runnable must swallow the
        // thrown IllegalStateException.
        new SafeRunnable2(() -> {
            throw new IllegalStateException("swallowed and logged");
        }).run();
    }
}
