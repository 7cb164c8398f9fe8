package com.torbevio.cbplayer.feature.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.FavoritesTab
import coil.ImageLoader
import coil.compose.AsyncImage
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel

/**
 * The active account's favourites over the shared [background] image: tabs Todos / Filmes / Séries
 * ([section] is the first one; a tab shows only when its section is on), a card per favourite that
 * opens its details or removes it.
 */
@Composable
fun FavoritesScreen(
    onBack: () -> Unit,
    onItemClick: (FavoriteItem) -> Unit,
    section: FavoritesTab,
    background: String?,
    showMovies: Boolean,
    showSeries: Boolean,
    moviesViewModel: MoviesViewModel,
    seriesViewModel: SeriesViewModel,
    onSecurityBlocked: () -> Unit,
    favoritesViewModel: FavoritesViewModel?
) {
    val viewModel = favoritesViewModel ?: hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val securityBlocked by viewModel.securityBlocked.collectAsState()
    LaunchedEffect(section) { viewModel.selectTab(section) }
    LaunchedEffect(securityBlocked) { if (securityBlocked) onSecurityBlocked() }
    // The movies and series screens learn which of their items are favourites.
    LaunchedEffect(state.allFavorites) {
        if (state.allFavorites.isNotEmpty()) {
            viewModel.syncFavoriteIds(
                state.movieFavorites.map { it.streamId }, state.seriesFavorites.map { it.streamId }, moviesViewModel, seriesViewModel
            )
        }
    }
    val items = when (state.selectedTab) {
        FavoritesTab.ALL -> state.allFavorites.filter {
            (it.type != FavoriteType.MOVIE || showMovies) && (it.type != FavoriteType.SERIES || showSeries)
        }
        FavoritesTab.MOVIES -> state.movieFavorites
        FavoritesTab.SERIES -> state.seriesFavorites
    }
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        if (!background.isNullOrEmpty()) {
            AsyncImage(
                model = background, contentDescription = null, imageLoader = viewModel.panelImageLoader,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.3f
            )
        }
        Column(Modifier.fillMaxSize().padding(24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = MaterialTheme.colorScheme.onBackground)
                }
                Text("Favoritos", fontSize = 24.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
            }
            Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TabButton("Todos", state.selectedTab == FavoritesTab.ALL) { viewModel.selectTab(FavoritesTab.ALL) }
                if (showMovies) TabButton("Filmes", state.selectedTab == FavoritesTab.MOVIES) { viewModel.selectTab(FavoritesTab.MOVIES) }
                if (showSeries) TabButton("Séries", state.selectedTab == FavoritesTab.SERIES) { viewModel.selectTab(FavoritesTab.SERIES) }
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            if (!state.isLoading && items.isEmpty()) {
                Text("Nenhum favorito", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            LazyVerticalGrid(
                GridCells.Adaptive(150.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(items, key = { it.type.name + it.streamId }) { item ->
                    FavoriteCard(item, viewModel.panelImageLoader, { onItemClick(item) }, { viewModel.removeFavorite(item) })
                }
            }
        }
    }
}

@Composable
fun TabButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        colors = if (selected) ButtonDefaults.buttonColors() else ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    ) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * A favourite: its poster, a Filme / Série badge, a button that removes it, and its title. The remote
 * reaches the button from the card with up, and the card again with down.
 */
@Composable
fun FavoriteCard(item: FavoriteItem, imageLoader: ImageLoader, onClick: () -> Unit, onRemove: () -> Unit) {
    var isSelected by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }
    val card = remember { FocusRequester() }
    val remove = remember { FocusRequester() }
    Box(
        Modifier.width(150.dp).height(225.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFF2A2A2A))
            .onFocusChanged { isSelected = it.hasFocus }.focusRequester(card).focusProperties { up = remove }.clickable(onClick = onClick)
    ) {
        AsyncImage(
            model = item.posterUrl, contentDescription = item.title, imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
        )
        Box(
            Modifier.fillMaxWidth().height(80.dp).align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f))))
        )
        Text(
            if (item.type == FavoriteType.MOVIE) "Filme" else "Série",
            Modifier.align(Alignment.TopStart).padding(8.dp)
                .background(if (item.type == FavoriteType.MOVIE) Color(0xE61E88E5) else Color(0xE68E24AA), RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = Color.White, style = MaterialTheme.typography.labelSmall
        )
        IconButton(
            onClick = onRemove,
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(32.dp).onFocusChanged { isFocused = it.isFocused }
                .focusRequester(remove).focusProperties { down = card }
                .background(if (isFocused) Color.Red.copy(alpha = 0.9f) else Color.Black.copy(alpha = 0.6f), CircleShape)
        ) {
            Icon(Icons.Filled.Delete, "Remover dos favoritos", Modifier.size(20.dp), tint = Color.White)
        }
        Text(
            item.title, Modifier.fillMaxWidth().align(Alignment.BottomStart).padding(8.dp), color = Color.White,
            maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall
        )
        if (isSelected) {
            Box(Modifier.matchParentSize().background(MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)))
        }
    }
}
