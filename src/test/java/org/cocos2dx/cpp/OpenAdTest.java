/*
 * Checks the app-open ad against the process lifecycle, which Example.backgroundAndBack drives
 * past its stop delay. The test shows the ad is loaded at launch but not shown, is shown once on
 * return to the foreground, is not shown again while still on screen, and is reloaded once
 * dismissed. Moving loadTime back by four hours makes the ad stale, so the next return shows
 * nothing and loads a new one instead.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AdManageTest.count;
import static org.cocos2dx.cpp.Example.backgroundAndBack;
import static org.cocos2dx.cpp.Example.idle;
import static org.cocos2dx.cpp.Example.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app-open ad, driven by the process lifecycle. In a class of its own: surefire gives each
 * class a fresh JVM, and the process lifecycle is attached once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAdTest {
    @Test
    public void openAdShowsOnReturnToTheForegroundOnlyWhenFreshAndNotOnScreen() throws Exception {
        ActivityController<AppActivity> game = launch();
        assertEquals(0, count("ads", "AppOpenAd shown"));
        assertEquals(1, count("game", "开屏广告加载成功"));

        backgroundAndBack(game);
        assertEquals(1, count("ads", "AppOpenAd shown"));
        // A second start while the ad is still up, its dismissal not yet run, must not show it
        // again.
        AdManage.getInstance().onStart();
        assertEquals(1, count("ads", "AppOpenAd shown"));
        // Running the dismissal logs the close and reloads, making two loads.
        idle();
        assertEquals(1, count("game", "关闭开屏广告"));
        assertEquals(2, count("game", "开屏广告加载成功"));

        Field loadTime = AdManage.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Reflection moves the load time four hours back, so isAdAvailable must turn false.
        loadTime.setLong(AdManage.getInstance(), System.currentTimeMillis() - 4 * 3600000L);
        assertFalse(AdManage.getInstance().isAdAvailable());
        backgroundAndBack(game);
        idle();
        // Still one show, and a third load, so the stale ad was replaced instead of shown.
        assertEquals(1, count("ads", "AppOpenAd shown"));
        assertEquals(3, count("game", "开屏广告加载成功"));
    }
}
