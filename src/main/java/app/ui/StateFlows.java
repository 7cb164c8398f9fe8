/*
 * Builds enter and exit transitions from TransitionParts holding a single fade, slide or size
 * change, and keeps a few preset springs. The fade builders can swap in a default spring, and the
 * size builders pick a box alignment from a horizontal or vertical edge. createFlow and
 * createStateFlow are the matching slide-in and slide-out pair.
 */
package app.ui;

public abstract class StateFlows {
    public static final ValuePair defaultPair;
    public static final SpringAnim idle;
    public static final SpringAnim progress;
    public static final SpringAnim sizeSpring;

    static {
        EndpointValue low = EndpointValue.LOW;
        EndpointValue high = EndpointValue.HIGH;
        ValuePair sharedPair = ValuePairs.DEFAULT;
        defaultPair = new ValuePair(low, high);
        // Same spring(5, null) that fadeEnter and fadeExit use when bit 0 of defaults is set.
        idle = AnimSpecs.spring(5, null);
        int i10 = PackedOffset.TAG;
        Object obj = UnspecifiedValue.INSTANCE;
        long offset = ScopeGuard.packOffset(1, 1);
        // progress and sizeSpring both pass 1 with a packed (1, 1) value, wrapped as an offset
        // here and as a size for sizeSpring.
        progress = AnimSpecs.spring(1, new PackedOffset(offset));
        long size = AnimSpecs.packSize(1, 1);
        sizeSpring = AnimSpecs.spring(1, new PackedSize(size));
    }

    // Bit 0 of defaults selects the default spring instead of the given spec.
    public static AppearAnimation fadeEnter(FiniteAnimSpec finiteSpec, int defaults) {
        // E.g. defaults 1 or 3 ignore finiteSpec, while 0 or 2 use it, even if it is null.
        AnimSpec animSpec = (defaults & 1) != 0 ? AnimSpecs.spring(5, null) : finiteSpec;
        return new AppearAnimation(new TransitionParts(new FadeChange(animSpec), null, null, null, null, 62));
    }

    public static final AppearAnimation sizeEnter(BoxAlignment alignment, OneArgFunction sizeFunction, SpringAnim spec) {
        // Only the third part, the size change, is set; the other parts stay null.
        return new AppearAnimation(new TransitionParts(null, null, new SizeChange(alignment, sizeFunction, spec), null, null, 59));
    }

    // Bit 0 of defaults selects the default spring instead of the given spec.
    public static DisappearAnimation fadeExit(FiniteAnimSpec finiteSpec, int defaults) {
        AnimSpec animSpec = (defaults & 1) != 0 ? AnimSpecs.spring(5, null) : finiteSpec;
        return new DisappearAnimation(new TransitionParts(new FadeChange(animSpec), null, null, null, null, 62));
    }

    public static DisappearAnimation horizontalSizeExit() {
        Object obj = UnspecifiedValue.INSTANCE;
        long size = AnimSpecs.packSize(1, 1);
        // Builds a fresh spring on each call, made the same way as sizeSpring.
        SpringAnim spec = AnimSpecs.spring(1, new PackedSize(size));
        HorizontalAlignment from = SentinelValues.END;
        // from.equals(from) holds by the equals contract, so the edge END yields CENTER_END unless
        // END equals START.
        return sizeExit(from.equals(SentinelValues.START) ? SentinelValues.CENTER_START : from.equals(from) ? SentinelValues.CENTER_END : SentinelValues.CENTER, new IndexedLambda(1, 5), spec);
    }

    public static final DisappearAnimation sizeExit(BoxAlignment alignment, OneArgFunction sizeFunction, SpringAnim spec) {
        return new DisappearAnimation(new TransitionParts(null, null, new SizeChange(alignment, sizeFunction, spec), null, null, 59));
    }

    public static final AppearAnimation createFlow(AnimSpec animSpec, OneArgFunction function) {
        // The adapter gets 1 here and 2 in createStateFlow; otherwise the slide appearance and
        // disappearance are built the same way.
        FunctionAdapter adapter = new FunctionAdapter(function, 1);
        return new AppearAnimation(new TransitionParts(null, new SlideChange(animSpec, adapter), null, null, null, 61));
    }

    public static final DisappearAnimation createStateFlow(AnimSpec animSpec, OneArgFunction function) {
        FunctionAdapter adapter = new FunctionAdapter(function, 2);
        return new DisappearAnimation(new TransitionParts(null, new SlideChange(animSpec, adapter), null, null, null, 61));
    }

    public static AppearAnimation verticalSizeEnter() {
        Object obj = UnspecifiedValue.INSTANCE;
        long size = AnimSpecs.packSize(1, 1);
        SpringAnim spec = AnimSpecs.spring(1, new PackedSize(size));
        VerticalAlignment from = SentinelValues.BOTTOM;
        // As in the horizontal builders, BOTTOM yields BOTTOM_CENTER unless it equals TOP, since
        // from.equals(from) holds.
        return sizeEnter(from.equals(SentinelValues.TOP) ? SentinelValues.TOP_CENTER : from.equals(from) ? SentinelValues.BOTTOM_CENTER : SentinelValues.CENTER, new IndexedLambda(1, 4), spec);
    }

    public static AppearAnimation horizontalSizeEnter() {
        Object obj = UnspecifiedValue.INSTANCE;
        long size = AnimSpecs.packSize(1, 1);
        SpringAnim spec = AnimSpecs.spring(1, new PackedSize(size));
        HorizontalAlignment from = SentinelValues.END;
        return sizeEnter(from.equals(SentinelValues.START) ? SentinelValues.CENTER_START : from.equals(from) ? SentinelValues.CENTER_END : SentinelValues.CENTER, new IndexedLambda(1, 3), spec);
    }
}
