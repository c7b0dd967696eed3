package gp;

/** The parameters a state is loaded with (see app.resources.StateAdapter). */
public interface Parameters {
}
