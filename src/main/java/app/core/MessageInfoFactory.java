/*
 * Supplies message descriptors for LiteMessage subclasses. The shared instance uses kind 0; any
 * other kind supports no type and refuses every lookup.
 */
package app.core;

public final class MessageInfoFactory implements MessageInfo {
   
   public static final MessageInfoFactory instance;
   public final int kind;
   
   static {
      instance = new MessageInfoFactory(0);
   }
   
   public MessageInfoFactory(int kind) {
      this.kind = kind;
   }
   
   @Override
   public final MessageDescriptor getMessageInfo(Class messageType) {
      switch (this.kind) {
         case 0:
            if (LiteMessage.class.isAssignableFrom(messageType)) {
               try {
                  // Gets the descriptor from the type's default instance through dynamicMethod;
                  // any failure, including a bad cast, is rethrown with the type name attached.
                  MessageDescriptor info = (MessageDescriptor)LiteMessage.getDefaultInstance(messageType.asSubclass(LiteMessage.class)).dynamicMethod(3);
                  return info;
               } catch (Exception e) {
                  throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
               }
            } else {
               // Other types are rejected here; calling isSupported first avoids this exception.
               throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
            }
         default:
            throw new IllegalStateException("This should never be called.");
      }
   }
   
   @Override
   public final boolean isSupported(Class messageType) {
      switch (this.kind) {
         case 0:
            return LiteMessage.class.isAssignableFrom(messageType);
         default:
            return false;
      }
   }
}
