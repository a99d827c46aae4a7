/*
 * Captures microphone PCM on a background thread and passes it in 1010-byte chunks to
 * FnoteInterface.writeMicData. initMicRecord creates the AudioRecord and starts the thread.
 * stopMicRecord only raises a flag; the capture thread then calls releaseMicRecord itself, which
 * ends its loop and frees the recorder.
 */
package Fnote;

import android.media.AudioRecord;

public class AudioManage {
    private static AudioManage sInstance = null;
    private AudioRecord fAudioRecord = null;
    /**
     * Volatile because callers on other threads write these flags while the capture loop reads
     * them.
     */
    private volatile boolean isReleaseRecordFlag = false;
    private volatile boolean isStopMicRecord = true;

    class AudioRecordThread implements Runnable {
        public void run() {
            AudioManage.this.writeAndroidMicDate();
        }
    }

    public static AudioManage getInstance() {
        if (sInstance == null) {
            sInstance = new AudioManage();
        }
        return sInstance;
    }

    public void writeAndroidMicDate() {
        // 1010 bytes of 16-bit mono audio at 16000 Hz is 505 samples, about 31.6 ms.
        byte[] data_Buffer = new byte[1010];
        int read = 0;
        int offset = 0;
        int readSUM = 0;
        try {
            this.fAudioRecord.startRecording();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        while (!this.isStopMicRecord) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            AudioRecord audioRecord = this.fAudioRecord;
            if (audioRecord != null) {
                read = audioRecord.read(data_Buffer, offset, 1010 - offset);
                // Negative values are AudioRecord error codes.
                if (read > 0) {
                    readSUM += read;
                    // Partial reads accumulate in place. A 600-byte read sets offset to 600, and
                    // the next read asks for only 410 more. Once 1010 bytes are in, the full chunk
                    // is sent and both counters reset to zero.
                    if (readSUM < 1010) {
                        offset += read;
                    } else {
                        FnoteInterface.getInstance().writeMicData(data_Buffer, readSUM);
                        offset = 0;
                        readSUM = 0;
                    }
                }
            }
            // Releasing inside the loop, after the read has returned, means a stopMicRecord
            // request never frees the recorder in the middle of a read.
            if (this.isReleaseRecordFlag) {
                releaseMicRecord();
            }
        }
    }

    public void initMicRecord() {
        this.isStopMicRecord = false;
        this.isReleaseRecordFlag = false;
        // Source 1 is the microphone, 16 is mono input and 2 is 16-bit PCM. The buffer is twice
        // the minimum size for that format.
        this.fAudioRecord = new AudioRecord(1, 16000, 16, 2, AudioRecord.getMinBufferSize(16000, 16, 2) * 2);
        new Thread(new AudioRecordThread()).start();
    }

    public void releaseMicRecord() {
        this.isStopMicRecord = true;
        try {
            if (this.fAudioRecord != null) {
                try {
                    this.fAudioRecord.stop();
                } catch (Exception e2) {
                }
                this.fAudioRecord.release();
                this.fAudioRecord = null;
            }
        } catch (Exception e) {
        }
    }

    public void stopMicRecord() {
        this.isReleaseRecordFlag = true;
    }
}
