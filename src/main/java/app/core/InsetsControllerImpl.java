/*
 * Holds the window subclasses control; it is final and set once at construction.
 */
package app.core;

import android.view.Window;

/**
 * Base of the window insets controllers: the window they control.
 */
public class InsetsControllerImpl {
    public final Window window;

    public InsetsControllerImpl(Window window) {
        this.window = window;
    }
}
