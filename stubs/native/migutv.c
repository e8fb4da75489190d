/*
 * Stand-in for libmigutv, the native library of ui/base/BaseActivity. getMDCode(context, body, phone)
 * returns the MD5 digest (32 lowercase hex characters) of body followed by phone, a null text counting
 * as empty; the digest itself is done by the JVM's java.security.MessageDigest.
 */
#include <jni.h>

static jstring orEmpty(JNIEnv *env, jstring s) {
    return s != NULL ? s : (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_cmcc_migutvtwo_ui_base_BaseActivity_getMDCode(
        JNIEnv *env, jobject self, jobject context, jstring body, jstring phone) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, stringClass, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jstring text = (jstring) (*env)->CallObjectMethod(env, orEmpty(env, body), concat, orEmpty(env, phone));
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, text, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jclass mdClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, mdClass, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, mdClass, "digest", "([B)[B");
    jobject md = (*env)->CallStaticObjectMethod(env, mdClass, getInstance, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, md, digest, bytes);
    jsize n = (*env)->GetArrayLength(env, hash);
    jbyte raw[64];
    char hex[129];
    static const char digits[] = "0123456789abcdef";
    (*env)->GetByteArrayRegion(env, hash, 0, n, raw);
    for (jsize i = 0; i < n; i++) {
        hex[2 * i] = digits[(raw[i] >> 4) & 0xf];
        hex[2 * i + 1] = digits[raw[i] & 0xf];
    }
    hex[2 * n] = '\0';
    return (*env)->NewStringUTF(env, hex);
}
