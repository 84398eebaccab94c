/*
 * Stand-in for the game's native code (its engine and game logic are not part of this project):
 * each callback the Java side declares native prints one line with its name and arguments on
 * Java's System.out.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define BOOL(b) ((b) ? "true" : "false")

static void say(JNIEnv *env, const char *format, ...) {
    char line[512];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID field = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, field);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static const char *chars(JNIEnv *env, jstring s, char *buf, size_t size) {
    if (s == NULL) {
        return "null";
    }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, size, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return buf;
}

JNIEXPORT void JNICALL Java_com_aldelia_plugin_PluginVungleListener_onVungleChange(JNIEnv *env, jclass c, jboolean playable) {
    say(env, "onVungleChange %s", BOOL(playable));
}

JNIEXPORT void JNICALL Java_com_aldelia_plugin_PluginVungleListener_onVungleFinished(JNIEnv *env, jclass c, jboolean clicked) {
    say(env, "onVungleFinished %s", BOOL(clicked));
}

JNIEXPORT void JNICALL Java_com_aldelia_plugin_PluginVungleListener_onVungleStarted(JNIEnv *env, jclass c) {
    say(env, "onVungleStarted");
}

JNIEXPORT void JNICALL Java_com_aldelia_plugin_PluginVungleListener_onVungleViewed(JNIEnv *env, jclass c, jboolean viewed) {
    say(env, "onVungleViewed %s", BOOL(viewed));
}

JNIEXPORT void JNICALL Java_com_aldelia_plugin_AbstractAdUnit_nativePlayAdResult(JNIEnv *env, jclass c, jstring unit, jstring place, jstring action, jstring message) {
    char u[128], p[128], a[64], m[128];
    say(env, "nativePlayAdResult %s %s %s %s", chars(env, unit, u, sizeof u), chars(env, place, p, sizeof p),
        chars(env, action, a, sizeof a), chars(env, message, m, sizeof m));
}

JNIEXPORT void JNICALL Java_com_aldelia_plugin_AbstractAdUnit_nativeRewardResult(JNIEnv *env, jclass c, jstring unit, jstring place, jfloat amount, jboolean success) {
    char u[128], p[128];
    say(env, "nativeRewardResult %s %s %.1f %s", chars(env, unit, u, sizeof u), chars(env, place, p, sizeof p),
        amount, BOOL(success));
}

JNIEXPORT void JNICALL Java_com_aldelia_plugin_AbstractAdUnit_nativeAvailability(JNIEnv *env, jclass c, jstring unit, jboolean available, jstring place) {
    char u[128], p[128];
    say(env, "nativeAvailability %s %s %s", chars(env, unit, u, sizeof u), BOOL(available), chars(env, place, p, sizeof p));
}
