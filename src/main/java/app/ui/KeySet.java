/*
 * A mutable set view of a BackingMap's keys. Lookups, removals and clearing go straight to the
 * map, and the size is the map's key count. Bulk changes check that the map is mutable before the
 * inherited set logic runs.
 */
package app.ui;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class KeySet extends MutableSetBase implements Serializable {
   /**
    * A shared instance over BackingMap.EMPTY.
    */
   public static final KeySet EMPTY = new KeySet(BackingMap.EMPTY);
   public final BackingMap map;

   public KeySet(BackingMap map) {
      super(0);
      this.map = map;
   }

   @Override
   public boolean add(Object element) {
      boolean added;
      // An addKey result of zero or more counts as added. A negative result makes add return
      // false.
      if (this.map.addKey(element) >= 0) {
         added = true;
      } else {
         added = false;
      }

      return added;
   }

   @Override
   public boolean addAll(Collection elements) {
      // Checks mutability first, so a read-only map fails even when elements is empty and the
      // inherited loop would touch nothing.
      this.map.checkIsMutable();
      return super.addAll(elements);
   }

   @Override
   public void clear() {
      this.map.clear();
   }

   @Override
   public boolean contains(Object element) {
      return this.map.containsKey(element);
   }

   @Override
   public int getSize() {
      return this.map.keyCount;
   }

   @Override
   public boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public Iterator iterator() {
      return new BackingMapIterator(this.map, 1);
   }

   @Override
   public boolean remove(Object element) {
      this.map.checkIsMutable();
      // A negative index means the key is absent, so remove returns false and the map is left
      // unchanged.
      int index = this.map.findKey(element);
      boolean removed;
      if (index >= 0) {
         this.map.removeKeyAt(index);
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   @Override
   public boolean removeAll(Collection elements) {
      this.map.checkIsMutable();
      return super.removeAll(elements);
   }

   @Override
   public boolean retainAll(Collection elements) {
      this.map.checkIsMutable();
      return super.retainAll(elements);
   }

   public KeySet() {
      // The no-argument form gets its own new BackingMap(8) instead of the shared EMPTY map.
      this(new BackingMap(8));
   }
}
