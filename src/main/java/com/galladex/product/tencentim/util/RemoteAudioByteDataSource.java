package com.galladex.product.tencentim.util;

import android.util.Log;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.tencent.aai.audio.utils.CharUtils;

import java.util.LinkedList;
import java.util.Queue;

public class RemoteAudioByteDataSource implements PcmAudioDataSource {

    private int bufferSize = 320;
    public Queue<byte[]> queue = new LinkedList<byte[]>();

    @Override
    public void start() throws AudioRecognizerException {

    }

    @Override
    public void stop() {

    }

    @Override
    public int read(short[] dest, int destOffsetInShorts) {
        short[] temp = new short[0];
        if (queue != null && queue.size() > 0) {
            byte[] queueAudioData = queue.poll();
            if (queueAudioData == null) {
                return -1;
            }
            byte[] audioDataOne = new byte[queueAudioData.length / 6];
            //复制
            int index = 0;
            // Steps 12 bytes at a time and keeps the first 2, so one 16-bit sample in six is
            // copied; a 3840-byte buffer yields 640 bytes, or 320 shorts. A last step shorter
            // than 12 bytes is dropped.
            for (int i = 0; i + 12 <= queueAudioData.length; i += 2, i += 10) {
                audioDataOne[index] = queueAudioData[i];
                audioDataOne[index + 1] = queueAudioData[i + 1];
                index += 2;
            }
            temp = CharUtils.byteArray2ShortArray(audioDataOne, audioDataOne.length);
            if (temp == null) {
                return -1;
            }
            if (temp == null) {
                return -1;
            }
            try {
                // Writes at most bufferSize shorts at the start of dest, regardless of
                // destOffsetInShorts.
                System.arraycopy(temp, 0, dest, 0, Math.min(temp.length, bufferSize));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("RemoteAudioByteData ==", e + "");
            }
        }
        // The shorts written; an empty queue returns 0, since temp stays empty.
        return Math.min(temp.length, bufferSize);
    }

    @Override
    public int maxLengthOnceRead() {
        return bufferSize;
    }
}
