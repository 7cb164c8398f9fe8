/*
 * A single-argument function whose behavior is chosen by an integer opcode fixed at construction;
 * invoke switches on that opcode to convert, wrap or test its argument. Thirty shared instances,
 * one for each opcode from 0 to 29, all declared with arity 1. The cases fall into groups:
 * wrapping raw values in value types, packing and unpacking sizes, reading fields of server info,
 * passing fixed text to a view context, computing offset pairs from a seek state's packed
 * position, and handlers that only return the unit value. Opcode 29 has no case of its own and
 * reaches the default branch.
 */
package app.ui;

import java.util.List;

public final class OperationFunction extends ArityLambda implements SingleArgFunction {
    public static final OperationFunction OPERATION_0 = new OperationFunction(1, 0);
    public static final OperationFunction OPERATION_1 = new OperationFunction(1, 1);
    public static final OperationFunction OPERATION_10 = new OperationFunction(1, 10);
    public static final OperationFunction OPERATION_11 = new OperationFunction(1, 11);
    public static final OperationFunction OPERATION_12 = new OperationFunction(1, 12);
    public static final OperationFunction OPERATION_13 = new OperationFunction(1, 13);
    public static final OperationFunction OPERATION_14 = new OperationFunction(1, 14);
    public static final OperationFunction OPERATION_15 = new OperationFunction(1, 15);
    public static final OperationFunction OPERATION_16 = new OperationFunction(1, 16);
    public static final OperationFunction OPERATION_17 = new OperationFunction(1, 17);
    public static final OperationFunction OPERATION_18 = new OperationFunction(1, 18);
    public static final OperationFunction OPERATION_19 = new OperationFunction(1, 19);
    public static final OperationFunction OPERATION_2 = new OperationFunction(1, 2);
    public static final OperationFunction OPERATION_20 = new OperationFunction(1, 20);
    public static final OperationFunction OPERATION_21 = new OperationFunction(1, 21);
    public static final OperationFunction OPERATION_22 = new OperationFunction(1, 22);
    public static final OperationFunction OPERATION_23 = new OperationFunction(1, 23);
    public static final OperationFunction OPERATION_24 = new OperationFunction(1, 24);
    public static final OperationFunction OPERATION_25 = new OperationFunction(1, 25);
    public static final OperationFunction OPERATION_26 = new OperationFunction(1, 26);
    public static final OperationFunction OPERATION_27 = new OperationFunction(1, 27);
    public static final OperationFunction OPERATION_28 = new OperationFunction(1, 28);
    public static final OperationFunction OPERATION_29 = new OperationFunction(1, 29);
    public static final OperationFunction OPERATION_3 = new OperationFunction(1, 3);
    public static final OperationFunction OPERATION_4 = new OperationFunction(1, 4);
    public static final OperationFunction OPERATION_5 = new OperationFunction(1, 5);
    public static final OperationFunction OPERATION_6 = new OperationFunction(1, 6);
    public static final OperationFunction OPERATION_7 = new OperationFunction(1, 7);
    public static final OperationFunction OPERATION_8 = new OperationFunction(1, 8);
    public static final OperationFunction OPERATION_9 = new OperationFunction(1, 9);
    // Selects the operation that invoke performs
    public final int opcode;

