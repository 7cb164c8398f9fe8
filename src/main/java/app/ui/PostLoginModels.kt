package app.ui

import com.google.gson.annotations.SerializedName

/** The post-login loading screen: its step list and how the load is going. */
data class PostLoginLoadingState(
    val username: String = "",
    val password: String = "",
    val steps: List<StepItem> = emptyList(),
    val isLoading: Boolean = false,
    val notification: String? = null,
    val isCompleted: Boolean = false,
    val hasError: Boolean = false,
    val timedOut: Boolean = false,
    val message: String? = null
)

/** Counts of what the load brought so far, and which sections are synced. */
data class LoadingState(
    val categoriesLoaded: Int,
    val liveChannelsLoaded: Int,
    val moviesLoaded: Int,
    val liveSynced: Boolean,
    val moviesSynced: Boolean,
    val seriesSynced: Boolean
)

enum class PostLoginStep { LIVE_TV, MOVIES, SERIES, PREPARING_USE }

/** One line of the step list. */
data class StepItem(
    val step: PostLoginStep,
    val title: String,
    val subtitle: String,
    val isDone: Boolean,
    val isActive: Boolean
)

/** The panel's provisioning of a device (GET panel/device_provision), as the loading screen reads it. */
data class ProvisionBody(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("found") val hasAccounts: Boolean = false,
    @SerializedName("accounts") val items: List<ProvisionedAccount> = emptyList()
)
