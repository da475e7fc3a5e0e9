/*
 * Holds back startup on weak devices until a marker file in the app's files directory goes away.
 * run first initializes push power saving, then returns at once if the shared "notdelay" flag is
 * true. Otherwise, devices with more than two processors that are not low-end skip the wait, and
 * the rest block in waitForStart. Afterwards, the push process reflectively calls a static init on
 * a class loaded by name, with all failures swallowed.
 */
package com.alipay.mobile.quinox.splash;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.mobile.clean.PushPowerSave;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.LowEndDeviceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.splash.loginguide.utils.ReflectUtil;

import java.io.File;

/**
 * CPU核数不超过2或低端设备上，启动时每隔500ms检查一次 "进程开始标记" 文件，
 * 标记消失即继续执行，最多等待7秒，超时则删除标记后继续执行
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class ProcessStarter {
    
    public static void run(Context globalContext) {
        PushPowerSave.init(globalContext);

        try{
            // MODE_MULTI_PROCESS lets this read see a value written by another process. If the
            // read throws, the delay logic still runs.
            boolean notDelay=globalContext.getSharedPreferences("process_start",Context.MODE_PRIVATE+Context.MODE_MULTI_PROCESS).getBoolean("notdelay", false);
            if(notDelay) {
                return;
            }
        }catch (Throwable e){}


        if (Runtime.getRuntime().availableProcessors() > 2 && !LowEndDeviceUtil.isLowEndDevice(globalContext)) {
            // 多数设备直接执行
        } else {
            waitForStart(globalContext);
        }
        
        try {
            if (LoggerFactory.getProcessInfo().isPushProcess()) {
                ReflectUtil.invokeMethod("com.alipay.secfw.EntryMonitor", "init", null, null, null);
            }
        }catch(Throwable t){}

        try {
            LoggerFactory.getProcessInfo().isPushProcess();
        }catch(Throwable t){}
    }
    
    public static void waitForStart(Context context) {
        long startTime = SystemClock.elapsedRealtime();
        
        while (true) {
            File tag = new File(context.getFilesDir(), "process_start_tag");
            if (!tag.exists() || !tag.isFile()) {
                break;
            }
            
            // Checks happen at about 0, 500 and 1000 ms and so on. A marker that never disappears
            // is deleted on the check at roughly 7000 ms, and the calling thread stays blocked the
            // whole time.
            if (SystemClock.elapsedRealtime() - startTime >= 7000) {
                // 实在等不到，删除标记后直接执行
                tag.delete();
                break;
            }
            
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }
}
