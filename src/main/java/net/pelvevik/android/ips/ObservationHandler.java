package net.pelvevik.android.ips;

import model.BeaconObservation;
import net.pelvevik.android.core.CoreController;

/**
 * Hands the scanner's beacon observations to CoreController. The same name also carries a string decoder of
 * hidden strings ({@link #decode}), which decodes nothing (hidden strings are not decoded here) and returns its input.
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
