/*
 * Empty Hilt entry point installed in the activity component and linked to SplashActivity; it
 * declares no accessors, so it exposes no bindings.
 */
package app.ui;

import com.torbevio.cbplayer.feature.splash.SplashActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SplashActivity.class)
@GeneratedEntryPoint
public interface SplashEntryPoint {}
