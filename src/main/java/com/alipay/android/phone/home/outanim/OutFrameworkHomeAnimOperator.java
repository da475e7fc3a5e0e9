/*
 * Finds a home app icon in window coordinates and plays the closing animation of a page that
 * shrinks back toward it. Lookups scan the attached children of the home grid RecyclerView and
 * then of the usual-row RecyclerView, matching each holder's app id against either the app id or
 * its related app id. prepareAnimation lays a screenshot of the closing page over home and keeps
 * the OutAnimPlayer in animPlayer; playAnimation later takes that player, scales the page to zero
 * toward the point it is given and, once finished, removes it and calls resetState. Both post to
 * one main-thread Handler, so a prepare posted before a play is handled first.
 */
package com.alipay.android.phone.home.outanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.usual.UsualItemViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.stack.FrameworkAnimPlayerInfo;
import com.alipay.mobile.framework.util.Callback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OutFrameworkHomeAnimOperator {
    public static ChangeQuickRedirect instantRunPatch;
    /**
     * Set by prepareAnimation and taken by playAnimation; cleared when the animation ends, unless
     * a newer prepare has already replaced it.
     */
    public OutAnimPlayer animPlayer;
    public String animTag;
    /**
     * Run by resetState and then dropped, so each assignment fires it once through that path.
     */
    public Runnable endCallback;
    public HomeV2View homeV2View;
    /**
     * True from the start of playAnimation until resetState.
     */
    public boolean isAnimating;
    /**
     * Bound to the main looper, so both animation steps touch views on the UI thread whatever
     * thread calls them.
     */
    public Handler mainHandler;
    public String currentRelationAppId;
    public String currentAppId;
    /**
     * True between a prepare that built an overlay and the start of the play that uses it.
     */
    public boolean isPending;

    public OutFrameworkHomeAnimOperator(HomeV2View homeV2View) {
        if (instantRunPatch != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunPatch, "0", new Object[]{homeV2View});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.isAnimating = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.isPending = false;
        this.homeV2View = homeV2View;
    }

    /**
     * Only attached children are scanned, so an icon scrolled off screen is not found; holders of
     * other types are skipped.
     */
    public static int[] findTargetViewLocation(String appId, String relationAppId, RecyclerView recyclerView) {
        if (instantRunPatch != null) {
            Object[] args = {appId, relationAppId, recyclerView, String.class, String.class, RecyclerView.class, int[].class};
            PatchProxyResult proxy = PatchProxy.proxy(args, null, instantRunPatch, "5");
            if (proxy.isSupported) {
                return (int[]) proxy.result;
            }
        }
        View view = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof HomeGridRecylerViewHolder) {
                HomeGridRecylerViewHolder homeGridRecylerViewHolder = (HomeGridRecylerViewHolder) viewHolder;
                // Either id may match, and the first match in child order wins.
                if (TextUtils.equals(homeGridRecylerViewHolder.getAppId(), appId) || TextUtils.equals(homeGridRecylerViewHolder.getAppId(), relationAppId)) {
                    view = homeGridRecylerViewHolder.iconView;
                    break;
                }
            } else if (viewHolder instanceof UsualItemViewHolder) {
                UsualItemViewHolder usualItemViewHolder = (UsualItemViewHolder) viewHolder;
                if (TextUtils.equals(usualItemViewHolder.getAppId(), appId) || TextUtils.equals(usualItemViewHolder.getAppId(), relationAppId)) {
                    view = usualItemViewHolder.iconView;
                    break;
                }
            }
        }
        // No attached holder matched.
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centre in window coordinates: a view 101 wide at left 10 gives 10 + 50.5 = 60.5,
        // truncated to 60.
        int targetX = (int) ((width / 2.0f) + location[0]);
        int targetY = (int) ((height / 2.0f) + location[1]);
        Rect rect = new Rect();
        // False when no part of the view is visible; rect receives the clipped visible bounds.
        boolean globalVisibleRect = view.getGlobalVisibleRect(rect);
        // The target counts as visible only when more than half of it is on screen in each direction
        boolean centerXVisible = rect.right - rect.left > width / 2;
        // Example: height 100 with a visible height of 51 passes since 51 > 50, while exactly 50
        // fails.
        boolean centerYVisible = (rect.bottom - rect.top) > height / 2;
        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getTargetViewLocation, globalVisible:" + globalVisibleRect + ",centerXVisible:" + centerXVisible + ",centerYVisible:" + centerYVisible + ",globalVisibleRect:" + rect + ",targetX:" + targetX + ",targetY:" + targetY);
        // If any of the three fails the result is null, so a half-hidden icon counts as not found.
        if (!globalVisibleRect || !centerXVisible || !centerYVisible) {
            return null;
        }
        return new int[]{targetX, targetY};
    }

    public final int[] getGridLocation(String appId, String relationAppId) {
        if (instantRunPatch != null) {
            Object[] args = {appId, relationAppId, String.class, String.class, int[].class};
            PatchProxyResult proxy = PatchProxy.proxy(args, this, instantRunPatch, "2");
            if (proxy.isSupported) {
                return (int[]) proxy.result;
            }
        }
        // Each missing link in the view chain yields null with its own log line.
        if (this.homeV2View == null || this.homeV2View.getHomeHeadV2View() == null) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getGridLocation, mHomeHeadV2View is null");
            return null;
        }
        RecyclerView recyclerView = this.homeV2View.getHomeHeadV2View().getHomeGridView();
        if (recyclerView == null) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getGridLocation, homeGridView is null");
            return null;
        }
        return findTargetViewLocation(appId, relationAppId, recyclerView);
    }

    /**
     * Grid first and the usual row only when the grid gives nothing; when both fail, the returned
     * value is null.
     */
    public final int[] getGridOrUsualLocation(String appId, String relationAppId) {
        if (instantRunPatch != null) {
            Object[] args = {appId, relationAppId, String.class, String.class, int[].class};
            PatchProxyResult proxy = PatchProxy.proxy(args, this, instantRunPatch, "3");
            if (proxy.isSupported) {
                return (int[]) proxy.result;
            }
        }
        int[] gridLocation = getGridLocation(appId, relationAppId);
        if (gridLocation != null) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getGridLocation, gridView find appId:" + appId + ",relationAppId:" + relationAppId);
            return gridLocation;
        }
        int[] usualLocation = getUsualLocation(appId, relationAppId);
        if (usualLocation != null) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getGridLocation, usualView find appId:" + appId + ",relationAppId:" + relationAppId);
            return usualLocation;
        }
        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getGridLocation, not find appId:" + appId + ",relationAppId:" + relationAppId);
        return usualLocation;
    }

    public final int[] getUsualLocation(String appId, String relationAppId) {
        if (instantRunPatch != null) {
            Object[] args = {appId, relationAppId, String.class, String.class, int[].class};
            PatchProxyResult proxy = PatchProxy.proxy(args, this, instantRunPatch, "4");
            if (proxy.isSupported) {
                return (int[]) proxy.result;
            }
        }
        // Same chain of null checks as getGridLocation, on the usual row's list.
        if (this.homeV2View == null || this.homeV2View.getGridUsualView() == null) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getUsualLocation, usualView is null");
            return null;
        }
        RecyclerView recyclerView = this.homeV2View.getGridUsualView().getRecyclerView();
        if (recyclerView == null) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getUsualLocation, usualView recyclerView is null");
            return null;
        }
        return findTargetViewLocation(appId, relationAppId, recyclerView);
    }

    /**
     * Empties the tag and both app ids to "" rather than null, then runs endCallback if set and
     * drops it.
     */
    public void resetState() {
        if (instantRunPatch == null || !PatchProxy.proxy(this, instantRunPatch, "1", void.class).isSupported) {
            this.isAnimating = false;
            this.animTag = "";
            this.currentRelationAppId = "";
            this.currentAppId = "";
            if (this.endCallback != null) {
                this.endCallback.run();
            }
            this.endCallback = null;
        }
    }

    /** Where an icon is in window coordinates: its centre (x, y) and its bounds. */
    public static class LocationInfo {
        /**
         * x and y are the centre, the rest the bounds; toLocation fills only x and y and leaves
         * the other four at 0.
         */
        public int x, y, left, top, width, height;

        @Override
        public String toString() {
            return "LocationInfo{x=" + x + ",y=" + y + ",left=" + left + ",top=" + top + ",width=" + width + ",height=" + height + "}";
        }
    }

    /** App of the last located back animation ("" = none); the last clicked app and its area ("grid" or "usual"). */
    public String lastAnimationAppId = "";
    public String lastClickAppId;
    public String lastClickArea;
    /** Where the page screenshot is laid over home; the activity's content frame when not set. */
    public FrameLayout container;
    public boolean isViewAppear;
    /**
     * Cleared when a back animation ends.
     */
    public boolean animationLocated;

    /**
     * Unlike findTargetViewLocation there is no visibility test; null only for a null view.
     * Example: an 80x80 view at (20, 300) gives x 60, y 340.
     */
    public LocationInfo getViewLocation(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        LocationInfo info = new LocationInfo();
        info.left = location[0];
        info.top = location[1];
        info.width = view.getWidth();
        info.height = view.getHeight();
        info.x = (int) ((info.width / 2.0f) + info.left);
        info.y = (int) ((info.height / 2.0f) + info.top);
        return info;
    }

    /**
     * A null point passes through as null.
     */
    private static LocationInfo toLocation(int[] point) {
        if (point == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.x = point[0];
        info.y = point[1];
        return info;
    }

    /**
     * Grid only, under the visibility rule of findTargetViewLocation.
     */
    public LocationInfo findGridLocation(String appId, String relationAppId) {
        return toLocation(getGridLocation(appId, relationAppId));
    }

    /**
     * Usual row only, under the same visibility rule.
     */
    public LocationInfo findUsualLocation(String appId, String relationAppId) {
        return toLocation(getUsualLocation(appId, relationAppId));
    }

    /** The app's icon wherever it shows (grid first, then usual), whatever was clicked last. */
    public LocationInfo findDefaultLocation(String appId, String relationAppId) {
        return toLocation(getGridOrUsualLocation(appId, relationAppId));
    }

    /** Bounds of the app's icon in the home grid, else in the usual row (attached holders only). */
    public LocationInfo getDesktopLocation(String appId, String relationAppId) {
        // No visibility test, so a partly hidden icon still gives its bounds; the usual row is
        // searched only when the grid yields no icon.
        if (homeV2View == null) {
            return null;
        }
        // grid may be null here; findIconView treats a null list as empty.
        RecyclerView grid = homeV2View.getHomeHeadV2View() == null ? null : homeV2View.getHomeHeadV2View().getHomeGridView();
        View icon = findIconView(appId, relationAppId, grid);
        if (icon == null && homeV2View.getGridUsualView() != null) {
            icon = findIconView(appId, relationAppId, homeV2View.getGridUsualView().getRecyclerView());
        }
        return getViewLocation(icon);
    }

    private static View findIconView(String appId, String relationAppId, RecyclerView recyclerView) {
        // The null check sits in the loop condition, so a null RecyclerView falls straight to the
        // final null.
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof HomeGridRecylerViewHolder) {
                HomeGridRecylerViewHolder h = (HomeGridRecylerViewHolder) holder;
                if (TextUtils.equals(h.getAppId(), appId) || TextUtils.equals(h.getAppId(), relationAppId)) {
                    return h.iconView;
                }
            } else if (holder instanceof UsualItemViewHolder) {
                UsualItemViewHolder h = (UsualItemViewHolder) holder;
                if (TextUtils.equals(h.getAppId(), appId) || TextUtils.equals(h.getAppId(), relationAppId)) {
                    return h.iconView;
                }
            }
        }
        return null;
    }

    /** The home view holds no feeds list, so a back animation never ends on a feeds card. */
    public boolean tryFeedsAnimation(Activity activity, String appId, FrameworkAnimPlayerInfo info, String session) {
        // Its only effect is the log line with the app id and session.
        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "tryFeedsAnimation, no feeds on home, appId:" + appId + ",session:" + session);
        return false;
    }

    /** Lays the closing page's screenshot over home (on the main thread), then answers. */
    public void prepareAnimation(final Activity activity, FrameworkAnimPlayerInfo info, final Bitmap bitmap, final Callback<Void> callback) {
        // The work runs later on the main thread; this method returns before the overlay exists,
        // and the callback marks completion.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The content frame is looked up once and kept for later calls; if that view is
                // not a FrameLayout, container stays null and nothing is laid over home.
                if (container == null && activity != null && activity.findViewById(android.R.id.content) instanceof FrameLayout) {
                    container = (FrameLayout) activity.findViewById(android.R.id.content);
                }
                // Any earlier overlay is dismissed first, so at most one player is held.
                if (animPlayer != null) {
                    animPlayer.dismiss();
                }
                animPlayer = null;
                // Without a container or a bitmap animPlayer stays null; the callback still fires,
                // and a later playAnimation then answers false.
                if (container != null && bitmap != null) {
                    OutAnimView view = new OutAnimView(container.getContext(), bitmap, 0);
                    container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    animPlayer = new OutAnimPlayer(view);
                    isPending = true;
                }
                // callback must be non-null; it is called exactly once per run, whether or not an
                // overlay was built.
                callback.onCallback(null);
            }
        });
    }

    /** Shrinks the prepared screenshot into the located point and fades its backdrop; answers false when nothing was prepared. */
    public void playAnimation(Activity activity, final FrameworkAnimPlayerInfo info, final Callback<Boolean> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Captured locally so the end listener dismisses this player even if a later
                // prepare replaces animPlayer meanwhile.
                final OutAnimPlayer player = animPlayer;
                if (player == null || player.view == null) {
                    callback.onCallback(false);
                    return;
                }
                isPending = false;
                isAnimating = true;
                // info must be non-null; pivoting at its point makes the page shrink toward it,
                // such as a centre from findGridLocation.
                Point point = info.getPoint();
                View page = player.view.getPageView();
                page.setPivotX(point.x);
                page.setPivotY(point.y);
                AnimatorSet set = new AnimatorSet();
                // Both axes scale from 1 to 0 while the backdrop fades from its current alpha to
                // 0, all over 300 ms.
                set.playTogether(ObjectAnimator.ofFloat(page, "scaleX", 1f, 0f), ObjectAnimator.ofFloat(page, "scaleY", 1f, 0f),
                        ObjectAnimator.ofFloat(player.view.getBgView(), "alpha", player.view.getBgView().getAlpha(), 0f));
                set.setDuration(300);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        player.dismiss();
                        // Clear the field only if no newer prepare has installed a different
                        // player.
                        if (animPlayer == player) {
                            animPlayer = null;
                        }
                        animationLocated = false;
                        // resetState runs endCallback before the caller's callback receives true.
                        resetState();
                        callback.onCallback(true);
                    }
                });
                player.animatorSet = set;
                set.start();
            }
        });
    }
}
