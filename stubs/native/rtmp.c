/*
 * Stand-in for the native library "rtmp" (librtmp streamer behind
 * com.zendarel.media.live.connector.MGRtmpStream). It connects over TCP to the host and port that
 * the publish URL names (rtmp://HOST[:PORT]/app/stream, port 1935 by default) and hands on each
 * packet in a simple framing read by stubserver.IngestServer:
 *   1 byte kind, 4 bytes payload length, 4 bytes pts (big-endian), payload.
 * Kinds: 'C' connect (payload: the URL's path), 'V' video metadata (width, height, 2-byte SPS
 * length, SPS, 2-byte PPS length, PPS), 'A' audio metadata (the config bytes), 'v' H.264 packet
 * (1 byte frame type, data), 'a' AAC packet (data), 'E' end of stream.
 * A failed write posts STREAMER_EVENT_ON_EXCEPTION (90001) through postEventFromNative.
 */
#include <jni.h>
#include <netdb.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef struct {
    int fd;
} streamer;

static void put32(unsigned char *p, unsigned int v) {
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

static int write_all(int fd, const unsigned char *p, size_t n) {
    while (n > 0) {
        ssize_t w = send(fd, p, n, MSG_NOSIGNAL);
        if (w <= 0) {
            return -1;
        }
        p += w;
        n -= (size_t) w;
    }
    return 0;
}

/* Sends one frame: head (kind, length, pts), then the parts; returns the bytes sent or -1. */
static int send_frame(JNIEnv *env, jobject thiz, jlong addr, char kind, int pts,
                      const unsigned char *a, int na, const unsigned char *b, int nb) {
    streamer *s = (streamer *) (intptr_t) addr;
    unsigned char head[9];
    if (s == NULL || s->fd < 0 || na < 0 || nb < 0) {
        return -1;
    }
    head[0] = (unsigned char) kind;
    put32(head + 1, (unsigned int) (na + nb));
    put32(head + 5, (unsigned int) pts);
    if (write_all(s->fd, head, 9) < 0 || write_all(s->fd, a, na) < 0 || write_all(s->fd, b, nb) < 0) {
        jclass cls = (*env)->GetObjectClass(env, thiz);
        jmethodID post = (*env)->GetStaticMethodID(env, cls, "postEventFromNative", "(JIII)V");
        close(s->fd);
        s->fd = -1;
        if (post != NULL) {
            (*env)->CallStaticVoidMethod(env, cls, post, addr, 90001, 0, pts);
        }
        return -1;
    }
    return 9 + na + nb;
}

/* Copies size bytes of a Java array (fewer if the array is shorter); returns the count or -1. */
static int copy_array(JNIEnv *env, jbyteArray arr, int size, unsigned char **out) {
    int len;
    if (arr == NULL || size < 0) {
        return -1;
    }
    len = (*env)->GetArrayLength(env, arr);
    if (size > len) {
        size = len;
    }
    *out = malloc(size > 0 ? size : 1);
    (*env)->GetByteArrayRegion(env, arr, 0, size, (jbyte *) *out);
    return size;
}

JNIEXPORT jlong JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1createStreamerJNI(
        JNIEnv *env, jobject thiz, jint gop, jint coder, jint readers) {
    streamer *s = calloc(1, sizeof(streamer));
    s->fd = -1;
    return (jlong) (intptr_t) s;
}

JNIEXPORT jint JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1doConnectJNI(
        JNIEnv *env, jobject thiz, jlong addr, jstring jurl) {
    streamer *s = (streamer *) (intptr_t) addr;
    const char *url = (*env)->GetStringUTFChars(env, jurl, NULL);
    char host[256], port[16] = "1935";
    const char *p, *path, *colon;
    struct addrinfo hints, *res = NULL, *ai;
    int fd = -1, ret = -1;
    size_t hl;

    if (s != NULL && s->fd < 0 && strncmp(url, "rtmp://", 7) == 0) {
        p = url + 7;
        path = strchr(p, '/');
        if (path == NULL) {
            path = p + strlen(p);
        }
        colon = memchr(p, ':', path - p);
        hl = (colon != NULL ? colon : path) - p;
        if (hl > 0 && hl < sizeof(host)) {
            memcpy(host, p, hl);
            host[hl] = 0;
            if (colon != NULL && path - colon - 1 > 0 && path - colon - 1 < (long) sizeof(port)) {
                memcpy(port, colon + 1, path - colon - 1);
                port[path - colon - 1] = 0;
            }
            memset(&hints, 0, sizeof(hints));
            hints.ai_family = AF_UNSPEC;
            hints.ai_socktype = SOCK_STREAM;
            if (getaddrinfo(host, port, &hints, &res) == 0) {
                for (ai = res; ai != NULL; ai = ai->ai_next) {
                    fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
                    if (fd >= 0 && connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) {
                        break;
                    }
                    if (fd >= 0) {
                        close(fd);
                    }
                    fd = -1;
                }
                freeaddrinfo(res);
            }
            if (fd >= 0) {
                s->fd = fd;
                ret = send_frame(env, thiz, addr, 'C', 0, (const unsigned char *) path,
                                 (int) strlen(path), NULL, 0) < 0 ? -1 : 0;
            }
        }
    }
    (*env)->ReleaseStringUTFChars(env, jurl, url);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1doSendAACPacketJNI(
        JNIEnv *env, jobject thiz, jlong addr, jbyteArray data, jint size, jint pts) {
    unsigned char *buf = NULL;
    int n = copy_array(env, data, size, &buf), ret = -1;
    if (n >= 0) {
        ret = send_frame(env, thiz, addr, 'a', pts, buf, n, NULL, 0);
    }
    free(buf);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1doSendAudioMetaDataJNI(
        JNIEnv *env, jobject thiz, jlong addr, jbyteArray data, jint size) {
    unsigned char *buf = NULL;
    int n = copy_array(env, data, size, &buf), ret = -1;
    if (n >= 0) {
        ret = send_frame(env, thiz, addr, 'A', 0, buf, n, NULL, 0);
    }
    free(buf);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1doSendH264PacketJNI(
        JNIEnv *env, jobject thiz, jlong addr, jbyteArray data, jint size, jint type, jint pts) {
    unsigned char *buf = NULL, t = (unsigned char) type;
    int n = copy_array(env, data, size, &buf), ret = -1;
    if (n >= 0) {
        ret = send_frame(env, thiz, addr, 'v', pts, &t, 1, buf, n);
    }
    free(buf);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1doSendVideoMetaDataJNI(
        JNIEnv *env, jobject thiz, jlong addr, jbyteArray sps, jint nsps, jbyteArray pps, jint npps,
        jint width, jint height) {
    unsigned char *a = NULL, *b = NULL, *meta;
    int na = copy_array(env, sps, nsps, &a), nb = copy_array(env, pps, npps, &b), ret = -1;
    if (na >= 0 && nb >= 0 && na < 65536 && nb < 65536) {
        meta = malloc(12 + na + nb);
        put32(meta, (unsigned int) width);
        put32(meta + 4, (unsigned int) height);
        meta[8] = na >> 8; meta[9] = na;
        memcpy(meta + 10, a, na);
        meta[10 + na] = nb >> 8; meta[11 + na] = nb;
        memcpy(meta + 12 + na, b, nb);
        ret = send_frame(env, thiz, addr, 'V', 0, meta, 12 + na + nb, NULL, 0);
        free(meta);
    }
    free(a);
    free(b);
    return ret;
}

JNIEXPORT void JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1doCloseJNI(
        JNIEnv *env, jobject thiz, jlong addr) {
    streamer *s = (streamer *) (intptr_t) addr;
    if (s != NULL && s->fd >= 0) {
        unsigned char head[9] = {'E', 0, 0, 0, 0, 0, 0, 0, 0};
        write_all(s->fd, head, 9);
        close(s->fd);
        s->fd = -1;
    }
}

JNIEXPORT void JNICALL Java_com_zendarel_media_live_connector_MGRtmpStream__1destroyStreamerJNI(
        JNIEnv *env, jobject thiz, jlong addr) {
    streamer *s = (streamer *) (intptr_t) addr;
    if (s != NULL) {
        Java_com_zendarel_media_live_connector_MGRtmpStream__1doCloseJNI(env, thiz, addr);
        free(s);
    }
}
