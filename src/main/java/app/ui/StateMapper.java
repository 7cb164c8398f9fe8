/*
 * Bundles thirty one-argument functions selected by kind, with each constant fixing one kind. They
 * cover time values, a map-entry formatter, context unwrapping, node-tree lookups of parent and
 * start node, transition state flows, layout invalidation steps, validity checks, content-key
 * checks and integer narrowing. invoke casts its argument to the type the kind expects and returns
 * either a computed value or UnitValue.UNIT for kinds run only for their side effects. Kind 13 is
 * the largest: it refreshes a coordinator's layer and, when scale, translation or rotation
 * changed, notifies dependent children and the owner.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;

import com.torbevio.cbplayer.core.cache.PlaybackEntry;

import java.util.Map;

/**
 * Every constant passes 1 as the first constructor argument, so kind alone decides behavior.
 */
public final class StateMapper extends ArityLambda implements UnaryFunction {
    /**
     * Fields are ordered by name, not by kind; the kind number picks the branch, so ELAPSED_NOW,
     * for example, is kind 0.
     */
    public static final StateMapper BASE_CONTEXT = new StateMapper(1, 4);
    public static final StateMapper CONTENT_KEY_CHECK = new StateMapper(1, 26);
    public static final StateMapper CONTENT_KEY_CHECK_ALT = new StateMapper(1, 27);
    public static final StateMapper CONTEXT_CANDIDATE = new StateMapper(1, 5);
    public static final StateMapper CONTEXT_VIEW = new StateMapper(1, 16);
    public static final StateMapper DEFAULT_FLOW = new StateMapper(1, 11);
    public static final StateMapper DETACH_NODE = new StateMapper(1, 24);
    public static final StateMapper ELAPSED_NOW = new StateMapper(1, 0);
    public static final StateMapper ELAPSED_REALTIME = new StateMapper(1, 1);
    public static final StateMapper ELAPSED_UPTIME = new StateMapper(1, 2);
    public static final StateMapper ENTRY_LABEL = new StateMapper(1, 3);
    public static final StateMapper FOCUS_CHECK = new StateMapper(1, 15);
    public static final StateMapper FORCE_LAYOUT = new StateMapper(1, 20);
    public static final StateMapper FORCE_LAYOUT_ALT = new StateMapper(1, 21);
    public static final StateMapper ENTRY_DESTINATION = new StateMapper(1, 9);
    public static final StateMapper INT_VALUE = new StateMapper(1, 28);
    public static final StateMapper INT_VALUE_ALT = new StateMapper(1, 29);
    public static final StateMapper INVALIDATE_MEASURE = new StateMapper(1, 18);
    public static final StateMapper INVALIDATE_MEASURE_ALT = new StateMapper(1, 19);
    public static final StateMapper INVALIDATE_VIEW = new StateMapper(1, 12);
    public static final StateMapper LAYOUT_SYNC = new StateMapper(1, 13);
    public static final StateMapper MEASURE_ALT = new StateMapper(1, 22);
    public static final StateMapper MEASURE_ALT_B = new StateMapper(1, 23);
    public static final StateMapper NODE_CANDIDATE = new StateMapper(1, 7);
    public static final StateMapper OWNER_UPDATE = new StateMapper(1, 14);
    public static final StateMapper PARENT_CANDIDATE = new StateMapper(1, 8);
    public static final StateMapper PROGRESS_FLOW = new StateMapper(1, 10);
    public static final StateMapper ROOT_CANDIDATE = new StateMapper(1, 6);
    public static final StateMapper SCOPE_NOOP = new StateMapper(1, 25);
    public static final StateMapper VALIDITY_CHECK = new StateMapper(1, 17);
    public final int kind;

