package com.torbevio.cbplayer.feature.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DashboardMigrationAction
import app.ui.LiveStreamItem
import app.ui.MovieItem
import app.ui.ObserveTrendingSelection
import app.ui.RecentChannel
import coil.compose.AsyncImage
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.ui.components.CBNotificationDialog

private val CardShape = RoundedCornerShape(10.dp)
private val CardColor = Color(0xFF22212B)
private val Dim = Color.White.copy(alpha = 0.7f)

/**
 * The home screen, driven by the remote: the sections the flags allow, favourites, continue watching,
 * sports and kids as tiles, the settled trending title over its backdrop, the trending row, continue
 * watching and recent channels, the panel's notification and the favourites migration offer.
 * [onOpenItem] opens a title's details, or the player for a channel (mediaType "live").
 */
@Composable
fun DashboardScreen(
    onNavigateToLive: () -> Unit,
    onOpenItem: (MovieItem) -> Unit,
    onOpenContinueWatching: (PlaybackEntry) -> Unit,
    onNavigateToMovies: () -> Unit,
    onNavigateToSeries: () -> Unit,
    onNavigateToFavorites: () -> Unit,
    onNavigateToContinueWatching: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToSports: () -> Unit,
    onNavigateToKids: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DashboardViewModel
) {
    val state by viewModel.uiState.collectAsState()
    val branding = remember { DashboardMigrationAction(viewModel, 3).invoke() as app.ui.BrandingInfo? }
    val trending = state.trendingItems
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    val settledIndex = remember { mutableIntStateOf(0) }
    val scrollTick = remember { mutableIntStateOf(0) }
    ObserveTrendingSelection(selectedIndex, trending.take(10), trending, settledIndex, scrollTick, viewModel)
    val hero = trending.getOrNull(settledIndex.intValue)
    val firstTile = remember { FocusRequester() }
    // The first tile takes the focus at the start, when the sections arrive and again when a dialog closes.
    val dialogOpen = state.notification != null || state.migrationFavoritesCount > 0
    LaunchedEffect(dialogOpen, state.sections) { if (!dialogOpen) runCatching { firstTile.requestFocus() } }

    Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        val backdrop = hero?.backdropPath ?: state.imageUrl
        if (backdrop != null) {
            AsyncImage(backdrop, null, modifier = Modifier.fillMaxSize(), imageLoader = viewModel.panelImageLoader, contentScale = ContentScale.Crop, alpha = 0.3f)
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(state.appName.ifEmpty { branding?.appName.orEmpty() }, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                Spacer(Modifier.width(16.dp))
                Text("Início", color = MaterialTheme.colorScheme.onBackground, fontSize = 26.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                val refreshing by viewModel.isRefreshingNotifications.collectAsState()
                if (refreshing) CircularProgressIndicator(Modifier.size(16.dp), color = MaterialTheme.colorScheme.onBackground, strokeWidth = 2.dp)
                IconButton(onClick = viewModel::openNotifications) {
                    Icon(Icons.Filled.Notifications, "Notificações", tint = MaterialTheme.colorScheme.onBackground)
                }
                if (state.unreadNotifications > 0) Text("${state.unreadNotifications}", color = MaterialTheme.colorScheme.onBackground, fontSize = 12.sp)
                IconButton(onClick = onNavigateToSettings) {
                    Icon(Icons.Filled.Settings, "Configurações", Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onBackground)
                }
            }
            if (hero != null) {
                Column(Modifier.fillMaxWidth(0.6f)) {
                    val logo = hero.logoPath
                    if (logo != null) {
                        AsyncImage(logo, hero.title, modifier = Modifier.height(56.dp), imageLoader = viewModel.panelImageLoader)
                    } else {
                        Text(hero.title, color = MaterialTheme.colorScheme.onBackground, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    }
                    hero.overview?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis) }
                }
            }
            val error = state.errorMessage ?: state.error
            if (error != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(error, color = Color(0xFFFF8A80), modifier = Modifier.weight(1f))
                    Button(onClick = viewModel::retry) { Text("Tentar novamente") }
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                val sections = state.sections
                if (sections.isSectionLive) Tile("TV ao vivo", "${state.liveItems.size} canais", Icons.Filled.LiveTv, onNavigateToLive, Modifier.focusRequester(firstTile))
                if (sections.isSectionMovies) Tile("Filmes", "${state.moviesItems.size} filmes", Icons.Filled.Movie, onNavigateToMovies, if (sections.isSectionLive) Modifier else Modifier.focusRequester(firstTile))
                if (sections.isSectionSeries) Tile("Séries", "${state.seriesItems.size} séries", Icons.Filled.Tv, onNavigateToSeries, if (sections.isSectionLive || sections.isSectionMovies) Modifier else Modifier.focusRequester(firstTile))
                Tile("Favoritos", null, Icons.Filled.Favorite, onNavigateToFavorites, if (sections.isSectionLive || sections.isSectionMovies || sections.isSectionSeries) Modifier else Modifier.focusRequester(firstTile))
                Tile("Continuar assistindo", null, Icons.Filled.History, onNavigateToContinueWatching)
                Tile("Esportes", null, Icons.Filled.SportsSoccer, onNavigateToSports)
                Tile("Infantil", if (state.kidsModeEnabled) "Ativo" else null, Icons.Filled.ChildCare, onNavigateToKids)
            }
            state.kidsModeMessage?.let { Text(it, color = Color(0xFFFF8A80)) }
            if (trending.isNotEmpty()) {
                RowTitle("Em alta")
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    itemsIndexed(trending) { index, item ->
                        PosterCard(item.title, item.posterPath, viewModel, { onOpenItem(item) }, Modifier.onFocusChanged { if (it.isFocused) selectedIndex.value = index })
                    }
                }
            }
            if (state.continueWatching.isNotEmpty()) {
                RowTitle("Continuar assistindo")
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    itemsIndexed(state.continueWatching) { _, entry -> ContinueCard(entry, viewModel) { onOpenContinueWatching(entry) } }
                }
            }
            if (state.recentChannels.isNotEmpty()) {
                RowTitle("Canais recentes")
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    itemsIndexed(state.recentChannels) { _, recent -> ChannelCard(recent) { onOpenItem(recent.channel.toItem()) } }
                }
            }
        }
        state.notification?.let { notification ->
            CBNotificationDialog(notification, onDismiss = { viewModel.dismissNotification(notification) })
        }
        if (state.migrationFavoritesCount > 0) {
            AlertDialog(
                onDismissRequest = { DashboardMigrationAction(viewModel, 1).invoke() },
                title = { Text("Favoritos da conta anterior") },
                text = { Text("A conta anterior tem ${state.migrationFavoritesCount} favorito(s). Deseja trazê-los para esta conta?") },
                confirmButton = { Button(onClick = { DashboardMigrationAction(viewModel, 0).invoke() }) { Text("Migrar favoritos") } },
                dismissButton = { TextButton(onClick = { DashboardMigrationAction(viewModel, 2).invoke() }) { Text("Agora não") } }
            )
        }
    }
}

