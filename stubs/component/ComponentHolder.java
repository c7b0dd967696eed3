// Stand-in for Hilt's dagger.hilt.internal.GeneratedComponentManager (generatedComponent()), which the
// code also names xx.b_2 (b1()): a holder of a generated component. Hilt itself is not used here.
package component;

public interface ComponentHolder {
    Object getComponent();
}
