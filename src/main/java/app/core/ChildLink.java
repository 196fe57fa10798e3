package app.core;

public interface ChildLink extends DisposableRef {
   /**
    * Receives the cancellation cause; the returned boolean is the link's answer.
    */
   boolean isChildCancelled(Throwable cause);

   JobHandle getParent();
}
