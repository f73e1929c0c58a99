package com.galladex.product.tencentim.util;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.audio.utils.CharUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The local party's captured audio for recognition: frames are queued as they arrive, and each
 * read hands the oldest one on as 16-bit samples (empty: nothing read).
 */
public class AudioByteDataSource implements PcmAudioDataSource {
    private final int bufferSize = 320;
    public Queue<byte[]> queue = new LinkedList<byte[]>();

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public int read(short[] dest, int destOffsetInShorts) {
        byte[] frame = queue.poll();
        if (frame == null) return 0;
        short[] samples = CharUtils.byteArray2ShortArray(frame, frame.length);
        int n = Math.min(samples.length, Math.min(bufferSize, dest.length - destOffsetInShorts));
        System.arraycopy(samples, 0, dest, destOffsetInShorts, n);
        return n;
    }

    @Override
    public int maxLengthOnceRead() {
        return bufferSize;
    }
}
