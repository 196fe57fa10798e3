package app.core;

/**
 * The phases a transition reports.
 */
public enum TransitionState {
    START
}
