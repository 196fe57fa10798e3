package app.core

import java.lang.reflect.Method

/**
 * Looked-up reflection methods for reading a class's module name; null where the runtime has none.
 */
class ModuleMethods(val getModuleMethod: Method?, val getDescriptorMethod: Method?, val nameMethod: Method?)
