/*
 * GroupBase subclass that exposes the inherited info as a StateProvider and clones through the
 * inherited duplicate().
 */
package app.core;

public final class DelegatingCollection extends GroupBase implements StateProvider {
   public DelegatingCollection(MessageInfo2 info) {
      super(info);
   }

   @Override
   public final MessageInfo2 getInfo() {
      return info;
   }

   @Override
   public final Object clone() {
      return duplicate();
   }
}
