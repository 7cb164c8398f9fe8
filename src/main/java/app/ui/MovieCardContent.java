/*
 * Draws a movie card through the Composer from the captured Movie and font scale, using one of two
 * bodies: mode 0, or any other mode. Both bodies open an outer box. Inside it they draw either the
 * poster through s11, when the poster path is non-empty, or a centred placeholder box holding an
 * icon. Over that they place a bottom-aligned box with a four-stop gradient and the title text.
 * Each box repeats the same sequence of group starts, node creation or reuse and property writes,
 * and that sequence must run in the same order on every pass so recomposition lines up. The bodies
 * differ only in trace labels, group keys, the poster call and the padding call.
 */
package app.ui;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;

import com.cbplayer.matrix.R;

/**
 * The 3 given to q21 matches invoke's three arguments: the scope, the Composer and the changed
 * flags.
 */
public final class MovieCardContent extends q21 implements jq0 {
    /**
     * 0 selects the first body; every other value selects the second.
     */
    public final int mode;
    /**
     * Read on every pass that is not skipped, so a null Movie throws on the first getPosterPath
     * call.
     */
    public final Movie item;
    /**
     * Scales both the text size and the line height: 1.0 gives 9 and 11, and 1.5 gives 13.5 and
     * 16.5.
     */
    public final float fontScale;

    public MovieCardContent(Movie item, float fontScale, int mode) {
        super(3);
        this.mode = mode;
        this.item = item;
        this.fontScale = fontScale;
    }

