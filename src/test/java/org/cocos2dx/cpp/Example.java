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
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Android's part as the host, then the game's side once. Run it with
 * mvn -q test -Dtest=Example; it prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void playOnce() {
        ShadowLog.stream = System.out;
        // Android creates a manifest's providers when the process starts; Robolectric does not.
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();

        AdManage.showBanner();
        AdManage.hideBanner();
        AdManage.showInters();
        looper.idle();
        AdManage.showRewarded();
        looper.idle();
        AdManage.showRewardInters();
        looper.idle();
        AdManage.openURL("https://www.example.com/");
        Intent opened = shadowOf(game.get()).getNextStartedActivity();
        System.out.println("opened " + opened.getAction() + " " + opened.getData());

        // To the background (ON_STOP comes 700 ms after the last stop) and back: the open ad shows.
        game.pause().stop();
        looper.idleFor(Duration.ofMillis(701));
        game.restart().resume();
        looper.idle();
    }
}
