// Stand-in for the AWS Cognito Identity Provider SDK for Android (aws-android-sdk-cognitoidentityprovider, not served
// here): CognitoUserPool, only the members the indoor-positioning SDK (AuthTokenProvider) calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoUserPool {
    /**
     * All arguments are ignored here; the SDK uses them.
     */
    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(userId);
    }
}
