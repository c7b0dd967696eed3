/*
 * Lists the event kinds that EventReporter.report receives; BT_OBS is the only one.
 */
package reporting;

/** Events the SDK's parts report. */
public enum EventType {
    BT_OBS
}
