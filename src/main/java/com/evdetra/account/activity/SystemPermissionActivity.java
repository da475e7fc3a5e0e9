/*
 * Settings screen that shows whether push notifications, location, camera, microphone and photo
 * access are allowed, and sends the user to system settings to change them. onCreate builds the
 * layout, makes the status bar transparent and calls initView. initView binds the five status
 * labels and attaches the row listeners, whose clicks open notification or app settings. onResume
 * re-reads every permission and rewrites the labels as allowed or denied text, so changes made in
 * settings show up as soon as the user returns.
 */
package com.evdetra.account.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.chat.push.PushAuthGuideManager;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.pelrilia.leopard.utils.ThemeUtils;
import com.evdetra.account.util.DisplayUtils;
import com.evdetra.account.util.ViewUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SystemPermissionActivity extends BaseFragmentActivity {

    private static final String TAG = "SystemPermissionActivity";
    
    /**
     * The status labels are bound in initView and rewritten in onResume. The row listeners read
     * their text for logging.
     */
    TextView tvPush;
    TextView tvLocation;
    TextView tvCamera;
    TextView tvMicrophone;
    TextView tvPhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_permission);
        // The top padding equals the status bar height because makeStatusBarTransparent lets the
        // layout extend under the status bar. Without it, the header would sit behind the bar.
        findViewById(R.id.rl_account_info_root).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        makeStatusBarTransparent();
        ThemeUtils.INSTANCE.changeActivityStatusBarColor(getWindow(), getApplication());
        // initView runs at the end of onCreate. Because onResume always follows onCreate, the
        // labels are bound before onResume first writes to them.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, including the return from a settings page opened by a
        // row click.
        if (PushAuthGuideManager.INSTANCE.isNotificationEnabled(this)) {
            tvPush.setText("允许推送");
        } else {
            tvPush.setText("拒绝推送");
        }
        // Location counts as allowed if either fine or coarse location is granted. For example, a
        // user who granted only approximate location still sees allowed text.
        if (LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION) || 
            LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            tvLocation.setText("允许访问");
        } else {
            tvLocation.setText("拒绝访问");
        }
        if (LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.CAMERA)) {
            tvCamera.setText("允许访问");
        } else {
            tvCamera.setText("拒绝访问");
        }
        if (LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.RECORD_AUDIO)) {
            tvMicrophone.setText("允许访问");
        } else {
            tvMicrophone.setText("拒绝访问");
        }
        // On API 33 and above, photo access is judged by READ_MEDIA_IMAGES; on older versions,
        // READ_EXTERNAL_STORAGE is used. On API 32, for example, only the storage permission
        // decides the label.
        if (Build.VERSION.SDK_INT >= 33 ?
                LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.READ_MEDIA_IMAGES) : 
                LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            tvPhoto.setText("允许访问");
        } else {
            tvPhoto.setText("拒绝访问");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Results from launched screens are not handled here. The labels are refreshed by onResume
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void initStatusAndNavigationBar() {
        ViewUtil.setTransparentStatusBar(SystemPermissionActivity.this);
        ViewUtil.updateStatusTextColor(SystemPermissionActivity.this);
        ViewUtil.setTransparentNavigationBar(SystemPermissionActivity.this);
    }

    private void initView() {
        // Each listener receives this activity so it can finish it, read its labels, or open
        // settings from it.
        findViewById(R.id.iv_system_permission_back).setOnClickListener(new SystemPermissionActivity$1(this));
        this.tvPush = findViewById(R.id.tv_system_permission_push);
        this.tvLocation = findViewById(R.id.tv_system_permission_location);
        this.tvCamera = findViewById(R.id.tv_system_permission_camera);
        this.tvMicrophone = findViewById(R.id.tv_system_permission_microphone);
        this.tvPhoto = findViewById(R.id.tv_system_permission_photo);
        // The listeners are attached to the whole row container rather than to the status label,
        // so a tap anywhere on the row works.
        findViewById(R.id.ll_system_permission_push).setOnClickListener(new SystemPermissionActivity$2(this));
        findViewById(R.id.ll_system_permission_location).setOnClickListener(new SystemPermissionActivity$3(this));
        findViewById(R.id.ll_system_permission_camera).setOnClickListener(new SystemPermissionActivity$4(this));
        findViewById(R.id.ll_system_permission_microphone).setOnClickListener(new SystemPermissionActivity$5(this));
        findViewById(R.id.ll_system_permission_photo).setOnClickListener(new SystemPermissionActivity$6(this));
    }

    /**
     * The translucent flag is cleared and system bar backgrounds are enabled so that
     * setStatusBarColor takes effect. LAYOUT_FULLSCREEN with LAYOUT_STABLE draws the content under
     * the status bar, which is why onCreate pads the root view.
     */
    private void makeStatusBarTransparent() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
