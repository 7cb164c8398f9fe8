package com.torbevio.cbplayer.core.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui.NotificationData
import coil.compose.AsyncImage

private val DialogBackground = Color(0xFF1C1B24)
private val Highlight = Color(0xFFF5B400)
private val LinkColor = Color(0xFF60A5FA)
private val UrlPattern = Regex("https?://\\S+")

/**
 * A notification of the panel: its image, an "IMPORTANTE" badge, the title and the message (whose
 * links open when tapped), "Fechar" (focused first) and, when it has both, its action button, which
 * opens its link and closes the dialog.
 */
@Composable
fun CBNotificationDialog(notification: NotificationData, onDismiss: () -> Unit) {
    val context = LocalContext.current
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.width(520.dp).clip(RoundedCornerShape(16.dp)).background(DialogBackground)) {
            val imageUrl = notification.imageUrl
            if (imageUrl != null && imageUrl.isNotBlank()) {
                Box(Modifier.fillMaxWidth().height(160.dp).clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))) {
                    AsyncImage(imageUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    // Fades the header image into the dialog background.
                    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, DialogBackground.copy(alpha = 0.85f)))))
                }
            }
            Column(Modifier.padding(20.dp)) {
                if (notification.isImportant) {
                    Box(Modifier.background(Highlight.copy(alpha = 0.15f), RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 3.dp)) {
                        Text("IMPORTANTE", color = Highlight, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                    }
                    Spacer(Modifier.height(8.dp))
                }
                Text(notification.title, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
                Spacer(Modifier.height(10.dp))
                val message = linkedMessage(notification.message)
                Box(Modifier.fillMaxWidth().heightIn(max = 200.dp).verticalScroll(rememberScrollState())) {
                    @Suppress("DEPRECATION")
                    ClickableText(
                        message,
                        style = TextStyle(color = Color.White.copy(alpha = 0.85f), fontSize = 14.sp, lineHeight = 20.sp),
                        onClick = { offset ->
                            message.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { openLink(context, it.item) }
                        }
                    )
                }
                Spacer(Modifier.height(20.dp))
                val dismissFocus = remember { FocusRequester() }
                LaunchedEffect(Unit) { dismissFocus.requestFocus() }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    var dismissFocused by remember { mutableStateOf(false) }
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.focusRequester(dismissFocus).onFocusChanged { dismissFocused = it.isFocused }
                            .border(if (dismissFocused) 2.dp else 0.dp, if (dismissFocused) Color.White else Color.Transparent, RoundedCornerShape(12.dp)),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White.copy(alpha = 0.12f), contentColor = Color.White)
                    ) { Text("Fechar", fontSize = 14.sp) }
                    val actionLabel = notification.actionLabel
                    val actionLink = notification.actionLink
                    if (actionLabel != null && actionLabel.isNotBlank() && actionLink != null && actionLink.isNotBlank()) {
                        Spacer(Modifier.width(8.dp))
                        var actionFocused by remember { mutableStateOf(false) }
                        Button(
                            onClick = {
                                openLink(context, actionLink)
                                onDismiss()
                            },
                            modifier = Modifier.onFocusChanged { actionFocused = it.isFocused }
                                .border(if (actionFocused) 2.dp else 0.dp, if (actionFocused) Color.White else Color.Transparent, RoundedCornerShape(12.dp)),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = Color.White)
                        ) { Text(actionLabel, fontSize = 14.sp) }
                    }
                }
            }
        }
    }
}

/** [message] with each URL underlined and annotated ("URL") with its address. */
private fun linkedMessage(message: String): AnnotatedString = buildAnnotatedString {
    var index = 0
    for (match in UrlPattern.findAll(message)) {
        if (match.range.first > index) append(message.substring(index, match.range.first))
        pushStringAnnotation("URL", match.value)
        pushStyle(SpanStyle(color = LinkColor, textDecoration = TextDecoration.Underline))
        append(match.value)
        pop()
        pop()
        index = match.range.last + 1
    }
    if (index < message.length) append(message.substring(index))
}

private fun openLink(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        // No app on the device opens links: the dialog stays as it is.
    }
}
