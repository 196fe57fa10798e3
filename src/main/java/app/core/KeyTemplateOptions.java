/*
 * Wraps one final int kind; no value is checked here.
 */
package app.core;

/**
 * Options of a KeyTemplateFactory, picked by kind.
 */
public final class KeyTemplateOptions {
    public final int kind;

    public KeyTemplateOptions(int kind) {
        this.kind = kind;
    }
}
