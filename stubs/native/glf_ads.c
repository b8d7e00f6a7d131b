/*
 * Stand-in for the game's native engine, libglf (the real engine can't be had): the natives AdServer
 * declares. The engine only takes note of the free cash state and the request status; each call is
 * printed on stderr.
 */
#include "stub_log.h"

#define ADS(name) Java_com_solsatra_android_GAND_GloftHOHP_AdServer_##name

JNIEXPORT void JNICALL ADS(nativeSetFreeCashState)(JNIEnv *env, jclass c, jint state) { LOG_CALL("AdServer.nativeSetFreeCashState(%d)", state); }
JNIEXPORT void JNICALL ADS(nativeSetRequestStatus)(JNIEnv *env, jclass c, jint request, jint status) { LOG_CALL("AdServer.nativeSetRequestStatus(%d, %d)", request, status); }
