/* Stand-in for the game's native library libcocos2dcpp.so (the cocos2d-x C++ side): each native
   method of AppActivity prints one line saying what the game received. */
#include <jni.h>
#include <stdio.h>

static void received(const char *name) {
    printf("game: %s received\n", name);
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_callCppMethod(JNIEnv *env, jclass cls) { received("callCppMethod"); }
JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_TimerStart(JNIEnv *env, jclass cls) { received("TimerStart"); }
JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_KeybackCalled(JNIEnv *env, jclass cls) { received("KeybackCalled"); }
JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_AppRated(JNIEnv *env, jclass cls) { received("AppRated"); }
