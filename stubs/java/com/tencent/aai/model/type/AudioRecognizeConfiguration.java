/* Stand-in for the speech SDK's recognition settings (see AAIClient); the stand-in has none. */
package com.tencent.aai.model.type;

public class AudioRecognizeConfiguration {
}
