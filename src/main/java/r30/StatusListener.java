/*
 * onFailure and onError each carry only a message string, with no exception or code.
 */
package r30;

/** Receives the SDK's start result and its errors. */
public interface StatusListener {
    void onStarted();

    void onFailure(String message);

    void onError(String message);
}
