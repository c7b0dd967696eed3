package r30;

/**
 * The host app's listener for the SDK's updates. The first commit names no member of it and nothing
 * in the SDK produces an update yet: CoreController only holds it.
 */
public interface UpdateListener {
}
