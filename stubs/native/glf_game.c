/*
 * Stand-in for the game's native engine, libglf (the real engine can't be had): the natives that Game,
 * GL2JNILib, PortingJNI, SUtils and IGPFreemiumActivity declare. Each prints its call on stderr and gives a
 * neutral answer. It does only what the Java side expects of the engine to get going:
 * GL2JNILib.init() calls back setupPaths() and then createView(), and getViewSettings() calls back
 * setViewSettings(...) with the Java defaults. The lines it prints are kept for standin.EngineLog.calls().
 */
#include "stub_log.h"
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

/* Every line LOG_CALL printed in this library, in order, for standin.EngineLog.calls(). */
static char *calls;
static size_t calls_len;
static pthread_mutex_t calls_lock = PTHREAD_MUTEX_INITIALIZER;

void stub_record(const char *line) {
    size_t n = strlen(line);
    pthread_mutex_lock(&calls_lock);
    char *grown = realloc(calls, calls_len + n + 2);
    if (grown) {
        calls = grown;
        memcpy(calls + calls_len, line, n);
        calls_len += n;
        calls[calls_len++] = '\n';
        calls[calls_len] = 0;
    }
    pthread_mutex_unlock(&calls_lock);
}

JNIEXPORT jstring JNICALL Java_standin_EngineLog_calls(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&calls_lock);
    jstring s = (*env)->NewStringUTF(env, calls ? calls : "");
    pthread_mutex_unlock(&calls_lock);
    return s;
}

#define GAME(name) Java_com_solsatra_android_GAND_GloftHOHP_Game_##name
#define GL2(name) Java_com_solsatra_android_GAND_GloftHOHP_GL2JNILib_##name

JNIEXPORT jstring JNICALL GAME(GetGameLanguage)(JNIEnv *env, jclass c) {
    LOG_CALL("Game.GetGameLanguage()");
    return (*env)->NewStringUTF(env, "EN");
}
JNIEXPORT jboolean JNICALL GAME(nativeCanRotateScreen)(JNIEnv *env, jclass c) { LOG_CALL("Game.nativeCanRotateScreen()"); return JNI_FALSE; }
JNIEXPORT jint JNICALL GAME(nativeisCurrentEnvGold)(JNIEnv *env, jclass c) { LOG_CALL("Game.nativeisCurrentEnvGold()"); return 0; }
JNIEXPORT void JNICALL GAME(nativeInit)(JNIEnv *env, jclass c) { LOG_CALL("Game.nativeInit()"); }
JNIEXPORT void JNICALL GAME(nativeSetScreenSize)(JNIEnv *env, jclass c, jint w, jint h) { LOG_CALL("Game.nativeSetScreenSize(%d, %d)", w, h); }
JNIEXPORT void JNICALL GAME(nativeOnKeyDown)(JNIEnv *env, jclass c, jint k) { LOG_CALL("Game.nativeOnKeyDown(%d)", k); }
JNIEXPORT void JNICALL GAME(nativeOnKeyUp)(JNIEnv *env, jclass c, jint k) { LOG_CALL("Game.nativeOnKeyUp(%d)", k); }
JNIEXPORT void JNICALL GAME(nativeSetMute)(JNIEnv *env, jclass c, jboolean m) { LOG_CALL("Game.nativeSetMute(%s)", m ? "true" : "false"); }
JNIEXPORT void JNICALL GAME(nativeGetAppVersion)(JNIEnv *env, jclass c, jstring v) { log_str_call(env, "Game.nativeGetAppVersion", v); }
JNIEXPORT void JNICALL GAME(glvcSetHeadphoneState)(JNIEnv *env, jclass c, jint s) { LOG_CALL("Game.glvcSetHeadphoneState(%d)", s); }
JNIEXPORT void JNICALL GAME(splashScreenFuncNative)(JNIEnv *env, jobject self, jstring url) { log_str_call(env, "Game.splashScreenFuncNative", url); }
JNIEXPORT jboolean JNICALL GAME(processTouchpadAsPointer)(JNIEnv *env, jclass c, jint dev, jobject root, jboolean withChild) {
    LOG_CALL("Game.processTouchpadAsPointer(%d, %s)", dev, withChild ? "true" : "false");
    return JNI_FALSE;
}

