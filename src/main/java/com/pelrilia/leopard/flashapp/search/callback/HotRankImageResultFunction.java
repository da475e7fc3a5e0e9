/*
 * Binds a hot-rank component, a keyword and a row holder to a five-argument Kotlin function that
 * receives an image load result. invoke casts its arguments to Boolean, String, Bitmap, String and
 * Exception. It then passes them, after the three stored values, to
 * SearchHotRankComponent.HotRankAdapter.VH.onImageResult and returns what that method returns.
 * Before doing any of this, the constructor and invoke each let the static quickRedirect hook
 * claim the call through PatchProxy.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent;

import kotlin.jvm.functions.Function5;

/**
 * 加载热搜配图
 *
 */
public final class HotRankImageResultFunction implements Function5 {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchHotRankComponent rankComponent;
    /**
     * 用户输入
     */
    public String keyword;
    /**
     * 视图容器
     */
    public SearchHotRankComponent.HotRankAdapter.VH holder;

    /**
     * 构造方法
     *
     * @param rankComponent 父容器
     * @param keyword       用户输入
     * @param holder        视图容器
     */
    public HotRankImageResultFunction(SearchHotRankComponent rankComponent, String keyword, SearchHotRankComponent.HotRankAdapter.VH holder) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode from PatchProxy ends construction after afterSuper, so
            // none of the three fields is set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rankComponent, keyword, holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.rankComponent = rankComponent;
        this.keyword = keyword;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The array holds the five arguments in slots 0 to 4, their declared types in slots 5
            // to 9 and the return type in slot 10. For example, p1 goes in slot 0 and its type
            // Object.class in slot 5.
            Object[] args = new Object[11];
            args[0] = p1;
            args[5] = Object.class;
            args[1] = p2;
            args[6] = Object.class;
            args[2] = p3;
            args[7] = Object.class;
            args[3] = p4;
            args[8] = Object.class;
            args[4] = p5;
            args[9] = Object.class;
            args[10] = Object.class;
            // This overload takes the packed array in place of separate argument and type
            // parameters.
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The order of the casts fixes the order the caller must use. Null passes every cast, but
        // a value of the wrong type, such as a String in the Bitmap position, throws
        // ClassCastException.
        return SearchHotRankComponent.HotRankAdapter.VH.onImageResult(this.rankComponent, this.keyword, this.holder, (Boolean) p1, (String) p2, (Bitmap) p3, (String) p4, (Exception) p5);
    }
}
