package com.torbevio.cbplayer.feature.sports

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Sports
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AccentColor
import app.ui.BackgroundColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The sports schedule: its top bar with the chosen day, and the days to choose from (today and the next six). */
@Composable
fun SportsScreen(onBack: () -> Unit) {
    val days = remember {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        (0 until 7).map { offset -> Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.let { format.format(it.time) } }
    }
    var selectedDate by remember { mutableStateOf(days.first()) }
    BackHandler(onBack = onBack)
    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        SportsTopBar(onBack, selectedDate)
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(days) { day ->
                Button(
                    onClick = { selectedDate = day },
                    colors = ButtonDefaults.buttonColors(containerColor = if (day == selectedDate) AccentColor else Color.DarkGray)
                ) { Text(dateLabel(day)) }
            }
        }
    }
}

/** Back, the sports icon, "Agenda de Esportes" and, at the end, the chosen day. */
@Composable
fun SportsTopBar(onBack: () -> Unit, selectedDate: String) {
    Column {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar", tint = Color.White) }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(Icons.Filled.Sports, contentDescription = null, modifier = Modifier.size(28.dp), tint = AccentColor)
            Spacer(modifier = Modifier.width(12.dp))
            Text("Agenda de Esportes", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Spacer(modifier = Modifier.weight(1f))
            if (selectedDate.isNotEmpty()) {
                Text(dateLabel(selectedDate), color = AccentColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** "Hoje", "Amanhã" or the capitalised weekday (pt-BR), then dd/MM; empty when [date] (yyyy-MM-dd) does not parse. */
fun dateLabel(date: String): String = try {
    val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
    if (parsed == null) {
        ""
    } else {
        val now = Calendar.getInstance()
        val day = Calendar.getInstance().apply { time = parsed }
        val dateStr = SimpleDateFormat("dd/MM", Locale.getDefault()).format(parsed)
        val tomorrow = Calendar.getInstance().apply { time = now.time; add(Calendar.DAY_OF_YEAR, 1) }
        when {
            now.get(Calendar.YEAR) == day.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) -> "Hoje $dateStr"
            tomorrow.get(Calendar.YEAR) == day.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) -> "Amanhã $dateStr"
            else -> {
                val dayName = SimpleDateFormat("EEEE", Locale("pt", "BR")).format(parsed)
                val capitalized = if (dayName.isNotEmpty()) dayName[0].toString().uppercase(Locale.ROOT) + dayName.substring(1) else dayName
                "$capitalized $dateStr"
            }
        }
    }
} catch (e: Exception) {
    ""
}
