/*
 * Decides whether an element matches an nth-child rule of the form step·n+offset for some n ≥ 0,
 * counting either all siblings or only those with one node name. The element's 1-based position
 * counts from the first counted sibling when fromEnd is true and from the last otherwise, and
 * toString prints the rule in that notation.
 */
package app.ui;

import java.util.List;

public final class NthChildSelector implements TouchEventFilter {
    public final String typeName;
    public final int step;
    public final int offset;
    public final boolean fromEnd;
    public final boolean ofType;

    public NthChildSelector(int step, int offset, boolean fromEnd, boolean ofType, String typeName) {
        this.step = step;
        this.offset = offset;
        this.fromEnd = fromEnd;
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override // app.ui.TouchEventFilter
    public final boolean matches(StyledElement element) {
        boolean ofType = this.ofType;
        String typeName = this.typeName;
        // ofType without an explicit type name counts only the siblings that share this element's
        // own node name.
        if (ofType && typeName == null) {
            typeName = element.nodeName();
        }
        ElementContainer parent = element.parent;
        // Zero-based position among the counted siblings, and their total count.
        int index = 0;
        // Without a parent the element is alone, so its position is 1.
        int count = 1;
        if (parent != null) {
            count = 0;
            for (StyledNode child : (List<StyledNode>) parent.children()) {
                StyledElement sibling = (StyledElement) child;
                if (sibling == element) {
                    index = count;
                }
                if (typeName == null || sibling.nodeName().equals(typeName)) {
                    count++;
                }
            }
        }
        int position = this.fromEnd ? index + 1 : count - index;
        int step = this.step;
        int offset = this.offset;
        if (step == 0) {
            if (position != offset) {
                return false;
            }
        } else {
            int distance = position - offset;
            // Example: step 2, offset 1 and position 5 give distance 4, a multiple of 2 with the
            // sign of step, so it matches. With step -1, offset 3 and position 4, distance 1 has
            // the wrong sign and fails.
            if (distance % step != 0 || !(Integer.signum(distance) == 0 || Integer.signum(distance) == Integer.signum(step))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        String prefix = this.fromEnd ? "" : "last-";
        boolean ofType = this.ofType;
        if (ofType) {
            return String.format("nth-%schild(%dn%+d of type <%s>)", prefix, Integer.valueOf(this.step), Integer.valueOf(this.offset), this.typeName);
        }
        return String.format("nth-%schild(%dn%+d)", prefix, Integer.valueOf(this.step), Integer.valueOf(this.offset));
    }
}
