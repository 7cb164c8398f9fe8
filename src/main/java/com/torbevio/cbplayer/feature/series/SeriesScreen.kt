package com.torbevio.cbplayer.feature.series

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.Category
import app.ui.Series
import app.ui.SeriesState
import coil.compose.AsyncImage
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import kotlinx.coroutines.delay

/**
 * The series catalogue: the categories on the left (those that ask for the PIN show a lock), the
 * series of the open category in a grid that loads 20 more as the end nears, the search, the PIN
 * dialog and a series' details with its favourite toggle. [userKey] is the favourites key.
 */
@Composable
fun SeriesScreen(
    onBack: () -> Unit,
    onSeriesClick: (Series) -> Unit,
    onFavorites: () -> Unit,
    onContinueWatching: () -> Unit,
    onSecurityBlocked: () -> Unit,
    userKey: String?,
    viewModel: SeriesViewModel?
) {
    val vm = viewModel ?: hiltViewModel()
    val state by vm.uiState.collectAsState()
    val securityBlocked by vm.securityBlocked.collectAsState()
    LaunchedEffect(securityBlocked) { if (securityBlocked) onSecurityBlocked() }
    val categories = visibleCategories(state)
    // The first category that opens without the PIN is shown when none is selected yet.
    val firstOpen = categories.firstOrNull { !isLocked(state, it.id) }
    LaunchedEffect(firstOpen?.id) {
        if (state.selectedCategory == null && firstOpen != null) vm.selectCategory(firstOpen.id)
    }
    BackHandler {
        when {
            state.showPinDialog -> vm.clearDialogState()
            state.showSearch -> vm.closeSearch()
            state.showDetails -> vm.closeDetails()
            else -> onBack()
        }
    }
    val key = userKey ?: FavoritesHelper.getTemporaryUserKey()
    // The remote starts on the open category.
    val categoryFocus = remember { FocusRequester() }
    val hasSelection = state.selectedCategory != null
    LaunchedEffect(hasSelection) {
        if (hasSelection) {
            withFrameNanos { } // the category list lays its rows out in the frame after this one
            categoryFocus.requestFocus()
        }
    }
    Box(Modifier.fillMaxSize().background(Color(0xFF101014))) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White) }
                Text(
                    "Séries" + (state.selectedCategory?.let { " - " + it.name } ?: ""),
                    Modifier.weight(1f), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold
                )
                IconButton(onClick = vm::openSearch) { Icon(Icons.Filled.Search, "Buscar", tint = Color.White) }
                IconButton(onClick = onContinueWatching) { Icon(Icons.Filled.History, "Continuar assistindo", tint = Color.White) }
                IconButton(onClick = onFavorites) { Icon(Icons.Filled.Star, "Favoritos", tint = Color.White) }
            }
            Row(Modifier.fillMaxSize()) {
                Column(Modifier.width(220.dp).fillMaxSize()) {
                    Text("Categorias", Modifier.fillMaxWidth().padding(bottom = 8.dp), color = Color.White, fontWeight = FontWeight.Bold)
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        items(categories, key = { it.id }) { category ->
                            val selected = category.id == state.selectedCategory?.id
                            CategoryRow(category, selected, isLocked(state, category.id), if (selected) categoryFocus else null) {
                                vm.selectCategory(category.id)
                            }
                        }
                    }
                }
                Spacer(Modifier.width(16.dp))
                SeriesGrid(state, vm, onSeriesClick = { vm.setSelectedSeries(it.id) })
            }
        }
        if (state.showSearch) {
            SearchSeriesInterface(state, vm::onSearchQueryChanged, vm::clearSearchState) { series -> vm.setSelectedSeries(series.id) }
        }
        val selected = state.selectedSeriesId?.let { id ->
            state.categorizedSeriesList.find { it.id == id } ?: state.searchResults.find { it.id == id }
        }
        if (state.showDetails && selected != null) {
            SeriesDetails(selected, vm, key, onSeriesClick)
        }
        if (state.showPinDialog) {
            PinDialog(state.pinError, vm::submitPin, vm::clearDialogState)
        }
    }
}

/** The categories offered: in kids mode the allowed ones; with "hide locked" on, those without the PIN. */
private fun visibleCategories(state: SeriesState): List<Category> = state.categories.filter { category ->
    (!state.kidsModeEnabled || state.kidsAllowedCategoryIds.isEmpty() || category.id in state.kidsAllowedCategoryIds) &&
        !(state.hideLockedCategories && isLocked(state, category.id))
}

private fun isLocked(state: SeriesState, categoryId: String): Boolean =
    state.hasParentalControl && categoryId in state.unlockedCategories

@Composable
private fun CategoryRow(category: Category, selected: Boolean, locked: Boolean, focusRequester: FocusRequester?, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().let { if (focusRequester != null) it.focusRequester(focusRequester) else it }
            .background(
                when {
                    focused -> MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
                    selected -> Color.White.copy(alpha = 0.15f)
                    else -> Color.Transparent
                },
                RoundedCornerShape(6.dp)
            )
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(category.name, Modifier.weight(1f), color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (locked) Icon(Icons.Filled.Lock, "Bloqueada", Modifier.size(16.dp), tint = Color.White.copy(alpha = 0.7f))
    }
}

