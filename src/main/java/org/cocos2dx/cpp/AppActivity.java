package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity. It loads the game's native library, where setCoins lives, starts AdManage
 * and hands its own lifecycle on to it. The engine's GL view is not part of this project.
 */
public class AppActivity extends Activity {
    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManage.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManage.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        AdManage.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdManage.getInstance().onDestroy();
        super.onDestroy();
    }
}
