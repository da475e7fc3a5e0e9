/*
 * Runs one of four batch jobs over a list, chosen by mode. The jobs are: checking or downloading
 * fonts into the font directory, saving a list through the scene repository, checking each
 * resource path, and preparing target directories for named zip resources and downloading them.
 * Both download jobs skip entries whose target already exists. Otherwise they start
 * FileUtils.downloadFile with a callback object built from the entry, so any work after the
 * download happens in those callbacks, not here. A bad entry is logged or skipped and the loop
 * goes on; only a missing font directory ends a job early.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.android.phone.lens.utils.FontUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository;

import android.util.Pair;

import java.io.File;
import java.util.List;

/**
 * Runnable working on a list: mode 0 preloads fonts, mode 1 hands the list to the scene repository,
 * mode 2 passes each path to {@link FileUtils}, any other mode preloads zip resources.
 */
public final class ResourcePreloadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances. When it is non-null, each entry point consults
     * PatchProxy and returns without running its body if the patch reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int mode;
    /**
     * The element type depends on mode: String[] {cloudId, md5} for 0, String paths for 2, and
     * Pair with a String key and a JSONObject value for any other mode except 1, which passes
     * the list on as is. A mismatched list fails with ClassCastException.
     */
    public final List items;

    /**
     * When a patch returns ConstructorCode, mode comes from field value 0 and items from field
     * value 1 instead of the arguments, and afterSuper runs before returning.
     */
    public ResourcePreloadTask(List items, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.items = (List) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.items = items;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            switch (mode) {
                case 1: {
                    // The list goes on unchanged through an unchecked cast, so no element type is
                    // verified at this point.
                    LiveCallSceneRepository.saveToFile((List<String>) items);
                    break;
                }

                case 2: {
                    // Paths are checked in list order. An empty list does nothing, and an
                    // exception on one element stops the rest.
                    for(int index = 0; index < items.size(); index++) {
                        FileUtils.isResourceLoaded((String) items.get(index));
                    }
                    break;
                }

                default: {
                    List<Pair> jsonItems = (List<Pair>) items;
                    for(Pair obj: jsonItems) {
                        String name = (String) obj.first;
                        JSONObject info = (JSONObject) obj.second;
                        LogCatLog.d("ZipUtils", "preload, name=" + name + ", obj=" + info);

                        // An entry proceeds only with a non-empty name, non-null JSON, and
                        // non-empty "cloudId" and "md5" strings inside it. Failing entries are
                        // logged with their name and skipped.
                        if (!TextUtils.isEmpty(name) && info != null) {
                            String cloudId = info.getString("cloudId");
                            String md5 = info.getString("md5");

                            if (TextUtils.isEmpty(cloudId) || TextUtils.isEmpty(md5)) {
                                LogCatLog.w("ZipUtils", "preload, cloudId or md5 is empty, name=" + name);
                            } else {
                                AlipayApplication multimediaApp = AlipayApplication.getInstance();
                                Context context = multimediaApp.getBaseContext();
                                if (context != null) {
                                    // The target is the md5 folder under the name's zip directory.
                                    // For example, md5 "ab12" gives rootDir/ab12, so each content
                                    // hash gets its own folder beside earlier ones.
                                    File rootDir = ZipUtils.getOrCreateDir(context, ZipUtils.getZipDir(name));
                                    File targetDir = new File(rootDir, md5);
                                    LogCatLog.d("ZipUtils", "preload, targetDir=" + targetDir);

                                    // A target that isDirEmpty reports as not empty counts as
                                    // already present and is not downloaded again. Otherwise an
                                    // existing target is deleted, recreated with mkdirs, and the
                                    // download starts. The delete and mkdirs results are only
                                    // logged, so a failure there does not stop the download.
                                    if (!ZipUtils.isDirEmpty(targetDir)) {
                                        LogCatLog.d("ZipUtils", "preload, already exists, name=" + name + ", md5=" + md5);
                                    } else {
                                        if (targetDir.exists()) {
                                            LogCatLog.d("ZipUtils", "preload, targetDir delete, res=" + DexAOPEntry.java_io_File_delete_proxy_all(targetDir));
                                        }
                                        LogCatLog.d("ZipUtils", "preload, targetDir mkdirs, res=" + targetDir.mkdirs());
                                        // The callback receives the name, md5, target directory
                                        // and root directory. The third downloadFile argument is
                                        // true here and false on the font path.
                                        FileUtils.downloadFile(cloudId, md5, true, new NewMarkPreloadCallback(name, md5, targetDir, rootDir));
                                    }
                                } else {
                                    LogCatLog.w("ZipUtils", "preload, context is null, name=" + name);
                                }
                            }
                        } else {
                            LogCatLog.w("ZipUtils", "preload, name or obj is null, name=" + name);
                        }
                    }
                    break;
                }

                case 0: {
                    // Font mode expects each entry to be {cloudId, md5}. Entries that are null or
                    // do not have exactly two elements are skipped without a log.
                    List<String[]> urlItems = (List<String[]>) items;
                    File rootDir = FontUtils.getFontDir();
                    // Without a font directory, the whole font batch ends at this point and
                    // nothing is downloaded.
                    if (rootDir == null) {
                        LogCatLog.e("[Lens]FontUtils", "createDirIfNotExist fontDir failed");
                        return;
                    }

                    for (String[] first : urlItems) {
                        if (first != null && first.length == 2) {
                            String md5 = first[1];
                            // A font counts as present when a file named by its md5 exists under
                            // the font directory. Otherwise it is downloaded with a
                            // FunFactEventListener built from the directory, the md5 and the
                            // number 5.
                            if (rootDir.exists() && new File(rootDir, md5).exists()) {
                                LogCatLog.d("[Lens]FontUtils", "preload success: cloudId=" + first[0] + ", md5=" + first[1]);
                            } else {
                                FileUtils.downloadFile(first[0], first[1], false, new FunFactEventListener(rootDir, first[1], 5));
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable unchanged, so checked exceptions from file or
            // download calls leave run without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Patch-checked entry point that runs the body directly, with no sFlag check.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit value 2 of DexAOPCenter.sFlag set, the proxy runs instead and the method
            // returns. For example, sFlag 2 or 3 takes the proxy, while 1 or 4 runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ResourcePreloadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Generic sneaky throw. The unchecked cast lets any Throwable leave as itself, and the return
     * type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