JNIEXPORT void JNICALL GL2(accelerometerEvent)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) { LOG_CALL("GL2JNILib.accelerometerEvent(%f, %f, %f)", x, y, z); }
JNIEXPORT void JNICALL GL2(destroy)(JNIEnv *env, jclass c) { LOG_CALL("GL2JNILib.destroy()"); }
JNIEXPORT void JNICALL GL2(getViewSettings)(JNIEnv *env, jclass c) {
    LOG_CALL("GL2JNILib.getViewSettings()");
    call_static(env, c, "setViewSettings", "(IIIII)V", 16, 16, 0, 0, 0);
}
JNIEXPORT void JNICALL GL2(init)(JNIEnv *env, jclass c) {
    LOG_CALL("GL2JNILib.init()");
    call_static(env, c, "setupPaths", "()V");
    if ((*env)->ExceptionCheck(env)) return;
    call_static(env, c, "createView", "()V");
}
JNIEXPORT void JNICALL GL2(initDeviceSize)(JNIEnv *env, jclass c, jint w, jint h) { LOG_CALL("GL2JNILib.initDeviceSize(%d, %d)", w, h); }
JNIEXPORT void JNICALL GL2(initGL)(JNIEnv *env, jclass c) { LOG_CALL("GL2JNILib.initGL()"); }
JNIEXPORT void JNICALL GL2(nativeGetInfo)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jstring e) { LOG_CALL("GL2JNILib.nativeGetInfo(...)"); }
JNIEXPORT void JNICALL GL2(orientationChanged)(JNIEnv *env, jclass c, jint o) { LOG_CALL("GL2JNILib.orientationChanged(%d)", o); }
JNIEXPORT void JNICALL GL2(resize)(JNIEnv *env, jclass c, jint w, jint h) { LOG_CALL("GL2JNILib.resize(%d, %d)", w, h); }
JNIEXPORT void JNICALL GL2(setPaths)(JNIEnv *env, jclass c, jstring root, jstring files, jstring cache) {
    log_str_call(env, "GL2JNILib.setPaths root", root);
    log_str_call(env, "GL2JNILib.setPaths files", files);
    log_str_call(env, "GL2JNILib.setPaths cache", cache);
}
JNIEXPORT void JNICALL GL2(stateChanged)(JNIEnv *env, jclass c, jboolean z) { LOG_CALL("GL2JNILib.stateChanged(%s)", z ? "true" : "false"); }
JNIEXPORT void JNICALL GL2(step)(JNIEnv *env, jclass c) { /* every frame: not logged */ }
JNIEXPORT void JNICALL GL2(touchEvent)(JNIEnv *env, jclass c, jint t, jint x, jint y, jint id) { LOG_CALL("GL2JNILib.touchEvent(%d, %d, %d, %d)", t, x, y, id); }
JNIEXPORT jint JNICALL GL2(getNumExtraContext)(JNIEnv *env, jclass c) { LOG_CALL("GL2JNILib.getNumExtraContext()"); return 0; }
JNIEXPORT void JNICALL GL2(setNumExtraContext)(JNIEnv *env, jclass c, jint n) { LOG_CALL("GL2JNILib.setNumExtraContext(%d)", n); }

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftHOHP_PortingJNI_initMethods(JNIEnv *env, jclass c) { LOG_CALL("PortingJNI.initMethods()"); }
JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftHOHP_GLUtils_SUtils_nativeInit(JNIEnv *env, jclass c) { LOG_CALL("SUtils.nativeInit()"); }
JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftHOHP_IGPFreemiumActivity_nativeInit(JNIEnv *env, jclass c) { LOG_CALL("IGPFreemiumActivity.nativeInit()"); }
