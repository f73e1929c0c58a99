/* Stand-in for the speech SDK's recognition template (see AAIClient); the stand-in ignores it. */
package com.tencent.aai.model.type;

public class AudioRecognizeTemplate {
    public AudioRecognizeTemplate(EngineModelType engineModelType, int resFormat, int resType) {
    }
}
