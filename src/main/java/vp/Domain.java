package vp;

/** The domain a state belongs to (see app.resources.StateAdapter). */
public interface Domain {
}
