/*
 * Builds the settings list in code and reads the opener's hash, the feedback extras and a tracking
 * bundle from the intent. Each row is wired to a click listener that receives this activity and an
 * index, or the row view as well. The page starts with the add-to-favorites row visible. The
 * static helpers applySettingResult and onFavoriteQueryResult take the activity as an argument and
 * switch which of the two favorite rows is visible. Click results that run off the main thread can
 * post back through mainHandler.
 */
package com.alipay.android.phone.lens.emerald.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.obfuscated.ActionClickListener;
import com.alipay.android.phone.lens.obfuscated.AutoSaveSwitchListener;
import com.alipay.android.phone.lens.obfuscated.SettingsItemClickListener;
import com.alipay.android.phone.lens.obfuscated.SettingsItemClickListener2;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.HashMap;

/**
 * Settings page of the lens, opened from the profile page: add or remove the lens as a favorite mini program, add
 * it to the desktop, save the original image, save originals automatically, and the terms. Results of the favorite
 * requests come back on mainHandler.
 */
public class SettingsActivity extends Activity {
    private static final String TAG = "SettingsActivity";
    /** Read by the pieces only to load this class. */
    public static int classLoadMarker;
    /**
     * Bound to the main looper, so runnables posted here from any thread run on the UI thread,
     * where the row views may be changed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The lens page that opened this one; its hash keys the tracking events. */
    public int trackerPage;
    public int fromActivityHashCode;
    public final HashMap<String, String> commonTrackParams = new HashMap<>();
    /** Feedback on the result this page was opened from (trace id, image url), for FeedbackSheetDialog. */
    public HashMap<String, String> feedbackParams;
    public String feedbackKey;
    public HashMap<String, String> feedbackExtras;
    public SettingsNextItemView favoriteItemView;
    public SettingsNextItemView noFavoriteItemView;
    public SettingsNextItemView desktopItemView;
    public SettingsNextItemView saveItemView;
    public SettingsSwitchItemView autoSaveItemView;
    public SettingsNextItemView termsItemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when there is no intent or the extra is missing; trackerPage copies the
        // same value.
        fromActivityHashCode = intent != null ? intent.getIntExtra("emeraldEyesActivityHashCode", 0) : 0;
        trackerPage = fromActivityHashCode;
        if (intent != null) {
            // getSerializableExtra returns Object, so the value is cast; it is null when the extra
            // was not put.
            feedbackParams = (HashMap<String, String>) intent.getSerializableExtra("feedbackParams");
            feedbackKey = intent.getStringExtra("feedbackKey");
            feedbackExtras = (HashMap<String, String>) intent.getSerializableExtra("feedbackExtras");
        }
        Bundle trackBundle = intent != null ? intent.getBundleExtra("emeraldEyesTrackParamsBundle") : null;
        if (trackBundle != null) {
            // Every bundle value is turned into its String form; for example, Integer 3 becomes
            // "3", and a null value stays null under its key.
            for (String key : trackBundle.keySet()) {
                Object value = trackBundle.get(key);
                commonTrackParams.put(key, value == null ? null : String.valueOf(value));
            }
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        SettingsNextItemView back = new SettingsNextItemView(this, "\u2039");
        back.setOnClickListener(new SettingsItemClickListener(this, 0));
        list.addView(back);
        favoriteItemView = new SettingsNextItemView(this, "Add to favorites");
        favoriteItemView.setOnClickListener(new SettingsItemClickListener(this, 2));
        list.addView(favoriteItemView);
        noFavoriteItemView = new SettingsNextItemView(this, "Remove from favorites");
        noFavoriteItemView.setOnClickListener(new SettingsItemClickListener(this, 1));
        list.addView(noFavoriteItemView);
        desktopItemView = new SettingsNextItemView(this, "Add to desktop");
        desktopItemView.setOnClickListener(new SettingsItemClickListener(this, 3));
        list.addView(desktopItemView);
        saveItemView = new SettingsNextItemView(this, "Save original image");
        // Unlike the other rows, the save and feedback rows pass their own view to the listener,
        // with indices 0 and 1.
        saveItemView.setOnClickListener(new SettingsItemClickListener2(this, saveItemView, 0));
        list.addView(saveItemView);
        SettingsNextItemView feedbackItemView = new SettingsNextItemView(this, "Feedback");
        feedbackItemView.setOnClickListener(new SettingsItemClickListener2(this, feedbackItemView, 1));
        list.addView(feedbackItemView);
        autoSaveItemView = new SettingsSwitchItemView(this, "Save original images automatically");
        // Starts from the stored key_setting_save_origin flag, and is false when prefs are not
        // available. The check is set before the listener is attached on the next line, so this
        // initial setChecked triggers no callback.
        autoSaveItemView.setChecked(SP.INSTANCE.prefs != null && SP.INSTANCE.prefs.getBoolean("key_setting_save_origin", false));
        autoSaveItemView.setOnCheckedChangeListener(new AutoSaveSwitchListener(autoSaveItemView, new TypewriterCallbackAdapter(0, this)));
        list.addView(autoSaveItemView);
        termsItemView = new SettingsNextItemView(this, "Terms");
        termsItemView.setOnClickListener(new ActionClickListener(15));
        list.addView(termsItemView);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        // Until the favorite query answers, the add row shows and the remove row is hidden.
        applySettingResult(this, false);
    }

    /** Shows the favorite row that fits the state: "remove" when the lens is a favorite, "add" otherwise. */
    public static void applySettingResult(SettingsActivity activity, boolean isFavorite) {
        LogCatLog.d(TAG, "applySettingResult, isFavorite=" + isFavorite);
        // Only null before onCreate has built the rows; in that case the call does nothing.
        if (activity.favoriteItemView == null) {
            return;
        }
        activity.favoriteItemView.setVisibility(isFavorite ? View.GONE : View.VISIBLE);
        activity.noFavoriteItemView.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
    }

    /** The favorite query's answer, posted to mainHandler. */
    public static void onFavoriteQueryResult(SettingsActivity activity, Boolean isFavorite) {
        // Boolean.TRUE.equals treats both null and FALSE as "not a favorite" without unboxing a
        // null.
        applySettingResult(activity, Boolean.TRUE.equals(isFavorite));
    }
}