    /**
     * Arity goes to the base class; every shared instance passes 1, matching the one argument
     * invoke takes.
     */
    public OperationFunction(int arity, int opcode) {
        super(arity);
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object j) {
        switch (this.opcode) {
            case 0: {
                // Boolean false is a marker for no scale and returns before any cast; any other
                // input must be a list holding a Float scale at index 0 and a ScaleParams at index
                // 1.
                if (ObjectsUtil.areEqual(j, false)) {
                    return new ScaleResult(ScaleResult.NO_SCALE);
                }
                List values = (List) j;
                Object obj = values.get(0);
                // The scale is required: a null first element makes the conditional yield null,
                // and floatValue on it throws NullPointerException.
                float scale = (obj != null ? (Float) obj : null).floatValue();
                Object obj2 = values.get(1);
                ScaleParams scaleParams = null;
                if (obj2 != null) {
                    scaleParams = (ScaleParams) obj2;
                }
                // scaleParams.data is read with no null check, so the second list element must be
                // non-null as well.
                return new ScaleResult(SpUtils.scaleSize(scaleParams.data, scale));
            }
            case 1: {
                String text = null;
                // Null passes through as null text; any non-null argument must be a String or the
                // cast throws.
                if (j != null) {
                    text = (String) j;
                }
                return new StringValue(text);
            }
            // Same null-tolerant cast as opcode 1, with the result wrapped as TextValue instead.
            case 2: {
                String text = null;
                if (j != null) {
                    text = (String) j;
                }
                return new TextValue(text);
            }
            case 3:
                // Any Number is accepted and narrowed by intValue, so a Double 3.9 becomes 3.
                return new IntValue(((Number) j).intValue());
            case 4:
                // True unless the item's state equals 2; for example state 0 or 1 gives true.
                return !(((StatefulItem) j).state == 2);
            case 5: {
                long packed = ((PackedSize2) j).packed;
                // Only a packed value that SpUtils.isPacked accepts is split into width and
                // height; anything else maps to the shared EmptySize.EMPTY.
                if (SpUtils.isPacked(packed)) {
                    return new SizeValue(PackedSize2.widthOf(packed), PackedSize2.heightOf(packed));
                }
                return EmptySize.EMPTY;
            }
            case 6: {
                SizeValue size = (SizeValue) j;
                // Combines the two size fields into one long through SpUtils.packSize and wraps it
                // as PackedSize2.
                return new PackedSize2(SpUtils.packSize(size.width, size.height));
            }
            case 7:
                // Pure null test: true for null, false for every other argument.
                return j == null;
            case 8: {
                TimeSource source = (TimeSource) j;
                // The cast throws on other types, but the timestamp comes from TimeSource.DEFAULT,
                // not from the argument; opcodes 9 and 10 behave identically.
                return new TimeValue(TimeUtils.toMillis(TimeSource.DEFAULT));
            }
            case 9: {
                TimeSource source = (TimeSource) j;
                return new TimeValue(TimeUtils.toMillis(TimeSource.DEFAULT));
            }
            case 10: {
                TimeSource source = (TimeSource) j;
                return new TimeValue(TimeUtils.toMillis(TimeSource.DEFAULT));
            }
            case 11: {
                // Only checks the argument type by casting; opcode 18 is identical, and 20, 28 and
                // the default branch follow the same pattern.
                ExitingItemState state = (ExitingItemState) j;
                return UnitValue.INSTANCE;
            }
            case 12:
                // Opcodes 12 to 14 each pass one fixed string to ViewHelper.showText for the given
                // view context, then return the unit value.
                ViewHelper.showText((ViewContext) j, "Logo do StreamBox com animação");
                return UnitValue.INSTANCE;
            case 13:
                ViewHelper.showText((ViewContext) j, "Carregando aplicativo");
                return UnitValue.INSTANCE;
            case 14:
                ViewHelper.showText((ViewContext) j, "Tela inicial do StreamBox");
                return UnitValue.INSTANCE;
            case 15:
                // Only Boolean.TRUE counts as online, so a false or null flag both give true.
                return !ObjectsUtil.areEqual(((XtreamServerInfo) j).getIsOnlineValue(), Boolean.TRUE);
            case 16:
                return ((XtreamServerInfo) j).getPriorityValue();
            case 17: {
                Integer latencyValue = ((XtreamServerInfo) j).getLatencyValue();
                if (latencyValue != null) {
                    return latencyValue;
                }
                // A missing latency becomes Integer.MAX_VALUE, so in an ascending comparison it
                // ranks after every measured latency.
                return Integer.MAX_VALUE;
            }
            case 18: {
                ExitingItemState state = (ExitingItemState) j;
                return UnitValue.INSTANCE;
            }
            case 19: {
                ViewContext view = (ViewContext) j;
                ConfigEntry[] entries = ViewHelper.ENTRIES;
                ConfigProperty setter = ConfigHolder.SETTER;
                ConfigEntry entry = ViewHelper.ENTRIES[5];
                // Of the values read in this case, only the view and the setter take part: the
                // setter applies Boolean.TRUE to the view.
                setter.apply(view, Boolean.TRUE);
                return UnitValue.INSTANCE;
            }
            case 20: {
                CommandScope commandScope = (CommandScope) j;
                return UnitValue.INSTANCE;
            }
            case 21: {
                SeekState seek = (SeekState) j;
                long position = seek.position;
                int base = SeekConstants.BASE;
                // The low 32 bits of the packed position give an int position; the first slot gets
                // that position minus SpUtils.offsetOf for it and the source key. Example:
                // position 10 with offsetOf 7 gives OffsetValue(3, 0).
                int offset = (int) (position & 0xffffffffL) - SpUtils.offsetOf((int) (0xffffffffL & position), seek.source.key);
                return new OffsetValue(offset, 0);
            }
            case 22: {
                SeekState seek = (SeekState) j;
                String key = seek.source.key;
                long position = seek.position;
                int base = SeekConstants.BASE;
                // An index of -1 maps to null; otherwise the second slot gets index minus
                // position, e.g. index 15 at position 10 gives OffsetValue(0, 5).
                int index = SpUtils.indexOf((int) (position & 0xffffffffL), key);
                if (index != -1) {
                    return new OffsetValue(0, index - (int) (0xffffffffL & seek.position));
                }
                return null;
            }
            case 23: {
                SeekState seek = (SeekState) j;
                // Opcodes 23 to 26 share one rule: a null neighbor value yields null; 23 and 25
                // put position minus value in the first slot, 24 and 26 put value minus position
                // in the second. Example: position 20 with value 12 gives OffsetValue(8, 0).
                Number previous = seek.previousValue();
                if (previous == null) {
                    return null;
                }
                int value = previous.intValue();
                long position = seek.position;
                int base = SeekConstants.BASE;
                return new OffsetValue((int) (0xffffffffL & position) - value, 0);
            }
            case 24: {
                SeekState seek = (SeekState) j;
                Number next = seek.nextValue();
                if (next == null) {
                    return null;
                }
                int value = next.intValue();
                long position = seek.position;
                int base = SeekConstants.BASE;
                return new OffsetValue(0, value - (int) (0xffffffffL & position));
            }
            case 25: {
                SeekState seek = (SeekState) j;
                OffsetMapper mapper = seek.mapper;
                SeekTrack track = seek.track;
                Number frame;
                if (track != null) {
                    // Converts the packed position to a time, finds the track index for that time,
                    // reads that index's time and converts it back to a frame; with no track the
                    // frame stays null.
                    frame = mapper.toFrame(track.timeAt(track.indexForTime(mapper.toTime(SeekConstants.packedPosition(seek.position)))));
                } else {
                    frame = null;
                }
                if (frame == null) {
                    return null;
                }
                int value = frame.intValue();
                long position = seek.position;
                int base = SeekConstants.BASE;
                return new OffsetValue((int) (0xffffffffL & position) - value, 0);
            }
            case 26: {
                SeekState seek = (SeekState) j;
                Number current = seek.currentValue();
                if (current == null) {
                    return null;
                }
                int value = current.intValue();
                long position = seek.position;
                int base = SeekConstants.BASE;
                return new OffsetValue(0, value - (int) (0xffffffffL & position));
            }
            case 27: {
                List values = (List) j;
                // Index 0 holds a Float and index 1 a Boolean; true selects vertical orientation,
                // false horizontal.
                return new AlignmentValue(((Boolean) values.get(1)).booleanValue() ? LayoutOrientation.Vertical : LayoutOrientation.Horizontal, (Float) values.get(0));
            }
            case 28: {
                SelectionScope selectionScope = (SelectionScope) j;
                return UnitValue.INSTANCE;
            }
            default: {
                // Opcode 29, or any value outside 0 to 28, lands here and only casts to
                // SelectionScope.
                SelectionScope selectionScope = (SelectionScope) j;
                return UnitValue.INSTANCE;
            }
        }
    }
}
