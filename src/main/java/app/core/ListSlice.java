/*
 * A read-only, random-access view of a list. Mode 0 covers the range [startIndex, endIndex) of a
 * ReadOnlyList and checks that range when it is built. Mode 1 covers a whole List from offset 0.
 * The length is fixed at construction, so later changes to the source's size are not reflected;
 * get checks each index against that length and then adds the offset.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;
import kotlin.jvm.internal.Intrinsics;

public final class ListSlice extends ReadOnlyList implements RandomAccess {
    public int offset;
    public final List source;
    public int length;

    public final int mode;

    public ListSlice(ReadOnlyList list, int startIndex, int endIndex) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(list, "list");
        this.source = list;
        ListCompanion companion = ReadOnlyList.Companion;

        this.offset = startIndex;


        int size = list.size();
        companion.getClass();
        ListCompanion.checkRange(startIndex, endIndex, size);
        // For example, start 2 and end 5 give length 3, and get(1) reads source index 3.
        length=endIndex - startIndex;
    }

    public ListSlice(List sourceList) {
        this.mode = 1;
        this.source = sourceList;
        // offset keeps its default of 0 here, so index i reads the source's element i.
        this.length = sourceList.size();
    }

    @Override
    public int getSize() {
        switch(mode){
            case 0:
                return length;
            case 1:
                return length;
        }
        return 0;
    }

    @Override
    public Object get(int index) {
        switch(mode){
            case 0:{
                ListCompanion companion = ReadOnlyList.Companion;
                int sliceLength = this.length;
                companion.getClass();
                ListCompanion.checkIndex(index, sliceLength);
                int sourceIndex = this.offset + index;
                return ((ReadOnlyList)this.source).get(sourceIndex);
            }
            case 1: {
                ListCompanion companion = ReadOnlyList.Companion;
                int sliceLength = this.length;
                companion.getClass();
                ListCompanion.checkIndex(index, sliceLength);
                int sourceIndex = this.offset + index;
                return this.source.get(sourceIndex);
            }
        }
        return null;
    }
}
