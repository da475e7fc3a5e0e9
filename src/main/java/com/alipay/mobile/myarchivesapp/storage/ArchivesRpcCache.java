/*
 * Caches objects in two tiers: an in-memory GenericMemCacheService and, behind it, one file per
 * key in a directory chosen by getCacheDirectory. saveToCache puts the object in memory first. It
 * then serializes the object to JSON with fastjson, encrypts it when a crypto module is available,
 * and writes it to a file named by the hex hash code of the key. readFromCache checks memory
 * first, then reads, decrypts and parses that same file through readFileBytes. Both paths share
 * the directory path kept in the static cacheDirectory field, and they report every outcome,
 * successes included, as a numeric code through ErrorListener2.
 */
package com.alipay.mobile.myarchivesapp.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.blueshield.IDynamicCryptoModule;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.MD5Util;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.GenericMemCacheService;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 缓存工具类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName ="unknown", Level = "product", Product = "卡包")
public final class ArchivesRpcCache
{
    /**
     * 日志tag
     */
    private static String  logTag       = "ArchivesRpcCacheHelper";

    /**
     * rpc 缓存key的前缀
     */
    private static String  keyPrefix    = "MAIN_PAGE";

    /**
     * 备份目录的名
     */
    private static String  backupDirName = "archivesBackup";

    /**
     * 备份目录
     */
    private static String  cacheDirectory;

    /**
     * Patch hook shared by every method here. When it is set and the proxy reports the call as
     * supported, the proxy's result is returned in place of the method body; each method uses its
     * own id string.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 读内存命中
     */
    public static int READ_MEMORY_HIT = 1000;

    /**
     * 读磁盘命中
     */
    public static int READ_DISK_HIT = 1001;

    /**
     * 未找到缓存文件
     */
    public static int READ_FILE_NOT_FOUND = 2000;

    /**
     * 缓存目录为空
     */
    public static int READ_DIR_EMPTY = 2001;

    /**
     * 解密失败
     */
    public static int READ_DECRYPT_FAILED = 2002;

    /**
     * 读缓存IO异常
     */
    public static int READ_IO_ERROR = 2003;

    /**
     * 未知异常
     */
    public static int READ_UNKNOWN_ERROR = 2999;

    /**
     * 写缓存成功
     */
    public static int WRITE_SUCCESS = 1000;

    /**
     * 缓存文件找不到
     */
    public static int WRITE_FILE_NOT_FOUND = 2000;

    /**
     * 缓存目录为空
     */
    public static int WRITE_DIR_EMPTY = 2001;

    /**
     * 加密失败
     */
    public static int WRITE_ENCRYPT_FAILED = 2002;

    /**
     * Io异常
     */
    public static int WRITE_IO_ERROR = 2003;

    /**
     * json数据为空
     */
    public static int WRITE_JSON_EMPTY = 2004;

    /**
     * 缓存文件创建失败
     */
    public static int WRITE_FILE_CREATE_FAILED = 2005;

    /**
     * 未知异常
     */
    public static int WRITE_UNKNOWN_ERROR = 2999;

