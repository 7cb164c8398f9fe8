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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.Category
import app.ui.LazyItemsContent
import app.ui.LazyListContentBuilder
import app.ui.Series
import app.ui.SeriesState
import coil.compose.AsyncImage
import kotlinx.coroutines.delay

/**
 * The series catalogue: the categories on the left (those that ask for the PIN show a lock), the
 * series of the open category in a grid of five columns that loads 20 more as its end comes into
 * view, the search, the PIN dialog, and the buttons of the favourites and continue-watching lists.
 * Opening a series hands it to [onOpenSeries]; [background] is the image behind the screen.
 */
@Composable
fun SeriesScreen(
    onBack: () -> Unit,
    onOpenSeries: (Series) -> Unit,
    onFavorites: () -> Unit,
    onContinueWatching: () -> Unit,
    onSecurityBlocked: () -> Unit,
    background: String?,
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
    val categoryFocus = remember { mutableMapOf<String, FocusRequester>() }
    val seriesFocus = remember { mutableMapOf<Int, FocusRequester>() }
    val firstSeriesFocus = remember { FocusRequester() }
    val gridState = rememberLazyGridState()
    val focusCategories: () -> Unit = {
        (state.selectedCategory?.id?.let { categoryFocus[it] } ?: categories.firstOrNull()?.let { categoryFocus[it.id] })
            ?.requestFocus()
    }
    val openSeries: (Series) -> Unit = { series ->
        vm.setSelectedSeries(series.id)
        onOpenSeries(series)
    }
    // With the remote, focus goes to the series opened last (when coming back), else to the open category.
    val inputMode = LocalInputModeManager.current.inputMode
    LaunchedEffect(state.selectedCategory?.id, state.showSearch, inputMode) {
        if (inputMode != InputMode.Keyboard || state.showSearch || state.showPinDialog) return@LaunchedEffect
        repeat(20) {
            val target = state.selectedSeriesId?.let { seriesFocus[it] } ?: state.selectedCategory?.id?.let { categoryFocus[it] }
            if (target != null && runCatching { target.requestFocus() }.isSuccess) return@LaunchedEffect
            delay(50)
        }
    }
    BackHandler(enabled = state.showSearch) { vm.closeSearch() }

    Box(Modifier.fillMaxSize().background(Color(0xFF101014))) {
        if (!background.isNullOrEmpty()) {
            AsyncImage(background, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.25f)
        }
        if (!state.showSearch) Row(Modifier.fillMaxSize()) {
            Column(Modifier.width(230.dp).fillMaxHeight().background(Color.Black.copy(alpha = 0.45f)).padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White) }
                    Text(state.title ?: "Séries", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                Text("Categorias", Modifier.fillMaxWidth().padding(bottom = 8.dp), color = Color.White, fontWeight = FontWeight.Bold)
                val lockedIds = if (state.hasParentalControl) state.lockedCategoryIds else emptySet()
                val categoryContent = LazyItemsContent(
                    categories, categoryFocus, state.selectedCategory, lockedIds, !state.showSearch,
                    { category: Category -> vm.selectCategory(category.id) }, true, 1
                )
                LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(categories.size, key = { categories[it].id }) { index ->
                        categoryContent.invoke(this, index, currentComposer, 0)
                    }
                }
            }
            Column(Modifier.weight(1f).fillMaxHeight().padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        state.selectedCategory?.name.orEmpty(), Modifier.weight(1f),
                        color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold
                    )
                    IconButton(onClick = vm::openSearch) { Icon(Icons.Filled.Search, "Buscar", tint = Color.White) }
                    IconButton(onClick = onContinueWatching) { Icon(Icons.Filled.History, "Continuar assistindo", tint = Color.White) }
                    IconButton(onClick = onFavorites) { Icon(Icons.Filled.Star, "Favoritos", tint = Color.White) }
                }
                Spacer(Modifier.height(8.dp))
                val list = state.categorizedSeriesList
                val error = state.error
                when {
                    error != null && list.isEmpty() -> Column(
                        Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(error, color = MaterialTheme.colorScheme.error)
                        Button(onClick = vm::resetSeries) { Text("Tentar Novamente") }
                    }
                    state.isLoading && list.isEmpty() -> Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(Modifier.size(24.dp), color = MaterialTheme.colorScheme.primary)
                    }
                    else -> LazyVerticalGrid(
                        GridCells.Fixed(5), Modifier.fillMaxSize(), gridState,
                        horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp),
                        content = LazyListContentBuilder(
                            list, state.isLoadingMore, state.hasMore, list, firstSeriesFocus, seriesFocus, !state.showSearch,
                            focusCategories, vm, gridState, focusCategories, openSeries, vm::loadNextPage
                        )
                    )
                }
            }
        }
        if (state.showSearch) {
            SearchSeriesInterface(state, vm::onSearchQueryChanged, vm::clearSearchState, vm::closeSearch, openSeries)
        }
        if (state.showPinDialog) {
            PinDialog(state.pinError, vm::submitPin, vm::clearDialogState)
        }
    }
}

