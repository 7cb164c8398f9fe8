/*
 * One-argument function whose behaviour is chosen by type, with one shared instance per type
 * exposed as constants. Most types rebuild a text-style or layout object from its saved form: a
 * list, number, string or FALSE. The rest test key events, read a LiveState, dispose a view, reset
 * a view context or only cast their input. Nested slots are restored through the Savers registry,
 * so one saved list can pass through several savers in turn. The slot positions read for each type
 * are fixed and must match the layout that produced the list.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;

import androidx.compose.runtime.saveable.Saver;

import java.util.ArrayList;
import java.util.List;

public final class SaverFactory extends ArityLambda implements UnaryFunction {

    /**
     * Each constant fixes arity 1 and a type index, and that index is the case taken in invoke, so
     * constants and cases must stay in step.
     */
    public static final SaverFactory KEY_MATCH_A = new SaverFactory(1, 0);
    public static final SaverFactory KEY_MATCH_B = new SaverFactory(1, 1);
    public static final SaverFactory LONG_TO_UNIT_A = new SaverFactory(1, 2);
    public static final SaverFactory LONG_TO_UNIT_B = new SaverFactory(1, 3);
    public static final SaverFactory LONG_TO_UNIT_C = new SaverFactory(1, 4);
    public static final SaverFactory LONG_TO_UNIT_D = new SaverFactory(1, 5);
    public static final SaverFactory STRING_TO_UNIT = new SaverFactory(1, 6);
    public static final SaverFactory LIVE_STATE_VALUE = new SaverFactory(1, 7);
    public static final SaverFactory LIVE_STATE_CURRENT = new SaverFactory(1, 8);
    public static final SaverFactory VIEW_HIDE = new SaverFactory(1, 9);
    public static final SaverFactory CONTEXT_TO_EMPTY_LIST = new SaverFactory(1, 10);
    public static final SaverFactory VIEW_CONTEXT_TO_UNIT = new SaverFactory(1, 11);
    public static final SaverFactory VIEW_CONTEXT_APPLY = new SaverFactory(1, 12);
    public static final SaverFactory DEFAULT_STATE_TO_UNIT = new SaverFactory(1, 13);
    public static final SaverFactory LIST_TO_ITEM_GROUP = new SaverFactory(1, 14);
    public static final SaverFactory LIST_TO_LIST_ITEMS = new SaverFactory(1, 15);
    public static final SaverFactory LIST_TO_LIST_ITEM = new SaverFactory(1, 16);
    public static final SaverFactory FLOAT_TO_FLOAT_WRAPPER = new SaverFactory(1, 17);
    public static final SaverFactory VALUE_TO_THEME_COLORS = new SaverFactory(1, 18);
    public static final SaverFactory INT_TO_FONT_WEIGHT = new SaverFactory(1, 19);
    public static final SaverFactory LIST_TO_FONT_FAMILY_LIST = new SaverFactory(1, 20);
    public static final SaverFactory STRING_TO_FONT_FAMILY_WRAPPER = new SaverFactory(1, 21);
    public static final SaverFactory LIST_TO_PACKED_SIZE = new SaverFactory(1, 22);
    public static final SaverFactory LIST_TO_PARAGRAPH_ATTRIBUTES = new SaverFactory(1, 23);
    public static final SaverFactory LIST_TO_SHADOW_STYLE = new SaverFactory(1, 24);
    public static final SaverFactory LIST_TO_SPAN_ATTRIBUTES = new SaverFactory(1, 25);
    public static final SaverFactory INT_TO_STYLE_INT = new SaverFactory(1, 26);
    public static final SaverFactory LIST_TO_FLOAT_OFFSET = new SaverFactory(1, 27);
    public static final SaverFactory LIST_TO_OFFSET_PAIR = new SaverFactory(1, 28);
    public static final SaverFactory LIST_TO_SEEK_CONSTANTS = new SaverFactory(1, 29);

    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and every other value
     * falls to the default branch, which rebuilds SeekConstants.
     */
    public final int type;

    public SaverFactory(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            // The argument must be a KeyEventHolder. It matches only when buildKey returns 2 and
            // the Android key code, converted by KeyCodes.fromAndroid, is in KEY_SET_A. Case 1
            // runs the same test against KEY_SET_B.
            case 0: {
                KeyEvent event = ((KeyEventHolder) obj).event;
                boolean matched = false;
                if (ObjectsUtil.buildKey(event) == 2) {
                    if (KeyMatcher.matches(KeyCodes.fromAndroid(event.getKeyCode()), KeyMatcher.KEY_SET_A)) {
                        matched = true;
                    }
                }
                return Boolean.valueOf(matched);
            }
            case 1: {
                KeyEvent event2 = ((KeyEventHolder) obj).event;
                boolean matched = false;
                if (ObjectsUtil.buildKey(event2) == 2) {
                    if (KeyMatcher.matches(KeyCodes.fromAndroid(event2.getKeyCode()), KeyMatcher.KEY_SET_B)) {
                        matched = true;
                    }
                }
                return Boolean.valueOf(matched);
            }
            // Types 2 to 6 only cast their argument, to Number or String, and return Unit, so a
            // wrong argument type still fails with ClassCastException.
            case 2: {
                ((Number) obj).longValue();
                return UnitValue.INSTANCE;
            }
            case 3: {
                ((Number) obj).longValue();
                return UnitValue.INSTANCE;
            }
            case 4: {
                ((Number) obj).longValue();
                return UnitValue.INSTANCE;
            }
            case 5: {
                ((Number) obj).longValue();
                return UnitValue.INSTANCE;
            }
            case 6: {
                String text = (String) obj;
                return UnitValue.INSTANCE;
            }
            // Types 7 and 8 return the LiveState's value() and current() respectively.
            case 7: {
                LiveState liveState = (LiveState) obj;
                return liveState.value();
            }
            case 8: {
                LiveState liveState = (LiveState) obj;
                return liveState.current();
            }
            // Dispose is called only while the view is attached to a window, and a detached view
            // is left as it is.
            case 9: {
                AttachedView view = (AttachedView) obj;
                if (view.isAttachedToWindow()) {
                    view.dispose();
                }
                return UnitValue.INSTANCE;
            }
            // Types 10, 11 and 13 only cast their argument. Type 10 returns the shared
            // EmptyListHolder, and the other two return Unit.
            case 10: {
                Context context = (Context) obj;
                return EmptyListHolder.INSTANCE;
            }
            case 11: {
                ViewContext viewContext = (ViewContext) obj;
                return UnitValue.INSTANCE;
            }
            // Writes ConfigValue.DEFAULT into the view context through the default setter.
            case 12: {
                ViewContext viewContext = (ViewContext) obj;
                ConfigHolder.DEFAULT_SETTER.set(viewContext, ConfigValue.DEFAULT);
                return UnitValue.INSTANCE;
            }
            case 13: {
                DefaultState defaultState = (DefaultState) obj;
                return UnitValue.INSTANCE;
            }
            // Rebuilds an ItemGroup from a four-slot list: slot 0 holds the key string, slots 1
            // and 2 are restored through LIST_SAVER, and slot 3 holds the extras. A slot is
            // restored only when it is non-null and either not FALSE or the saver is a
            // SaverWrapper. Otherwise it becomes null.
            case 14: {
                List list = (List) obj;
                Object value = list.get(1);
                Saver saver = Savers.LIST_SAVER;
                Boolean falseVal = Boolean.FALSE;
                List backupPlaceholders = value != null && (!ObjectsUtil.equal(value, falseVal) || (saver instanceof SaverWrapper)) ? (List) saver.restore(value) : null;
                Object value2 = list.get(2);
                List backupFooter = value2 != null && (!ObjectsUtil.equal(value2, falseVal) || (saver instanceof SaverWrapper)) ? (List) saver.restore(value2) : null;
                Object value3 = list.get(0);
                String key = value3 != null ? (String) value3 : null;
                // Restored lists from slots 1 and 2 that are empty are also turned into null, so
                // those two ItemGroup arguments are null or non-empty. The extras keep an empty
                // list as is.
                List backupItems = backupPlaceholders != null && !backupPlaceholders.isEmpty() ? backupPlaceholders : null;
                List placeholders = backupFooter != null && !backupFooter.isEmpty() ? backupFooter : null;
                Object value4 = list.get(3);
                List extras = value4 != null && (!ObjectsUtil.equal(value4, falseVal) || (saver instanceof SaverWrapper)) ? (List) saver.restore(value4) : null;
                return new ItemGroup(key, backupItems, placeholders, extras);
            }
            // Restores each element through LIST_ITEM_SAVER into a new list of the same size and
            // order. A null element, or FALSE when the saver is not a SaverWrapper, becomes a null
            // entry rather than being dropped.
            case 15: {
                List list = (List) obj;
                List result = new ArrayList(list.size());
                for (Object value5 : list) {
                    Saver saver = Savers.LIST_ITEM_SAVER;
                    result.add((value5 == null || (ObjectsUtil.equal(value5, Boolean.FALSE) && !(saver instanceof SaverWrapper))) ? null : (ListItem) saver.restore(value5));
                }
                return result;
            }
            // Rebuilds a ListItem from a five-slot list: slot 0 holds the ItemKind, slots 2 and 3
            // the start and end offsets, slot 4 a string, and slot 1 the payload whose saver
            // depends on the kind.
            case 16: {
                List list = (List) obj;
                Object value6 = list.get(0);
                ItemKind kind = value6 != null ? (ItemKind) value6 : null;
                Object value7 = list.get(2);
                int startOffset = (value7 != null ? (Integer) value7 : null).intValue();
                Object value8 = list.get(3);
                int endOffset = (value8 != null ? (Integer) value8 : null).intValue();
                Object value9 = list.get(4);
                String valueStr = value9 != null ? (String) value9 : null;
                // The kind ordinal picks the payload type: 0 gives paragraph attributes, 1 span
                // attributes, 2 a TextValue, 3 a StringValue and 4 a plain string. Any other
                // ordinal throws UnknownOrdinalException.
                switch (kind.ordinal()) {
                    case 0: {
                        Object value10 = list.get(1);
                        Saver saver = Savers.PARAGRAPH_STYLE_SAVER;
                        ParagraphAttributes style = value10 == null || (ObjectsUtil.equal(value10, Boolean.FALSE) && !(saver instanceof SaverWrapper)) ? null : (ParagraphAttributes) saver.restore(value10);
                        return new ListItem(style, startOffset, endOffset, valueStr);
                    }
                    case 1: {
                        Object value11 = list.get(1);
                        Saver saver = Savers.SPAN_STYLE_SAVER;
                        SpanAttributes style = value11 == null || (ObjectsUtil.equal(value11, Boolean.FALSE) && !(saver instanceof SaverWrapper)) ? null : (SpanAttributes) saver.restore(value11);
                        return new ListItem(style, startOffset, endOffset, valueStr);
                    }
                    case 2: {
                        Object value12 = list.get(1);
                        Saver saver = Savers.TEXT_VALUE_SAVER;
                        TextValue textValue = value12 == null || (ObjectsUtil.equal(value12, Boolean.FALSE) && !(saver instanceof SaverWrapper)) ? null : (TextValue) saver.restore(value12);
                        return new ListItem(textValue, startOffset, endOffset, valueStr);
                    }
                    case 3: {
                        Object value13 = list.get(1);
                        Saver saver = Savers.STRING_VALUE_SAVER;
                        StringValue stringValue = value13 == null || (ObjectsUtil.equal(value13, Boolean.FALSE) && !(saver instanceof SaverWrapper)) ? null : (StringValue) saver.restore(value13);
                        return new ListItem(stringValue, startOffset, endOffset, valueStr);
                    }
                    case 4: {
                        Object value14 = list.get(1);
                        String text = value14 != null ? (String) value14 : null;
                        return new ListItem(text, startOffset, endOffset, valueStr);
                    }
                    default: {
                        throw new UnknownOrdinalException(0);
                    }
                }
            }
            // The float is wrapped as is; for example 1.5f becomes FloatWrapper(1.5f).
            case 17: {
                float floatValue = ((Float) obj).floatValue();
                return new FloatWrapper(floatValue);
            }
            case 18: {
                // FALSE yields ThemeColors.UNSPECIFIED. An Integer is widened to a long through
                // ScopeGuard.toLong before wrapping.
                if (ObjectsUtil.equal(obj, Boolean.FALSE)) {
                    return new ThemeColors(ThemeColors.UNSPECIFIED);
                }
                int colorValue = (Integer) obj;
                return new ThemeColors(ScopeGuard.toLong(colorValue));
            }
            case 19: {
                FontWeightValue defaultWeight = FontWeightValue.DEFAULT;
                // The weight integer is wrapped directly; for example 700 gives
                // FontWeightValue(700).
                int weight = (Integer) obj;
                return new FontWeightValue(weight);
            }
            // Each element goes through FONT_FAMILY_WRAPPER_SAVER under the same null and FALSE
            // rule as the list-item case. The resulting list, null entries included, is wrapped in
            // a FontFamilyList.
            case 20: {
                List list = (List) obj;
                List result2 = new ArrayList(list.size());
                for (Object value15 : list) {
                    Saver saver = Savers.FONT_FAMILY_WRAPPER_SAVER;
                    result2.add((value15 == null || (ObjectsUtil.equal(value15, Boolean.FALSE) && !(saver instanceof SaverWrapper))) ? null : (FontFamilyWrapper) saver.restore(value15));
                }
                return new FontFamilyList(result2);
            }
            case 21: {
                // Looks the name up in the shared FontRegistry and wraps whatever face it returns.
                String name = (String) obj;
                FontFace face = FontRegistry.INSTANCE.find(name);
                return new FontFamilyWrapper(face);
            }
            case 22: {
                // FALSE yields PackedSize2.UNSPECIFIED. Otherwise the floats in slots 0 and 1 are
                // packed into one value by MathUtils.packFloats.
                if (ObjectsUtil.equal(obj, Boolean.FALSE)) {
                    return new PackedSize2(PackedSize2.UNSPECIFIED);
                }
                List list = (List) obj;
                Object value16 = list.get(0);
                float first = (value16 != null ? (Float) value16 : null).floatValue();
                Object value17 = list.get(1);
                float second = (value17 != null ? (Float) value17 : null).floatValue();
                return new PackedSize2(MathUtils.packFloats(first, second));
            }
            case 23: {
                // Paragraph attributes come from four slots: a char offset, a line offset, a scale
                // result read through the SCALE_RESULT_WRAPPER converter, and an offset range
                // restored through OFFSET_PAIR_SAVER. The remaining constructor arguments are
                // fixed.
                List list = (List) obj;
                Object value18 = list.get(0);
                int charOffset = (value18 != null ? (CharOffset) value18 : null).value;
                Object value19 = list.get(1);
                int lineOffset = (value19 != null ? (LineOffset) value19 : null).value;
                Object value20 = list.get(2);
                SaverWrapper wrapper = Savers.SCALE_RESULT_WRAPPER;
                Boolean falseVal = Boolean.FALSE;
                // Slots read through a SaverWrapper call its converter directly and keep only the
                // packedValue of the result, not the wrapper object.
                long scaleVal = ((ObjectsUtil.equal(value20, falseVal) && wrapper == null) || value20 == null ? null : (ScaleResult) ((UnaryFunction) wrapper.converter).invoke(value20)).packedValue;
                Object value21 = list.get(3);
                OffsetPair zero = OffsetPair.ZERO;
                Saver wrapper2 = Savers.OFFSET_PAIR_SAVER;
                OffsetPair range = value21 == null || (ObjectsUtil.equal(value21, falseVal) && !(wrapper2 instanceof SaverWrapper)) ? null : (OffsetPair) wrapper2.restore(value21);
                return new ParagraphAttributes(charOffset, lineOffset, scaleVal, range, null, null, 0, Integer.MIN_VALUE, null);
            }
            case 24: {
                // Shadow style comes from a packed theme color in slot 0, a packed size in slot 1
                // and a float blur-like value in slot 2, all passed straight to the constructor.
                List list = (List) obj;
                ShadowStyle styleTag = ShadowStyle.Default;
                Object value22 = list.get(0);
                SaverWrapper wrapper3 = Savers.THEME_COLORS_WRAPPER;
                Boolean falseVal = Boolean.FALSE;
                long themeColor = ((ObjectsUtil.equal(value22, falseVal) && wrapper3 == null) || value22 == null ? null : (ThemeColors) ((UnaryFunction) wrapper3.converter).invoke(value22)).packedValue;
                Object value23 = list.get(1);
                SaverWrapper wrapper4 = Savers.PACKED_SIZE2_WRAPPER;
                long packedSize = ((ObjectsUtil.equal(value23, falseVal) && wrapper4 == null) || value23 == null ? null : (PackedSize2) ((UnaryFunction) wrapper4.converter).invoke(value23)).packedValue;
                Object value24 = list.get(2);
                float floatValue = (value24 != null ? (Float) value24 : null).floatValue();
                return new ShadowStyle(themeColor, packedSize, floatValue);
            }
            case 25: {
                // Span attributes are read from slots 0 to 4 and 6 to 13. Colors in slots 0 and 11
                // go through THEME_COLORS_WRAPPER, slots 1 and 7 through SCALE_RESULT_WRAPPER, and
                // the remaining slots through their own savers or plain casts.
                List list = (List) obj;
                Object value25 = list.get(0);
                SaverWrapper wrapper5 = Savers.THEME_COLORS_WRAPPER;
                Boolean falseVal = Boolean.FALSE;
                long themeColor = ((ObjectsUtil.equal(value25, falseVal) && wrapper5 == null) || value25 == null ? null : (ThemeColors) ((UnaryFunction) wrapper5.converter).invoke(value25)).packedValue;
                Object value26 = list.get(1);
                SaverWrapper wrapper6 = Savers.SCALE_RESULT_WRAPPER;
                long scaleVal = ((ObjectsUtil.equal(value26, falseVal) && wrapper6 == null) || value26 == null ? null : (ScaleResult) ((UnaryFunction) wrapper6.converter).invoke(value26)).packedValue;
                Object value27 = list.get(2);
                FontWeightValue defaultWeight = FontWeightValue.DEFAULT;
                Saver saver2 = Savers.FONT_WEIGHT_SAVER;
                FontWeightValue fontWeight = value27 == null || (ObjectsUtil.equal(value27, falseVal) && !(saver2 instanceof SaverWrapper)) ? null : (FontWeightValue) saver2.restore(value27);
                Object value28 = list.get(3);
                TextAlignment alignment = value28 != null ? (TextAlignment) value28 : null;
                Object value29 = list.get(4);
                DirectionMode direction = value29 != null ? (DirectionMode) value29 : null;
                Object value30 = list.get(6);
                String tag = value30 != null ? (String) value30 : null;
                Object value31 = list.get(7);
                long packedSize2 = ((ObjectsUtil.equal(value31, falseVal) && wrapper6 == null) || value31 == null ? null : (ScaleResult) ((UnaryFunction) wrapper6.converter).invoke(value31)).packedValue;
                Object value32 = list.get(8);
                Saver saver3 = Savers.FLOAT_WRAPPER_SAVER;
                FloatWrapper floatWrapper = value32 == null || (ObjectsUtil.equal(value32, falseVal) && !(saver3 instanceof SaverWrapper)) ? null : (FloatWrapper) saver3.restore(value32);
                Object value33 = list.get(9);
                Saver saver4 = Savers.FLOAT_OFFSET_SAVER;
                FloatOffset floatOffset = value33 == null || (ObjectsUtil.equal(value33, falseVal) && !(saver4 instanceof SaverWrapper)) ? null : (FloatOffset) saver4.restore(value33);
                Object value34 = list.get(10);
                Saver saver5 = Savers.FONT_FAMILY_LIST_SAVER;
                FontFamilyList fontFamilyList = value34 == null || (ObjectsUtil.equal(value34, falseVal) && !(saver5 instanceof SaverWrapper)) ? null : (FontFamilyList) saver5.restore(value34);
                Object value35 = list.get(11);
                long bgColor = ((ObjectsUtil.equal(value35, falseVal) && wrapper5 == null) || value35 == null ? null : (ThemeColors) ((UnaryFunction) wrapper5.converter).invoke(value35)).packedValue;
                Object value36 = list.get(12);
                Saver saver6 = Savers.STYLE_INT_SAVER;
                StyleInt styleInt = value36 == null || (ObjectsUtil.equal(value36, falseVal) && !(saver6 instanceof SaverWrapper)) ? null : (StyleInt) saver6.restore(value36);
                Object value37 = list.get(13);
                ShadowStyle shadowTag = ShadowStyle.Default;
                Saver saver7 = Savers.SHADOW_STYLE_SAVER;
                ShadowStyle shadowStyle = value37 == null || (ObjectsUtil.equal(value37, falseVal) && !(saver7 instanceof SaverWrapper)) ? null : (ShadowStyle) saver7.restore(value37);
                return new SpanAttributes(themeColor, scaleVal, fontWeight, alignment, direction, null, tag, packedSize2, floatWrapper, floatOffset, fontFamilyList, bgColor, styleInt, shadowStyle, 49184);
            }
            case 26: {
                // The integer is wrapped directly in a StyleInt.
                int styleValue = (Integer) obj;
                return new StyleInt(styleValue);
            }
            case 27: {
                // Both slots may hold any Number and are narrowed to float; for example [2, 3.5]
                // gives FloatOffset(2.0, 3.5).
                List list = (List) obj;
                float first = ((Number) list.get(0)).floatValue();
                float second = ((Number) list.get(1)).floatValue();
                return new FloatOffset(first, second);
            }
            case 28: {
                // Start and end come from slots 0 and 1. Each is converted through
                // SCALE_RESULT_WRAPPER and reduced to its packedValue.
                List list = (List) obj;
                OffsetPair zero = OffsetPair.ZERO;
                Object value38 = list.get(0);
                SaverWrapper wrapper7 = Savers.SCALE_RESULT_WRAPPER;
                Boolean falseVal = Boolean.FALSE;
                long start = ((ObjectsUtil.equal(value38, falseVal) && wrapper7 == null) || value38 == null ? null : (ScaleResult) ((UnaryFunction) wrapper7.converter).invoke(value38)).packedValue;
                Object value39 = list.get(1);
                long end = ((ObjectsUtil.equal(value39, falseVal) && wrapper7 == null) || value39 == null ? null : (ScaleResult) ((UnaryFunction) wrapper7.converter).invoke(value39)).packedValue;
                return new OffsetPair(start, end);
            }
            default: {
                // Any type not matched above, 29 included, rebuilds SeekConstants by packing the
                // integers in slots 0 and 1 with TimeUtils.pack.
                List list = (List) obj;
                Object value40 = list.get(0);
                int measurement = (value40 != null ? (Integer) value40 : null).intValue();
                Object value41 = list.get(1);
                int frame = (value41 != null ? (Integer) value41 : null).intValue();
                return new SeekConstants(TimeUtils.pack(measurement, frame));
            }
        }
    }
}
