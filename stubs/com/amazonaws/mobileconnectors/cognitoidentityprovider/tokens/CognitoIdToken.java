// Stand-in for the AWS Cognito Identity Provider SDK for Android (not served here): CognitoIdToken, only the member
// the indoor-positioning SDK (AuthHandler) reads.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

public class CognitoIdToken {
    private final String jwtToken;

    public CognitoIdToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getJWTToken() {
        return jwtToken;
    }
}
