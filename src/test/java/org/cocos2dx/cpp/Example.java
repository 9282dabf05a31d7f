package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android's part as the host, then the game's side once. Run it with
 * mvn -q test -Dtest=Example; it prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The host's part. Android creates a manifest's providers when the process starts; Robolectric
     * does not.
     */
    static ActivityController<AppActivity> launch() {
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return game;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** To the background (ON_STOP comes 700 ms after the last stop) and back to the foreground. */
    static void backgroundAndBack(ActivityController<AppActivity> game) {
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(701));
        game.restart().resume();
    }

    @Test
    public void playOnce() {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> game = launch();

        AdManage.showBanner();
        AdManage.hideBanner();
        AdManage.showInters();
        idle();
        AdManage.showRewarded();
        idle();
        AdManage.showRewardInters();
        idle();
        AdManage.openURL("https://www.example.com/");
        Intent opened = shadowOf(game.get()).getNextStartedActivity();
        System.out.println("opened " + opened.getAction() + " " + opened.getData());

        // The open ad shows on the return to the foreground.
        backgroundAndBack(game);
        idle();
    }
}
