/*
 * Loads content through the dashboard's repository and reports progress on the model's shared UI
 * state, setting the loading flag first and clearing it on every outcome.
 */
package app.ui

import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel
import java.util.Objects

class ContentLoadCoroutine(
    private val model: DashboardViewModel
) {
    suspend fun run() {
        // Clearing errorMessage here keeps an error from an earlier attempt from showing while
        // this load runs.
        model._uiState.value = model._uiState.value.copy(isLoading = true, errorMessage = null)

        try {
            when (val result = model.xtreamContentRepository.loadContent()) {
                is RepositoryResult.Success -> {
                    Objects.toString(result.data)
                    // A successful load also resets retryCount to 0.
                    model._uiState.value = model._uiState.value.copy(
                        isLoading = false,
                        retryCount = 0
                    )
                }
                is RepositoryResult.Error -> {
                    model._uiState.value = model._uiState.value.copy(
                        isLoading = false,
                        errorMessage = "Erro de conexão: ${result.message}"
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by loadContent land here, so isLoading still goes back to false.
            model._uiState.value = model._uiState.value.copy(
                isLoading = false,
                errorMessage = "Erro inesperado: ${e.message}"
            )
        }
    }
}
