package com.pelrilia.leopard.infra.base.api.util;

import com.alipay.mobile.common.logging.LogCatLog;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

/**
 * String工具
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class StringUtil {
    private static final String TAG="LP_StringUtil";

    /**
     * 热修复补丁的重定向入口，非空时优先交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StringUtil() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 判断字符串是否为空
     * @param input 输入
     * @return 是否为空
     */
    public static boolean isEmpty(String input) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(input, null, redirect, "8", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        return TextUtils.isEmpty(input);
    }

    /**
     * 字符串大小写转换，首字母大写
     * @param str 字符串
     * @return 首字母大写的字符串
     */
    public static String capitalize(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "2", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        if (isEmpty(str)) {
            return str;
        }
        
        int strLen = str.length();
        if (strLen == 1) {
            return str.toUpperCase();
        }
        
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * 检查字符串是否包含子字符串
     * @param str 字符串
     * @param searchStr 子字符串
     * @return 是否包含
     */
    public static boolean contains(String str, String searchStr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str, searchStr, String.class, String.class, boolean.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "4");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return str != null && str.contains(searchStr);
    }

    /**
     * 字符串比较，相等返回true，否则false
     * @param str1 字符串1
     * @param str2 字符串2
     * @return 是否相等
     */
    public static boolean equals(String str1, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str1, str2, String.class, String.class, boolean.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "5");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(str1, str2);
    }

    /**
     * 过滤emoji等基本多文种平面以外的字符
     * @param input 输入
     * @return 过滤后的字符串
     */
    public static String filterEmoji(String input) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(input, null, redirect, "6", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (isEmpty(input)) {
            return input;
        }

        return input.replaceAll("[^\\u0000-\\uFFFF]", "");
    }

    /**
     * 格式化字符串
     * @param format 格式
     * @param args 参数
     * @return 格式化后的字符串
     */
    public static String format(String format, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] proxyArgs = new Object[]{format, args, String.class, Object[].class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirect, "7");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (format == null) {
            return null;
        }
        return String.format(format, args);
    }

    /**
     * 连接字符串
     * @param strs 字符串
     * @return 连接后的字符串
     */
    public static String concat(String... strs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(strs, null, redirect, "3", String[].class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (strs != null) {
            for (String str : strs) {
                if (str != null) {
                    sb.append(str);
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * 字符串长度
     * @param str 字符串
     * @return 长度
     */
    public static int length(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "11", String.class, int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        return str == null ? 0 : str.length();
    }

    /**
     * 截取子字符串
     * @param str 字符串
     * @param begin 开始位置
     * @param end 结束位置
     * @return 子字符串
     */
    public static String substring(String str, int begin, int end) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str, begin, end, String.class, int.class, int.class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "15");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (str == null) {
            return null;
        }
        if (begin < 0) {
            begin = 0;
        }
        if (end > str.length()) {
            end = str.length();
        }
        if (begin >= end) {
            return "";
        }
        return str.substring(begin, end);
    }

    /**
     * 字符串替换
     * @param str 字符串
     * @param oldStr 旧字符串
     * @param newStr 新字符串
     * @return 替换后的字符串
     */
    public static String replace(String str, String oldStr, String newStr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str, oldStr, newStr, String.class, String.class, String.class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "12");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (str == null) {
            return null;
        }
        return str.replace(oldStr, newStr);
    }

    /**
     * 正则替换
     * @param str 字符串
     * @param regex 正则表达式
     * @param replacement 替换字符串
     * @return 替换后的字符串
     */
    public static String replaceAll(String str, String regex, String replacement) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str, regex, replacement, String.class, String.class, String.class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "13");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (str == null) {
            return null;
        }
        return str.replaceAll(regex, replacement);
    }

    /**
     * 字符串分割
     * @param str 字符串
     * @param regex 分割正则表达式
     * @return 分割后的字符串数组
     */
    public static String[] split(String str, String regex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str, regex, String.class, String.class, String[].class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "14");
            if (proxyResult.isSupported) {
                return (String[]) proxyResult.result;
            }
        }
        if (str == null) {
            return new String[0];
        }
        return str.split(regex);
    }

    /**
     * 判断字符串是否为数字
     * @param str 字符串
     * @return 是否为数字
     */
    public static boolean isNumeric(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "9", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return !isEmpty(str) && str.matches("\\d+");
    }

    /**
     * 判断字符串是否为手机号码
     * @param str 字符串
     * @return 是否为手机号码
     */
    public static boolean isPhoneNumber(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "10", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return !isEmpty(str) && str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 将字符串转换为小写
     * @param str 字符串
     * @return 小写字符串
     */
    public static String toLowerCase(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "18", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (str == null) {
            return null;
        }
        return str.toLowerCase();
    }

    /**
     * 将字符串转换为大写
     * @param str 字符串
     * @return 大写字符串
     */
    public static String toUpperCase(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "19", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (str == null) {
            return null;
        }
        return str.toUpperCase();
    }

    /**
     * 去除字符串两端的空白字符
     * @param str 字符串
     * @return 去除空白后的字符串
     */
    public static String trim(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "20", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (str == null) {
            return null;
        }
        return str.trim();
    }

    /**
     * 将字符串转换为整数，如果转换失败返回默认值
     * @param str 字符串
     * @param defaultValue 默认值
     * @return 整数
     */
    public static int toInt(String str, int defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str, defaultValue, String.class, int.class, int.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "16");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 将字符串转换为长整数，如果转换失败返回默认值
     * @param str 字符串
     * @param defaultValue 默认值
     * @return 长整数
     */
    public static long toLong(String str, long defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{str, defaultValue, String.class, long.class, long.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "17");
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 将Bundle转换为字符串
     * @param bundle Bundle对象
     * @return 字符串
     */
    public static String bundle2String(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bundle, null, redirect, "1", Bundle.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String result = "";
        if (bundle == null) {
            LogCatLog.w(TAG, "bundle2String bundle is null");
            return result;
        }
        try {
            Set<String> keys = bundle.keySet();
            StringBuilder sb = new StringBuilder();
            sb.append("Bundle contents:\n");
            for (String key : keys) {
                try {
                    Object val = bundle.get(key);
                    sb.append("  ").append(key).append(" = ")
                            .append(val)
                            .append(" (").append(val != null ? val.getClass().getSimpleName() : "null").append(")")
                            .append("\n");
                } catch (Throwable e) {
                    LogCatLog.e(TAG, "StringUtil bundle2String in for key:" + key + " msg:" + e.getMessage(), e);
                }
            }
            result = sb.toString();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "StringUtil bundle2String msg:"+e.getMessage(), e);
        }
        return result;
    }

}
