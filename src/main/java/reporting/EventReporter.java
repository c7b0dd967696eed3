/*
 * A single-method callback whose implementations receive each EventType value that is reported.
 */
package reporting;

/** Takes the SDK's internal event reports (CoreController sends them on when reporting is enabled). */
public interface EventReporter {
    void report(EventType type);
}
