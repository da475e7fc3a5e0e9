/*
 * Measures and formats the app's storage use. Directory sizes come from a recursive walk that
 * skips certain log and package folders, and these are combined into external and internal cache
 * totals. StatFs queries give the free and total space on external storage. The format helpers
 * turn a byte count into a one-decimal KB, MB or GB string, and SizeComparator with sortBySize
 * orders cache items largest first. Every method but compare offers its call to the patch hook
 * before running its own body.
 */
package app.cache;

import android.os.Environment;
import android.os.StatFs;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.cachedata.CacheItem;

public abstract class CacheUtils {
    /**
     * While null, each method runs its own body. Otherwise PatchProxy is asked with the method's
     * string index, and a supported result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Deletes a file, or a directory after deleting everything under it depth-first, because a
     * directory must be empty before it can be removed. Any exception is swallowed and stops the
     * walk where it is, such as listFiles returning null for a missing path, so a partial delete
     * is not reported.
     */
    public static void deleteRecursively(File file) throws Throwable {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(file, null, changeQuickRedirect, "0", File.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            if (file.isFile()) {
                DexAOPEntry.java_io_File_delete_proxy_all(file);
                return;
            }
            for (File file2 : file.listFiles()) {
                deleteRecursively(file2);
            }
            DexAOPEntry.java_io_File_delete_proxy_all(file);
        } catch (Exception ex) {
        }
    }

    public static class SizeComparator implements Comparator<CacheItem> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SizeComparator() {
            if (changeQuickRedirect != null) {
                final ConstructorCode params = PatchProxy.proxy(changeQuickRedirect, "0");
                if (params != null) {
                    params.afterSuper(this);
                    return;
                }
            }
        }