    /**
     * Casts its three arguments, then either skips the group or emits the whole card. Both bodies
     * return k13.o.
     */
    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        int mode = this.mode;
        // Fetched once so that each body can bottom-align the title box through boxScope.o.
        androidx.compose.foundation.layout.l boxScope = androidx.compose.foundation.layout.l.o;
        float fontScale = this.fontScale;
        Movie movie = this.item;
        bj1 baseModifier = bj1.o;
        switch (mode) {
            case 0:
                {
                    vr scope = (vr) scopeObj;
                    Composer composer = (Composer) composerObj;
                    // The 0x51 mask tests bits 0, 4 and 6. When changed is 16 the masked value is
                    // 16 and the body may be skipped, but 17 or 80 keep it running. Skipping also
                    // needs the Composer to report that it is skipping.
                    int changed = ((Number) changedObj).intValue();
                    // Passed as the changed value to each child content lambda.
                    Integer zero = 0;
                    // Skip recomposition when nothing has changed.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The trace starts only while tracing is active. The body ends it at its
                        // close, so any exit added in between must still end the trace.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1921170551, changed, -1,
                                    "com.torbevio.cbplayer.feature.movies.MovieCard.<anonymous> (MoviesScreen.kt:933)");
                        }
                        FillElement fillMaxSize = androidx.compose.foundation.layout.b.l;
                        // Opens two replaceable groups with fixed keys. The same keys in the same
                        // order on every pass let the Composer match this box with the one from
                        // the previous composition.
                        composer.startReplaceableGroup(733328855);
                        uh1 boxPolicy = yg.l(u3.c, false, composer, 0);
                        composer.startReplaceableGroup(-1323940314);
                        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        wu.I.getClass();
                        i5 nodeFactory = vu.O;
                        ComposableLambda boxContent = o01.v(fillMaxSize);
                        // invalidApplier throws when there is no applier, so the node steps below
                        // never run without one.
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        // A node is created only while the Composer is inserting, and later passes
                        // reuse the existing node through useNode. This keeps the node tree in
                        // step with the slot table.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Writes the yg.l measure policy and the current CompositionLocalMap onto
                        // the node through the vu setters.
                        Composer updater = Updater.constructor_impl(composer);
                        bu setMeasurePolicy = vu.a_3;
                        Updater.set_impl_2(updater, boxPolicy, setMeasurePolicy);
                        bu setLocalMap = vu.I;
                        Updater.set_impl_2(updater, localMap, setLocalMap);
                        bu setKeyHash = vu.b;
                        // The key hash is written only on insert, or when k11.d returns false for
                        // the remembered value against keyHash. This avoids a rewrite on every
                        // pass.
                        if (updater.getInserting() || !k11.d(updater.rememberedValue(), keyHash)) {
                            e9.m(keyHash, updater, keyHash, setKeyHash);
                        }
                        e9.r(composer, boxContent, composer, zero, 2058660585);
                        String posterPath = movie.getPosterPath();
                        // A null path and an empty path both take the placeholder branch.
                        if (posterPath != null && posterPath.length() != 0) {
                            // Each branch opens its own group key, which lets the Composer tell
                            // which branch ran on the last pass, so the two keys must stay
                            // distinct.
                            composer.startReplaceableGroup(-1998428497);
                            String imageUrl = movie.getPosterPath();
                            String title = movie.getTitle();
                            lt1 errorPainter = v11.Y(R.drawable.capaematualizacao, composer, 0);
                            // The same drawable resource goes through v11.Y twice, and the two
                            // results fill two separate argument slots of s11.o.
                            s11.o(imageUrl, title, fillMaxSize, v11.Y(R.drawable.capaematualizacao, composer, 0),
                                    errorPainter, null, null, fy.o, composer, 37248, 64480);
                            composer.endReplaceableGroup();
                        } else {
                            composer.startReplaceableGroup(-1997987336);
                            // Placeholder box: the fill modifier is combined with hr.l(hr.I, 0.3F)
                            // and sg.i, and its content is aligned by u3.g.
                            ej1 placeholderModifier = androidx.compose.foundation.o.O(fillMaxSize, hr.l(hr.I, 0.3F),
                                    sg.i);
                            rf centerAlignment = u3.g;
                            composer.startReplaceableGroup(733328855);
                            uh1 placeholderPolicy = yg.l(centerAlignment, false, composer, 6);
                            composer.startReplaceableGroup(-1323940314);
                            int placeholderKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                            CompositionLocalMap placeholderLocalMap = composer.getCurrentCompositionLocalMap();
                            jq0 placeholderContent = o01.v(placeholderModifier);
                            if (composer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            // e9.e receives this box's policy and local map along with the same
                            // two setters used for the outer box.
                            Composer placeholderUpdater = e9.e(composer, placeholderPolicy, setMeasurePolicy,
                                    placeholderLocalMap, setLocalMap);
                            if (placeholderUpdater.getInserting()
                                    || !k11.d(placeholderUpdater.rememberedValue(), placeholderKeyHash)) {
                                e9.m(placeholderKeyHash, placeholderUpdater, placeholderKeyHash, setKeyHash);
                            }
                            // The content lambda is called directly with a SkippableUpdater
                            // wrapper around the Composer rather than through e9.r.
                            placeholderContent.invoke(
                                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer,
                                    zero);
                            composer.startReplaceableGroup(2058660585);
                            yv0 movieIcon = j21.V();
                            long iconTint = hr.l(hr.a_3, 0.7F);
                            // The icon from j21.V gets a size of 32 and hr.l(hr.a_3, 0.7F) as its
                            // fourth argument.
                            lv0.o(movieIcon, null, androidx.compose.foundation.layout.b.i(baseModifier, 32), iconTint,
                                    composer, 3504, 0);
                            zu.E(composer);
                        }
                        // The title box is emitted after the poster or placeholder inside the same
                        // outer box, so it is stacked above them. Emitting it earlier would
                        // reverse that stacking.
                        rf bottomAlignment = u3.j;
                        // b.b receives 1.0F and b.l receives 0.45F, applied after boxScope.o
                        // aligns the modifier with u3.j.
                        ej1 gradientBase = androidx.compose.foundation.layout.b.l(
                                androidx.compose.foundation.layout.b.b(boxScope.o(baseModifier, bottomAlignment), 1.0F),
                                0.45F);
                        // The array order is the order of the gradient stops: hr.e first, then
                        // hr.O passed through hr.l with 0.5F, 0.85F and 0.95F.
                        long startColor = hr.e;
                        hr startStop = new hr(startColor);
                        long baseColor = hr.O;
                        long alpha50 = hr.l(baseColor, 0.5F);
                        hr midStop = new hr(alpha50);
                        long alpha85 = hr.l(baseColor, 0.85F);
                        hr lateStop = new hr(alpha85);
                        long alpha95 = hr.l(baseColor, 0.95F);
                        ej1 gradientModifier = androidx.compose.foundation.o.o(gradientBase,
                                v5.C(ar.M(new hr[]{startStop, midStop, lateStop, new hr(alpha95)})), null, 6);
                        composer.startReplaceableGroup(733328855);
                        // Same group and node sequence as the outer box, with u3.j as the
                        // alignment and the gradient modifier as the content modifier.
                        uh1 titleBoxPolicy = yg.l(bottomAlignment, false, composer, 6);
                        composer.startReplaceableGroup(-1323940314);
                        int titleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                        CompositionLocalMap titleLocalMap = composer.getCurrentCompositionLocalMap();
                        ComposableLambda titleBoxContent = o01.v(gradientModifier);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer titleUpdater = e9.e(composer, titleBoxPolicy, setMeasurePolicy, titleLocalMap,
                                setLocalMap);
                        if (titleUpdater.getInserting() || !k11.d(titleUpdater.rememberedValue(), titleKeyHash)) {
                            e9.m(titleKeyHash, titleUpdater, titleKeyHash, setKeyHash);
                        }
                        e9.r(composer, titleBoxContent, composer, zero, 2058660585);
                        String title = movie.getTitle();
                        long textColor = hr.a_3;
                        // s11.F receives the constant 4294967296L and the scaled value, so a
                        // fontScale of 1.2 gives 10.8 here and 13.2 for the line height.
                        long fontSize = s11.F(4294967296L, fontScale * 9.0F);
                        op0 fontWeight = op0.f;
                        long lineHeight = s11.F(4294967296L, fontScale * 11.0F);
                        ej1 fullWidth = androidx.compose.foundation.layout.b.b(baseModifier, 1.0F);
                        // 6 fills both padding values here, and the other body's single-value
                        // padding call also gets 6, so the title is padded the same in both
                        // bodies.
                        float padding = 6;
                        // The title goes with the padded full-width modifier, hr.a_3, both scaled
                        // sizes, op0.f and new cu2(3), plus the fixed 2, false and 2 settings.
                        dw2.O(title, PaddingKt.padding_VpY3zN4(fullWidth, padding, padding), textColor, fontSize,
                                fontWeight, 0L, new cu2(3), lineHeight, 2, false, 2, 0, null, null, composer, 197040,
                                3120, 119248);
                        // Ends the trace only when e9.w(composer) returns true.
                        if (e9.w(composer)) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Reached after a skip as well as after a full emit.
                    return k13.o;
                }
            // Same as mode 0 except for the trace label and key, the branch group keys, the poster
            // call (s11.O with fy.o and 0.0F instead of s11.o with two drawable values) and the
            // padding call.
            default:
                {
                    vr scope = (vr) scopeObj;
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    Integer zero = 0;
                    // Skip recomposition when nothing has changed.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Uses its own trace key so the two bodies can be told apart in a
                            // trace.
                            ComposerKt.traceEventStart(-254053886, changed, -1,
                                    "com.torbevio.cbplayer.feature.movies.SearchMovieCard.<anonymous> (MoviesScreen.kt:1290)");
                        }
                        FillElement fillMaxSize = androidx.compose.foundation.layout.b.l;
                        // These two group keys match the first body's, so the outer box is matched
                        // the same way whichever body runs.
                        composer.startReplaceableGroup(733328855);
                        uh1 boxPolicy = yg.l(u3.c, false, composer, 0);
                        composer.startReplaceableGroup(-1323940314);
                        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        wu.I.getClass();
                        i5 nodeFactory = vu.O;
                        ComposableLambda boxContent = o01.v(fillMaxSize);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        // Insert creates the node; every later pass reuses it.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer updater = Updater.constructor_impl(composer);
                        bu setMeasurePolicy = vu.a_3;
                        Updater.set_impl_2(updater, boxPolicy, setMeasurePolicy);
                        bu setLocalMap = vu.I;
                        Updater.set_impl_2(updater, localMap, setLocalMap);
                        bu setKeyHash = vu.b;
                        // Same guarded key-hash write as the first body.
                        if (updater.getInserting() || !k11.d(updater.rememberedValue(), keyHash)) {
                            e9.m(keyHash, updater, keyHash, setKeyHash);
                        }
                        e9.r(composer, boxContent, composer, zero, 2058660585);
                        String posterPath = movie.getPosterPath();
                        // length() > 0 is the same test as the first body's != 0, so null and
                        // empty paths again take the placeholder.
                        if (posterPath != null && posterPath.length() > 0) {
                            // Both branch keys differ from each other and from the first body's
                            // poster keys.
                            composer.startReplaceableGroup(1804387069);
                            // s11.O takes fewer arguments than s11.o and no drawable values: only
                            // the path, the title, the fill modifier, fy.o and 0.0F.
                            s11.O(movie.getPosterPath(), movie.getTitle(), fillMaxSize, fy.o, 0.0F, composer, 1573248,
                                    4024);
                            composer.endReplaceableGroup();
                        } else {
                            // Placeholder box built exactly as in the first body: filled, aligned
                            // by u3.g, with a size-32 icon.
                            composer.startReplaceableGroup(1804668704);
                            ej1 placeholderModifier = androidx.compose.foundation.o.O(fillMaxSize, hr.l(hr.I, 0.3F),
                                    sg.i);
                            rf centerAlignment = u3.g;
                            composer.startReplaceableGroup(733328855);
                            uh1 placeholderPolicy = yg.l(centerAlignment, false, composer, 6);
                            composer.startReplaceableGroup(-1323940314);
                            int placeholderKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                            CompositionLocalMap placeholderLocalMap = composer.getCurrentCompositionLocalMap();
                            jq0 placeholderContent = o01.v(placeholderModifier);
                            if (composer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            Composer placeholderUpdater = e9.e(composer, placeholderPolicy, setMeasurePolicy,
                                    placeholderLocalMap, setLocalMap);
                            if (placeholderUpdater.getInserting()
                                    || !k11.d(placeholderUpdater.rememberedValue(), placeholderKeyHash)) {
                                e9.m(placeholderKeyHash, placeholderUpdater, placeholderKeyHash, setKeyHash);
                            }
                            placeholderContent.invoke(
                                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer,
                                    zero);
                            composer.startReplaceableGroup(2058660585);
                            yv0 movieIcon = j21.V();
                            long iconTint = hr.l(hr.a_3, 0.7F);
                            lv0.o(movieIcon, null, androidx.compose.foundation.layout.b.i(baseModifier, 32), iconTint,
                                    composer, 3504, 0);
                            zu.E(composer);
                        }
                        // The title box again follows the poster or placeholder, so it stays
                        // stacked above them.
                        rf bottomAlignment = u3.j;
                        ej1 gradientBase = androidx.compose.foundation.layout.b.l(
                                androidx.compose.foundation.layout.b.b(boxScope.o(baseModifier, bottomAlignment), 1.0F),
                                0.45F);
                        long startColor = hr.e;
                        hr startStop = new hr(startColor);
                        long baseColor = hr.O;
                        long alpha50 = hr.l(baseColor, 0.5F);
                        hr midStop = new hr(alpha50);
                        long alpha85 = hr.l(baseColor, 0.85F);
                        hr lateStop = new hr(alpha85);
                        long alpha95 = hr.l(baseColor, 0.95F);
                        // Same four stops in the same order as the first body.
                        ej1 gradientModifier = androidx.compose.foundation.o.o(gradientBase,
                                v5.C(ar.M(new hr[]{startStop, midStop, lateStop, new hr(alpha95)})), null, 6);
                        composer.startReplaceableGroup(733328855);
                        uh1 titleBoxPolicy = yg.l(bottomAlignment, false, composer, 6);
                        composer.startReplaceableGroup(-1323940314);
                        int titleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                        CompositionLocalMap titleLocalMap = composer.getCurrentCompositionLocalMap();
                        ComposableLambda titleBoxContent = o01.v(gradientModifier);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer titleUpdater = e9.e(composer, titleBoxPolicy, setMeasurePolicy, titleLocalMap,
                                setLocalMap);
                        if (titleUpdater.getInserting() || !k11.d(titleUpdater.rememberedValue(), titleKeyHash)) {
                            e9.m(titleKeyHash, titleUpdater, titleKeyHash, setKeyHash);
                        }
                        e9.r(composer, titleBoxContent, composer, zero, 2058660585);
                        String title = movie.getTitle();
                        long textColor = hr.a_3;
                        // Same scaling as the first body: a fontScale of 1.0 gives 9 here and 11
                        // for the line height.
                        long fontSize = s11.F(4294967296L, 9.0F * fontScale);
                        op0 fontWeight = op0.f;
                        long lineHeight = s11.F(4294967296L, fontScale * 11.0F);
                        // The single-value padding applies 6 all round, matching the first body's
                        // two values of 6.
                        dw2.O(title, PaddingKt.padding_3ABfNKs(androidx.compose.foundation.layout.b.b(baseModifier, 1.0F),
                                6), textColor, fontSize, fontWeight, 0L, new cu2(3), lineHeight, 2, false, 2, 0, null,
                                null, composer, 197040, 3120, 119248);
                        // The trace ends under the same e9.w condition as the first body.
                        if (e9.w(composer)) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Returned after both a skip and a full emit.
                    return k13.o;
                }
        }
    }
}
