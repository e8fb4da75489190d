/* Stand-in for the player SDK's libplayer (com.ixvevik.player, loaded by MGMediaFactory): the
 * stream bitrate, bits per second of `bytes` played over `durationMs`; 0 without a duration. */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_ixvevik_player_MGMediaPlayer__1bitrate(JNIEnv *env, jclass cls,
        jlong bytes, jlong durationMs) {
    return durationMs > 0 ? (jint) (bytes * 8 * 1000 / durationMs) : 0;
}
