/* Stand-in for the speech SDK's byte helper (see AAIClient). */
package com.tencent.aai.audio.utils;

public class CharUtils {
    /** Little-endian 16-bit samples from the first length bytes. */
    public static short[] byteArray2ShortArray(byte[] data, int length) {
        short[] samples = new short[length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        return samples;
    }
}