    public StateMapper(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        // A kind outside 0 to 28 takes the default branch, as kind 29 does.
        switch (this.kind) {
            // Kinds 0, 1 and 2 are identical: each wraps TimeUtils.toLong(TimeReference.DEFAULT)
            // in a new TimeValue.
            case 0:
                TimeReference reference = (TimeReference) obj;
                long value = TimeUtils.toLong(TimeReference.DEFAULT);
                return new TimeValue(value);
            case 1:
                TimeReference reference2 = (TimeReference) obj;
                long value2 = TimeUtils.toLong(TimeReference.DEFAULT);
                return new TimeValue(value2);
            case 2:
                TimeReference reference3 = (TimeReference) obj;
                long value3 = TimeUtils.toLong(TimeReference.DEFAULT);
                return new TimeValue(value3);
            // Formats one line with two leading spaces: a key named rate with value 5 gives "
            // rate = 5", and a null value prints as null.
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                return "  " + ((NamedKey) entry.getKey()).name + " = " + entry.getValue();
            // Unwraps one ContextWrapper layer; any other Context yields null rather than itself.
            case 4:
                Context context = (Context) obj;
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            // Kinds 5 and 6 return the parent only if this node is its start: node id 7 with
            // parent startId 7 gives the parent, while startId 3 or no parent gives null.
            case 5:
                RouteNode node = (RouteNode) obj;
                RouteGroup parent = node.parent;
                if (parent == null || parent.startId != node.id) {
                    return null;
                }
                return parent;
            case 6:
                RouteNode node2 = (RouteNode) obj;
                RouteGroup parent2 = node2.parent;
                if (parent2 == null || parent2.startId != node2.id) {
                    return null;
                }
                return parent2;
            // Returns the plain parent, which is null when the node has none.
            case 7:
                return ((RouteNode) obj).parent;
            // Only a RouteGroup has a start node, found through findNode(startId, true); any other
            // node gives null.
            case 8:
                RouteNode node3 = (RouteNode) obj;
                RouteNode startNode = null;
                if (node3 instanceof RouteGroup) {
                    RouteGroup group = (RouteGroup) node3;
                    startNode = group.findNode(group.startId, true);
                }
                return startNode;
            case 9:
                return ((RouteEntry) obj).destination;
            // Kinds 10 and 11 pass the same withDefaults(700, 6, null) value and 2, and differ
            // only in which StateFlows factory they call.
            case 10:
                TransitionScope scope = (TransitionScope) obj;
                return StateFlows.progressState(PackingUtils.withDefaults(700, 6, null), 2);
            case 11:
                TransitionScope scope2 = (TransitionScope) obj;
                return StateFlows.createFlowDefault(PackingUtils.withDefaults(700, 6, null), 2);
            // A missing layer means there is nothing to invalidate; UNIT is returned either way.
            case 12:
                NodeLayer layer = ((LayoutCoordinator) obj).layer;
                if (layer != null) {
                    layer.invalidate();
                }
                return UnitValue.UNIT;
            // Runs only for a valid owner scope. With no previous properties there is nothing to
            // compare, so the layer is simply updated.
            case 13:
                LayoutCoordinator coordinator = (LayoutCoordinator) obj;
                if (coordinator.isValidOwnerScope()) {
                    LayerProperties properties = coordinator.lastProperties;
                    if (properties == null) {
                        coordinator.updateLayer(true);
                    } else {
                        // Keep a copy of the previous values to see whether the update changed them
                        LayerProperties previous = LayoutCoordinator.scratchProperties;
                        // scratchProperties is one shared static object, so the snapshot is only
                        // meaningful between this copy and the comparison below.
                        previous.scaleX = properties.scaleX;
                        previous.scaleY = properties.scaleY;
                        previous.translationX = properties.translationX;
                        previous.translationY = properties.translationY;
                        previous.rotation = properties.rotation;
                        coordinator.updateLayer(true);
                        // Only these five fields are compared: rotation going from 0 to 90 with
                        // the rest equal counts as a change, while changes elsewhere in the
                        // properties go unreported here.
                        if (previous.scaleX != properties.scaleX || previous.scaleY != properties.scaleY || previous.translationX != properties.translationX || previous.translationY != properties.translationY || previous.rotation != properties.rotation) {
                            androidx.compose.ui.node.LayoutNode layoutNode = coordinator.layoutNode;
                            LayoutState layoutState = layoutNode.A;
                            // Children are only notified when at least one reads coordinates;
                            // H(false) also runs when that access came from a modifier or during
                            // placement.
                            if (layoutState.childrenAccessingCoordinates > 0) {
                                if (layoutState.coordinatesAccessedByModifier || layoutState.coordinatesAccessedDuringPlacement) {
                                    layoutNode.H(false);
                                }
                                layoutState.measurePass.notifyChildrenUsingCoordinates();
                            }
                            // The owner may be null, in which case no positioned callback is
                            // requested.
                            LayoutOwner owner = layoutNode.j;
                            if (owner != null) {
                                owner.requestOnPositionedCallback(layoutNode);
                            }
                        }
                    }
                }
                return UnitValue.UNIT;
            // The observer hears of changed reads only while its scope is valid.
            case 14:
                ObserverScope observerScope = (ObserverScope) obj;
                if (observerScope.isValidOwnerScope()) {
                    observerScope.observer.onReadsChanged();
                }
                return UnitValue.UNIT;
            case 15:
                return ObjectsUtil.equal(((TitledItem) obj).title(), "FAVORITOS");
            // Kinds 16 and 25 only cast their argument and return UNIT.
            case 16:
                ViewEvent viewEvent = (ViewEvent) obj;
                return UnitValue.UNIT;
            // Inverted: true means the scope is no longer valid.
            case 17:
                ValidatedScope validatedScope = (ValidatedScope) obj;
                return Boolean.valueOf(!validatedScope.isValidOwnerScope());
            // Kinds 18 to 24 act only when v() is true. Kinds 18 and 19 match each other, as do 20
            // and 21, and the rest each make one different call.
            case 18:
                androidx.compose.ui.node.LayoutNode layoutNode2 = (androidx.compose.ui.node.LayoutNode) obj;
                if (layoutNode2.v()) {
                    layoutNode2.H(false);
                }
                return UnitValue.UNIT;
            case 19:
                androidx.compose.ui.node.LayoutNode layoutNode3 = (androidx.compose.ui.node.LayoutNode) obj;
                if (layoutNode3.v()) {
                    layoutNode3.H(false);
                }
                return UnitValue.UNIT;
            case 20:
                androidx.compose.ui.node.LayoutNode layoutNode4 = (androidx.compose.ui.node.LayoutNode) obj;
                if (layoutNode4.v()) {
                    layoutNode4.F(false);
                }
                return UnitValue.UNIT;
            case 21:
                androidx.compose.ui.node.LayoutNode layoutNode5 = (androidx.compose.ui.node.LayoutNode) obj;
                if (layoutNode5.v()) {
                    layoutNode5.F(false);
                }
                return UnitValue.UNIT;
            case 22:
                androidx.compose.ui.node.LayoutNode layoutNode6 = (androidx.compose.ui.node.LayoutNode) obj;
                if (layoutNode6.v()) {
                    androidx.compose.ui.node.LayoutNode.G(layoutNode6, false, 3);
                }
                return UnitValue.UNIT;
            case 23:
                androidx.compose.ui.node.LayoutNode layoutNode7 = (androidx.compose.ui.node.LayoutNode) obj;
                if (layoutNode7.v()) {
                    androidx.compose.ui.node.LayoutNode.J(layoutNode7, false, 3);
                }
                return UnitValue.UNIT;
            case 24:
                androidx.compose.ui.node.LayoutNode layoutNode8 = (androidx.compose.ui.node.LayoutNode) obj;
                if (layoutNode8.v()) {
                    layoutNode8.t();
                }
                return UnitValue.UNIT;
            case 25:
                ScopeEvent scopeEvent = (ScopeEvent) obj;
                return UnitValue.UNIT;
            // Kinds 26 and 27 are true only for a content key that is not blank.
            case 26:
                return Boolean.valueOf(!StringUtils.isBlank(((PlaybackEntry) obj).getContentKey()));
            case 27:
                return Boolean.valueOf(!StringUtils.isBlank(((PlaybackEntry) obj).getContentKey()));
            // Narrows any Number with intValue: 3.9 gives 3, and the Long 4294967301 keeps only
            // its low 32 bits, giving 5.
            case 28:
                return Integer.valueOf(((Number) obj).intValue());
            default:
                return Integer.valueOf(((Number) obj).intValue());
        }
    }
}
