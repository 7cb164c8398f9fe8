package com.torbevio.cbplayer.feature.movies

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.Category
import app.ui.LazyItemsContent
import app.ui.LazyListContentBuilder
import app.ui.Movie
import app.ui.MoviesState
import coil.compose.AsyncImage
import kotlinx.coroutines.delay

/**
 * The movies screen: the categories on the left, the open category's movies in a grid of five
 * columns (a page at a time), the search, the PIN dialog of locked categories, and the buttons of the
 * continue-watching and favourites lists. [background] is the image behind it.
 */
@Composable
fun MoviesScreen(
    onBack: () -> Unit,
    onOpenMovie: (Movie) -> Unit,
    onFavorites: () -> Unit,
    onContinueWatching: () -> Unit,
    onSecurityBlocked: () -> Unit,
    background: String?,
    viewModel: MoviesViewModel
) {
    val state by viewModel.uiState.collectAsState()
    val securityCheckFailed by viewModel.securityCheckFailed.collectAsState()
    LaunchedEffect(securityCheckFailed) {
        if (securityCheckFailed) onSecurityBlocked()
    }
    val categories = viewModel.visibleCategories(state)
    val categoryFocus = remember { mutableMapOf<String, FocusRequester>() }
    val movieFocus = remember { mutableMapOf<Int, FocusRequester>() }
    val firstMovieFocus = remember { FocusRequester() }
    val gridState = rememberLazyGridState()
    val focusCategories: () -> Unit = {
        (state.selectedCategory?.id?.let { categoryFocus[it] } ?: categories.firstOrNull()?.let { categoryFocus[it.id] })
            ?.requestFocus()
    }
    val scope = rememberCoroutineScope()

    // With the remote (keyboard input), focus goes to the movie opened last (when coming back), else
    // to the open category.
    val inputMode = LocalInputModeManager.current.inputMode
    var focusPlaced by remember { mutableStateOf(false) }
    LaunchedEffect(state.showSearch) {
        if (state.showSearch) focusPlaced = false
    }
    LaunchedEffect(categories.isNotEmpty(), state.isLoading, inputMode, state.showSearch) {
        if (focusPlaced || categories.isEmpty() || state.isLoading || inputMode != InputMode.Keyboard || state.showSearch) {
            return@LaunchedEffect
        }
        repeat(20) {
            val target = state.selectedMovieId?.let { movieFocus[it] }
                ?: state.selectedCategory?.id?.let { categoryFocus[it] }
            if (target != null && runCatching { target.requestFocus() }.isSuccess) {
                focusPlaced = true
                return@LaunchedEffect
            }
            delay(50)
        }
    }
    BackHandler(enabled = state.showSearch) { viewModel.closeSearch() }

    Box(Modifier.fillMaxSize().background(Color(0xFF0E1116))) {
        if (!background.isNullOrEmpty()) {
            AsyncImage(background, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.25f)
        }
        // The search takes the whole screen; the grid comes back as it was when it closes.
        if (!state.showSearch) Row(Modifier.fillMaxSize()) {
            Column(Modifier.width(230.dp).fillMaxHeight().background(Color.Black.copy(alpha = 0.45f)).padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White)
                    }
                    Text(state.title ?: "Filmes", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                Text(
                    "Categorias",
                    Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    color = Color.White.copy(alpha = 0.7f),
                    fontWeight = FontWeight.Bold
                )
                val selectCategory: (Category) -> Unit = { viewModel.selectCategory(it.id) }
                val categoryContent = LazyItemsContent(
                    categories, categoryFocus, state.selectedCategory, state.lockedCategoryIds, !state.showSearch,
                    selectCategory, true, 0
                )
                LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(categories.size, key = { categories[it].id }) { index ->
                        categoryContent.invoke(this, index, currentComposer, 0)
                    }
                }
            }
            // One focus group: up from the grid's first row reaches the bar's icons above it.
            Column(Modifier.weight(1f).fillMaxHeight().padding(12.dp).focusGroup()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        state.selectedCategory?.name.orEmpty(),
                        Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    IconButton(onClick = viewModel::openSearch) { Icon(Icons.Filled.Search, "Buscar", tint = Color.White) }
                    IconButton(onClick = onContinueWatching) {
                        Icon(Icons.Filled.History, "Continuar assistindo", tint = Color.White)
                    }
                    IconButton(onClick = onFavorites) { Icon(Icons.Filled.Favorite, "Favoritos", tint = Color.White) }
                }
                Spacer(Modifier.height(8.dp))
                val error = state.error
                when {
                    state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    }
                    error != null -> Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(error, color = MaterialTheme.colorScheme.error)
                        Spacer(Modifier.height(12.dp))
                        Button(onClick = viewModel::retry) { Text("Tentar Novamente") }
                    }
                    else -> LazyVerticalGrid(
                        GridCells.Fixed(5),
                        Modifier.fillMaxSize(),
                        state = gridState,
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        content = LazyListContentBuilder(
                            state.categorizedMovies, state.isLoadingMore, state.hasMore, state.categorizedMovies,
                            firstMovieFocus, movieFocus, viewModel, gridState, scope, onOpenMovie, !state.showSearch,
                            focusCategories, viewModel::loadNextPage
                        )
                    )
                }
            }
        }
        if (state.showSearch) {
            SearchInterface(state, viewModel::onSearchQueryChanged, viewModel::clearSearchState, viewModel::closeSearch, onOpenMovie)
        }
        if (state.showPinDialog) {
            PinDialog(state.pinError, viewModel::submitPin, viewModel::dismissPinDialog)
        }
    }
}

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

