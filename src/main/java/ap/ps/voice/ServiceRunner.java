/*
 * Wraps a PushDirectMainProcessService so that its runTask runs on whichever thread executes this
 * Runnable.
 */
package ap.ps.voice;

import com.alipay.mobile.rome.pushservice.direct.PushDirectMainProcessService;

public final class ServiceRunner implements Runnable {
    public PushDirectMainProcessService service;

    public ServiceRunner(PushDirectMainProcessService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.runTask();
    }
}
