/*
 * Gives the scanner one call, handle, which passes each observation straight to
 * CoreController.onObservation without filtering or copying; decode is static and needs no
 * instance.
 */
package net.pelvevik.android.ips;

import model.BeaconObservation;
import net.pelvevik.android.core.CoreController;

/**
 * Hands the scanner's beacon observations to CoreController. It also holds the string decoder {@link #decode},
 * which returns its input.
 */
final class ObservationHandler {
    private final CoreController controller;

    ObservationHandler(CoreController controller) {
        this.controller = controller;
    }

    static String decode(String s) {
        return s;
    }

    void handle(BeaconObservation observation) {
        controller.onObservation(observation);
    }
}
