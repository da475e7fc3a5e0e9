/*
 * Caches RPC result objects in two tiers: the framework's GenericMemCacheService, and one file per
 * key holding the object's JSON text, encrypted with TaobaoSecurityEncryptor whenever an
 * encryption context is available. saveToCache may first strip parts flagged noNeedCache from a
 * DynamicTabPassInfoResult, puts the object in memory, then serializes it and hands it to
 * writeFile. readFromCache tries memory first and, on a miss, reads, decrypts and parses the file.
 * Both paths name the file by the hex form of the key's String.hashCode inside a directory that
 * getCachePath resolves lazily into the shared static mDirectory. Outcomes reach the caller as
 * CacheResultMsgCallBack codes rather than exceptions, and one call may report more than one code.
 */
package com.alipay.mobile.alipassapp.biz.cache;

import android.content.ContextWrapper;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassInfoResult;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content.KabaoSingleCardFeedRespVO;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content.KabaoStandardCardVO;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.services.ListUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.GenericMemCacheService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class AlpRpcCacheHelper {
    private static String TAG = "AlpRpcCacheHelper";

    /**
     * Subdirectory name passed to getExternalFilesDir; the internal fallback uses getCacheDir
     * directly and does not append it.
     */
    private static String CAHCE_ROOT = "alipassBackup";

    /**
     * Read outcome codes passed to onFinished: the 1xxx values mean data was found and the 2xxx
     * values mean failure.
     */
    public static int READ_SUCCESS_MEMORY = 1000;
    public static int READ_SUCCESS_DISK = 1001;

    public static int READ_FAIL_FILE_NOT_FOUND = 2000;
    public static int READ_FAIL_DIRECTORY_NULL = 2001;
    public static int READ_FAIL_DYCRYPTED_FAIL = 2002;
    public static int READ_FAIL_IO_EXCEPTION = 2003;
    public static int READ_FAIL_UNKNOW_EXCEPTION = 2999;

    /**
     * Write codes reuse the read numbers, so a code means something only together with the call
     * that produced it: 1000 is a memory hit on a read but a finished disk write on a save.
     */
    public static int WRITE_SUCCESS_DISK = 1000;

    public static int WRITE_FAIL_FILE_NOT_FOUND = 2000;
    public static int WRITE_FAIL_DIRECTORY_NULL = 2001;
    public static int WRITE_FAIL_ENCRYPTED_FAIL = 2002;
    public static int WRITE_FAIL_IO_EXCEPTION = 2003;
    public static int WRITE_FAIL_DATA_JSNO_EMPTY = 2004;
    public static int WRITE_FAIL_CREATE_FILE_ERROR = 2005;
    public static int WRITE_FAIL_UNKNOW_EXCEPTION = 2999;

    /**
     * Resolved on first use by readFromCache, saveToCache or isCacheFileExist and shared by all
     * three. It always ends with a separator, so file names are appended directly. An empty value
     * is resolved again on the next call.
     */
    private static String mDirectory;

    @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
    public interface CacheResultMsgCallBack {
        /**
         * Receives one of the READ_ or WRITE_ constants plus a message, which is an exception
         * message on the exception paths.
         */
        public void onFinished(int code, String content);
    }

    /**
     * Returns the plain bytes of the file, or null after reporting a failure code. On success it
     * reports nothing, so the caller reports the success code itself.
     */
    public static byte[] readFile(String path, CacheResultMsgCallBack callBack) {
        File fp = new File(path);
        byte[] resultStr = null;
        if (!fp.exists()) {
            if (callBack != null) {
                callBack.onFinished(READ_FAIL_FILE_NOT_FOUND, "cache file not found.");
            }
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(fp);
                // The buffer is sized from available() and filled with a single read call.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                // With an encryption context the file text is treated as ciphertext; without one
                // the raw bytes are returned as they are, matching writeFile, which only encrypts
                // when the same context exists.
                ContextWrapper encryptContext = getEncryptContext();
                if (encryptContext != null) {
                    String decrypted = TaobaoSecurityEncryptor.decrypt(encryptContext, new String(buffer));
                    // An empty decryption result is reported as a decrypt failure and yields null
                    // rather than an empty array.
                    if (TextUtils.isEmpty(decrypted)) {
                        if (callBack != null) {
                            callBack.onFinished(READ_FAIL_DYCRYPTED_FAIL, "decrypt fail");
                        }
                        resultStr = null;
                    } else {
                        resultStr = decrypted.getBytes();
                        AlipassLogger.debug(TAG, "decrypt success");
                    }
                } else {
                    resultStr = buffer;
                }
            } catch (IOException e) {
                AlipassLogger.error(TAG, e);
                if (callBack != null) {
                    callBack.onFinished(READ_FAIL_IO_EXCEPTION, e.getMessage());
                }
            } catch (Exception e) {
                AlipassLogger.error(TAG, e);
                if (callBack != null) {
                    callBack.onFinished(READ_FAIL_UNKNOW_EXCEPTION, e.getMessage());
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e1) {
                        AlipassLogger.warn(TAG, e1 + "");
                    }
                }
            }
        }
        return resultStr;
    }

    /**
     * Encrypts the bytes when a context exists and writes them to path. Null input returns without
     * any callback.
     */
    private static void writeFile(String path, byte[] data, CacheResultMsgCallBack callBack) {
        if (data == null) {
            AlipassLogger.debug(TAG, "writeFile, data is null");
            return;
        }
        try {
            ContextWrapper encryptContext = getEncryptContext();
            if (encryptContext != null) {
                data = TaobaoSecurityEncryptor.encrypt(encryptContext, data);
                // A null result from encrypt stops the write so no partial or plain file replaces
                // the previous content.
                if (data == null) {
                    if (callBack != null) {
                        callBack.onFinished(WRITE_FAIL_ENCRYPTED_FAIL, "encrypt fail");
                    }
                    return;
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
            if (callBack != null) {
                callBack.onFinished(WRITE_FAIL_UNKNOW_EXCEPTION, e.getMessage());
            }
        }
        if (data == null) {
            AlipassLogger.debug(TAG, "writeFile, data is null 2");
            return;
        }

        File fp = new File(path);
        FileOutputStream fos = null;
        try {
            // The parent is created with mkdir, one level only, and only when the file is missing.
            // The create error is reported only when mkdir returns true and createNewFile then
            // returns false. Otherwise control goes on to open the stream, which either creates
            // the file or throws FileNotFoundException, caught below.
            if (!fp.exists()) {
                if (fp.getParentFile() != null) {
                    if (fp.getParentFile().mkdir() && !fp.createNewFile()) {
                        if (callBack != null) {
                            callBack.onFinished(WRITE_FAIL_CREATE_FILE_ERROR, "cache file create error");
                        }
                        return;
                    }
                }
            }
            // FileOutputStream truncates an existing file, so each save for a key replaces the
            // previous content completely.
            fos = new FileOutputStream(fp);
            fos.write(data);
            fos.flush();
            if (callBack != null) {
                callBack.onFinished(WRITE_SUCCESS_DISK, "write file finished");
            }
        } catch (FileNotFoundException e) {
            AlipassLogger.error(TAG, e);
            if (callBack != null) {
                callBack.onFinished(WRITE_FAIL_FILE_NOT_FOUND, e.getMessage());
            }
        } catch (IOException e) {
            AlipassLogger.error(TAG, e);
            if (callBack != null) {
                callBack.onFinished(WRITE_FAIL_IO_EXCEPTION, e.getMessage());
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
            if (callBack != null) {
                callBack.onFinished(WRITE_FAIL_UNKNOW_EXCEPTION, e.getMessage());
            }
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    AlipassLogger.warn("DiskCache", e1 + "");
                }
            }
        }
    }

    // 具有默认构造函数
    public AlpRpcCacheHelper() {
    }

    /**
     * Looks the key up in the memory cache first, then in the encrypted disk cache.
     */
    @SuppressWarnings("unchecked")
    public static <T> T readFromCache(Class<T> classType, String cacheType, String key,
                                      CacheResultMsgCallBack callBack) {
        // A memory hit reports 1000 and returns at once without touching disk. A miss falls
        // through to the file, and no result from either tier returns null.
        AlipassLogger.debug(TAG, "readFromCache identifier : " + key);
        Object o = null;
        try {
            GenericMemCacheService memoryCacheService = (GenericMemCacheService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(GenericMemCacheService.class.getName());
            o = memoryCacheService.get(cacheType, key);
            if (o != null) {
                if (callBack != null) {
                    callBack.onFinished(READ_SUCCESS_MEMORY, "获取到内存数据");
                }
            } else {
                if (TextUtils.isEmpty(mDirectory)) {
                    mDirectory = getCachePath();
                }
                if (TextUtils.isEmpty(mDirectory)) {
                    if (callBack != null) {
                        callBack.onFinished(READ_FAIL_DIRECTORY_NULL, "mDirectory 字段为空");
                    }
                } else {
                    // The file name is the hex of the key's hashCode, for example key "a" has
                    // hashCode 97 and gives "61". A negative hash gives eight hex digits, e.g. -1
                    // gives "ffffffff". A null key throws here and ends in the unknown-exception
                    // code.
                    String targetMD5 = Integer.toHexString(key.hashCode());
                    AlipassLogger.debug(TAG, "readFromCache , key: " + targetMD5);
                    // readFile reports its own failure code; only a non-null result leads to
                    // parsing and the disk success code.
                    byte[] resultBytes = readFile(mDirectory + targetMD5, callBack);
                    if (resultBytes != null) {
                        // A parse failure reaches the outer catch and is reported as 2999, and o
                        // stays null.
                        o = JSON.parseObject(new String(resultBytes), classType);
                        if (callBack != null) {
                            callBack.onFinished(READ_SUCCESS_DISK, "读取到磁盘数据");
                        }
                    }
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
            if (callBack != null) {
                callBack.onFinished(READ_FAIL_UNKNOW_EXCEPTION, e.getMessage());
            }
        }
        return (T) o;
    }

    /**
     * To save into cache.
     */
    public static void saveToCache(Object cacheData, String cacheType, String key, CacheResultMsgCallBack callBack) {
        // Stores in memory before disk, so the memory tier holds the object even when the
        // directory is missing or serialization yields nothing.
        AlipassLogger.debug(TAG, "saveToCache identifier : " + key);
        try {
            // Filtering runs only when the config switch is on and the object is a
            // DynamicTabPassInfoResult. An exception during filtering is logged and the unfiltered
            // object is cached instead.
            if (AlipassBizConfig.isCacheDataFilterEnabled() && cacheData instanceof DynamicTabPassInfoResult) {
                cacheData = handlerCacheData((DynamicTabPassInfoResult) cacheData);
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }

        try {
            GenericMemCacheService memoryCacheService = (GenericMemCacheService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(GenericMemCacheService.class.getName());
            // The memory tier receives the filtered object, the same one serialized to disk below,
            // so both tiers agree.
            memoryCacheService.put(cacheType, "Alipass", key, cacheData);
            if (TextUtils.isEmpty(mDirectory)) {
                mDirectory = getCachePath();
            }
            if (TextUtils.isEmpty(mDirectory)) {
                if (callBack != null) {
                    callBack.onFinished(WRITE_FAIL_DIRECTORY_NULL, "mDirectory 字段为");
                }
            } else {
                // The JSON text is what readFromCache later parses with the caller's class, so
                // fields it cannot serialize will not come back from disk.
                String objStr = JSON.toJSONString(cacheData);
                if (TextUtils.isEmpty(objStr)) {
                    if (callBack != null) {
                        callBack.onFinished(WRITE_FAIL_DATA_JSNO_EMPTY, "to jsonstr empty");
                    }
                } else {
                    String targetMD5 = Integer.toHexString(key.hashCode());
                    AlipassLogger.debug(TAG, "saveToCache ,  key: " + targetMD5);
                    writeFile(mDirectory + targetMD5, objStr.getBytes(), callBack);
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }
    }

    // Works on a JSON copy and drops the parts flagged noNeedCache
    private static DynamicTabPassInfoResult handlerCacheData(DynamicTabPassInfoResult content) {
        // The input comes back unchanged when it is null or when the JSON round trip yields empty
        // text or null. Otherwise the round-tripped object is returned. For each of the five
        // parts, a noNeedCache of true removes the whole part; a null flag counts as false.
        DynamicTabPassInfoResult cacheData;
        if (content != null) {
            String resultJson = JSON.toJSONString(content);
            if (!TextUtils.isEmpty(resultJson)) {
                DynamicTabPassInfoResult result = JSON.parseObject(resultJson, DynamicTabPassInfoResult.class);
                if (result != null) {
                    if (result.homePageCardFeed != null) {
                        if (result.homePageCardFeed.noNeedCache != null && result.homePageCardFeed.noNeedCache) {
                            result.homePageCardFeed = null;
                        } else {
                            handlerInnerListData(result.homePageCardFeed);
                        }
                    }
                    if (result.customCardFeed != null) {
                        if (result.customCardFeed.noNeedCache != null && result.customCardFeed.noNeedCache) {
                            result.customCardFeed = null;
                        } else {
                            handlerInnerListData(result.customCardFeed);
                        }
                    }
                    if (result.frequentPassCardFeed != null) {
                        if (result.frequentPassCardFeed.noNeedCache != null
                                && result.frequentPassCardFeed.noNeedCache) {
                            result.frequentPassCardFeed = null;
                        } else {
                            handlerInnerListData(result.frequentPassCardFeed);
                        }
                    }
                    if (result.pageGuide != null) {
                        if (result.pageGuide.noNeedCache != null && result.pageGuide.noNeedCache) {
                            result.pageGuide = null;
                        } else {
                            handlerInnerListData(result.pageGuide);
                        }
                    }
                    // pageElementInfo is only dropped as a whole; unlike the card feeds, it has no
                    // inner list to filter.
                    if (result.pageElementInfo != null) {
                        if (result.pageElementInfo.noNeedCache != null && result.pageElementInfo.noNeedCache) {
                            result.pageElementInfo = null;
                        }
                    }
                    cacheData = result;
                } else {
                    cacheData = content;
                }
            } else {
                cacheData = content;
            }
        } else {
            cacheData = content;
        }
        return cacheData;
    }

    /**
     * Matches are collected first and removed afterwards with removeAll, because removing inside
     * the for-each loop would throw ConcurrentModificationException. Example: entries A with true,
     * B with null and C with false leave B and C. Null entries are kept, and removeAll matches by
     * equals.
     */
    private static void handlerInnerListData(KabaoStandardCardVO cardVO) {
        if (!ListUtil.isEmpty(cardVO.kabaoSingleCardFeedRespVOS)) {
            List<KabaoSingleCardFeedRespVO> removeList = new ArrayList<KabaoSingleCardFeedRespVO>();
            for (KabaoSingleCardFeedRespVO data : cardVO.kabaoSingleCardFeedRespVOS) {
                if (data != null) {
                    if (data.noNeedCache != null && data.noNeedCache) {
                        removeList.add(data);
                    }
                }
            }
            if (!ListUtil.isEmpty(removeList)) {
                cardVO.kabaoSingleCardFeedRespVOS.removeAll(removeList);
            }
        }
    }

    /**
     * Prefers the app's external files directory when storage is mounted and falls back to the
     * internal cache directory. It creates the directory if missing and returns its absolute path
     * with a trailing separator, e.g. "dir" becomes "dir/". It returns an empty string when no
     * directory is available or any exception occurs, which callers treat as the directory-null
     * failure.
     */
    public static String getCachePath() {
        try {
            File file = null;
            if (isExternalStorageWritable()) {
                file = LauncherApplicationAgent.getInstance().getApplicationContext()
                        .getExternalFilesDir(CAHCE_ROOT);
                if (file == null) {
                    file = LauncherApplicationAgent.getInstance().getApplicationContext().getExternalFilesDir(
                            CAHCE_ROOT);
                }
            } else {
                file = LauncherApplicationAgent.getInstance().getApplicationContext().getCacheDir();
                AlipassLogger.debug(TAG, "external storage not available ,use inner storage ");
            }
            if (file == null) {
                file = LauncherApplicationAgent.getInstance().getApplicationContext().getCacheDir();
            }
            if (file != null) {
                // The mkdirs result is only logged; the path is returned even if creation failed,
                // and a later write then fails on its own.
                if (!file.exists()) {
                    boolean mkDirsResult = file.mkdirs();
                    AlipassLogger.debug(TAG, "mkdirs : " + file + " , mkDirsResult : " + mkDirsResult);
                }
            }
            if (file != null) {
                String path = file.getAbsolutePath();
                if (!path.endsWith(File.separator)) {
                    path = path + File.separator;
                }
                AlipassLogger.debug(TAG, "cache path : " + path);
                return path;
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, e);
        }
        return "";
    }

    /**
     * Builds the file name from cacheType with the same hash naming that saves apply to keys, so
     * it is true only when a file was saved under a key equal to cacheType. Returns false when the
     * directory is unresolved, cacheType is empty or any Throwable is raised.
     */
    public static boolean isCacheFileExist(String cacheType) {
        if (TextUtils.isEmpty(mDirectory)) {
            mDirectory = getCachePath();
        }
        if (!TextUtils.isEmpty(mDirectory)) {
            if (TextUtils.isEmpty(cacheType)) {
                return false;
            }
            try {
                String fileName = Integer.toHexString(cacheType.hashCode());
                File file = new File(mDirectory + fileName);
                return file.exists();
            } catch (Throwable e) {
                AlipassLogger.warn(TAG, "isCacheFileExist error: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Both encryption and decryption use this context, so whether it is null decides whether files
     * are read and written encrypted or as plain bytes.
     */
    private static ContextWrapper getEncryptContext() {
        return AlipayApplication.getInstance().getApplicationContext();
    }

    /**
     * Only MEDIA_MOUNTED counts as writable; any other state, read-only mounts included, sends
     * getCachePath to internal storage.
     */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

}
