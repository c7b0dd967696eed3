// Stand-in for the AWS Cognito Identity Provider SDK for Android (not served here): CognitoDevice, only as the type
// of AuthenticationHandler.onSuccess's second parameter.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * Empty here, unlike the SDK's class, which carries device key and attributes.
 */
public class CognitoDevice {
}
