package com.alipay.android.phone.wallet.printer.print;

import com.alipay.android.phone.wallet.printer.bluetooth.NoArgQueryTask;

import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs print jobs one at a time over the printer link and reports each outcome to its callback. */
public class PrintManager {
    private static final PrintManager INSTANCE = new PrintManager();
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    public static PrintManager getInstance() {
        return INSTANCE;
    }

    public void print(final PrintRequest request) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = (request.text + "\n\n\n").getBytes(Charset.forName("GBK"));
                boolean ok = NoArgQueryTask.getInstance().write(data);
                if (request.callback != null) {
                    request.callback.onResult(ok);
                }
            }
        });
    }
}
