/* Stand-in for the speech SDK's audio error (see AAIClient). */
package com.tencent.aai.audio.exception;

public class AudioRecognizerException extends Exception {
}
