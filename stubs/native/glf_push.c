/* Stand-in for the game's native engine, libglf: the natives PushNotification/C2DMAndroidUtils declares.
   Each prints its call on stderr; the engine's answer to a push result is nothing. */
#include "stub_log.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftHOHP_PushNotification_C2DMAndroidUtils_nativeInit(JNIEnv *env, jclass c) {
    LOG_CALL("C2DMAndroidUtils.nativeInit()");
}
JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftHOHP_PushNotification_C2DMAndroidUtils_nativeCallBack(JNIEnv *env, jclass c, jint request, jint result, jobject params) {
    LOG_CALL("C2DMAndroidUtils.nativeCallBack(%d, %d, %s)", request, result, params ? "Bundle" : "null");
}