        public int compareBySize(CacheItem cacheItem, CacheItem cacheItem2) {
            if (changeQuickRedirect != null) {
                final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheItem, cacheItem2, CacheItem.class, CacheItem.class, int.class}, this, changeQuickRedirect, "1");
                if (proxyResult.isSupported) {
                    return (int) proxyResult.result;
                }
            }
            final long size = cacheItem.getSize();
            final long size2 = cacheItem2.getSize();
            // The order is reversed. Sizes 500 and 200 return -1, sizes 200 and 500 return 1, and
            // equal sizes return 0, so a sort puts the biggest items first.
            return (size >= size2) ? ((size == size2) ? 0 : -1) : 1;
        }

        @Override
        public int compare(CacheItem o1, CacheItem o2) {
            return compareBySize(o1, o2);
        }
    }

    /**
     * Converts bytes to megabytes as a double and picks the unit from that value: 1000 MB or more
     * is shown in GB, under 1 MB in KB, and otherwise in MB. Each is rounded to one decimal by
     * multiplying by 10, rounding and dividing by 10.
     */
    public static String formatSize(long size) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(size), null, changeQuickRedirect, "1", long.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        final double round = size / 1024.0 / 1024.0;
        LoggerFactory.getTraceLogger().info("CacheDataUtils", "mb = " + round);
        // For example, 5,242,880 bytes gives 5.0 and "5.0MB". 1,536 bytes is under 1 MB, so 1536 /
        // 1024 = 1.5 gives "1.5KB". 1,073,741,824 bytes is 1024 MB, so 1024 / 1024 gives "1.0GB".
        return (round >= 1000.0) ? ((float) Math.round(round / 1024.0 * 10.0) / 10.0) + "GB" : ((round < 1.0) ? ((float) Math.round(size / 1024.0f * 10.0f) / 10.0 + "KB") : ((float) Math.round(round * 10.0) / 10.0 + "MB"));
    }

    /**
     * Uses the same unit rules as formatSize, but megabytes come from integer division, which
     * drops the fraction before rounding. For example, 1,572,864 bytes gives l = 1 and "1.0MB",
     * where formatSize gives "1.5MB".
     */
    public static String formatSizeLong(long size) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(size), null, changeQuickRedirect, "2", long.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        final long l = size / 1024L / 1024L;
        String str = "CacheDataUtils";
        final StringBuilder append = new StringBuilder().append("mb = ");
        LoggerFactory.getTraceLogger().info(str, append.append(l).toString());
        return (l >= 1000L) ? (Math.round(l / 1024.0f * 10.0f) / 10.0f + "GB") : ((l < 1L) ? (Math.round(size / 1024.0f * 10.0f) / 10.0f + "KB") : (Math.round(l * 10.0f) / 10.0f + "MB"));
    }

    public static long getTotalCacheSize() throws Throwable {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "3", long.class);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
        }
        final long externalCacheSize = getExternalCacheSize();
        String str = "CacheCleanerUtil";
        final StringBuilder append = new StringBuilder().append("externalAll = ");
        LoggerFactory.getTraceLogger().info(str, append.append(externalCacheSize).toString());
        final long internalCacheSize = getInternalCacheSize();
        LoggerFactory.getTraceLogger().info("CacheCleanerUtil", "internalSize = " + internalCacheSize);
        return externalCacheSize + internalCacheSize;
    }

    /**
     * Returns 0 unless external storage is mounted. When it is, this adds two sizes: the parent of
     * the external cache directory, so files beside the cache folder count too (0 if no cache
     * directory is given), and a package-named folder under the external storage root.
     */
    public static long getExternalCacheSize() throws Throwable {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "4", long.class);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
        }
        long n2 = 0L;
        long n3;
        if (isExternalStorageMounted()) {
            final File android_content_Context_getExternalCacheDir_proxy = DexAOPEntry.android_content_Context_getExternalCacheDir_proxy(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext());
            long directorySize;
            if (android_content_Context_getExternalCacheDir_proxy != null) {
                directorySize = getDirectorySize(android_content_Context_getExternalCacheDir_proxy.getParentFile());
            } else {
                directorySize = 0L;
            }
            final File file = new File(DexAOPEntry.android_os_Environment_getExternalStorageDirectory_proxy(), "alipay/" + LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().getPackageName());
            n2 = directorySize;
            n3 = getDirectorySize(file);
        } else {
            n3 = 0L;
        }
        return n2 + n3;
    }

    /**
     * Free bytes are block size times available blocks. For example, 4,096-byte blocks with
     * 250,000 free give 1,024,000,000. The result is 0 when storage is unmounted.
     */
    public static long getExternalAvailableSize() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "5", long.class);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
        }
        long n = 0L;
        try {
            if (isExternalStorageMounted()) {
                final File android_os_Environment_getExternalStorageDirectory_proxy = DexAOPEntry.android_os_Environment_getExternalStorageDirectory_proxy();
                final StatFs statFs = new StatFs(android_os_Environment_getExternalStorageDirectory_proxy.getPath());
                final long n2 = statFs.getBlockSizeLong();
                final long n3 = statFs.getAvailableBlocksLong();
                n = n2 * n3;
            }
            return n;
        } catch (Throwable t) {
            final String s = "CacheCleanerUtil getTotalSize error ";
            final StringBuilder append = new StringBuilder().append(s);
            final Throwable t2 = t;
            LoggerFactory.getTraceLogger().error("CacheCleanerUtil", append.append(t2).toString());
            return 0L;
        }
    }

    /**
     * Sizes the parent of the files directory, which is the app's data directory, and subtracts
     * the lib folder under it. For example, a 120,000,000-byte data folder with a 30,000,000-byte
     * lib folder gives 90,000,000. A missing lib folder sizes to 0 and subtracts nothing.
     */
    public static long getInternalCacheSize() throws Throwable {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "6", long.class);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
        }
        final File parentFile = DexAOPEntry.android_content_Context_getFilesDir_proxy(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()).getParentFile();
        final File file = new File(parentFile + File.separator + "lib");
        // Native libraries are not counted as cache
        final long libSize = getDirectorySize(file);
        final long directorySize = getDirectorySize(parentFile);
        return directorySize - libSize;
    }

    /**
     * Total bytes of the external volume are block size times block count. The result is 0 when
     * storage is unmounted, and any failure is logged and also reported as 0.
     */
    public static long getExternalTotalSize() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "7", long.class);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
        }
        long n = 0L;
        try {
            if (isExternalStorageMounted()) {
                final File android_os_Environment_getExternalStorageDirectory_proxy = DexAOPEntry.android_os_Environment_getExternalStorageDirectory_proxy();
                final StatFs statFs = new StatFs(android_os_Environment_getExternalStorageDirectory_proxy.getPath());
                final long n2 = statFs.getBlockSize();
                final int n3 = statFs.getBlockCount();
                n = n2 * n3;
            }
            return n;
        } catch (Throwable t) {
            final String s = "CacheCleanerUtil getTotalSize error ";
            final StringBuilder append = new StringBuilder().append(s);
            final Throwable t2 = t;
            LoggerFactory.getTraceLogger().error("CacheCleanerUtil", append.append(t2).toString());
            return 0L;
        }
    }

    /**
     * Returns true only for the MEDIA_MOUNTED state. A read-only mount reports a different state,
     * so it counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "8", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns a file's length, or for a directory the recursive sum of everything beneath it. A
     * folder matched by the path filter counts as 0 with all its contents. A folder whose listing
     * fails also counts as 0, because the caught exception falls through to the final return.
     */
    public static long getDirectorySize(File file) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(file, null, changeQuickRedirect, "9", File.class, long.class);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
        }
        try {
            if (file.isFile()) {
                return file.length();
            }
            final String absolutePath = file.getAbsolutePath();
            // Log folders and the data folders of the listed packages are left out of the size
            if ((!absolutePath.contains("/alipay/com.eg.android.AlipayGphone/applog") || absolutePath.contains("applogic")) && !absolutePath.contains("/com.alipay.m.portal") && !absolutePath.contains("/com.taobao.mobile.dipei") && !absolutePath.contains("/com.belrovia.wealth") && !absolutePath.contains("/com.mybank.android.phone") && !absolutePath.contains("/files/myweb_jsi_link")) {
                long n = 0L;
                final File[] listFiles = file.listFiles();
                int length;
                int i = 0;
                for (length = listFiles.length; i < length; ++i) {
                    n += getDirectorySize(listFiles[i]);
                }
                return n;
            }
        } catch (Exception ex) {
        }
        return 0L;
    }

    /**
     * Sorts the caller's list in place, largest first, and returns that same list.
     */
    public static ArrayList sortBySize(ArrayList arrayList) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(arrayList, null, changeQuickRedirect, "10", ArrayList.class, ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList) proxyResult.result;
            }
        }
        Collections.sort(arrayList, new SizeComparator());
        return arrayList;
    }
}
