package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AdManageTest.count;
import static org.cocos2dx.cpp.AdManageTest.idle;
import static org.cocos2dx.cpp.AdManageTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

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
    private static void backgroundAndBack(ActivityController<AppActivity> game) {
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(701));
        game.restart().resume();
    }

    @Test
    public void openAdShowsOnReturnToTheForegroundOnlyWhenFreshAndNotOnScreen() throws Exception {
        ActivityController<AppActivity> game = launch();
        assertEquals(0, count("ads", "AppOpenAd shown"));
        assertEquals(1, count("game", "开屏广告加载成功"));

        backgroundAndBack(game);
        assertEquals(1, count("ads", "AppOpenAd shown"));
        AdManage.getInstance().onStart();
        assertEquals(1, count("ads", "AppOpenAd shown"));
        idle();
        assertEquals(1, count("game", "关闭开屏广告"));
        assertEquals(2, count("game", "开屏广告加载成功"));

        Field loadTime = AdManage.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        loadTime.setLong(AdManage.getInstance(), System.currentTimeMillis() - 4 * 3600000L);
        assertFalse(AdManage.getInstance().isAdAvailable());
        backgroundAndBack(game);
        idle();
        assertEquals(1, count("ads", "AppOpenAd shown"));
        assertEquals(3, count("game", "开屏广告加载成功"));
    }
}
