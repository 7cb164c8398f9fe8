/*
 * Wraps an XtreamCatalogSyncManager and forwards invalidateAndEnsureBasicCatalogReady to it,
 * suspending until that call returns.
 */
package app.ui

/** Continuação de XtreamCatalogSyncManager.invalidateAndEnsureBasicCatalogReady. */
internal class CatalogSyncContinuation(
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager
) {
    suspend fun invalidateAndEnsureBasicCatalogReady() {
        xtreamCatalogSyncManager.invalidateAndEnsureBasicCatalogReady()
    }
}
