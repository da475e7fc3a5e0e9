/*
 * Packs several Kotlin single-argument callbacks into one class. A constructor stores up to three
 * captured values plus a case number in $id. invoke later unpacks them and, by $id, either fills a
 * map passed in as the argument or forwards the values and the argument to a static handler on a
 * live-call fragment, dialog or component. The field names do not match what each case keeps in
 * them, so the constructor used must place each value where the chosen case reads it. Each
 * constructor and invoke first offer the call to PatchProxy when $redirectTarget is set, and use
 * its result instead when it claims the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.livecall.LiveCallTabHistoryLaunchArgs;
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem;
import com.pelrilia.leopard.livecall.session.ILiveCallSession;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;
import com.pelrilia.leopard.ui.LiveCallFragment;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher implements Function1 {
    /**
     * When non-null, every constructor and invoke consult PatchProxy through it before running
     * their own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Case number read by invoke; 0 to 5 each pick a specific branch, and any other value falls to
     * the scene-select dialog branch.
     */
    public final int $id;
    /**
     * These three untyped slots are read by invoke as $this first, $imageUrl second and $text
     * third, whatever their names say.
     */
    public Object $imageUrl;
    public Object $text;
    public Object $this;

    /**
     * Used only for case 2: the fragment goes to second, the scene item to third and the scene
     * name to first, matching the argument order of LiveCallFragment.onSceneSessionCreated in
     * invoke.
     */
    public CallbackDispatcher(LiveCallFragment fragment, LiveCallSceneItem sceneItem, String sceneName) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, sceneItem, sceneName});
            if (code != null) {
                this.$id = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.$id = 2;
        this.$imageUrl = fragment;
        this.$text = sceneItem;
        this.$this = sceneName;
    }

    /**
     * Serves the image-load-failure cases (1, 4, 5 and default): the owner goes to second, the url
     * to first and the image view to third. For example, id 4 with a role-select dialog makes
     * invoke call LiveCallRoleSelectDialog.onImageLoadFailed(dialog, url, view, exception).
     */
    public CallbackDispatcher(Object owner, String url, ImageView imageView, int id) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{owner, url, imageView, Integer.valueOf(id)});
            if (code != null) {
                this.$id = (Integer) code.getFieldValue(0);
                this.$this = code.getFieldValue(1);
                this.$imageUrl = code.getFieldValue(2);
                this.$text = code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.$id = id;
        this.$imageUrl = owner;
        this.$this = url;
        this.$text = imageView;
    }

    /**
     * Keeps the owner as first, value as second and extra as third, the layout cases 0 and 3 read;
     * for case 3 the owner must be the fragment and value the launch args.
     */
    public CallbackDispatcher(Object owner, Object value, Serializable extra, int id) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{owner, value, extra, Integer.valueOf(id)});
            if (code != null) {
                this.$id = (Integer) code.getFieldValue(0);
                this.$this = code.getFieldValue(1);
                this.$imageUrl = code.getFieldValue(2);
                this.$text = code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.$id = id;
        this.$this = owner;
        this.$imageUrl = value;
        this.$text = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(arg, this, redirect, "3", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The three values are copied to locals once so every case casts the same values; a
        // constructor that does not match the $id ends in a ClassCastException at these casts.
        Object first = this.$this;
        Object second = this.$imageUrl;
        Object third = this.$text;
        // $id selects which captured callback this instance stands for
        switch (this.$id) {
            case 0:
                // Case 0 returns null and instead writes four entries into the map given as the
                // argument, so the argument must be a HashMap and all three captured values
                // Strings.
                HashMap hashMap = (HashMap) arg;
                int flag = ImaginationModeContainer.zeroFlag;
                hashMap.put("url", (String) first);
                hashMap.put("fileUrl", (String) second);
                hashMap.put("creativeId", (String) third);
                hashMap.put("bizType", "imagination");
                return null;
            case 1:
                return LiveCallCreateRoleDialog.onImageLoadFailed((LiveCallCreateRoleDialog) second, (String) first,
                        (ImageView) third, (ImageLoadException) arg);
            case 2:
                return LiveCallFragment.onSceneSessionCreated((LiveCallFragment) second, (LiveCallSceneItem) third,
                        (String) first, (ILiveCallSession) arg);
            case 3:
                return LiveCallFragment.onHistorySessionCreated((LiveCallFragment) first,
                        (LiveCallTabHistoryLaunchArgs) second, (LiveCallSceneItem) third, (ILiveCallSession) arg);
            case 4:
                return LiveCallRoleSelectDialog.onImageLoadFailed((LiveCallRoleSelectDialog) second, (String) first,
                        (ImageView) third, (ImageLoadException) arg);
            case 5:
                return LiveCallSceneMemberBarComponent.onImageLoadFailed((LiveCallSceneMemberBarComponent) second,
                        (String) first, (ImageView) third, (ImageLoadException) arg);
            default:
                return LiveCallSceneSelectDialog.onImageLoadFailed((LiveCallSceneSelectDialog) second, (String) first,
                        (ImageView) third, (ImageLoadException) arg);
        }
    }
}
