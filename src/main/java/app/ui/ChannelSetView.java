/*
 * Exposes a NodeList as a java.util.Set. Iteration goes to a NodeListIterator over the same list,
 * and size is read from the list's size field at each call, so the view follows later changes to
 * the list.
 */
package app.ui;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ChannelSetView extends AbstractSet {
    public final NodeList source;
    
    public ChannelSetView(NodeList centralSet) {
        super();
        this.source = centralSet;
    }

    @Override
    public final Iterator iterator() {
        return new NodeListIterator(this.source);
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}
