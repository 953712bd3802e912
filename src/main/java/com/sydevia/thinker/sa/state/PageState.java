/*
 * The two app states that StateManager tracks; SUB is the starting state.
 */
package com.sydevia.thinker.sa.state;

/**
 * SUB: a page of the app is in front; TOBACK: the user is leaving the app (Home or the like).
 */
public enum PageState {
	SUB, TOBACK
}
