/*
 * Iterates an arithmetic progression of ints from first toward last by step, yielding last as the
 * final value; for example, first 1, last 5 and step 2 yields 1, 3, 5.
 */
package app.core;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
   public final int step;
   public final int last;
   public boolean next;
   public int nextValue;
   
   public IntRangeIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      // The range is empty when first lies past last in the step's direction, for example first 5,
      // last 3, step 1; the cursor then rests on last with next false.
      boolean hasFirst = true;
      if (step > 0) {
         if (first <= last) {
            hasFirst = true;
         } else {
            hasFirst = false;
         }
      } else if (first < last) {
         hasFirst = false;
      }
      this.next = hasFirst;
      if (!hasFirst) {
         first = last;
      }
      this.nextValue = first;
   }
   
   @Override
   public final int nextInt() {
      int value = this.nextValue;
      // Hitting last ends the iteration instead of stepping on; a further call throws
      // NoSuchElementException.
      if (value == this.last) {
         if (this.next) {
            this.next = false;
         } else {
            throw new NoSuchElementException();
         }
      } else {
         this.nextValue = this.step + value;
      }
      
      return value;
   }
   
   @Override
   public final boolean hasNext() {
      return this.next;
   }
}
