/*
 * Stand-in for the game's native side, which a cocos2d-x game writes in C++: it keeps the coin
 * total that rewarded ads pay into and reports it through android.util.Log under the tag "coins".
 */
#include <jni.h>
#include <stdio.h>

#define COINS_PER_REWARD 10

static long coins = 0;

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AdManage_setCoins(JNIEnv *env, jclass cls) {
    char text[32];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");

    coins += COINS_PER_REWARD;
    snprintf(text, sizeof text, "total %ld", coins);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "coins"),
                                (*env)->NewStringUTF(env, text));
}
