package com.alipay.mobile.personalbase.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.service.common.SchemeService;

/**
 * Shows a cached snapshot bitmap of a view until the real view is ready. A tap goes to the jump
 * interceptor first; when it does not handle the tap the snapshot's scheme url is opened and the
 * interceptor is told of the jump.
 */
public class CacheImageView extends ImageView {
    public interface JumpInterceptor {
        boolean handleScheme(LoadingViewInfo info);

        void onSchemJump(LoadingViewInfo info);
    }

    private LoadingViewInfo info;
    private JumpInterceptor interceptor;

    public CacheImageView(Context context) {
        super(context);
        setOnClickListener(v -> onTap());
    }

    public void setDataAndJumpInterceptor(LoadingViewInfo info, JumpInterceptor interceptor) {
        this.info = info;
        this.interceptor = interceptor;
    }

    private void onTap() {
        if (interceptor != null && interceptor.handleScheme(info)) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.url)) {
            return;
        }
        SchemeService service = MicroServiceUtil.getMicroService(SchemeService.class);
        if (service != null) {
            service.process(Uri.parse(info.url));
        }
        if (interceptor != null) {
            interceptor.onSchemJump(info);
        }
    }
}
