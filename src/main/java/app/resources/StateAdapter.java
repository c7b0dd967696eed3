package app.resources;

import com.dravono.apps.core.common.Scope;
import gp.Parameters;
import gp.PendingResult;
import vp.Domain;
import yx.NullChecks;
import yx.ProviderFactory;

public final class StateAdapter implements ProviderFactory {
  /** Asks the source for its result and checks that a value was provided. */
  public static PendingResult adapt(
      StateSource stateSource,
      Domain domain,
      Parameters parameters,
      Scope scope
  ) {
    // Arguments reach load unchanged and in the order received. The result goes through
    // checkReturned rather than straight back to the caller.
    PendingResult pending = stateSource.load(
        domain,
        parameters,
        scope
    );
    return NullChecks.checkReturned(pending);
  }
}
