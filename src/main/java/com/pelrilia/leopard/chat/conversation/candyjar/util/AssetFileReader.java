/*
 * Loads a file bundled in the app's assets as a single UTF-8 string through one static method,
 * returning null when opening or reading fails.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.util;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件读取工具类
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class AssetFileReader {

    private static final String TAG = "AssetFileReader";
    /**
     * 读取Assets目录中的文件内容
     *
     * @param context 应用上下文
     * @param fileName 文件名（相对Assets目录的路径）
     * @return 文件内容，失败返回null
     */
    public static String readAssetFileToString(Context context, String fileName) {
        // Lines are gathered here and returned only after the whole file has been read, so a
        // caller never receives partial content.
        StringBuilder result = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader reader = null;
        
        try {
            // 打开Assets目录中的文件
            inputStream = context.getAssets().open(fileName);
            // 使用UTF-8编码读取文件
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            
            String line;
            // 逐行读取文件内容
            while ((line = reader.readLine()) != null) {
                // Each line is followed by '\n': lines "a" and "b" come back as "a\nb\n".
                result.append(line).append('\n');
            }
            
            return result.toString();
        } catch (IOException e) {
            // Any IOException, including an asset name that does not exist, gives null instead of
            // whatever text had been read so far.
            return null;
        } finally {
            // 关闭资源
            try {
                // Closing the reader also closes the InputStreamReader and stream it wraps. Errors
                // while closing are swallowed, so they cannot replace the value already chosen for
                // return.
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
                
            }
        }
    }
}
