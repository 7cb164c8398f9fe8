package app.ui

import androidx.navigation.NavHostController
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The LaunchedEffect(Unit) of the movies (variant 0) and series (1) routes: once the dashboard's
 * integrity check has failed, the route leaves for security_blocked.
 */
class DashboardEffect(
    private val viewModel: DashboardViewModel,
    private val navController: NavHostController,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.securityBlocked.first { it }
        NavigationAction(navController, if (variant == 0) 7 else 11).invoke()
    }
}
