/*
 * Copies the menu background colour of the cached valid space info into the container's snapshot
 * state. It takes only the first space object and reads its "MenuBackgroundColor" entry. If that
 * value is non-empty, it records the colour and the object's id through updateSnapField, both
 * tagged "doSnap". Nothing is written when the space info, its list, the first element or the
 * colour is missing. Dispatch through run(), __run_stub and the redirect follows the same pattern
 * as the other tasks here.
 */
package home.kingkong;

import android.text.TextUtils;

import com.alipay.android.phone.home.ads.AdvertisementObtainLocalManager;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class SnapshotColorTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null, with non-null decorationInfo, before run(), since the body dereferences
     * both once a colour is found.
     */
    public KingKongContainerView containerView;

    public SnapshotColorTask(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.containerView = kingKongContainerView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        KingKongContainerView kingKongContainerView = this.containerView;
        SpaceInfo validSpaceInfo = AdvertisementObtainLocalManager.getInstance().getValidSpaceInfo();
        // Null space info, a null list and an empty list each end the task without touching the
        // snapshot fields.
        if (validSpaceInfo != null && validSpaceInfo.spaceObjectList != null && !validSpaceInfo.spaceObjectList.isEmpty()) {
            // Only index 0 is considered; later space objects are ignored even if they carry a
            // colour.
            SpaceObjectInfo spaceObjectInfo = (SpaceObjectInfo) validSpaceInfo.spaceObjectList.get(0);
            if (spaceObjectInfo != null) {
                String findValueInSpaceMap = ToolUtils.findValueInSpaceMap(spaceObjectInfo, "MenuBackgroundColor");
                // A null or empty colour also skips the objectId update, so the two snapshot
                // fields change only together.
                if (!TextUtils.isEmpty(findValueInSpaceMap)) {
                    // Each call passes the field's current value, its name, the new value and the
                    // "doSnap" tag, so updateSnapField can compare old and new values.
                    kingKongContainerView.updateSnapField(kingKongContainerView.decorationInfo.bgColor, "bgColor", findValueInSpaceMap, "doSnap");
                    // The id is written after the colour; if the colour update throws, the id
                    // keeps its previous value.
                    kingKongContainerView.updateSnapField(kingKongContainerView.decorationInfo.objectId, "objectId", spaceObjectInfo.objectId, "doSnap");
                }
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit value 2 of sFlag routes the call through the AOP proxy; otherwise the body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SnapshotColorTask.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
}
