/*
 * Base for flows produced through a channel. Each holds a coroutine context, a buffer capacity and
 * an overflow code, and subclasses supply collectTo to fill a producer scope and create to copy
 * themselves with new settings. fuse merges requested settings into these, returning this when
 * nothing changes. produceIn turns the settings into a channel and starts the producer through
 * SyncRunner. Capacities -3 and -2 are markers rather than sizes, and overflow codes count from 1.
 */
package app.core;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;

public abstract class ChannelFlow implements FusibleSource {
   public final CoroutineContext context;
   public final int capacity;
   public final int onBufferOverflow;

   public ChannelFlow(CoroutineContext context, int capacity, int onBufferOverflow) {
      this.context = context;
      this.capacity = capacity;
      this.onBufferOverflow = onBufferOverflow;
   }

   @Override
   public final Flow fuse(CoroutineContext extraContext, int requestedCapacity, int requestedOverflow) {
      CoroutineContext context = this.context;
      CoroutineContext newContext = extraContext.plus(context);
      int overflow = this.onBufferOverflow;
      int capacity = this.capacity;
      int newOverflow;
      if (requestedOverflow == 1) {
         // -3 and -2 are special markers; two plain capacities add up and saturate at Integer.MAX_VALUE
         if (capacity != -3) {
            if (requestedCapacity == -3) {
               requestedCapacity = capacity;
            } else if (capacity != -2) {
               if (requestedCapacity == -2) {
                  requestedCapacity = capacity;
               } else {
                  requestedCapacity += capacity;
                  if (requestedCapacity < 0) {
                     requestedCapacity = Integer.MAX_VALUE;
                  }
               }
            }
         }

         newOverflow = overflow;
      } else {
         newOverflow = requestedOverflow;
      }

      // No new instance is made when fusion changes nothing.
      if (Intrinsics.areEqual(newContext, context) && requestedCapacity == capacity && newOverflow == overflow) {
         return this;
      } else {
         return this.create(newContext, requestedCapacity, newOverflow);
      }
   }

   public String getName() {
      return null;
   }

   public abstract Object collectTo(ProducerScope scope, Continuation continuation);

   public abstract ChannelFlow create(CoroutineContext context, int capacity, int onBufferOverflow);

   public Flow getUpstream() {
      return null;
   }

   public ReceiveChannel produceIn(CoroutineScope scope) {
      int capacity = this.capacity;
      // Capacity -3 is turned into -2 here, so that marker never reaches produce.
      int channelCapacity = capacity == -3 ? -2 : capacity;
      SyncRunner runner = new SyncRunner(this);
      // Overflow values 1, 2 and 3 stand for SUSPEND, DROP_OLDEST and DROP_LATEST.
      BufferOverflow overflow = BufferOverflow.values()[this.onBufferOverflow - 1];
      CoroutineContext newContext = this.context;
      // produce makes the channel and starts the producer coroutine ATOMIC in scope + newContext.
      ReceiveChannel producer = ProduceKt.produce(scope, newContext, channelCapacity, overflow, CoroutineStart.ATOMIC, null, runner);
      return producer;
   }

   @Override
   public String toString() {
      // Only non-default settings are listed: a name if any, a non-empty context, a capacity other
      // than -3 and an overflow other than 1; capacity 64 alone gives Name[capacity=64].
      ArrayList properties = new ArrayList(4);
      String name = this.getName();
      if (name != null) {
         properties.add(name);
      }

      EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
      CoroutineContext context = this.context;
      if (context != empty) {
         properties.add("context=" + context);
      }

      int capacity = this.capacity;
      if (capacity != -3) {
         properties.add("capacity=" + capacity);
      }

      int overflow = this.onBufferOverflow;
      if (overflow != 1) {
         properties.add("onBufferOverflow=".concat(BufferOverflow.values()[overflow - 1].name()));
      }

      return new StringBuilder().append(this.getClass().getSimpleName()).append('[')
            .append(CollectionsKt.joinToString(properties, ", ", "", "", -1, "...", null)).append(']').toString();
   }
}
