/*
 * Function reference used as a channel segment factory: given an id and the previous segment, it
 * builds the next segment on the same channel.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.Channel;

public final class ChannelSegmentCreator extends FunctionReferenceImpl implements Function2 {
   public static final ChannelSegmentCreator createSegmentFunction = new ChannelSegmentCreator(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

   @Override
   public final Object invoke(Object index, Object previous) {
      long id = ((Number)index).longValue();
      ChannelSegment prev = (ChannelSegment)previous;
      ChannelSegment sentinel = ChannelSegments.SENTINEL_SEGMENT;
      Channel channel = prev.channel;
      Intrinsics.checkNotNull(channel);
      return new ChannelSegment(id, prev, channel, 0);
   }

   public ChannelSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
