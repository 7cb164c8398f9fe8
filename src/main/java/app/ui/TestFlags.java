package app.ui;

public abstract class TestFlags {
    /**
     * Shared setting keyed "TestTagsAsResourceId", defaulting to false, with the default merge
     * policy.
     */
    public static final ConfigSetter testTagsAsResourceId = new ConfigSetter("TestTagsAsResourceId", false, MergePolicies.DEFAULT);
}
