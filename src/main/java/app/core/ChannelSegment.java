package app.core;

import kotlinx.coroutines.channels.Channel;

/**
 * One segment of a channel's buffer, linked to the segment before it.
 */
public final class ChannelSegment {
    public final long id;
    public final ChannelSegment prev;
    public final Channel channel;
    public final int pointers;

    public ChannelSegment(long id, ChannelSegment prev, Channel channel, int pointers) {
        this.id = id;
        this.prev = prev;
        this.channel = channel;
        this.pointers = pointers;
    }
}
