package app.ui

import android.content.Context
import coil.ImageLoader
import com.wireguard.android.backend.Backend
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.device.TunnelBackend

/** The app's shared network clients. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @Provides
    @Singleton
    fun deviceProvisionService(client: OkHttpClient): DeviceProvisionService = Retrofit.Builder()
        // Without the server setting the panel's calls fail (no such host) instead of the app.
        .baseUrl(AppConfig.panelUrl.takeIf { it.startsWith("http") } ?: "http://localhost/panel/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DeviceProvisionService::class.java)

    /** The VPN tunnel: the device's, or its stand-in of stubs/device where there is none. */
    @Provides
    @Singleton
    fun vpnBackend(): Backend = TunnelBackend()

    /** Loads the panel's and TMDB's images. */
    @Provides
    @Singleton
    fun imageLoader(@ApplicationContext context: Context, client: OkHttpClient): ImageLoader =
        ImageLoader.Builder(context).okHttpClient(client).build()
}
