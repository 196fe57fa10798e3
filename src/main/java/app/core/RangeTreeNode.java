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
     * Builds one level per index from i to i2, keyed by rangeMapper.getCodepointAt. The node at i2 stores
     * the mapper and replaces any earlier one on that path.
     */
    public final void put(TypefaceEmojiRasterizer rangeMapper, int i, int i2) {
        int key = rangeMapper.getCodepointAt(i);
        SparseArray sparseArray = this.children;
        RangeTreeNode rangeTreeNode;
        if (sparseArray == null) {
            rangeTreeNode = null;
        } else {
            rangeTreeNode = (RangeTreeNode) sparseArray.get(key);
        }
        if (rangeTreeNode == null) {
            rangeTreeNode = new RangeTreeNode(1);
            sparseArray.put(rangeMapper.getCodepointAt(i), rangeTreeNode);
        }
        if (i2 > i) {
            rangeTreeNode.put(rangeMapper, i + 1, i2);
        } else {
            rangeTreeNode.mapper = rangeMapper;
        }
    }
}
