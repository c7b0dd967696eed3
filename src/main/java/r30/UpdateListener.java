package r30;

/**
 * The host app's listener for the SDK's updates. It has no members and nothing in the SDK produces
 * an update yet: CoreController only holds it.
 */
public interface UpdateListener {
}
