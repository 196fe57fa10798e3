/*
 * Passes the window to InsetsControllerImpl and adds no behavior of its own.
 */
package app.core;

import android.view.Window;

public final class WindowInsetsControllerImpl extends InsetsControllerImpl {
    public WindowInsetsControllerImpl(Window window){
        super(window);
    }

}
