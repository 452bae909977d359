/*
 * Stand-in for liblda, the native class loader library that com.pelrezo.brivaza.Loader loads.
 * It decodes nothing: open hands out a non-zero handle, close forgets it, and defineClass finds
 * no class, so Loader answers only what its parent class loader holds.
 */
#include <jni.h>

static jint next_handle = 1;

JNIEXPORT jint JNICALL Java_com_pelrezo_brivaza_Loader_open(JNIEnv *env, jclass cls, jobject context)
{
    return next_handle++;
}

JNIEXPORT void JNICALL Java_com_pelrezo_brivaza_Loader_close(JNIEnv *env, jclass cls, jint cookie)
{
}

JNIEXPORT jclass JNICALL Java_com_pelrezo_brivaza_Loader_defineClass(JNIEnv *env, jclass cls, jstring name,
        jobject loader, jint cookie)
{
    return NULL;
}
