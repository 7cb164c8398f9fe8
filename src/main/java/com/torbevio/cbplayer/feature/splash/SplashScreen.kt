package com.torbevio.cbplayer.feature.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cbplayer.matrix.R

/**
 * The splash: the brand's logo (the panel's, through its image loader; a plain box while there is
 * none) and a spinner while the app starts; a panel security message with a retry button when the
 * panel blocks this device.
 */
@Composable
fun SplashScreen(uiState: SplashUiState, onRetry: () -> Unit, viewModel: SplashViewModel) {
    val logoUrl = viewModel.branding.collectAsState().value?.logoUrl
    Box(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
            .semantics { contentDescription = "Tela inicial do StreamBox" },
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            if (logoUrl.isNullOrEmpty()) {
                Box(
                    Modifier.size(160.dp, 90.dp)
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp))
                        .semantics { contentDescription = "Logo do StreamBox com animação" }
                )
            } else {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(logoUrl).build(),
                    contentDescription = "Logo do StreamBox com animação",
                    imageLoader = viewModel.panelImageLoader,
                    modifier = Modifier.size(160.dp, 90.dp),
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(Modifier.height(32.dp))
            if (uiState is SplashUiState.PanelSecurityBlocked) {
                Text(uiState.message, color = MaterialTheme.colorScheme.error)
                Spacer(Modifier.height(16.dp))
                Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
            } else {
                CircularProgressIndicator(Modifier.semantics { contentDescription = "Carregando aplicativo" })
            }
        }
    }
}