    /**
     * 构造key
     */
    public static String buildKey(String uuid, String userId, String userSource) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{uuid, userId, userSource, String.class,
                    String.class, String.class, String.class}, null, redirect, "4");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // An empty or null uuid yields the empty string, and no key is built.
        if (TextUtils.isEmpty(uuid)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Fields are joined with #, so user u1 and source s give MAIN_PAGE#u1#<MD5 of uuid>#s; a
        // null userId or userSource is appended as the text null.
        sb.append(keyPrefix).append("#").append(userId).append("#").append(MD5Util.encrypt(uuid))
                .append("#").append(userSource);
        String key = sb.toString();
        return key;
    }

    /**
     * 获取缓存
     *
     * @param clazz
     *        想要转换的类型
     */
    public static <T> T readFromCache(final Class<T> clazz, String owner, String key, final ErrorListener2 errorListener2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, owner, key, errorListener2, Class.class,
                    String.class, String.class, ErrorListener2.class, Object.class}, null, redirect, "2");
            if (result.isSupported) {
                return (T) result.result;
            }
        }
        // errorListener2 must not be null here, because calls on it are unguarded, including the
        // one in the catch block; a memory hit and a disk hit are reported through it as codes
        // 1000 and 1001.
        ArchivesLogger.debug(logTag, "readFromCache identifier : " + key);
        Object obj = null;
        try {
            // 先查内存
            GenericMemCacheService memCacheService = (GenericMemCacheService) AlipayApplication
                    .getInstance().getMicroApplicationContext()
                    .findServiceByInterface(GenericMemCacheService.class.getName());
            obj = memCacheService.get(owner, key);
            if (obj != null) {
                errorListener2.onError(READ_MEMORY_HIT, "获取到内存数据");
                return (T) obj;
            }

            // 读取文件
            if (TextUtils.isEmpty(cacheDirectory)) {
                // The directory is resolved once and kept in the static field for later reads and
                // writes; an empty result is tried again on the next call.
                cacheDirectory = getCacheDirectory();
            }
            if (TextUtils.isEmpty(cacheDirectory)) {
                errorListener2.onError(READ_DIR_EMPTY, "mDirectory 字段为空");
                return null;
            }

            // The file name is the hex form of the key's hash code: a key with hash code 97 goes
            // to file 61, and one with hash code -1 goes to ffffffff. saveToCache derives the same
            // name, which is how a read finds what a save wrote.
            String fileName = Integer.toHexString(key.hashCode());
            final String dirPath = cacheDirectory;
            final String filePath = dirPath + fileName;
            ArchivesLogger.debug(logTag, "readFromCache , key: " + fileName);

            byte[] bytes = readFileBytes(filePath, errorListener2);

            // If the file is missing, cannot be decrypted or cannot be read, bytes is null and
            // readFileBytes has already reported why, so null is returned. A disk hit is not
            // copied back into memory.
            if (null != bytes) {
                // new String uses the platform default charset, the same one getBytes uses when
                // saving.
                String str = new String(bytes);
                obj = JSON.parseObject(str, clazz);
                errorListener2.onError(READ_DISK_HIT, "读取到磁盘数据");
            }
        } catch (Exception ex) {
            // Other failures, such as a JSON parse error, are reported as 2999.
            ArchivesLogger.logException(logTag, ex);
            errorListener2.onError(READ_UNKNOWN_ERROR, ex.getMessage());
        }
        return (T) obj;
    }

    /**
     * 存
     *
     * 先保存到内存，然后保存到文件
     *
     * @param object 实体
     * @param key key
     * @param errorListener2 回调
     */
    public static void saveToCache(final Object object, String owner, String key, final ErrorListener2 errorListener2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{object, owner, key, errorListener2, Object.class,
                String.class, String.class, ErrorListener2.class, Void.TYPE}, null, redirect, "5").isSupported) {
            return;
        }
        ArchivesLogger.debug(logTag, "saveToCache identifier : " + key);

        try {
        // 先保存到内存
        GenericMemCacheService memCacheService = (GenericMemCacheService) AlipayApplication
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(GenericMemCacheService.class.getName());
        // The object goes into memory under the Alipass group before any disk work, so a later
        // read can hit memory even when the file write below fails.
        memCacheService.put(owner, "Alipass", key, object);

        // 保存到文件
        if (TextUtils.isEmpty(cacheDirectory)) {
            cacheDirectory = getCacheDirectory();
        }
        if (TextUtils.isEmpty(cacheDirectory)) {
            errorListener2.onError(WRITE_DIR_EMPTY, "mDirectory 字段为");
            return;
        }

        // An object that serializes to an empty string is reported as 2004 and is not written.
        String jsonstr = JSON.toJSONString(object);
        if (TextUtils.isEmpty(jsonstr)) {
            errorListener2.onError(WRITE_JSON_EMPTY, "to jsonstr empty");
            return;
        }

        // Same name derivation as readFromCache, so a save and a later read of one key touch one
        // file.
        String fileName = Integer.toHexString(key.hashCode());
        final String dirPath = cacheDirectory;
        final String filePath = dirPath + fileName;
        ArchivesLogger.debug(logTag, "saveToCache ,  key: " + fileName);

        byte[] data = jsonstr.getBytes();

        if (data == null) {
            ArchivesLogger.debug(logTag, "writeFile, data is null");
            return;
        }

        try {
            IDynamicCryptoModule dcm = getCryptoModule(AlipayApplication.getInstance()
                    .getApplicationContext());
            // Without a crypto module the JSON bytes are written as they are, and readFileBytes
            // then also skips decryption; a null result from encrypt is reported as 2002, and
            // nothing is written.
            if (null != dcm) {
                data = dcm.encrypt(data);
                if (null == data) {
                    errorListener2.onError(WRITE_ENCRYPT_FAILED, "encrypt fail");
                    return;
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn(logTag, e);
            errorListener2.onError(WRITE_UNKNOWN_ERROR, e.getMessage());
        }
        if (data == null) {
            ArchivesLogger.debug(logTag, "writeFile, data is null 2");
            return;
        }

        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;
        try {
            // createNewFile runs only when this call has just made the parent directory. Otherwise
            // the FileOutputStream constructor creates the file, and a missing parent surfaces as
            // FileNotFoundException, code 2000.
            if (!file.exists() && file.getParentFile() != null && file.getParentFile().mkdir()) {
                if (!file.createNewFile()) {
                    errorListener2.onError(WRITE_FILE_CREATE_FAILED, "cache file create error");
                    return;
                }
            }
            // The stream truncates any earlier file, so each save replaces the whole cached value.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            // Success also goes through onError, with code 1000 after the flush.
            errorListener2.onError(WRITE_SUCCESS, "write file finished");
        } catch (FileNotFoundException ex) {
            ArchivesLogger.logException(logTag, ex);
            errorListener2.onError(WRITE_FILE_NOT_FOUND, ex.getMessage());
        } catch (IOException ex) {
            ArchivesLogger.logException(logTag, ex);
            errorListener2.onError(WRITE_IO_ERROR, ex.getMessage());
        } catch (Exception ex) {
            ArchivesLogger.logException(logTag, ex);
            errorListener2.onError(WRITE_UNKNOWN_ERROR, ex.getMessage());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ioex) {
                    ArchivesLogger.error("DiskCache", ioex + "");
                }
            }
        }

    } catch (Exception ex) {
        // Failures outside the inner blocks, such as the memory cache service lookup, are only
        // logged and are not reported to the listener.
        ArchivesLogger.logException(logTag, ex);
    }
    }

    /**
     * 读数据
     *
     * @param filePath 文件
     */
    public static byte[] readFileBytes(String filePath , ErrorListener2 errorListener2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, errorListener2, String.class,
                    ErrorListener2.class, byte[].class}, null, redirect, "6");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        byte[] buffer = null;
        File file = new File(filePath);
        FileInputStream fis = null;

        // Unlike readFromCache, this method accepts a null listener and then just returns null.
        if (!file.exists()) {
            if (null != errorListener2) {
                errorListener2.onError(READ_FILE_NOT_FOUND, "cache file not found.");
            }
            return buffer;
        }

        try {
            fis = new FileInputStream(file);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            IDynamicCryptoModule dcm = getCryptoModule(AlipayApplication.getInstance().getApplicationContext());
            // Decryption runs only when a crypto module is found, matching saveToCache; a null
            // result from decrypt is reported as 2002, and the method returns null.
            if (dcm != null) {
                byte[] decrypt = dcm.decrypt(data);
                if (decrypt != null) {
                    ArchivesLogger.debug(logTag, "decryptByte success");
                    data = decrypt;
                } else {
                    if (null != errorListener2) {
                        errorListener2.onError(READ_DECRYPT_FAILED, "decryptByte fail");
                    }
                    return buffer;
                }
            }
            buffer = data;
        } catch (IOException ex) {
            // IOException is reported as 2003 and anything else as 2999; in both cases buffer
            // stays null.
            ArchivesLogger.logException(logTag, ex);
            if (null != errorListener2) {
                errorListener2.onError(READ_IO_ERROR, ex.getMessage());
            }
        }catch (Exception ex) {
            ArchivesLogger.logException(logTag, ex);
            if (null != errorListener2) {
                errorListener2.onError(READ_UNKNOWN_ERROR, ex.getMessage());
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioex) {
                    ArchivesLogger.error(logTag, ioex + "");
                }
            }
        }
        return buffer;
    }

    /**
     * 获取加解密对象
     * @param ctx 上下文
     */
    public static IDynamicCryptoModule getCryptoModule(Context ctx) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(ctx, null, redirect, "1", Context.class,
                    IDynamicCryptoModule.class);
            if (result.isSupported) {
                return (IDynamicCryptoModule) result.result;
            }
        }
        // A null context, or any exception from the module lookup, yields null, which makes both
        // reads and writes skip the crypto step.
        if (ctx == null) {
            return null;
        }
        IDynamicCryptoModule dcm = null;
        try {
            dcm = TrustedTerminalManager.getInstance(ctx).getModule(IDynamicCryptoModule.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dcm;
    }

    /**
     * 获取目录
     */
    public static String getCacheDirectory() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String dirPath = "";
        try {
            File file = null;
            String stroageState = Environment.getExternalStorageState();
            // When external storage is mounted, the external files directory named archivesBackup
            // is tried twice; otherwise, or if both tries return null, the internal cache
            // directory is used.
            if( Environment.MEDIA_MOUNTED.equals(stroageState)) {
                // 优先使用android/data/包名/该目录
                file = DexAOPEntry.android_content_Context_getExternalFilesDir_proxy(LauncherApplicationAgent.getInstance().getApplicationContext(), backupDirName);
                if( null == file ) {
                    // 重试一次
                    file = DexAOPEntry.android_content_Context_getExternalFilesDir_proxy(LauncherApplicationAgent.getInstance().getApplicationContext(), backupDirName);
                }
            } else {
                file = DexAOPEntry.android_content_Context_getCacheDir_proxy(LauncherApplicationAgent.getInstance().getApplicationContext());
                // 外部目录，不可用

                ArchivesLogger.debug(logTag, "external storage not available ,use inner storage ");
            }
            // 如果外部目录创建失败，先使用内部目录
            if(null == file) {
                // 内部目录，必须
                file = DexAOPEntry.android_content_Context_getCacheDir_proxy(LauncherApplicationAgent.getInstance().getApplicationContext());
            }

            // 如果目录还不存在
            if(file != null && !file.exists()){
                // The mkdirs result is only logged; the path is returned either way.
                boolean mkDirsResult = file.mkdirs();
                ArchivesLogger.debug(logTag, "mkdirs : " + file + " , mkDirsResult : " + mkDirsResult);
            }

            // 如果目录有效，则赋值给dirPath
            if(null != file){
                dirPath = file.getAbsolutePath();

                // A trailing separator is added so callers can append the file name directly; for
                // example, /x/cache becomes /x/cache/.
                if (!dirPath.endsWith(File.separator)) {
                    dirPath = dirPath + File.separator;
                }// dirPath将不会为null

                ArchivesLogger.debug(logTag, "cache path : " + dirPath);
            }

        } catch (Exception ex) {
            ArchivesLogger.logException(logTag, ex);
        }
        // The empty string means no directory was found or an exception occurred, and callers
        // report it as 2001.
        return dirPath;

    }

    /**
     * Receives every outcome, successes included. Read and write codes reuse the same numbers, so
     * 1000 means a memory hit on read and success on write, and a code only makes sense alongside
     * the operation that produced it.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName ="unknown", Level = "product", Product = "卡包")
    public interface ErrorListener2 {
        void onError(int errCode, String errMsg);
    }
}
