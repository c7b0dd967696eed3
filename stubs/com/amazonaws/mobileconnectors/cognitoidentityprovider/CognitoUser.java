// Stand-in for the AWS Cognito Identity Provider SDK for Android (not served here): CognitoUser. getSession asks the
// handler for the user's authentication details, as the real SDK does; with no Cognito service to send them to, the
// continuation then reports a failure.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class CognitoUser {
    private final String userId;

    CognitoUser(String userId) {
        this.userId = userId;
    }

    /**
     * Always asks the handler; the SDK first reuses a valid cached session.
     */
    public void getSession(AuthenticationHandler handler) {
        handler.getAuthenticationDetails(new AuthenticationContinuation(handler), userId);
    }
}
