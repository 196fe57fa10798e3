package app.core;

public abstract class ChannelSegments {
    public static final ChannelSegment SENTINEL_SEGMENT = new ChannelSegment(-1L, null, null, 0);
}
