package app.core;

public interface PropertyInfo extends CallableInfo {
   boolean isConst();
   
   boolean isLateinit();
}
