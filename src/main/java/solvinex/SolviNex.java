/*
 * Exposes static native calls for encoding PCM samples to MP3, backed by a library loaded once
 * when the class initializes.
 */
package solvinex;

public class SolviNex {
    static {
        // If the library can't be found, UnsatisfiedLinkError is thrown here and the class fails
        // to initialize.
        System.loadLibrary("lame-lib");
    }
    //native
    public static native void init(int pcmSampleRate, int pcmChannels,int outSampleRate, int outBitrate);
    public static native int encoder(short[] pcm,byte[] mp3Buff, int pcmSize);
    public static native int flush(byte[] mp3Buff);
    public static native void close();
}
