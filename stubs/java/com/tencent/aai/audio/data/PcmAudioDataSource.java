/* Stand-in for the speech SDK's audio source (see AAIClient): where a recognition reads samples. */
package com.tencent.aai.audio.data;

import com.tencent.aai.audio.exception.AudioRecognizerException;

public interface PcmAudioDataSource {
    void start() throws AudioRecognizerException;

    void stop();

    int read(short[] dest, int destOffsetInShorts);

    int maxLengthOnceRead();
}
