// Stand-in for Hilt's dagger.hilt.internal.GeneratedComponentManager (generatedComponent() is
// getComponent()): a holder of a generated component. Hilt itself is not used here.
package component;

public interface ComponentHolder {
    Object getComponent();
}
