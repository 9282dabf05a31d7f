/* Stand-in for the ad SDK's entry point: there is nothing to start, so it only reports done. */
package m0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import s0.InitializationStatus;
import s0.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
