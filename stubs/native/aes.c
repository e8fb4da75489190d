/*
 * Stand-in for libaes, the native side of cn.valrerex.migu.aesutil.AESUtil (loaded by util/ApiClient).
 * encrypt(plain) returns AES-128/ECB/PKCS5 of the UTF-8 bytes of plain as lowercase hex, the cipher run by
 * the JVM's javax.crypto. The original library's key is not reproduced: this one uses a key read from
 * /dev/urandom when the library is first used, so ciphertexts are real but only this process could undo them.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jbyte key[16];
static int haveKey = 0;

JNIEXPORT jstring JNICALL Java_cn_valrerex_migu_aesutil_AESUtil_encrypt(JNIEnv *env, jobject self, jstring plain) {
    if (plain == NULL) {
        return NULL;
    }
    if (!haveKey) {
        FILE *f = fopen("/dev/urandom", "rb");
        if (f == NULL || fread(key, 1, sizeof key, f) != sizeof key) {
            if (f != NULL) fclose(f);
            return NULL;
        }
        fclose(f);
        haveKey = 1;
    }
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, plain, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    jbyteArray keyBytes = (*env)->NewByteArray(env, sizeof key);
    (*env)->SetByteArrayRegion(env, keyBytes, 0, sizeof key, key);
    jclass specClass = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jobject spec = (*env)->NewObject(env, specClass,
            (*env)->GetMethodID(env, specClass, "<init>", "([BLjava/lang/String;)V"), keyBytes, (*env)->NewStringUTF(env, "AES"));
    jclass cipherClass = (*env)->FindClass(env, "javax/crypto/Cipher");
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipherClass,
            (*env)->GetStaticMethodID(env, cipherClass, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
            (*env)->NewStringUTF(env, "AES/ECB/PKCS5Padding"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    (*env)->CallVoidMethod(env, cipher, (*env)->GetMethodID(env, cipherClass, "init", "(ILjava/security/Key;)V"), 1, spec);
    jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, cipher,
            (*env)->GetMethodID(env, cipherClass, "doFinal", "([B)[B"), bytes);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, out);
    jbyte *raw = (*env)->GetByteArrayElements(env, out, NULL);
    char *hex = malloc(2 * n + 1);
    static const char digits[] = "0123456789abcdef";
    for (jsize i = 0; i < n; i++) {
        hex[2 * i] = digits[(raw[i] >> 4) & 0xf];
        hex[2 * i + 1] = digits[raw[i] & 0xf];
    }
    hex[2 * n] = '\0';
    (*env)->ReleaseByteArrayElements(env, out, raw, JNI_ABORT);
    jstring result = (*env)->NewStringUTF(env, hex);
    free(hex);
    return result;
}
