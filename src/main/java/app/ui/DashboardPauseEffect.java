/*
 * Disposable effect result that pauses the dashboard web view on its view model when Compose
 * disposes the effect.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;

public final class DashboardPauseEffect implements DisposableEffectResult {
   public final int index;
   public final DashboardViewModel viewModel;

   public DashboardPauseEffect(DashboardViewModel viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public void dispose() {
      // Every index value ends in the same pauseDashboardWebView call, so index does not change
      // what dispose does.
      switch (this.index) {
         case 0:
            this.viewModel.pauseDashboardWebView();
            break;
         default:
            this.viewModel.pauseDashboardWebView();
      }

   }
}
