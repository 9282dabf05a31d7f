/*
 * Drives AdManage the way the game does: each test launches AppActivity through Example.launch,
 * calls AdManage's static entry points, and checks what the ad stubs and the game log under the
 * tags "ads", "game" and "coins". ShadowLog collects those lines, and count matches whole
 * messages, so a first load can be told from a reload. The full-screen stubs post their dismissal
 * to the main looper, so each Example.idle call is the point where a shown ad closes and whatever
 * follows its closing runs.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Example.idle;
import static org.cocos2dx.cpp.Example.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's jobs, run as the game runs them: from a launched AppActivity, through JNI's calls. */
@RunWith(RobolectricTestRunner.class)
public class AdManageTest {
    static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
    }

    private static ViewGroup banner(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the content view's last child as the banner's container, so this holds only while
        // nothing is added to the content after the banner.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void startPinsTheBannerToTheBottomAndLoadsTheFullScreenAds() {
        AppActivity activity = launch().get();
        ViewGroup banner = banner(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdView ad = (AdView) banner.getChildAt(0);
        // The stub measures its AdSize width times density, rounded, so dividing by density gets
        // the dp width back; at 480 px and density 1.5 both sides give 320.
        assertEquals((int) (metrics.widthPixels / metrics.density), Math.round(ad.getWidth() / metrics.density));

        // Each full-screen kind should log its load message exactly once during launch.
        assertEquals(1, count("game", "加载插页广告"));
        assertEquals(1, count("game", "视频加载成功"));
        assertEquals(1, count("game", "加载激励插页广告"));
    }

    @Test
    public void bannerShowsHidesAndReportsItsLoad() {
        ViewGroup banner = banner(launch().get());
        assertEquals(1, count("game", "加载横幅广告"));
        AdManage.hideBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AdManage.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerFollowsTheActivity() {
        ActivityController<AppActivity> game = launch();
        game.pause();
        assertEquals(1, count("ads", "banner paused"));
        game.resume();
        // The count is 2 because setup() in launch already resumed the activity once before this
        // second resume.
        assertEquals(2, count("ads", "banner resumed"));
        game.pause().stop().destroy();
        assertEquals(1, count("ads", "banner destroyed"));
    }

    @Test
    public void interstitialShowsAndIsReloadedAfterDismissal() {
        launch();
        AdManage.showInters();
        assertEquals(1, count("ads", "InterstitialAd shown"));
        // Runs the posted dismissal; the second show only logs "shown" if a fresh ad was loaded,
        // since the stub fails a second show of the same ad.
        idle();
        assertEquals(1, count("game", "插页广告关闭"));
        AdManage.showInters();
        assertEquals(2, count("ads", "InterstitialAd shown"));
    }

    @Test
    public void rewardedVideoPaysOncePerRewardAndIsReloaded() {
        launch();
        AdManage.showRewarded();
        // The reward is paid inside show itself, before dismissal, so one "coins" line is already
        // there.
        assertEquals(1, ShadowLog.getLogsForTag("coins").size());
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("coins").size());
        // Two load messages: the one from launch plus the reload after dismissal.
        assertEquals(2, count("game", "视频加载成功"));
        AdManage.showRewarded();
        assertEquals(2, ShadowLog.getLogsForTag("coins").size());
        // Each reward raises the logged total by 10.
        assertEquals(coins(0) + 10, coins(1));
    }

    private static long coins(int index) {
        // Reads the number after the "total " prefix, so "total 30" gives 30.
        return Long.parseLong(ShadowLog.getLogsForTag("coins").get(index).msg.substring("total ".length()));
    }

    @Test
    public void rewardedInterstitialPaysAndIsNotShownTwiceBeforeTheReload() {
        launch();
        AdManage.showRewardInters();
        assertEquals(1, ShadowLog.getLogsForTag("coins").size());
        // No failure message and no second payment show that this second call never reached the
        // stub's show, which fails on an ad already shown.
        AdManage.showRewardInters();
        assertEquals(0, count("game", "激励插页广告显示失败"));
        assertEquals(1, ShadowLog.getLogsForTag("coins").size());
        idle();
        assertEquals(2, count("game", "加载激励插页广告"));
    }

    @Test
    public void withoutNetworkNothingIsShownAndNoCoinsArePaid() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Set before launch so every stub load sees no active network and fails, leaving no ad to
        // show.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        AdManage.showInters();
        AdManage.showRewarded();
        AdManage.showRewardInters();
        idle();
        assertEquals(1, count("game", "显示插页广告失败"));
        assertEquals(1, count("game", "视频未准备好"));
        assertTrue(ShadowLog.getLogsForTag("coins").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ads").stream().noneMatch(log -> log.msg.endsWith("shown")));
    }

    @Test
    public void openUrlViewsTheLinkAndIgnoresABadArgument() {
        AppActivity activity = launch().get();
        // A null URL must start no activity; the valid one must give an ACTION_VIEW intent whose
        // data is the parsed URI.
        AdManage.openURL(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AdManage.openURL("https://www.example.com/game");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.example.com/game"), intent.getData());
    }
}
