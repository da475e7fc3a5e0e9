package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A page that runs inside another activity (PhantomManager): it is created by reflection, handed the real activity
 * and its intent, and driven through the lifecycle calls the real activity forwards. Subclasses fill in the page.
 */
public class PhantomBaseActivity extends Activity {
    protected Activity mRealActivity;
    protected Intent mPhantomIntent;
    protected View mView;
    private boolean mStarted;

    public void setRealActivity(Activity realActivity, Intent intent) {
        mRealActivity = realActivity;
        mPhantomIntent = intent;
    }

    @Override
    public Intent getIntent() {
        return mPhantomIntent;
    }

    public void changeToStart() {
        mStarted = true;
    }

    public void changeToDestroy() {
        if (mStarted) {
            mStarted = false;
            onDestroy();
        }
    }

    public View getView() {
        return mView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return mView != null && mView.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {
        if (mRealActivity != null) {
            mRealActivity.finish();
        }
    }
}
