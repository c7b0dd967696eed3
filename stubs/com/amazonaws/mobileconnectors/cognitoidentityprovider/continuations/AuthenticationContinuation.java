// Stand-in for the AWS Cognito Identity Provider SDK for Android (not served here): AuthenticationContinuation, only
// the members the indoor-positioning SDK's AuthHandler calls. There is no Cognito service to send the details to, so
// continueTask reports a failure to the handler.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class AuthenticationContinuation {
    private final AuthenticationHandler handler;

    public AuthenticationContinuation(AuthenticationHandler handler) {
        this.handler = handler;
    }

    /**
     * Discards the details, unlike the SDK, which keeps them for continueTask.
     */
    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
    }

    public void continueTask() {
        handler.onFailure(new Exception("AWS Cognito is not available in this build"));
    }
}
