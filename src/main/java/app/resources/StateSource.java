/*
 * One-method interface: load receives a domain, parameters and a scope and returns a
 * PendingResult.
 */
package app.resources;

import com.dravono.apps.core.common.Scope;
import gp.Parameters;
import gp.PendingResult;
import vp.Domain;

/** Loads a state for a domain, with parameters, within a scope. */
public interface StateSource {
  PendingResult load(Domain domain, Parameters parameters, Scope scope);
}