@Composable
private fun SeriesGrid(state: SeriesState, vm: SeriesViewModel, onSeriesClick: (Series) -> Unit) {
    val gridState = rememberLazyGridState()
    val list = state.categorizedSeriesList
    // The next page loads when the last row of the grid comes into view.
    LaunchedEffect(gridState, list.size) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }.collect { last ->
            if (list.isNotEmpty() && last >= list.size - 5) vm.loadNextPage()
        }
    }
    when {
        state.error != null && list.isEmpty() -> Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(state.error, color = Color.White)
            Button(onClick = vm::resetSeries) { Text("Tentar Novamente") }
        }
        state.isLoading && list.isEmpty() -> Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(24.dp))
        }
        else -> LazyVerticalGrid(
            GridCells.Fixed(5), Modifier.fillMaxSize(), gridState,
            horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(list, key = { it.id }) { series -> SeriesCard(series, { onSeriesClick(series) }, true, Modifier) }
            if (state.isLoadingMore) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(24.dp)) }
                }
            }
            item(span = { GridItemSpan(maxLineSpan) }) { Spacer(Modifier.height(100.dp)) }
        }
    }
}

/** A series' poster and name; a border shows the focus. */
@Composable
fun SeriesCard(series: Series, onClick: () -> Unit, enabled: Boolean, modifier: Modifier) {
    var focused by remember { mutableStateOf(false) }
    Column(
        modifier
            .onFocusChanged { focused = it.isFocused }
            .border(2.dp, if (focused) Color.White else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(4.dp)
    ) {
        AsyncImage(
            series.cover, null,
            Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(Color(0xFF2A2A35), RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop
        )
        Text(series.name, color = Color.White, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** The search: series whose name holds the typed text (from 3 letters). */
@Composable
fun SearchSeriesInterface(state: SeriesState, onQueryChange: (String) -> Unit, onClear: () -> Unit, onSeriesClick: (Series) -> Unit) {
    Column(Modifier.fillMaxSize().background(Color(0xF0101014)).padding(24.dp)) {
        OutlinedTextField(
            state.searchQuery, onQueryChange, Modifier.fillMaxWidth(),
            placeholder = { Text("Digite o nome da série...", color = Color.White.copy(alpha = 0.7f)) },
            leadingIcon = { Icon(Icons.Filled.Search, "Buscar", tint = Color.White.copy(alpha = 0.7f)) },
            trailingIcon = {
                if (state.searchQuery.isNotEmpty()) IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, "Limpar", tint = Color.White) }
            },
            singleLine = true
        )
        Spacer(Modifier.height(12.dp))
        if (state.searchQuery.isEmpty()) {
            Text("Ex: Breaking Bad, Game of Thrones, etc.", color = Color.White.copy(alpha = 0.5f))
        }
        LazyVerticalGrid(GridCells.Fixed(6), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(state.searchResults, key = { it.id }) { series -> SeriesCard(series, { onSeriesClick(series) }, true, Modifier) }
        }
    }
}

/** A series' details: its TMDB info and backdrop when cached, the favourite toggle, and its episodes. */
@Composable
private fun SeriesDetails(series: Series, vm: SeriesViewModel, userKey: String, onOpen: (Series) -> Unit) {
    var details by remember(series.id) { mutableStateOf(vm.buildCachedDetails(series)) }
    // TMDB's info may still be on its way: it is looked for again for a few seconds.
    LaunchedEffect(series.id) {
        repeat(10) {
            if (details != null) return@LaunchedEffect
            delay(500)
            details = vm.buildCachedDetails(series)
        }
    }
    var favorite by remember(series.id) { mutableStateOf(false) }
    LaunchedEffect(series.id, userKey) { favorite = vm.isSeriesFavorite(series.id, userKey) }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AsyncImage(details?.backdropPath, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.4f)
        Column(Modifier.fillMaxSize().padding(32.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(series.name, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            val info = listOfNotNull(details?.releaseDate?.take(4) ?: series.releaseDate?.take(4), series.genre,
                details?.voteAverage?.takeIf { it > 0 }?.let { "★ %.1f".format(it) })
            if (info.isNotEmpty()) Text(info.joinToString("  •  "), color = Color.White.copy(alpha = 0.8f))
            (details?.overview ?: series.plot)?.let { Text(it, color = Color.White.copy(alpha = 0.9f), maxLines = 5) }
            val open = remember { FocusRequester() }
            LaunchedEffect(series.id) { open.requestFocus() }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = { onOpen(series) }, Modifier.focusRequester(open)) { Text("Ver episódios") }
                Button(onClick = { vm.toggleFavorite(series, userKey); favorite = !favorite }) {
                    Icon(if (favorite) Icons.Filled.Star else Icons.Filled.StarBorder, null)
                    Text(if (favorite) "Remover dos favoritos" else "Adicionar aos favoritos")
                }
            }
        }
    }
}

@Composable
private fun PinDialog(error: String?, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    var pin by remember { mutableStateOf("") }
    val field = remember { FocusRequester() }
    LaunchedEffect(Unit) { field.requestFocus() }
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(360.dp).background(Color(0xFF23232B), RoundedCornerShape(12.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("PIN", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            OutlinedTextField(
                pin, { pin = it.filter(Char::isDigit).take(4) },
                Modifier.focusRequester(field),
                label = { Text("PIN (4 dígitos)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSubmit(pin) }),
                singleLine = true
            )
            if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancelar") }
                TextButton(onClick = { onSubmit(pin) }) { Text("Confirmar") }
            }
        }
    }
}
