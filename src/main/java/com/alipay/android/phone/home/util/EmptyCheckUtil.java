/*
 * Decides whether a bitmap looks blank by sampling every hundredth pixel, counting colours, and
 * checking whether any colour over a share threshold is on a blacklist of built-in and configured
 * colours. Each over-threshold colour, and a null or recycled bitmap, is reported as an AntEvent
 * with biz type ALIPAYHOME.
 */
package com.alipay.android.phone.home.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class EmptyCheckUtil {
    private static String TAG = "EmptyCheckUtil";

    /**
     * newBitMapEmptyCheck calls this for both a null and a recycled bitmap, so both cases send the
     * same fail code and reason.
     */
    public static void bitmapIsRecycled() {
        // 上报
        AntEvent.Builder builderEvent = new AntEvent.Builder();
        builderEvent.setBizType("ALIPAYHOME");
        builderEvent.setEventID("1020102");
        // 设置日志级别
        builderEvent.setLoggerLevel(2);
        builderEvent.addExtParam("fail_code", "1011");
        builderEvent.addExtParam("source_appid", "20000002");
        builderEvent.addExtParam("fail_reason", "贴图被回收");
        // 构建AntEvent并发送
        AntEvent event = builderEvent.build();
        event.send();
    }

    /**
     * Returns true for a null or recycled bitmap, or when a blacklisted colour's share exceeds
     * rate; a "rate" key in the colour config replaces the rate argument.
     */
    public static boolean newBitMapEmptyCheck(Bitmap bitmap, float rate) {
        if (null == bitmap || bitmap.isRecycled()) {
            bitmapIsRecycled();
            return true;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Every pixel is copied into one int array, so memory grows with width times height; 1080
        // by 2000 needs 2,160,000 ints.
        int area = w * h;
        // 根据图片大小， 构造缓存的int数组
        int pix[] = new int[area];
        // 获取图片的像素信息
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // 扫描的步幅，可调， 1/100采样
        int step = 100;
        HomeLoggerUtils.debug(TAG, "use new empty check" + rate);
        // 颜色统计<颜色,次数>
        Map<Integer, Integer> colorCount = new HashMap<Integer, Integer>();
        // 读取配置的颜色黑名单，补充下面内置的默认配置
        JSONObject configColor = HomeConfig.colorBlackList();
        // 内置默认黑名单里面的颜色，
        List<Integer> colorList = new ArrayList<Integer>();
        colorList.add(-657931);
        colorList.add(-986121);
        colorList.add(-16777216);
        colorList.add(-15592942);
        colorList.add(-13948117);
        colorList.add(-1);
        colorList.add(-16185079);
        colorList.add(-15790321);
        // 上面的是内置的默认黑名单，兜底
        if (configColor != null && configColor.getJSONArray("color") != null && !configColor.getJSONArray("color").isEmpty()) {
            for (int i = 0; i < configColor.getJSONArray("color").size(); i++) {
                colorList.add(Color.parseColor(configColor.getJSONArray("color").getString(i)));
            }
        }
        // 按步幅采样像素点，记录颜色信息
        for (int i = 0; i < area; i = i + step) {
            int color = pix[i];
            if (colorCount.containsKey(color)) {
                int count = colorCount.get(color) + 1;
                colorCount.put(color, count);
            } else {
                colorCount.put(color, 1);
            }
        }
        if (configColor != null && configColor.containsKey("rate")) {
            // 配置了rate，就使用配置里面的值
            rate = configColor.getFloatValue("rate");
        }
        for (Integer key : colorCount.keySet()) {
            // 计算比率
            float colorRate = colorCount.get(key) / ((float) area / step);
            // Every colour over the threshold is reported, blacklisted or not; HashMap iteration
            // order decides which ones are reported before an early return.
            if (colorRate > rate) {
                boolean inBlackList = colorList.contains(key);
                HomeLoggerUtils.debug(TAG, "isBitmapEmpty, color rate: " + colorRate + ",color:" + Integer.toHexString(key.intValue()) + ",inBlackList:" + inBlackList);
                // 颜色占比超出阈值
                String color = Integer.toHexString(key.intValue());
                String rateStr = String.valueOf(colorRate);
                String inBlackListStr = String.valueOf(inBlackList);
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("1020384");
                builder.setBizType("ALIPAYHOME");
                builder.setLoggerLevel(2);
                builder.addExtParam("color", color);
                builder.addExtParam("rate", rateStr);
                builder.addExtParam("inBlackList", inBlackListStr);
                AntEvent event = builder.build();
                event.send();
                // 在黑名单里面，认为是空图
                if (inBlackList) {
                    return true;
                }
            }
        }
        // Reached when no over-threshold colour is blacklisted, including when no colour passes
        // the threshold.
        return false;
    }
}
