/*
 * Drives the Google Mobile Ads SDK for a single host activity. init stores the context, starts the
 * SDK, and begins loading a bottom banner, an interstitial, a rewarded ad and a rewarded
 * interstitial. Each full-screen ad is stored in a static field by its load callback, cleared when
 * shown, and reloaded after dismissal, so the static show methods can only play an ad that has
 * finished loading. Earned rewards go to native code through setCoins. On every process ON_START
 * an app-open ad is shown, subject to a four-hour freshness window and a flag that blocks a second
 * show while one is on screen.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Singleton process-lifecycle observer. The ad objects are static, while the context, banner
 * container and open-ad load time live on the instance returned by getInstance.
 */
public class AdManage implements LifecycleObserver {
    @SuppressLint("StaticFieldLeak")
    private static AdManage mInstance = null;
    /**
     * Ad unit IDs passed to the SDK load calls, one per ad format.
     */
    private static final String ADMOB_INTERS_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String ADMOB_REWARD_ID = "ca-app-pub-0000000000000000/0000000002";
    private static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000003";
    private static final String ADMOB_OPEN_ID = "ca-app-pub-0000000000000000/0000000004";
    private static final String ADMOB_INTERS_REWARD_ID = "ca-app-pub-0000000000000000/0000000005";
    /**
     * The interstitial, rewarded and rewarded-interstitial fields stay null until their load
     * succeeds, and return to null when that ad shows or a load fails. The show methods test them
     * for null.
     */
    private static InterstitialAd m_intersAd = null;
    private static RewardedAd m_rewardedAd = null;
    private static AdView m_bannerAd = null;
    /**
     * Unlike the other full-screen ads, this one is kept until it is dismissed or fails to show,
     * so isAdAvailable can also check its age against loadTime.
     */
    private static AppOpenAd m_openAd = null;
    private static RewardedInterstitialAd m_rewardIntersAd = null;
    /**
     * True from the moment the app-open ad appears until it is dismissed, so an ON_START in
     * between does not show it again.
     */
    private static boolean m_isShowOpenAd = false;
    private Context m_mainActive = null;
    private LinearLayout m_bannerLayout;
    /**
     * Epoch milliseconds of the last successful app-open load. It is only read together with a
     * non-null m_openAd.
     */
    private long loadTime = 0;

    /**
     * Lazily creates the one shared instance; every static method reaches the stored context
     * through it.
     */
    public static AdManage getInstance() {
        if (mInstance == null) {
            mInstance = new AdManage();
        }
        return mInstance;
    }

