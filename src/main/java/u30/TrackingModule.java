/*
 * start gets the controller; stop and destroy take no arguments, so they must rely on whatever
 * start kept.
 */
package u30;

import net.pelvevik.android.core.CoreController;

/** A tracking module (GEO or IPS) of the configuration's modules map; CoreController starts it. */
public interface TrackingModule {
    void start(CoreController controller);

    void stop();

    void destroy();
}
