/*
 * Maps one argument to a result chosen by a mode number, with a shared instance for each mode from
 * 0 to 29. invoke switches on mode. Some branches set fields on a do1 or call b(true) on a bo0 and
 * return k13.o. Others turn a Movie or TvSeries into its id or into a MovieItem. The rest read a
 * label, narrow a type, return the input or format a byte as hex. Each instance keeps its mode in
 * a final field, so one constant can be handed to any number of callers.
 */
package app.ui;

import java.util.Arrays;

public final class ContentMapper extends q21 implements eq0 {
    /**
     * Every constant passes 1 to q21 and a distinct mode, so the constant fixes which branch runs.
     * Reusing a mode number would make two constants behave alike.
     */
    public static final ContentMapper CLEAR_BACK_STACK = new ContentMapper(1, 0);
    public static final ContentMapper CLEAR_BACK_STACK_2 = new ContentMapper(1, 1);
    public static final ContentMapper POP_UP_TO_DASHBOARD = new ContentMapper(1, 2);
    public static final ContentMapper CLEAR_BACK_STACK_3 = new ContentMapper(1, 3);
    public static final ContentMapper NO_OP = new ContentMapper(1, 4);
    public static final ContentMapper COLOR_TO_VECTOR = new ContentMapper(1, 5);
    public static final ContentMapper ELEMENT_FILTER = new ContentMapper(1, 6);
    public static final ContentMapper ENABLE_1 = new ContentMapper(1, 7);
    public static final ContentMapper ENABLE_2 = new ContentMapper(1, 8);
    public static final ContentMapper ENABLE_3 = new ContentMapper(1, 9);
    public static final ContentMapper ENABLE_4 = new ContentMapper(1, 10);
    public static final ContentMapper ENABLE_5 = new ContentMapper(1, 11);
    public static final ContentMapper ENABLE_6 = new ContentMapper(1, 12);
    public static final ContentMapper ENABLE_7 = new ContentMapper(1, 13);
    public static final ContentMapper ENABLE_8 = new ContentMapper(1, 14);
    public static final ContentMapper MOVIE_ID = new ContentMapper(1, 15);
    public static final ContentMapper MOVIE_TO_ITEM = new ContentMapper(1, 16);
    public static final ContentMapper MOVIE_ID_2 = new ContentMapper(1, 17);
    public static final ContentMapper MOVIE_TO_ITEM_2 = new ContentMapper(1, 18);
    public static final ContentMapper SERIES_ID = new ContentMapper(1, 19);
    public static final ContentMapper SERIES_TO_ITEM = new ContentMapper(1, 20);
    public static final ContentMapper SERIES_ID_2 = new ContentMapper(1, 21);
    public static final ContentMapper SERIES_TO_ITEM_2 = new ContentMapper(1, 22);
    public static final ContentMapper NO_OP_2 = new ContentMapper(1, 23);
    public static final ContentMapper SAFE_CAST = new ContentMapper(1, 24);
    public static final ContentMapper IDENTITY = new ContentMapper(1, 25);
    public static final ContentMapper MATRIX_NO_OP = new ContentMapper(1, 26);
    public static final ContentMapper MATRIX_NO_OP_2 = new ContentMapper(1, 27);
    public static final ContentMapper ITEM_LABEL_OR_EMPTY = new ContentMapper(1, 28);
    public static final ContentMapper BYTE_TO_HEX = new ContentMapper(1, 29);
    /**
     * Any value with no matching case falls to the hex branch, and that includes 29, negatives and
     * anything above 29.
     */
    public final int mode;

