package app.ui

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The panel's device calls (base: [AppConfig.panelUrl]). */
interface DeviceProvisionService {
    @POST("register_device")
    suspend fun registerDevice(@Body request: DeviceRegistrationRequest): Response<ResponseBody>

    @GET("device_provision")
    suspend fun provision(@Query("mac") deviceId: String): Response<ProvisionBody>
}
