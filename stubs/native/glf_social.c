/*
 * Stand-in for the game's native engine, libglf (the real engine can't be had): the natives of the social
 * wrappers (com.solsatra.GLSocialLib: PlatformAndroid and the Facebook, Sina Weibo and Renren libs). The engine
 * only takes note of what the libs report; each call is printed on stderr.
 */
#include "stub_log.h"

#define PLATFORM(name) Java_com_solsatra_GLSocialLib_PlatformAndroid_##name
#define FB(name) Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_##name
#define SW(name) Java_com_solsatra_GLSocialLib_weiyouxi_SinaWeiboAndroidGLSocialLib_##name
#define RR(name) Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_##name

JNIEXPORT void JNICALL PLATFORM(nativeInit)(JNIEnv *env, jclass c) { LOG_CALL("PlatformAndroid.nativeInit()"); }

JNIEXPORT void JNICALL FB(nativeInit)(JNIEnv *env, jclass c) { LOG_CALL("FacebookAndroidGLSocialLib.nativeInit()"); }
JNIEXPORT void JNICALL FB(nativeOnFBDataLoad)(JNIEnv *env, jclass c, jstring s) { log_str_call(env, "FacebookAndroidGLSocialLib.nativeOnFBDataLoad", s); }
JNIEXPORT void JNICALL FB(nativeOnFBFailWithError)(JNIEnv *env, jclass c, jstring s) { log_str_call(env, "FacebookAndroidGLSocialLib.nativeOnFBFailWithError", s); }

JNIEXPORT void JNICALL SW(nativeInit)(JNIEnv *env, jclass c) { LOG_CALL("SinaWeiboAndroidGLSocialLib.nativeInit()"); }
JNIEXPORT void JNICALL SW(nativeOnSWDialogDidComplete)(JNIEnv *env, jclass c) { LOG_CALL("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete()"); }
JNIEXPORT void JNICALL SW(nativeOnSWDialogDidNotComplete)(JNIEnv *env, jclass c) { LOG_CALL("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete()"); }
JNIEXPORT void JNICALL SW(nativeOnSWFailWithError)(JNIEnv *env, jclass c) { LOG_CALL("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError()"); }
JNIEXPORT void JNICALL SW(nativeOnSWDataLoad)(JNIEnv *env, jclass c, jstring s) { log_str_call(env, "SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad", s); }

JNIEXPORT void JNICALL RR(nativeInit)(JNIEnv *env, jclass c) { LOG_CALL("RenrenAndroidGLSocialLib.nativeInit()"); }
JNIEXPORT void JNICALL RR(nativeOnRRDataLoad)(JNIEnv *env, jclass c, jstring s) { log_str_call(env, "RenrenAndroidGLSocialLib.nativeOnRRDataLoad", s); }
JNIEXPORT void JNICALL RR(nativeOnRRFailWithError)(JNIEnv *env, jclass c, jstring s) { log_str_call(env, "RenrenAndroidGLSocialLib.nativeOnRRFailWithError", s); }
JNIEXPORT void JNICALL RR(nativeOnRRDialogDidComplete)(JNIEnv *env, jclass c) { LOG_CALL("RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete()"); }
JNIEXPORT void JNICALL RR(nativeOnRRDialogDidNotComplete)(JNIEnv *env, jclass c) { LOG_CALL("RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete()"); }
