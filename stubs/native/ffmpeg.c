/* Stand-in for the player SDK's libffmpeg (com.ixvevik.player, loaded by MGMediaFactory): the
 * container probe. Returns the IMGPlayer.FORMATS_* code of a stream's first bytes, 0 if none. */
#include <jni.h>
#include <string.h>

#define FORMATS 40000

JNIEXPORT jint JNICALL Java_com_ixvevik_player_MGMediaPlayer__1probeFormat(JNIEnv *env, jclass cls,
        jbyteArray head, jint length) {
    unsigned char b[16];
    int n = length < 16 ? length : 16;
    memset(b, 0, sizeof b);
    (*env)->GetByteArrayRegion(env, head, 0, n, (jbyte *) b);
    if (n >= 8 && memcmp(b + 4, "ftyp", 4) == 0) return FORMATS + 5;        /* MP4 */
    if (n >= 7 && memcmp(b, "#EXTM3U", 7) == 0) return FORMATS + 4;         /* HLS playlist */
    if (n >= 3 && memcmp(b, "FLV", 3) == 0) return FORMATS + 3;             /* FLV */
    if (n >= 2 && b[0] == 0x0B && b[1] == 0x77) return FORMATS + 2;         /* AC-3 sync word */
    if (n >= 2 && b[0] == 0xFF && (b[1] & 0xF6) == 0xF0) return FORMATS + 1; /* AAC ADTS sync */
    return 0;
}
