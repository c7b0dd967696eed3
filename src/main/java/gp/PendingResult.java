package gp;

/** A state that is being loaded (see app.resources.StateAdapter). */
public interface PendingResult {
}
