package app.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector de emissões do catálogo.
 * Repassa cada ContentState ao collector, mapeando os items de ContentState.Success via mapItems().
 */
private class CatalogEmissionMapper<T>(
    private val repo: XtreamContentRepository,
    private val collector: FlowCollector<ContentState<List<T>>>
) : FlowCollector<ContentState<List<T>>> {

    override suspend fun emit(value: ContentState<List<T>>) {
        when (value) {
            is ContentState.Success -> {
                // Only Success items go through mapItems. Error keeps its message and exception,
                // and Loading is re-created without data.
                val mapped = repo.mapItems(value.items)
                collector.emit(ContentState.Success(mapped))
            }
            is ContentState.Error -> collector.emit(ContentState.Error(value.message, value.exception))
            is ContentState.Loading -> collector.emit(ContentState.Loading())
        }
    }
}
