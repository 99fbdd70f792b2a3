/*
 * Declares the Retrofit HTTP endpoints for ringtones, wallpapers and live wallpapers. Each method
 * returns an unexecuted Call, which the caller must execute or enqueue. Methods with a fixed path
 * resolve against the base URL from AppConfig.endPointApi(), and their @Query arguments are
 * appended to the query string. Methods annotated with a bare @GET take the whole target URL from
 * the caller instead. Calling RTApi() builds a client that logs request and response bodies and
 * parses JSON with Gson into the declared response types.
 */
package com.ow.rt07.network

import com.ow.rt07.config.AppConfig
import com.ow.rt07.model.livewallpaper.ResponseCategoryLiveWallpaper
import com.ow.rt07.model.livewallpaper.ResponseMoreLiveWallpaper
import com.ow.rt07.model.ringtone.DataRingtone
import com.ow.rt07.model.ringtone.PopularRingtone
import com.ow.rt07.model.wallpaper.BaseData
import com.ow.rt07.model.wallpaper.CateWallpaper
import com.ow.rt07.model.wallpaper.CategoryWallpaper
import com.ow.rt07.model.wallpaper.MenuWallpaper
import com.ow.rt07.model.wallpaper.SearchLiveWallpaper
import com.ow.rt07.model.wallpaper.SearchWallpaper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RTApi {

    @GET("api/category/get_all")
    fun getAllCategory(
        @Query("selective") selective: String,
    ): Call<DataRingtone>

    @GET
    fun getCateWallpaper(@Url url: String): Call<CateWallpaper>

    @GET("api/keyword-suggest")
    fun getKeywordSuggest(
        @Query("type") type: String,
    ): Call<MenuWallpaper>

    @GET("api/category/live-wallpaper")
    fun getLiveWallpaper(@Query("ratio") ratio: String, @Query("page") page: Int): Call<ResponseCategoryLiveWallpaper>

    /**
     * The query string is fixed in the path, so this call always requests page 1 and takes no
     * arguments.
     */
    @GET("api/ringtone/popular?page=1")
    fun getPopular(): Call<PopularRingtone>

    @GET("api/ringtone/get_ringtone_in_category")
    fun getRingtoneInCategory(
        @Query("category_id") category_id: Int,
        @Query("page") page: Int,
    ): Call<PopularRingtone>

    @GET("api/category/wallpaper")
    fun getWallpaper(@Query("ratio") ratio: String, @Query("page") page: Int): Call<CategoryWallpaper>

    @GET
    fun loadMoreCategoryLiveWallpaper(@Url url: String): Call<ResponseCategoryLiveWallpaper>

    @GET
    fun loadMoreLiveWallpaper(@Url url: String): Call<ResponseMoreLiveWallpaper>

    @GET
    fun loadMoreRingtone(@Url url: String): Call<PopularRingtone>

    @GET
    fun loadMoreSearchLiveWallpaper(@Url url: String): Call<SearchLiveWallpaper>

    @GET
    fun loadMoreWallpaper(@Url url: String): Call<SearchWallpaper>

    @GET
    fun loadMoreWallpaperCategory(@Url url: String): Call<CateWallpaper>

    @GET
    fun loadMoreWallpaperMain(@Url url: String): Call<CategoryWallpaper>

    /**
     * The id travels as a query parameter and no request body is sent, as with the other POST
     * endpoints here.
     */
    @POST("api/wallpaper/download")
    fun postDownload(@Query("id") id: Int): Call<BaseData>

    @POST("api/live-wallpaper/download")
    fun postDownloadLiveWallpaper(@Query("id") id: Int): Call<BaseData>

    @POST("api/wallpaper/view")
    fun postView(@Query("id") id: Int): Call<BaseData>

    @GET("api/search/live-wallpaper")
    fun searchLiveWallpaper(
        @Query("keyword") keyword: String,
        @Query("ratio") ratio: String,
        @Query("page") page: Int,
    ): Call<SearchLiveWallpaper>

    @GET("api/ringtone/search")
    fun searchRingtone(@Query("keyword") keyword: String): Call<PopularRingtone>

    @GET("api/search/wallpaper")
    fun searchWallpaper(
        @Query("keyword") keyword: String,
        @Query("ratio") ratio: String,
        @Query("page") page: Int,
    ): Call<SearchWallpaper>

    companion object {
        // This operator lets callers write RTApi() like a constructor. Each call builds a fresh
        // OkHttpClient and Retrofit instance, so separate calls do not share a connection pool.
        operator fun invoke(): RTApi {
            val interceptor = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // BODY level logs the headers and full bodies of every request and response.
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .build()
            return Retrofit.Builder()
                .client(interceptor)
                .baseUrl(AppConfig.endPointApi())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RTApi::class.java)
        }
    }
}
