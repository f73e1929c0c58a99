/* Stand-in for the speech SDK's server error (see AAIClient). */
package com.tencent.aai.exception;

public class ServerException extends Exception {
}
