/* Stand-in for the speech SDK's recognition result (see AAIClient): the text and its voice id. */
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String text;
    private final String voiceId;

    public AudioRecognizeResult(String text, String voiceId) {
        this.text = text;
        this.voiceId = voiceId;
    }

    public String getText() {
        return text;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
