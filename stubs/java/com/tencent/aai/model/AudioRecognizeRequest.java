/* Stand-in for the speech SDK's recognition request (see AAIClient): a numbered request. */
package com.tencent.aai.model;

public class AudioRecognizeRequest {
    private static int requests;
    private final int requestId = ++requests;

    public int getRequestId() {
        return requestId;
    }

    public static class Builder {
        /** Where the samples come from (the stand-in hears through AAIClient.hear). */
        public Builder pcmAudioDataSource(com.tencent.aai.audio.data.PcmAudioDataSource source) {
            return this;
        }

        public Builder template(com.tencent.aai.model.type.AudioRecognizeTemplate template) {
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest();
        }
    }
}
