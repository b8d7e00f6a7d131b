/* Stand-in for the portal's purchase library, libGLiveIAP_HOHP (it can't be had): the natives GLLiveActivity
   declares. Each prints its call on stderr. buyItem never reports a successful purchase: it answers every purchase
   through the activity's callback showBuyResult with a failure code (0 would be success). */
#include "stub_log.h"

#define GLIVE(name) Java_com_solsatra_android_GAND_GloftHOHP_GLiveHTML_GLLiveActivity_##name

JNIEXPORT void JNICALL GLIVE(init)(JNIEnv *env, jclass c, jobject activity) { LOG_CALL("GLLiveActivity.init(%s)", activity ? "activity" : "null"); }
JNIEXPORT void JNICALL GLIVE(getItemList)(JNIEnv *env, jclass c, jstring group) { log_str_call(env, "GLLiveActivity.getItemList", group); }
JNIEXPORT void JNICALL GLIVE(buyItem)(JNIEnv *env, jclass c, jstring item, jint price, jstring code) {
    log_str_call(env, "GLLiveActivity.buyItem item", item);
    LOG_CALL("GLLiveActivity.buyItem price=%d", price);
    log_str_call(env, "GLLiveActivity.buyItem code", code);
    call_static(env, c, "showBuyResult", "(I)V", (jint) 1); /* not paid */
}
