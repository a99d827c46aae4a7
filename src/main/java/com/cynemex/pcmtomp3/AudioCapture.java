/*
 * A dedicated thread reads PCM blocks from AudioRecord, passes each to SolviNex.encoder and
 * appends the returned MP3 bytes to the output stream, then computes a volume from the same block.
 * The recording flag is shared between the caller and that thread and is volatile so the loop sees
 * stop. stop joins the thread before releasing the recorder. writeFlush must follow stop so the
 * encoder's final frames come after all encoded data.
 */
package com.cynemex.pcmtomp3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.cynemex.base.utils.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;

import solvinex.SolviNex;

/**
 * Records the microphone as 16 kHz mono PCM and encodes it to MP3 with SolviNex (LAME) into the
 * file given to initFileStream. Use: initFileStream(path), start(), stop(), writeFlush(). While
 * recording, the handler (if any) gets what = 0x9909 with the volume in dB as an Integer obj.
 */
public class AudioCapture {
    private static final int MSG_VOLUME = 0x9909;
    private static final int SAMPLE_RATE = 16000;
    private static final int BIT_RATE = 32;

    private final Handler handler;
    private FileOutputStream outputStream;
    private AudioRecord audioRecord;
    private Thread captureThread;
    private volatile boolean recording;
    private short[] pcmBuffer;
    private byte[] mp3Buffer;

    public AudioCapture(Activity activity) {
        this(activity, null);
    }

    public AudioCapture(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public void initFileStream(String filePath) {
        try {
            outputStream = new FileOutputStream(filePath);
        } catch (IOException e) {
            LogUtil.e("录音文件创建失败:" + e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    public void start() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // At least 100 ms of audio: 16000 / 10 samples times 2 bytes = 3200 bytes; a larger system
        // minimum wins.
        int bufferSize = Math.max(minSize, SAMPLE_RATE / 10 * 2);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Samples are 16-bit, so 3200 bytes hold 1600 shorts.
        pcmBuffer = new short[bufferSize / 2];
        // LAME's worst case: 1.25 * samples + 7200 bytes.
        mp3Buffer = new byte[(int) (7200 + pcmBuffer.length * 1.25)];
        SolviNex.init(SAMPLE_RATE, 1, SAMPLE_RATE, BIT_RATE);
        audioRecord.startRecording();
        // Set before the thread starts, otherwise capture could see false and exit at once.
        recording = true;
        captureThread = new Thread(this::capture, "AudioCapture");
        captureThread.start();
    }

    private void capture() {
        while (recording) {
            // Blocks until samples arrive; zero and negative error codes are skipped, and the loop
            // reads again.
            int read = audioRecord.read(pcmBuffer, 0, pcmBuffer.length);
            if (read > 0) {
                // Only the first read samples are encoded, and the returned byte count bounds the
                // write.
                write(SolviNex.encoder(pcmBuffer, mp3Buffer, read));
                sendVolume(read);
            }
        }
    }

    private void sendVolume(int read) {
        if (handler == null) {
            return;
        }
        long sum = 0;
        for (int i = 0; i < read; i++) {
            // Each square is at most 32768 * 32768 = 1073741824, which fits in an int; the long
            // sum keeps a whole block from overflowing.
            sum += pcmBuffer[i] * pcmBuffer[i];
        }
        double mean = (double) sum / read;
        // Mean square to decibels: a mean of 1000000 gives 10 * log10(1e6) = 60, and a mean of 1
        // or less gives 0.
        int db = mean > 1 ? (int) (10 * Math.log10(mean)) : 0;
        // db is boxed as an Integer in obj and sent from the capture thread to the handler's
        // looper.
        handler.sendMessage(handler.obtainMessage(MSG_VOLUME, db));
    }

    private void write(int length) {
        // Skips the write when the file failed to open or the encoder returned no bytes.
        if (outputStream != null && length > 0) {
            try {
                outputStream.write(mp3Buffer, 0, length);
            } catch (IOException e) {
                LogUtil.e("录音写入失败:" + e.getMessage());
            }
        }
    }

    /**
     * Stops the microphone; waits until the last buffer has been encoded.
     */
    public void stop() {
        recording = false;
        if (captureThread != null) {
            try {
                // Waiting here ensures the thread no longer reads from the recorder before it is
                // stopped and released below.
                captureThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
            captureThread = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Writes the encoder's last frames and closes the file.
     */
    public void writeFlush() {
        // mp3Buffer is set only by start, so without a start the encoder is neither flushed nor
        // closed.
        if (mp3Buffer != null) {
            write(SolviNex.flush(mp3Buffer));
            SolviNex.close();
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogUtil.e("录音文件关闭失败:" + e.getMessage());
            }
            // Cleared so a second call does nothing.
            outputStream = null;
        }
    }
}