/** A movie of the grid: its poster (or a placeholder) with its title at the bottom. */
@Composable
fun MovieCard(movie: Movie, onClick: () -> Unit, enabled: Boolean, modifier: Modifier) {
    PosterCard(movie, onClick, enabled, modifier, placeholder = true)
}

/** A movie of the search results. */
@Composable
fun SearchMovieCard(movie: Movie, onClick: () -> Unit, modifier: Modifier) {
    PosterCard(movie, onClick, true, modifier, placeholder = false)
}

@Composable
private fun PosterCard(movie: Movie, onClick: () -> Unit, enabled: Boolean, modifier: Modifier, placeholder: Boolean) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier.aspectRatio(2f / 3f)
            .onFocusChanged { focused = it.isFocused }
            .border(3.dp, if (focused) Color.White else Color.Transparent, shape)
            .clip(shape)
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        PosterContent(movie, LocalDensity.current.fontScale, placeholder)
    }
}

/** The poster (or a grey box with a movie icon), then a bottom gradient with the title. */
@Composable
private fun BoxScope.PosterContent(movie: Movie, fontScale: Float, placeholder: Boolean) {
    val poster = movie.posterPath
    if (!poster.isNullOrEmpty()) {
        val fallback = if (placeholder) androidx.compose.ui.graphics.painter.ColorPainter(Color.Gray.copy(alpha = 0.3f)) else null
        AsyncImage(
            poster, movie.title, Modifier.fillMaxSize(),
            placeholder = fallback, error = fallback, contentScale = ContentScale.Crop
        )
    } else {
        Box(Modifier.fillMaxSize().background(Color.Gray.copy(alpha = 0.3f)), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Movie, null, Modifier.size(32.dp), tint = Color.White.copy(alpha = 0.7f))
        }
    }
    Box(
        Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.45f).background(
            Brush.verticalGradient(
                listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f), Color.Black.copy(alpha = 0.85f), Color.Black.copy(alpha = 0.95f))
            )
        ),
        contentAlignment = Alignment.BottomCenter
    ) {
        Text(
            movie.title,
            Modifier.fillMaxWidth().padding(6.dp),
            color = Color.White,
            fontSize = (9f * fontScale).sp,
            fontWeight = FontWeight.Medium,
            lineHeight = (11f * fontScale).sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/** A category of the list: selected, locked by the PIN (a lock icon) or disabled. */
@Composable
fun CategoryItem(
    category: Category,
    isSelected: Boolean,
    isLocked: Boolean,
    isDisabled: Boolean,
    onClick: () -> Unit,
    highlighted: Boolean,
    modifier: Modifier
) {
    var focused by remember { mutableStateOf(false) }
    val background = when {
        focused -> Color.White.copy(alpha = 0.25f)
        isSelected && highlighted -> MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
        else -> Color.Transparent
    }
    Row(
        modifier.fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .clip(RoundedCornerShape(6.dp))
            .background(background)
            .clickable(enabled = !isDisabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            category.name,
            Modifier.weight(1f),
            color = Color.White.copy(alpha = if (isDisabled) 0.5f else 1f),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (isLocked) Icon(Icons.Filled.Lock, "Bloqueada", Modifier.size(16.dp), tint = Color.White.copy(alpha = 0.7f))
    }
}

/** The search over the movies of the categories shown: a field, then the results in a grid. */
@Composable
fun SearchInterface(
    state: MoviesState,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    onClose: () -> Unit,
    onOpenMovie: (Movie) -> Unit
) {
    val fieldFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) { runCatching { fieldFocus.requestFocus() } }
    Column(Modifier.fillMaxSize().background(Color(0xF00E1116)).padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White) }
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = onQueryChange,
                placeholder = { Text("Digite o nome do filme...", color = Color.White.copy(alpha = 0.7f)) },
                leadingIcon = { Icon(Icons.Filled.Search, "Buscar", tint = Color.White.copy(alpha = 0.7f)) },
                trailingIcon = {
                    if (state.searchQuery.isNotEmpty()) {
                        IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, "Limpar", tint = Color.White) }
                    }
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                modifier = Modifier.weight(1f).focusRequester(fieldFocus)
            )
        }
        Spacer(Modifier.height(12.dp))
        val searchError = state.searchError
        when {
            state.searchQuery.isEmpty() -> Text("Ex: Avatar, Matrix, etc.", color = Color.White.copy(alpha = 0.5f))
            state.isSearching -> CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            searchError != null -> Text(searchError, color = Color.White.copy(alpha = 0.7f))
            else -> LazyVerticalGrid(
                GridCells.Fixed(5),
                Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(state.searchResults, key = { it.id }) { movie ->
                    SearchMovieCard(movie, { onOpenMovie(movie) }, Modifier)
                }
            }
        }
    }
}

/** Asks for the parental PIN of a locked category, over the screen. */
@Composable
fun PinDialog(error: String?, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    var pin by remember { mutableStateOf("") }
    BackHandler(onBack = onDismiss)
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(360.dp).background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("Categoria bloqueada", color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            OutlinedTextField(
                value = pin,
                onValueChange = { if (it.length <= 4) pin = it },
                label = { Text("PIN (4 dígitos)") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth()
            )
            if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancelar") }
                TextButton(onClick = { onSubmit(pin) }) { Text("Confirmar") }
            }
        }
    }
}
