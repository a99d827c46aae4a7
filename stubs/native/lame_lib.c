/* Stands in for the app's own "lame-lib" (liblame-lib.so), the JNI wrapper behind solvinex.SolviNex: the same four calls,
 * encoding 16-bit PCM to MP3 with Debian's libmp3lame (libmp3lame-dev). One encoder at a time, as SolviNex is all static. */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame;
static int channels = 1;

JNIEXPORT void JNICALL Java_solvinex_SolviNex_init(JNIEnv *e, jclass c, jint inRate, jint ch, jint outRate, jint bitrate) {
    if (lame) lame_close(lame);
    lame = lame_init();
    channels = ch;
    lame_set_in_samplerate(lame, inRate);
    lame_set_num_channels(lame, ch);
    lame_set_out_samplerate(lame, outRate);
    lame_set_brate(lame, bitrate);
    lame_set_quality(lame, 7);
    lame_init_params(lame);
}

/* pcmSize: number of shorts in pcm (interleaved when stereo). Returns the MP3 bytes written, or a negative lame error. */
JNIEXPORT jint JNICALL Java_solvinex_SolviNex_encoder(JNIEnv *e, jclass c, jshortArray pcm, jbyteArray mp3, jint pcmSize) {
    if (!lame) return -1;
    jshort *in = (*e)->GetShortArrayElements(e, pcm, NULL);
    jbyte *out = (*e)->GetByteArrayElements(e, mp3, NULL);
    int n = channels == 2
        ? lame_encode_buffer_interleaved(lame, in, pcmSize / 2, (unsigned char *) out, (*e)->GetArrayLength(e, mp3))
        : lame_encode_buffer(lame, in, in, pcmSize, (unsigned char *) out, (*e)->GetArrayLength(e, mp3));
    (*e)->ReleaseShortArrayElements(e, pcm, in, JNI_ABORT);
    (*e)->ReleaseByteArrayElements(e, mp3, out, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_solvinex_SolviNex_flush(JNIEnv *e, jclass c, jbyteArray mp3) {
    if (!lame) return -1;
    jbyte *out = (*e)->GetByteArrayElements(e, mp3, NULL);
    int n = lame_encode_flush(lame, (unsigned char *) out, (*e)->GetArrayLength(e, mp3));
    (*e)->ReleaseByteArrayElements(e, mp3, out, 0);
    return n;
}

JNIEXPORT void JNICALL Java_solvinex_SolviNex_close(JNIEnv *e, jclass c) {
    if (lame) lame_close(lame);
    lame = NULL;
}
