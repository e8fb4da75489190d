/* Stand-in for the player SDK's libsdl (com.ixvevik.player, loaded by MGMediaFactory): the frame
 * conversion of the recorder. An ARGB frame becomes I420 (BT.601): the Y plane, then U and V
 * sampled at the top-left pixel of each 2x2 block. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jbyteArray JNICALL Java_com_ixvevik_player_MGMediaPlayer__1argbToI420(JNIEnv *env, jclass cls,
        jintArray argb, jint w, jint h) {
    int cw = (w + 1) / 2, ch = (h + 1) / 2, size = w * h + 2 * cw * ch;
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    unsigned char *out = malloc(size), *u = out + w * h, *v = u + cw * ch;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int c = px[y * w + x], r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            out[y * w + x] = (unsigned char) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            if (!(x & 1) && !(y & 1)) {
                u[(y / 2) * cw + x / 2] = (unsigned char) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                v[(y / 2) * cw + x / 2] = (unsigned char) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
            }
        }
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, JNI_ABORT);
    jbyteArray result = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, result, 0, size, (jbyte *) out);
    free(out);
    return result;
}