    /**
     * Mode is not checked here, so a bad value only shows up as the default branch when invoke is
     * called.
     */
    public ContentMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    /**
     * Each branch casts obj to the type it expects, so an argument of the wrong type throws
     * ClassCastException. A null argument throws NullPointerException in every branch that
     * dereferences it.
     */
    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // Every branch that only has side effects returns this value.
        k13 unitValue = k13.o;
        // The mode selects which lambda body runs.
        switch (mode) {
            // Modes 0, 1 and 3 run the same three steps: o(0), then a_3 set to true and b set to
            // false.
            case 0:
                do1 navOptions = (do1) obj;
                navOptions.o(0);
                navOptions.a_3 = true;
                navOptions.b = false;
                return unitValue;
            case 1:
                do1 navOptions2 = (do1) obj;
                navOptions2.o(0);
                navOptions2.a_3 = true;
                navOptions2.b = false;
                return unitValue;
            // This branch differs from modes 0, 1 and 3. It passes dashboard to O, calls o with -1
            // and leaves a_3 false.
            case 2:
                do1 navOptions3 = (do1) obj;
                navOptions3.O("dashboard");
                navOptions3.o(-1);
                navOptions3.a_3 = false;
                navOptions3.b = false;
                return unitValue;
            case 3:
                do1 navOptions4 = (do1) obj;
                navOptions4.o(0);
                navOptions4.a_3 = true;
                navOptions4.b = false;
                return unitValue;
            // The cast is the only work, so an argument that is not an hw2 still throws before
            // k13.o is returned.
            case 4:
                hw2 receiver = (hw2) obj;
                return unitValue;
            // Four floats are read from the converted long, and m9 receives them in the order a,
            // e, d, b rather than the order in which they are read.
            case 5:
                long converted = hr.O(((hr) obj).o, sr.r);
                float red = hr.e(converted);
                float green = hr.d(converted);
                float blue = hr.b(converted);
                float alpha = hr.a(converted);
                return new m9(alpha, red, green, blue);
            // Yields true for any cj1 that is not an xu, and also for null, because instanceof is
            // false for null.
            case 6:
                return Boolean.valueOf(!(((cj1) obj) instanceof xu));
            // Modes 7 to 14 are identical: each calls b(true) on the bo0.
            case 7:
                ((bo0) obj).b(true);
                return unitValue;
            case 8:
                ((bo0) obj).b(true);
                return unitValue;
            case 9:
                ((bo0) obj).b(true);
                return unitValue;
            case 10:
                ((bo0) obj).b(true);
                return unitValue;
            case 11:
                ((bo0) obj).b(true);
                return unitValue;
            case 12:
                ((bo0) obj).b(true);
                return unitValue;
            case 13:
                ((bo0) obj).b(true);
                return unitValue;
            case 14:
                ((bo0) obj).b(true);
                return unitValue;
            case 15:
                return ((Movie) obj).getId();
            // Modes 16 and 18 build the same MovieItem. The title fills both name slots, the Movie
            // itself is passed along, the type string is movie, and the rating is doubled, so 3.5
            // becomes 7.0.
            case 16:
                Movie movie = (Movie) obj;
                int itemId = movie.getId();
                String movieName = movie.getTitle();
                String displayName = movie.getTitle();
                String posterPath = movie.getPosterPath();
                double rate = movie.getRating();
                return new MovieItem(itemId, movieName, displayName, null, posterPath, null, null, null, rate * 2.0d, "movie", movie, false, 2112, null);
            case 17:
                return ((Movie) obj).getId();
            case 18:
                Movie movie2 = (Movie) obj;
                int itemId2 = movie2.getId();
                String movieName2 = movie2.getTitle();
                String displayName2 = movie2.getTitle();
                String posterPath2 = movie2.getPosterPath();
                double rate2 = movie2.getRating();
                return new MovieItem(itemId2, movieName2, displayName2, null, posterPath2, null, null, null, rate2 * 2.0d, "movie", movie2, false, 2112, null);
            case 19:
                return ((TvSeries) obj).getId();
            // Modes 20 and 22 use getName for both name slots, fill the fourth slot with
            // getSubtitle and tag the item tv. A rating of 4.25 becomes 8.5.
            case 20:
                TvSeries series = (TvSeries) obj;
                int itemId3 = series.getId();
                String seriesName = series.getName();
                String displayName3 = series.getName();
                String subtitle = series.getSubtitle();
                String posterPath3 = series.getPosterPath();
                double rate3 = series.getRating();
                return new MovieItem(itemId3, seriesName, displayName3, subtitle, posterPath3, null, null, null, rate3 * 2.0d, "tv", series, false, 2112, null);
            case 21:
                return ((TvSeries) obj).getId();
            case 22:
                TvSeries series2 = (TvSeries) obj;
                int itemId4 = series2.getId();
                String seriesName2 = series2.getName();
                String displayName4 = series2.getName();
                String subtitle2 = series2.getSubtitle();
                String posterPath4 = series2.getPosterPath();
                double rate4 = series2.getRating();
                return new MovieItem(itemId4, seriesName2, displayName4, subtitle2, posterPath4, null, null, null, rate4 * 2.0d, "tv", series2, false, 2112, null);
            case 23:
                kv1 state = (kv1) obj;
                return unitValue;
            // Narrows an e00 to i00 when it is one and returns null otherwise, null input
            // included.
            case 24:
                e00 element = (e00) obj;
                return element instanceof i00 ? (i00) element : null;
            case 25:
                return obj;
            // Modes 26 and 27 only read the qh1 array, so a null argument throws on the field
            // read.
            case 26:
                float[] values = ((qh1) obj).o;
                return unitValue;
            case 27:
                float[] values2 = ((qh1) obj).o;
                return unitValue;
            // A missing label becomes an empty string, so this branch never returns null.
            case 28:
                String label = ((MovieItem) obj).getLabel();
                if (label == null) {
                    return "";
                }
                return label;
            // Handles mode 29 and every unmatched mode by cutting the number to its low byte and
            // printing two lowercase hex digits. 10 gives 0a, 300 (low byte 44) gives 2c, and -1
            // prints unsigned as ff. The one-element array serves as the format arguments.
            default:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
        }
    }
}
