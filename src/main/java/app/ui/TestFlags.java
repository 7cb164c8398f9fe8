/*
 * Semantics key for test tags as resource ids; merging keeps the parent's value and drops the
 * child's.
 */
package app.ui;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.jvm.functions.Function2;

public abstract class TestFlags {
    public static final SemanticsPropertyKey testTagsAsResourceId = new SemanticsPropertyKey("TestTagsAsResourceId", false, (Function2) (parent, child) -> parent);
}