/** The categories offered: in kids mode the allowed ones; not the hidden ones; with "hide locked" on, those without the PIN. */
private fun visibleCategories(state: SeriesState): List<Category> = state.categories.filter { category ->
    (!state.kidsModeEnabled || state.kidsAllowedCategoryIds.isEmpty() || category.id in state.kidsAllowedCategoryIds) &&
        category.id !in state.hiddenCategoryIds &&
        !(state.hideLockedCategories && isLocked(state, category.id))
}

private fun isLocked(state: SeriesState, categoryId: String): Boolean =
    state.hasParentalControl && categoryId in state.lockedCategoryIds

/** The grid slot shown while the next page loads. */
val LoadingMoreItem: @Composable LazyGridItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), color = MaterialTheme.colorScheme.primary)
    }
}

/** The grid's last slot: room below the last row. */
val GridEndItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(100.dp))
}

/** A category of the list: selected, locked by the PIN (a lock icon) or disabled. */
@Composable
fun CategoryRow(
    category: Category,
    isSelected: Boolean,
    isLocked: Boolean,
    isDisabled: Boolean,
    onClick: () -> Unit,
    highlighted: Boolean,
    modifier: Modifier
) {
    var focused by remember { mutableStateOf(false) }
    Row(
        modifier.fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .clip(RoundedCornerShape(6.dp))
            .background(
                when {
                    focused -> Color.White.copy(alpha = 0.25f)
                    isSelected && highlighted -> MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
                    else -> Color.Transparent
                }
            )
            .clickable(enabled = !isDisabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            category.name, Modifier.weight(1f), color = Color.White.copy(alpha = if (isDisabled) 0.5f else 1f),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal, maxLines = 1, overflow = TextOverflow.Ellipsis
        )
        if (isLocked) Icon(Icons.Filled.Lock, "Bloqueada", Modifier.size(16.dp), tint = Color.White.copy(alpha = 0.7f))
    }
}

/** A series' poster and name; a border shows the focus. */
@Composable
fun SeriesCard(series: Series, onClick: () -> Unit, enabled: Boolean, modifier: Modifier) {
    var focused by remember { mutableStateOf(false) }
    Column(
        modifier
            .onFocusChanged { focused = it.isFocused }
            .border(3.dp, if (focused) Color.White else Color.Transparent, RoundedCornerShape(8.dp))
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

/** The search: series whose name holds the typed text (from 3 letters, 50 at most). */
@Composable
fun SearchSeriesInterface(
    state: SeriesState,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    onClose: () -> Unit,
    onOpenSeries: (Series) -> Unit
) {
    val fieldFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) { runCatching { fieldFocus.requestFocus() } }
    Column(Modifier.fillMaxSize().background(Color(0xF0101014)).padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White) }
            OutlinedTextField(
                state.searchQuery, onQueryChange, Modifier.weight(1f).focusRequester(fieldFocus),
                placeholder = { Text("Digite o nome da série...", color = Color.White.copy(alpha = 0.7f)) },
                leadingIcon = { Icon(Icons.Filled.Search, "Buscar", tint = Color.White.copy(alpha = 0.7f)) },
                trailingIcon = {
                    if (state.searchQuery.isNotEmpty()) IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, "Limpar", tint = Color.White) }
                },
                singleLine = true
            )
        }
        Spacer(Modifier.height(12.dp))
        if (state.searchQuery.isEmpty()) {
            Text("Ex: Breaking Bad, Game of Thrones, etc.", color = Color.White.copy(alpha = 0.5f))
        }
        LazyVerticalGrid(GridCells.Fixed(6), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(state.searchResults, key = { it.id }) { series -> SeriesCard(series, { onOpenSeries(series) }, true, Modifier) }
        }
    }
}

/** Asks for the parental PIN of a locked category, over the screen. */
@Composable
private fun PinDialog(error: String?, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    var pin by remember { mutableStateOf("") }
    val field = remember { FocusRequester() }
    LaunchedEffect(Unit) { runCatching { field.requestFocus() } }
    BackHandler(onBack = onDismiss)
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(360.dp).background(Color(0xFF23232B), RoundedCornerShape(12.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("PIN", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            OutlinedTextField(
                pin, { pin = it.filter(Char::isDigit).take(4) },
                Modifier.fillMaxWidth().focusRequester(field),
                label = { Text("PIN (4 dígitos)") },
                visualTransformation = PasswordVisualTransformation(),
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
