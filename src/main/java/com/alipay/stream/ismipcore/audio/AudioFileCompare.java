/*
 * Records two streams of 16-bit PCM audio side by side, one with and one without noise
 * suppression, into fixed files on external storage so the two can be compared. The constructor
 * recreates both files and opens buffered streams. writeData and stop only post tasks to a handler
 * executor, so file writes and closing happen off the caller's thread. addHead then converts each
 * raw file to WAV on the caller's thread, which needs stop's close to have run first so buffered
 * bytes reach the disk.
 */
package com.alipay.stream.ismipcore.audio;

import android.os.Environment;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.HandlerExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 比较有无降噪的效果
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
public class AudioFileCompare {
    static final String TAG = AudioFileCompare.class.getSimpleName();
    DataOutputStream mDataOutputStreamWithNs;//有降噪算法的pcm数据
    DataOutputStream mDataOutputStreamWithoutNs;//无降噪算法的pcm数据
    /**
     * Fixed paths, so every new instance overwrites the previous recording.
     */
    private static final String mFileNameWithoutNS = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "audiorecordWithoutNS.opus";
    private static final String mFileNameWithNS = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "audiorecordWithNS.opus";
    private File NoNSFile;
    private File WithNSFile;
    private HandlerExecutor handlerExecutor;


    public AudioFileCompare() {
        NoNSFile = new File(mFileNameWithoutNS);
        WithNSFile = new File(mFileNameWithNS);

        if (NoNSFile.exists())
            NoNSFile.delete();
        if (WithNSFile.exists())
            WithNSFile.delete();

        // If creating or opening a file fails, the stream fields stay null and later write tasks
        // return without writing.
        try {
            NoNSFile.createNewFile();
            WithNSFile.createNewFile();
            mDataOutputStreamWithoutNs = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(NoNSFile)));
            mDataOutputStreamWithNs = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(WithNSFile)));
        } catch (IOException e) {
            e.printStackTrace();
        }

        TaskScheduleService service = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        handlerExecutor = service.acquireHandlerExecutor();
    }

    /**
     * 写入文件
     */
    public void writeData(final byte[] noNsData, final int readSize) {
        postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mDataOutputStreamWithoutNs == null)
                        return;
                    mDataOutputStreamWithoutNs.write(noNsData, 0, readSize);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    public void writeData(final short[] ansData, final short[] noNsData){
        postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mDataOutputStreamWithoutNs == null || mDataOutputStreamWithNs == null)
                        return;
                    // Exactly 640 bytes, that is 320 samples, are written per call: arrays shorter
                    // than 320 samples throw, and samples beyond 320 are dropped.
                    mDataOutputStreamWithoutNs.write(toByteArray(noNsData), 0, 640);
                    mDataOutputStreamWithNs.write(toByteArray(ansData), 0, 640);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes and recreates WithNS.wav and WithoutNS.wav, then converts each raw recording into
     * its matching WAV file with the same WavUtility settings.
     */
    public final void addHead() throws IOException {
        String withNsWavFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WithNS.wav";
        String wavFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WithoutNS.wav";

        File wavFile = new File(withNsWavFileName);
        if (wavFile.exists()) {
            wavFile.delete();
        }
        File withoutNsWavFile = new File(wavFileName);
        if (withoutNsWavFile.exists()) {
            withoutNsWavFile.delete();
        }
        wavFile.createNewFile();
        withoutNsWavFile.createNewFile();
        WavUtility wavUtility = new WavUtility(16000, 4, 20 * 16, 2);
        wavUtility.pcmToWav(mFileNameWithoutNS, wavFileName);
        wavUtility.pcmToWav(mFileNameWithNS, withNsWavFileName);
    }

    public final void postTask(final Runnable task) {
        handlerExecutor.post("asr-audio-compare", task);
    }

    public void stop() {
        postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each stream is closed only if it was opened; closing also flushes the
                    // buffered bytes to the file.
                    if (mDataOutputStreamWithoutNs != null)
                        mDataOutputStreamWithoutNs.close();
                    if (mDataOutputStreamWithNs != null)
                        mDataOutputStreamWithNs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 16位PCM样本按小端序转为字节
     */
    public final byte[] toByteArray(short[] shortData){
        int size = shortData.length;
        byte[] buffer = new byte[size * 2];
        for (int i = 0; i < size; i++) {
            short sample = shortData[i];
            buffer[2 * i] = (byte) sample;
            buffer[2 * i + 1] = (byte) (sample >> 8);
        }

        return buffer;

    }
}