/** A channel as the player opens it (the dashboard's and the kids dashboard's). */
fun LiveStreamItem.toItem(): MovieItem =
    MovieItem(streamId, name, posterPath = iconUrl, mediaType = "live", source = this)

/** A focusable card: a border marks the focus. */
@Composable
private fun FocusCard(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Box(
        modifier.onFocusChanged { focused = it.isFocused }
            .border(2.dp, if (focused) Color.White else Color.Transparent, CardShape)
            .background(CardColor, CardShape)
            .clickable(onClick = onClick)
    ) { content() }
}

@Composable
private fun Tile(label: String, detail: String?, icon: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier) {
    FocusCard(onClick, modifier.width(150.dp).height(100.dp)) {
        Column(Modifier.padding(12.dp)) {
            Icon(icon, null, tint = Color.White)
            Text(label, color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1)
            if (detail != null) Text(detail, color = Dim, fontSize = 12.sp)
        }
    }
}

@Composable
private fun RowTitle(title: String) {
    Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
private fun PosterCard(title: String, imageUrl: String?, viewModel: DashboardViewModel, onClick: () -> Unit, modifier: Modifier = Modifier) {
    FocusCard(onClick, modifier.width(120.dp)) {
        Column {
            Box(Modifier.fillMaxWidth().height(160.dp).background(Color(0xFF33313F), CardShape)) {
                if (imageUrl != null) AsyncImage(imageUrl, null, modifier = Modifier.fillMaxSize(), imageLoader = viewModel.panelImageLoader, contentScale = ContentScale.Crop)
            }
            Text(title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(6.dp))
        }
    }
}

@Composable
private fun ContinueCard(entry: PlaybackEntry, viewModel: DashboardViewModel, onClick: () -> Unit) {
    FocusCard(onClick, Modifier.width(200.dp)) {
        Column {
            Box(Modifier.fillMaxWidth().height(110.dp).background(Color(0xFF33313F), CardShape)) {
                if (entry.imageUrl.isNotEmpty()) AsyncImage(entry.imageUrl, null, modifier = Modifier.fillMaxSize(), imageLoader = viewModel.panelImageLoader, contentScale = ContentScale.Crop)
            }
            LinearProgressIndicator(
                progress = { if (entry.durationMs > 0) entry.positionMs.toFloat() / entry.durationMs else 0f },
                modifier = Modifier.fillMaxWidth()
            )
            Text(entry.title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(6.dp))
        }
    }
}

@Composable
private fun ChannelCard(recent: RecentChannel, onClick: () -> Unit) {
    FocusCard(onClick, Modifier.width(170.dp)) {
        Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("${recent.channel.number}", color = Dim, fontSize = 14.sp)
            Spacer(Modifier.width(8.dp))
            Text(recent.channel.name, color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
