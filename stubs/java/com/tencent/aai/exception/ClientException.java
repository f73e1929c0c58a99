/* Stand-in for the speech SDK's client error (see AAIClient). */
package com.tencent.aai.exception;

public class ClientException extends Exception {
}
