/* Stand-in for the speech SDK's recognition settings (see AAIClient); the stand-in has none. */
package com.tencent.aai.model.type;

public class AudioRecognizeConfiguration {

    /**
     * Each setter here drops its value, unlike the SDK's builder, which keeps it for the
     * configuration build() returns.
     */
    public static class Builder {
        public Builder enableAudioStartTimeout(boolean enable) {
            return this;
        }

        public Builder enableAudioEndTimeout(boolean enable) {
            return this;
        }

        public Builder enableSilentDetect(boolean enable) {
            return this;
        }

        public Builder minAudioFlowSilenceTime(int ms) {
            return this;
        }

        public Builder maxAudioFlowSilenceTime(int ms) {
            return this;
        }

        public Builder maxAudioStartSilenceTime(int ms) {
            return this;
        }

        public Builder minVolumeCallbackTime(int ms) {
            return this;
        }

        public Builder sensitive(float sensitive) {
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration();
        }
    }
}
