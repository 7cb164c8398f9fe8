package app.ui

import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import com.torbevio.cbplayer.core.cache.XtreamCatalogMetaState

/**
 * What the settings screen shows. The stored settings come whole ([settings]); the toggles, PINs and
 * category lists read them, so each has one name and one source.
 */
data class SettingsState(
    val isLoading: Boolean = true,
    val settings: PlayerSettingsState = PlayerSettingsState.getDefaultInstance(),
    val kidsSettings: PlayerSettingsState = PlayerSettingsState.getDefaultInstance(),
    val savedPin: String = "",
    // Panel
    val appName: String = "",
    val appVersion: String = "",
    val logoUrl: String? = null,
    val backgroundUrl: String? = null,
    val supportContact: String = "",
    val contactDetails: String = "",
    val showContactButton: Boolean = false,
    val contactButtonText: String = "",
    val showExtraLink: Boolean = false,
    val extraLinkUrl: String = "",
    val footerText: String = "",
    val featureFlags: List<String> = emptyList(),
    val termsUrl: String = "",
    val privacyUrl: String = "",
    val referralUrl: String = "",
    val referralEnabled: Boolean = false,
    val sportsScheduleEnabled: Boolean = false,
    val liveEnabled: Boolean = true,
    val moviesEnabled: Boolean = true,
    val seriesEnabled: Boolean = true,
    // Accounts
    val accounts: List<AccountEntry> = emptyList(),
    val currentAccountId: String = "",
    val hasSelectedAccount: Boolean = false,
    val username: String = "",
    val serverUrl: String = "",
    val serverName: String = "",
    val showSwitchAccountDialog: Boolean = false,
    val showAccountsDialog: Boolean = false,
    val isSwitchingAccount: Boolean = false,
    val accountSwitched: Boolean = false,
    val catalogReloadRequired: Boolean = false,
    val pendingActivityLaunch: Boolean = false,
    val logoutCompleted: Boolean? = null,
    val closeRequested: Boolean? = null,
    // Catalogue
    val catalogMeta: XtreamCatalogMetaState = XtreamCatalogMetaState.getDefaultInstance(),
    val liveCategories: List<Category> = emptyList(),
    val vodCategories: List<Category> = emptyList(),
    val seriesCategories: List<Category> = emptyList(),
    val kidsSuggestions: List<Category> = emptyList(),
    val catalogRefreshing: Boolean = false,
    val catalogError: String? = null,
    val showCatalogDialog: Boolean = false,
    val showCacheDialog: Boolean = false,
    val showClearConfirm: Boolean = false,
    val showResetConfirm: Boolean = false,
    // PINs and kids mode
    val pinError: Boolean = false,
    val showPinDialog: Boolean = false,
    val kidsModeAvailable: Boolean = true,
    val showKidsConfigDialog: Boolean = false,
    val showKidsCategoriesDialog: Boolean = false,
    val showDisableKidsModeDialog: Boolean = false,
    val kidsPinError: Boolean = false,
    // LITE mode
    val showLiteModeDialog: Boolean = false,
    val isLiteModeProcessing: Boolean = false,
    val restartRequired: Boolean = false,
    // Update
    val showUpdateDialog: Boolean = false,
    val updateInfo: AppVersionInfo? = null,
    val updateApkUrl: String = "",
    val checkingUpdate: Boolean = false,
    val downloadingUpdate: Boolean = false,
    val updateMessage: String? = null,
    val updateError: String? = null,
    val installMessage: String? = null,
    val downloadProgress: Int = 0,
    val downloadedBytes: Long = 0L,
    val totalBytes: Long = 0L,
    // Connection
    val showSpeedTestDialog: Boolean = false,
    val speedTestRunning: Boolean = false,
    val speedTestProgress: Float = 0f,
    val speedTestError: String? = null,
    val downloadSpeed: Double? = null,
    val connectionTestResult: String? = null,
    val networkType: String = "",
    // Messages
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val toastMessage: String? = null
) {
    val parentalPin: String get() = savedPin.ifBlank { DEFAULT_PIN }
    val parentalControlEnabled: Boolean get() = settings.parentalControlsEnabled
    val blockAdult: Boolean get() = settings.autoBlockAdultCategories
    val hideBlocked: Boolean get() = settings.hideLockedCategories
    val blockedLiveCategories: Set<String> get() = settings.blockedLiveCategoryIdsList.toSet()
    val blockedVodCategories: Set<String> get() = settings.blockedVodCategoryIdsList.toSet()
    val blockedSeriesCategories: Set<String> get() = settings.blockedSeriesCategoryIdsList.toSet()
    val hiddenLiveCategories: Set<String> get() = settings.hiddenLiveCategoryIdsList.toSet()
    val hiddenVodCategories: Set<String> get() = settings.hiddenVodCategoryIdsList.toSet()
    val hiddenSeriesCategories: Set<String> get() = settings.hiddenSeriesCategoryIdsList.toSet()

    val kidsModeEnabled: Boolean get() = kidsSettings.kidsModeEnabled
    val kidsExitPinRequired: Boolean get() = !kidsSettings.kidsExitPinDisabled
    val kidsPin: String get() = kidsSettings.kidsPin.ifBlank { DEFAULT_PIN }
    val kidsModeCategories: Set<String> get() = kidsSettings.allowedKidsVodCategoryIdsList.toSet()
    val kidsModeSeriesCategories: Set<String> get() = kidsSettings.allowedKidsSeriesCategoryIdsList.toSet()
    val kidsModeChannelCategories: Set<String> get() = kidsSettings.allowedKidsLiveCategoryIdsList.toSet()

    val autoPlayNext: Boolean get() = !settings.autoplayNextDisabled
    val subtitlesDefault: Boolean get() = settings.subtitlesEnabledByDefault
    val preloadLiveTv: Boolean get() = !settings.livePreloadingDisabled
    val backgroundPlay: Boolean get() = settings.backgroundPlay
    val miniPlayer: Boolean get() = settings.miniPlayer
    val externalPlayer: Boolean get() = settings.externalPlayer
    val hdcpEnabled: Boolean get() = settings.hdcpEnabled
    val notificationsEnabled: Boolean get() = !settings.notificationsDisabled
    val debugMode: Boolean get() = settings.debugMode
    val darkMode: Boolean get() = !settings.darkModeDisabled
    val safeSearch: Boolean get() = settings.safeSearch
    val autoUpdate: Boolean get() = !settings.autoUpdateDisabled
    val provider: ProviderOption get() = ProviderOption.entries.firstOrNull { it.name == settings.provider } ?: ProviderOption.SERVER
    val isLiteMode: Boolean get() = settings.liteMode
    val preferredAudioLanguage: LanguageOption get() = LanguageOption.find(settings.preferredAudioLanguage)
    val preferredSubtitleLanguage: LanguageOption get() = LanguageOption.find(settings.preferredTextLanguage)

    companion object {
        const val DEFAULT_PIN = "1111"
    }
}

/** A language the player prefers for audio or subtitles; [code] is stored, empty for automatic. */
enum class LanguageOption(val label: String, val code: String) {
    Automatic("Automático", ""),
    Portuguese("Português", "pt"),
    English("Inglês", "en"),
    Spanish("Espanhol", "es");

    companion object {
        fun find(code: String): LanguageOption = entries.firstOrNull { it.code == code } ?: Automatic
    }
}

/** Where the details of movies and series come from. */
enum class ProviderOption(val label: String) {
    SERVER("Servidor"),
    TMDB("TMDB")
}
