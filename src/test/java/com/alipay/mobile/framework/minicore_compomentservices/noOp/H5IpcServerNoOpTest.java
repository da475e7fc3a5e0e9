/*
 * Requests the H5 IPC server component from ComponentService and passes as long as some instance
 * comes back, whichever class serves it.
 */
package com.alipay.mobile.framework.minicore_compomentservices.noOp;

import static org.junit.Assert.assertNotNull;

import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.minicore_compomentservices.api.H5IpcServerCompService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5IpcServerNoOpTest {
    @Test
    public void noOpServesTheComponentWithoutItsImpl() {
        assertNotNull(ComponentService.get(H5IpcServerCompService.class));
    }
}
