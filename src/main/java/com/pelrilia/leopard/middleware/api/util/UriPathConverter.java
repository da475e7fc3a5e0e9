package com.pelrilia.leopard.middleware.api.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.service.AlipayServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", 
                ExportJarName = "api", 
                Level = "product", 
                Product = "默认业务")
public class UriPathConverter {
    /**
     * Prefix added by getPathFromUri for file URIs and stripped again by rejectPathTraversal
     * before its checks.
     */
    public static final String FILE_SCHEME = "file://";
    private static final String TAG = "UriPathConverter";
    private static final String CONFIG_KEY_PATH_TRAVERSAL_CHECK = "LEOPARD_MW_PATH_TRAVERSAL_CHECK";

    public UriPathConverter() {}

    public static String getFileName(Context context, Uri uri) {
        String filename = null;
        // Only content URIs are queried; every other scheme goes straight to the last path
        // segment.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            try (Cursor cursor = DexAOPEntry.android_content_ContentResolver_query_proxy(DexAOPEntry.android_content_Context_getContentResolver_proxy(context), uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex 
                        = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex gives -1 when the provider has no DISPLAY_NAME column,
                    // leaving filename null so the fallback applies.
                    if (columnIndex != -1) {
                        filename = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                // A failed query also leaves filename null, so the last path segment is returned
                // instead.
                e.getMessage();
            }
        }
        // Fall back to the last path segment when no display name is available
        return filename == null ? uri.getLastPathSegment() : filename;
    }
    public static String getFixedFilePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("file:")
                && !path.startsWith("file:///")) {
                path = path.replace("file:", "file://");
            }
        }
        MwLogUtil.d(TAG, "get fixed path:" + path);
        return path;
    }

    public static String getPathFromContentResolver(Context context, Uri uri) {
        String fileName = getFileName(context, uri);
        if (fileName == null) {
            // Used when there is neither a display name nor a last path segment, giving a name
            // unique per millisecond.
            fileName = "temp_file_" + System.currentTimeMillis();
        }
        // getName keeps only the final component, e.g. "a/b/c.pdf" becomes "c.pdf", so the copy
        // lands directly in the cache directory. A later copy with the same name overwrites it.
        String storePath = new File(fileName).getName();
        File file = new File(
                DexAOPEntry.android_content_Context_getCacheDir_proxy(context),
                storePath);
        try (InputStream inputStream = DexAOPEntry.android_content_Context_getContentResolver_proxy(context).openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            // Streams the content in 4096-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.getMessage();
            // Any failure while opening, reading or writing yields null instead of a path.
            return null;
        }
    }

    public static String getPathFromGooglePhotos(Uri uri) {
        String uriString = uri.toString();
        if (uriString.contains("com.google.android.apps.photos.contentprovider")) {
            // Example: for ".../x/1/abc", index points at "/1/" and index + 2 is the slash after
            // "1", so "/abc" is returned.
            int index = uriString.indexOf("/1/");
            if (index != -1) {
                return uriString.substring(index + 2);
            }
        }
        return null;
    }

    public static String getPathFromMediaStore(Context context, Uri uri) {
        String[] projection = { MediaStore.MediaColumns.DATA };
        try (Cursor cursor = DexAOPEntry.android_content_ContentResolver_query_proxy(DexAOPEntry.android_content_Context_getContentResolver_proxy(context), uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Throws if the provider has no DATA column; the catch turns that into a null
                // result.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();
            if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                String file = FILE_SCHEME + uri.getPath();
                MwLogUtil.d(TAG, "get file:" + file);
                return rejectPathTraversal(file);
            }
            if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                MwLogUtil.d(TAG, "get SCHEME_CONTENT:");
                // Document URIs are tried first; a null from handleDocumentUri falls through to
                // the MediaStore lookup.
                if (android.provider.DocumentsContract.isDocumentUri(context, uri)) {
                    MwLogUtil.d(TAG, "get SCHEME_CONTENT isDocumentUri");
                    String docPath = handleDocumentUri(context, uri);
                    if (docPath != null) {
                        return rejectPathTraversal(docPath);
                    }
                }
                String pathFromUri = getPathFromMediaStore(context, uri);
                MwLogUtil.d(TAG, "get SCHEME_CONTENT getPathFromMediaStore:" + pathFromUri);
                if (pathFromUri != null) {
                    return rejectPathTraversal(pathFromUri);
                }
                pathFromUri = getPathFromGooglePhotos(uri);
                MwLogUtil.d(TAG, "get SCHEME_CONTENT getPathFromGooglePhotos:" + pathFromUri);
                if (pathFromUri != null) {
                    return rejectPathTraversal(pathFromUri);
                }
                // Last resort, so the result points at a cache copy rather than the source. If the
                // copy fails, null comes back whether or not the traversal check is enabled.
                pathFromUri = getPathFromContentResolver(context, uri);
                MwLogUtil.d(TAG, "get SCHEME_CONTENT getPathFromContentResolver:" + pathFromUri);
                return rejectPathTraversal(pathFromUri);
            }
        }
        return null;
    }

    public static String handleDocumentUri(Context context, Uri uri) {
        String docId = android.provider.DocumentsContract.getDocumentId(uri);
        // Example: "primary:DCIM/a.jpg" gives type "primary" and id "DCIM/a.jpg". Only the text
        // between the first and second colon becomes id.
        String[] parts = docId.split(":");
        if (parts.length >= 2) {
            String type = parts[0];
            String id = parts[1];
            if ("primary".equalsIgnoreCase(type)) {
                return DexAOPEntry.android_os_Environment_getExternalStorageDirectory_proxy() + "/" + id;
            } else {
                // Example: "/storage/ABCD-1234/Android/data/pkg/files" is cut at "/Android/" to
                // the volume root "/storage/ABCD-1234", which is used if it contains type.
                File[] externalFilesDirs = DexAOPEntry.android_content_Context_getExternalFilesDirs_proxy(context, null);
                for (File filePath : externalFilesDirs) {
                    // getExternalFilesDirs returns null entries for storage that is not currently
                    // available.
                    if (filePath == null) {
                        continue;
                    }
                    String path = filePath.getAbsolutePath();
                    int index = path.indexOf("/Android/");
                    if (index != -1) {
                        String rootPath = path.substring(0, index);
                        if (rootPath.contains(type)) {
                            return rootPath + "/" + id;
                        }
                    }
                }
            }
        }
        // Reached when the document ID has no colon or no volume root contains the type.
        return null;
    }

    public static String rejectPathTraversal(String path) {
        // Only the exact string "false" disables the check; null or any other value keeps it on.
        String enableStr = AlipayServiceFactory.getConfig(CONFIG_KEY_PATH_TRAVERSAL_CHECK);
        if ("false".equals(enableStr)) {
            return path;
        }

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String pathWithoutScheme = path.startsWith(FILE_SCHEME)
                ? path.substring(FILE_SCHEME.length())
                : path;
        // Example: "/sdcard/../data/x" contains "../" and "/sdcard/.." ends with "..", so both
        // return null, while "/sdcard/a..b" passes.
        if (pathWithoutScheme.contains("../") || pathWithoutScheme.contains("..\\")
                || pathWithoutScheme.endsWith("..")) {
            MwLogUtil.e(TAG, "Path traversal detected, blocked");
            return null;
        }
        return path;
    }
}
