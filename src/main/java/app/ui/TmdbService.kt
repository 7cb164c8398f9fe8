package app.ui

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** TMDB's trending lists of the week (base: [AppConfig.tmdbApiUrl]); [key] is TMDB's API key. */
interface TmdbService {
    @GET("trending/movie/week")
    suspend fun fetchTrending(@Query("api_key") key: String): Response<TrendingPage>

    @GET("trending/tv/week")
    suspend fun fetchTrendingSeries(@Query("api_key") key: String): Response<TrendingPage>
}

/** A page of a TMDB list. */
class TrendingPage(private val results: List<TrendingDto>? = null) {
    fun results(): List<TrendingDto>? = results
}

/** A row of a TMDB list: a movie, or a series (whose name and first air date stand in the same places). */
class TrendingDto(
    private val id: Int = 0,
    @SerializedName(value = "title", alternate = ["name"]) private val title: String? = null,
    @SerializedName(value = "original_title", alternate = ["original_name"]) private val originalTitle: String? = null,
    private val overview: String? = null,
    @SerializedName("poster_path") private val posterPath: String? = null,
    @SerializedName("backdrop_path") private val backdropPath: String? = null,
    @SerializedName(value = "release_date", alternate = ["first_air_date"]) private val releaseDate: String? = null,
    @SerializedName("vote_average") private val voteAverage: Double = 0.0
) {
    fun id(): Int = id
    fun title(): String? = title
    fun originalTitle(): String? = originalTitle
    fun overview(): String? = overview
    fun post(): String? = posterPath
    fun backdropPath(): String? = backdropPath
    fun releaseDate(): String? = releaseDate
    fun voteAverage(): Double = voteAverage
}
