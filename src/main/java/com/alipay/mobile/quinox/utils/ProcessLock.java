/*
 * Holds a blocking exclusive lock on a file so that one process at a time runs between lock and
 * unlock; each lock must be followed by unlock, which releases the lock and closes the file.
 */
package com.alipay.mobile.quinox.utils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/** A lock shared by the app's processes: an exclusive file lock on the given file (made if missing). */
public class ProcessLock {
    private final File mFile;
    private RandomAccessFile mRaf;
    private FileLock mLock;

    public ProcessLock(File file) {
        mFile = file;
    }

    public synchronized void lock() {
        try {
            File dir = mFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            mRaf = new RandomAccessFile(mFile, "rw");
            FileChannel channel = mRaf.getChannel();
            // FileChannel.lock blocks until no other process holds the lock; any error is only
            // logged, and the lock is then left unheld.
            mLock = channel.lock();
        } catch (Exception e) {
            TraceLogger.e("ProcessLock", "lock " + mFile, e);
        }
    }

    public synchronized void unlock() {
        try {
            if (mLock != null) {
                mLock.release();
            }
            if (mRaf != null) {
                mRaf.close();
            }
        } catch (Exception e) {
            TraceLogger.e("ProcessLock", "unlock " + mFile, e);
        } finally {
            // Cleared in finally so that a later lock starts fresh even if release or close
            // failed.
            mLock = null;
            mRaf = null;
        }
    }
}
