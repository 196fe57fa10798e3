package app.core;

import android.util.SparseArray;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public final class RangeTreeNode {
    public TypefaceEmojiRasterizer mapper;
    public final SparseArray children;

    public RangeTreeNode(int i) {
        this.children = new SparseArray<>(i);
    }

    /**
     * Builds one level per index from start to end, keyed by rangeMapper.getCodepointAt. The node at end stores
     * the mapper and replaces any earlier one on that path.
     */
    public final void put(TypefaceEmojiRasterizer rangeMapper, int start, int end) {
        int key = rangeMapper.getCodepointAt(start);
        SparseArray sparseArray = this.children;
        RangeTreeNode rangeTreeNode;
        if (sparseArray == null) {
            rangeTreeNode = null;
        } else {
            rangeTreeNode = (RangeTreeNode) sparseArray.get(key);
        }
        if (rangeTreeNode == null) {
            rangeTreeNode = new RangeTreeNode(1);
            sparseArray.put(rangeMapper.getCodepointAt(start), rangeTreeNode);
        }
        if (end > start) {
            rangeTreeNode.put(rangeMapper, start + 1, end);
        } else {
            rangeTreeNode.mapper = rangeMapper;
        }
    }
}
