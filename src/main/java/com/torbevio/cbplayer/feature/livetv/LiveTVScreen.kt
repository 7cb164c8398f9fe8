package com.torbevio.cbplayer.feature.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.Channel
import app.ui.ChannelListContent
import app.ui.ChannelSearchState
import app.ui.LiveChannelItem
import app.ui.ProgramEntry
import app.ui.XtreamEpgProgram
import com.torbevio.cbplayer.feature.movies.PinDialog

/**
 * Live TV: the categories on the left, the channels of the chosen one (or of a search) in rows of
 * five with their current programme; a click plays the channel.
 */
@Composable
fun LiveTvScreen(viewModel: LiveTvViewModel, onBack: () -> Unit, onOpenChannel: (Channel) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // Back closes the search first.
    BackHandler { if (state.isSearchOpen) viewModel.openSearch(false) else onBack() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar", tint = MaterialTheme.colorScheme.onBackground)
            }
            Text(
                "TV ao Vivo",
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.weight(1f).padding(start = 8.dp)
            )
            IconButton(onClick = { viewModel.openSearch(!state.isSearchOpen) }) {
                Icon(Icons.Filled.Search, contentDescription = "Buscar canal", tint = MaterialTheme.colorScheme.onBackground)
            }
        }
        if (state.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(24.dp), color = MaterialTheme.colorScheme.primary)
            }
            return@Column
        }
        Row(Modifier.fillMaxSize().padding(top = 16.dp)) {
            LazyColumn(Modifier.width(200.dp).fillMaxSize(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                items(state.categories, key = { it.id }) { category ->
                    CategoryButton(category.name, !state.isSearchOpen && category.id == state.selectedCategoryId, category.id in state.lockedCategoryIds) {
                        viewModel.openSearch(false)
                        viewModel.selectCategory(category.id)
                    }
                }
            }
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                if (state.isSearchOpen) {
                    SearchChannelsInterface(state.searchQuery, ChannelSearchState(viewModel::search), viewModel::search)
                }
                val items = ArrayList<LiveChannelItem>()
                state.channels.forEach { channel ->
                    items.add(
                        LiveChannelItem(
                            channel,
                            state.programmes[channel.streamId]?.getDecodedTitle(),
                            onClick = { onOpenChannel(channel) },
                            onFocused = { viewModel.focusChannel(channel) }
                        )
                    )
                }
                // The focused channel's programme, else the first channel's: the item above the rows stays put.
                val focused = state.channels.firstOrNull { it.streamId == state.focusedChannelId } ?: state.channels.firstOrNull()
                val program = focused?.let { channel -> state.programmes[channel.streamId]?.toProgramEntry(channel.name) }
                LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    ChannelListContent(program, items, state.isSearchOpen, state.isSearchOpen, 24f).invoke(this)
                }
            }
        }
    }
    if (state.pinDialogTarget != null) PinDialog(state.pinError, viewModel::submitPin, viewModel::dismissPinDialog)
}

private fun XtreamEpgProgram.toProgramEntry(channelName: String): ProgramEntry {
    // The server's local times, "yyyy-MM-dd HH:mm:ss": hours and minutes.
    val schedule = if (getStart().length >= 16 && getEnd().length >= 16) getStart().substring(11, 16) + " - " + getEnd().substring(11, 16) else null
    return ProgramEntry(channelName, getDecodedTitle(), getDecodedDescription(), schedule)
}

@Composable
private fun CategoryButton(name: String, selected: Boolean, locked: Boolean, onClick: () -> Unit) {
    val focused = remember { mutableStateOf(false) }
    val background = when {
        focused.value -> MaterialTheme.colorScheme.primary
        selected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
        else -> Color.White.copy(alpha = 0.06f)
    }
    Row(
        Modifier.fillMaxWidth()
            .background(background, RoundedCornerShape(8.dp))
            .onFocusChanged { focused.value = it.isFocused }
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(name, Modifier.weight(1f), color = if (focused.value) Color.White else MaterialTheme.colorScheme.onBackground, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (locked) Icon(Icons.Filled.Lock, "Bloqueada", Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The search field: what to type, an example, the search icon and a clear button while there is text. */
@Composable
fun SearchChannelsInterface(query: String, searchState: ChannelSearchState, onQueryChange: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            singleLine = true,
            placeholder = { Text("Digite o nome do canal...", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = "Buscar", tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)) },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    val focused = remember { mutableStateOf(false) }
                    IconButton(
                        onClick = { searchState.clear() },
                        modifier = Modifier.onFocusChanged { focused.value = it.isFocused }.background(
                            if (focused.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.5f) else Color.Transparent,
                            RoundedCornerShape(50)
                        )
                    ) {
                        Icon(Icons.Filled.Clear, contentDescription = "Limpar", tint = MaterialTheme.colorScheme.onSurface)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
        Text("Ex: Globo, SBT, ESPN, etc.", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp))
    }
}

/** The focused channel's current programme. */
@Composable
fun ProgramHeader(program: ProgramEntry) {
    Column(
        Modifier.fillMaxWidth().background(Color.White.copy(alpha = 0.06f), RoundedCornerShape(12.dp)).padding(16.dp)
    ) {
        Text(program.channelName, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        Text("Agora: " + program.title, color = MaterialTheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        program.schedule?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp) }
        program.description?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis) }
    }
}

/** A row of up to five channel cards. */
@Composable
fun ChannelRow(row: List<LiveChannelItem>, showCategory: Boolean) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        row.forEach { item -> ChannelCard(item, showCategory, Modifier.weight(1f)) }
        repeat(5 - row.size) { Spacer(Modifier.weight(1f)) }
    }
}

@Composable
private fun ChannelCard(item: LiveChannelItem, showCategory: Boolean, modifier: Modifier) {
    val focused = remember { mutableStateOf(false) }
    Column(
        modifier
            .height(110.dp)
            .background(Color.White.copy(alpha = if (focused.value) 0.18f else 0.08f), RoundedCornerShape(10.dp))
            .border(2.dp, if (focused.value) MaterialTheme.colorScheme.primary else Color.Transparent, RoundedCornerShape(10.dp))
            .onFocusChanged {
                focused.value = it.isFocused
                if (it.isFocused) item.onFocused()
            }
            .clickable(onClick = item.onClick)
            .padding(10.dp)
    ) {
        // Plain placeholder art: a solid block in place of the channel's logo.
        Box(Modifier.size(32.dp).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.6f), RoundedCornerShape(6.dp)))
        Text(item.channel.name, color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 6.dp))
        if (showCategory) {
            item.channel.categoryName?.let { Text(it, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f), fontSize = 11.sp, maxLines = 1) }
        }
        Text(item.programTitle ?: "", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, maxLines = 2,
            overflow = TextOverflow.Ellipsis)
    }
}

/** A category without channels. */
@Composable
fun EmptyChannels(bottomPadding: Float) {
    Box(Modifier.fillMaxWidth().padding(top = 48.dp, bottom = bottomPadding.dp), contentAlignment = Alignment.Center) {
        Text("Nenhum canal nesta categoria", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 16.sp)
    }
}

/** Room below the search results. */
@Composable
fun SearchFooter() {
    Spacer(Modifier.height(120.dp))
}
