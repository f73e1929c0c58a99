/* Stand-in for the speech SDK's client settings (see AAIClient): the stand-in needs none. */
package com.tencent.aai.config;

public class ClientConfiguration {
    public static void setServerProtocolHttps(boolean https) {
    }

    public static void setMaxAudioRecognizeConcurrentNumber(int number) {
    }

    public static void setMaxRecognizeSliceConcurrentNumber(int number) {
    }
}
