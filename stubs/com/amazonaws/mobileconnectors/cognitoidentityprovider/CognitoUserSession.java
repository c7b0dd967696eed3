// Stand-in for the AWS Cognito Identity Provider SDK for Android (not served here): CognitoUserSession, only the
// member the indoor-positioning SDK (AuthHandler) reads. The stand-in never creates one (no Cognito service).
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;

public class CognitoUserSession {
    private final CognitoIdToken idToken;

    /**
     * The SDK's constructor also takes access and refresh tokens.
     */
    public CognitoUserSession(CognitoIdToken idToken) {
        this.idToken = idToken;
    }

    public CognitoIdToken getIdToken() {
        return idToken;
    }
}
