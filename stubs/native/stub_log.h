/* Shared by the native engine stand-ins: prints each call with its arguments on stderr. */
#ifndef STUB_LOG_H
#define STUB_LOG_H
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

/* Keeps each printed line for standin.EngineLog.calls() where the library defines it (libglf does). */
void stub_record(const char *line) __attribute__((weak));

#define LOG_CALL(...) do { \
        char line_[512]; \
        snprintf(line_, sizeof line_, __VA_ARGS__); \
        fprintf(stderr, "[engine stand-in] %s\n", line_); \
        fflush(stderr); \
        void (*record_)(const char *) = stub_record; \
        if (record_) record_(line_); \
    } while (0)

/* Prints "name("text")" for a Java string argument (null prints as null). */
static inline void log_str_call(JNIEnv *env, const char *name, jstring s) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    LOG_CALL("%s(%s%s%s)", name, c ? "\"" : "", c ? c : "null", c ? "\"" : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

/* Calls a static void Java method by name and signature, as the engine does with its callbacks. */
static inline void call_static(JNIEnv *env, jclass cls, const char *name, const char *sig, ...) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (!m) return; /* the pending NoSuchMethodError reaches the Java caller */
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, m, args);
    va_end(args);
}
#endif
