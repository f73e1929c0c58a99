/* Stand-in for the speech SDK's credential provider (see AAIClient): it keeps nothing. */
package com.tencent.aai.auth;

public class LocalCredentialProvider {
    public LocalCredentialProvider(String secretKey) {
    }
}