    /**
     * ctx must be an AppActivity, because loadBanner and every show method cast the stored context
     * to it. loadBanner must run before setAdListener below, since it is what creates m_bannerAd.
     * The observer is added last: if the process is already started, the lifecycle replays ON_START
     * at once, so showOpenAd can run during init.
     */
    public void init(Context ctx) {
        m_mainActive = ctx;
        // The completion listener is empty, so the loads below start without waiting for
        // initialization to finish.
        MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // 创建横幅广告
        loadBanner();

        // 加载插页广告
        loadInters();

        // 加载视频广告
        loadRewarded();

        // 加载视频插页广告
        loadRewardIntersAd();

        // 设置横幅事件回调
        m_bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("game", "加载横幅广告");
            }
        });

        // 监听应用程序的生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Wraps an AdView, sized by getAdSize, in a vertical LinearLayout and starts its load. It then
     * adds that layout to the activity's window with addContentView, which places it over the
     * existing content instead of replacing it.
     */
    public void loadBanner() {
        // Create a container for the ad.
        m_bannerLayout = new LinearLayout(m_mainActive);
        m_bannerLayout.setOrientation(LinearLayout.VERTICAL);
        m_bannerAd = new AdView(m_mainActive);
        m_bannerAd.setAdSize(getAdSize());
        m_bannerAd.setAdUnitId(ADMOB_BANNER_ID);

        AdRequest adRequest = new AdRequest.Builder().build();

        // 设置广告
        m_bannerLayout.addView(m_bannerAd);

        // 开始加载广告
        m_bannerAd.loadAd(adRequest);

        // Set the adContainerView to the bottom of the activity.
        AppActivity mainActive = (AppActivity) m_mainActive;
        // The container spans the full width, and its height wraps whatever height the adaptive
        // banner takes.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mainActive.addContentView(m_bannerLayout, params);
        m_bannerLayout.setVisibility(View.VISIBLE);
    }

    public void loadInters() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, and m_intersAd stays null until onAdLoaded runs, so showInters
        // before then only logs.
        InterstitialAd.load(m_mainActive, ADMOB_INTERS_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("game", "加载插页广告失败");
                m_intersAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.i("game", "加载插页广告");
                m_intersAd = interstitialAd;
                // The callback is attached as soon as the ad arrives, so each show of this ad
                // object reports back here.
                m_intersAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("game", "插页广告关闭");
                        // Reloading after each dismissal keeps one interstitial ready. A failed
                        // show neither clears m_intersAd nor starts a reload.
                        loadInters();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("game", "插页广告显示失败");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        m_intersAd = null;
                    }
                });
            }
        });
    }


    /**
     * Returns early while a fresh ad is held; otherwise it requests a portrait app-open ad.
     * Nothing tracks a request in flight, so repeated calls can each start a load, and whichever
     * finishes last sets m_openAd.
     */
    public void loadOpenAd() {
        // 如果广告可用，请勿加载广告。
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // 当广告成功加载时调用以下方法
                        Log.d("game", "开屏广告加载成功");
                        // The load time is stamped here so isAdAvailable can reject an ad older
                        // than four hours.
                        loadTime = (new Date()).getTime();
                        m_openAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // 在加载广告失败时使用 loadAdError 进行处理。
                        Log.d("game", "开屏广告加载失败");
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                m_mainActive, ADMOB_OPEN_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Example: a difference of 14,399,999 ms passes, but 14,400,000 ms (exactly 4 × 3,600,000)
     * fails, because the comparison in wasLoadTimeLessThanNHoursAgo is strict.
     */
    public boolean isAdAvailable() {
        return m_openAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Shows the held app-open ad if it is fresh and none is already on screen. Otherwise it
     * requests one, which only helps a later ON_START, because nothing shows the ad when its load
     * completes.
     */
    public void showOpenAd() {
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // 当广告关闭时执行操作。
                        m_openAd = null;
                        // Clearing the flag on dismissal, not on show, is what lets the next
                        // ON_START show an ad again.
                        m_isShowOpenAd = false;
                        loadOpenAd();
                        Log.d("game", "关闭开屏广告");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // 在广告无法显示时执行操作。
                        m_openAd = null;
                        // m_isShowOpenAd is left alone here because onAdShowedFullScreenContent
                        // never ran for this attempt.
                        loadOpenAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        m_isShowOpenAd = true;
                    }
                };

        if (!m_isShowOpenAd && isAdAvailable()) {
            // This path is reached from onStart, which the process lifecycle delivers on the main
            // thread, so no runOnUiThread hop is made here.
            AppActivity mainActive = (AppActivity) getInstance().m_mainActive;
            m_openAd.setFullScreenContentCallback(fullScreenContentCallback);
            m_openAd.show(mainActive);
            return;
        }
        loadOpenAd();
    }

    /**
     * Follows the same load, clear-on-show and reload-on-dismiss cycle as loadInters, for the
     * rewarded interstitial format.
     */
    public void loadRewardIntersAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(m_mainActive, ADMOB_INTERS_REWARD_ID,
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        Log.i("game", "加载激励插页广告");
                        m_rewardIntersAd = ad;
                        m_rewardIntersAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("game", "激励插页广告关闭");
                                loadRewardIntersAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("game", "激励插页广告显示失败");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("game", "激励插页广告显示成功");
                                m_rewardIntersAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.i("game", "加载激励插页广告失败");
                        m_rewardIntersAd = null;
                    }
                });
    }

    /**
     * Follows the same cycle for the rewarded ad; only this loader logs the SDK's load error
     * message.
     */
    public void loadRewarded() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(m_mainActive, ADMOB_REWARD_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        Log.d("game", "视频加载成功");
                        m_rewardedAd = rewardedAd;
                        m_rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("game", "视屏广告关闭，重新加载");
                                loadRewarded();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("game", "视屏广告播放失败");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("game", "播放视屏广告");
                                m_rewardedAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // 当加载视频出错时
                        Log.d("game", "视频加载失败：" + loadAdError.getMessage());
                        m_rewardedAd = null;
                    }
                });
    }

    /**
     * Gives the banner an inline adaptive size whose width is the display width converted from
     * pixels to dp; the SDK picks the height for that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((AppActivity) getInstance().m_mainActive).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px at density 2.75 gives 392.73, which the int cast truncates to 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getInlineAdaptiveBannerAdSize(m_mainActive, adWidth);
    }

    /**
     * Example with numHours 4: the limit is 14,400,000 ms, and dateDifference must be strictly
     * below it for the result to be true.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Opens url in whatever activity handles ACTION_VIEW. Any exception, such as no handler being
     * found, is printed and swallowed, so callers never see a failure.
     */
    public static void openURL(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getInstance().m_mainActive.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility is changed inside a task posted to the UI thread, so the view is only touched
     * there whichever thread calls this method.
     */
    public static void showBanner() {
        AppActivity mainActive = (AppActivity) getInstance().m_mainActive;
        mainActive.runOnUiThread(() -> {
            getInstance().m_bannerLayout.setVisibility(View.VISIBLE);
        });
    }

    public static void hideBanner() {
        AppActivity mainActive = (AppActivity) getInstance().m_mainActive;
        mainActive.runOnUiThread(() -> {
            // INVISIBLE keeps the banner's space in the layout, unlike GONE.
            getInstance().m_bannerLayout.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * The null check runs inside the posted task, so it sees the field as it is when the task
     * runs, not when showInters was called.
     */
    public static void showInters() {
        AppActivity mainActive = (AppActivity) getInstance().m_mainActive;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_intersAd != null) {
                    Log.d("game", "显示插页广告");
                    m_intersAd.show(mainActive);
                } else {
                    Log.d("game", "显示插页广告失败");
                }
            }
        });
    }

    public static void showRewarded() {
        AppActivity mainActive = (AppActivity) getInstance().m_mainActive;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_rewardedAd != null) {
                    // Each earned reward is forwarded to native code through setCoins; the amount
                    // and type in rewardItem are not used.
                    m_rewardedAd.show(mainActive, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // 当用户完成视频可获得虚拟货币时执行
                            Log.d("game", "播放视频完成，获得奖励");
                            setCoins();
                        }
                    });
                } else {
                    Log.d("game", "视频未准备好");
                }
            }
        });
    }

    /**
     * m_rewardIntersAd is cleared once shown and set again by the reload after dismissal. When no
     * ad is loaded, nothing happens and nothing is logged.
     */
    public static void showRewardInters() {
        AppActivity mainActive = (AppActivity) getInstance().m_mainActive;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check is made on the UI thread for the same reason as in showInters.
                if (m_rewardIntersAd != null) {
                    m_rewardIntersAd.show(mainActive, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("game", "插页激励完成，获得奖励");
                            setCoins();
                        }
                    });
                }
            }
        });
    }

    //广告回调给游戏加币
    public static native void setCoins();

    /**
     * Not lifecycle-annotated, so this runs only when the host calls it; it releases the banner's
     * resources.
     */
    void onDestroy() {
        if (m_bannerAd != null) {
            m_bannerAd.destroy();
        }
    }

    /**
     * Like onResume, this runs only when the host forwards its own pause event; a null check
     * covers the case where no banner was ever created.
     */
    public void onPause() {
        if (m_bannerAd != null) {
            m_bannerAd.pause();
        }
    }

    public void onResume() {
        if (m_bannerAd != null) {
            m_bannerAd.resume();
        }
    }

    /**
     * This is the class's only annotated handler. Each time the process comes to the foreground,
     * showOpenAd either shows a fresh app-open ad or requests one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showOpenAd();
    }
}
