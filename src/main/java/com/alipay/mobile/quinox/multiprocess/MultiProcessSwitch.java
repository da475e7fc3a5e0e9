/*
 * Shares a string-valued switch between an app's processes by keeping it in a per-key data file
 * under a private app directory, guarded by a per-key lock file. getConfig forwards to
 * getConfigImpl, which takes the cross-process lock and calls getConfigValueWithMigration. That
 * method reads the stored value and, when the caller's support check passes, replaces it with the
 * freshly supplied value. getConfigImpl then hands the result to the optional consumer before it
 * releases the lock, so reads and writes of one key's file go through that lock.
 */
package com.alipay.mobile.quinox.multiprocess;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.ProcessLock;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class MultiProcessSwitch {

    /**
     * Built eagerly when the class loads, so ContextHolder must already hold a context the first
     * time this class is touched.
     */
    public static final MultiProcessSwitch sInstance = new MultiProcessSwitch();

    public File switchDir;

    public MultiProcessSwitch() {
        // getDir creates the directory when it is absent, and every key's .lock and .data files
        // live here, so all processes of the app use the same files.
        switchDir = ContextHolder.getContext().getDir("multiProcessSwitch", Context.MODE_PRIVATE);
    }

    public static MultiProcessSwitch getInstance() {
        return sInstance;
    }

    /**
     * Thin public entry point; the null checks, locking and migration all happen in getConfigImpl.
     */
    public String getConfig(String key,
                            BooleanSupplier support,
                            Supplier<String> configValueSupplier,
                            BiConsumer<String, String> oldNewConsumer,
                            Consumer<String> resultValueConsumer) {
        return getConfigImpl(key, support, configValueSupplier, oldNewConsumer, resultValueConsumer);
    }

    public final String getConfigImpl(String key,
                                      BooleanSupplier support,
                                      Supplier<String> configValueSupplier,
                                      BiConsumer<String, String> oldNewConsumer,
                                      Consumer<String> resultValueConsumer) {
        // key, support and configValueSupplier are required; the two consumers may be null and are
        // then skipped.
        Objects.requireNonNull(key);
        Objects.requireNonNull(support);
        Objects.requireNonNull(configValueSupplier);

        // Both file names derive from the key, e.g. key "foo" gives foo.lock and foo.data, so
        // distinct keys lock distinct files.
        File configFile = new File(switchDir, key + ".lock");
        File dataFile = new File(switchDir, key + ".data");

        // cross-process lock guarding the data file
        ProcessLock lock = new ProcessLock(configFile);

        // Taken before the try so that unlock in finally runs only after a successful lock; the
        // result consumer below is also called while the lock is still held.
        lock.lock();
        try {
            String result = getConfigValueWithMigration(key, dataFile, support, configValueSupplier, oldNewConsumer);

            if (resultValueConsumer != null) {
                resultValueConsumer.accept(result);
            }

            return result;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns what the data file holds after the optional update: the new value when it differed
     * and was written, otherwise the stored value, or null when no file exists and nothing was
     * written. For example, stored "A" and supplied "B" pass (A, B) to oldNewConsumer, write B and
     * return B; if that write throws, A is returned. Being static, it takes no lock itself.
     */
    public static String getConfigValueWithMigration(String key,
                                                     File dataFile,
                                                     BooleanSupplier support,
                                                     Supplier<String> configValueSupplier,
                                                     BiConsumer<String, String> oldNewConsumer) {
        String oldValue = null;
        try {
            if (dataFile.exists()) {
                try {
                    // A failed read is logged and leaves oldValue null, so any non-null supplied
                    // value then counts as a change.
                    oldValue = FileUtil.readFileAsString(dataFile, StandardCharsets.UTF_8);
                } catch (Throwable e) {
                    TraceLogger.e("MultiProcessSwitch", "read switch file error: " + dataFile.getAbsolutePath(), e);
                }
            }

            // When support is false the stored value is returned unchanged and the supplier is
            // never called.
            if (support.getAsBoolean()) {
                String newValue = configValueSupplier.get();

                // TextUtils.equals treats two nulls as equal, so a missing file plus a null
                // supplied value writes nothing.
                if (!TextUtils.equals(newValue, oldValue)) {
                    TraceLogger.i("MultiProcessSwitch", "update switch content: " + key + " updated value = " + newValue);

                    // Called before the write, so it sees the change even when the write below
                    // then fails.
                    if (oldNewConsumer != null) {
                        oldNewConsumer.accept(oldValue, newValue);
                    }

                    try {
                        FileUtil.writeStringToFile(dataFile, newValue, StandardCharsets.UTF_8);
                        // oldValue advances only after the write succeeds, keeping the return
                        // value in step with the file.
                        oldValue = newValue;
                    } catch (Throwable e) {
                        TraceLogger.e("MultiProcessSwitch", "write switch file error: " + dataFile.getAbsolutePath(), e);
                    }
                }
            }
        } catch (Throwable e) {
            // Exceptions from the support check, the supplier or oldNewConsumer are logged here
            // rather than propagated, and the value read so far is returned.
            TraceLogger.e("MultiProcessSwitch", "read migration error: " + dataFile.getAbsolutePath(), e);
        }

        return oldValue;
    }
}
