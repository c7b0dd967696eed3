package com.dravono.apps.core.common;

/** The scope a state is loaded within (see app.resources.StateAdapter). */
public interface Scope {
}
