/* Stand-in for the speech SDK's recognition request (see AAIClient): a numbered request. */
package com.tencent.aai.model;

public class AudioRecognizeRequest {
    private static int requests;
    private final int requestId = ++requests;

    public int getRequestId() {
        return requestId;
    }

    public static class Builder {
        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest();
        }
    }
}
