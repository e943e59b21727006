/*
 * Declares the HTTP endpoints that a Retrofit instance turns into requests against its base URL,
 * as PlaylistFragment does with getPlayList. Paths starting with "/" resolve from the host root of
 * that base URL, while getVideoUrl takes a full URL through @Url. Every method but getNews returns
 * the raw ResponseBody for hand parsing and sends os and device. Several methods share one path
 * and differ only in parameters: the two getMovies overloads are told apart by the order of the
 * int and String arguments, signUp differs from signIn by auth, commentFilm from rateFilm by
 * comment or rating, and playlistControl by add or del.
 */
package com.velrinia.tv.interfaces;

import com.velrinia.tv.models.NewsModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * WEBSERVICES INTERFACE FOR API CALLS
 */
public interface WebServices {

    // GET FEATURED MOVIES
    @GET("/mobile/featuredFilms")
    Call<ResponseBody> getFeaturedMovies(@Query("limit") String limit, @Query("ao") String ao, @Query("os") String os, @Query("device") String device);

    // GET MOVIES BY PAGE AND QUERY
    @GET("/mobile/movies")
    Call<ResponseBody> getMovies(@Query("page") int page, @Query("q") String q, @Query("os") String os, @Query("device") String device);

    // GET MOVIES BY GENRE
    @GET("/mobile/movies")
    Call<ResponseBody> getMovies(@Query("genre") String genre, @Query("page") int page, @Query("os") String os, @Query("device") String device);

    // GET EPISODES OF BOXSET
    @GET("/mobile/movies")
    Call<ResponseBody> getEpisodes(@Query("boxset") int boxset, @Query("os") String os, @Query("device") String device);

    // USER REGISTER
    @FormUrlEncoded
    @POST("/mobile/register/")
    Call<ResponseBody> signUp(@Field("username") String username, @Field("password") String password, @Field("auth") String auth, @Field("os") String os, @Field("device") String device);

    // USER LOGIN
    @FormUrlEncoded
    @POST("/mobile/register/")
    Call<ResponseBody> signIn(@Field("username") String username, @Field("password") String password, @Field("os") String os, @Field("device") String device);

    // USER INFO
    @FormUrlEncoded
    @POST("/mobile/userInfo/")
    Call<ResponseBody> updateUser(@Field("os") String os, @Field("device") String device);

    // UNLINK DEVICE
    @GET("/mobile/unlinkDevice/")
    Call<ResponseBody> unlinkDevice(@Query("os") String os, @Query("device") String device);

    // LIKE MOVIE
    @GET("/mobile/Like/")
    Call<ResponseBody> likeFilm(@Query("film") int film, @Query("os") String os, @Query("device") String device);

    // COMMENT POST ON MOVIE
    @GET("/mobile/Rate/")
    Call<ResponseBody> commentFilm(@Query("film") int film, @Query("comment") int comment, @Query("os") String os, @Query("device") String device);

    // RATING FOR MOVIE
    @GET("/mobile/Rate/")
    Call<ResponseBody> rateFilm(@Query("film") int film, @Query("rating") int rating, @Query("os") String os, @Query("device") String device);

    // USER MOVIE DETAILS
    @GET("/mobile/userMovieDetails/")
    Call<ResponseBody> getUserMovieDetails(@Query("film") int film, @Query("os") String os, @Query("device") String device);

    // GOOGLE REGISTER
    @FormUrlEncoded
    @POST("/mobile/googleRegister/")
    Call<ResponseBody> registerGoogle(@Field("email") String email, @Field("googleId") String googleId, @Field("avatar") String avatar, @Field("key") String key, @Field("hash") String hash, @Field("os") String os, @Field("device") String device);

    // FACEBOOK REGISTER
    @FormUrlEncoded
    @POST("/mobile/facebookRegister/")
    Call<ResponseBody> registerFacebook(@Field("username") String username, @Field("fbId") String fbId, @Field("key") String key, @Field("hash") String hash, @Field("os") String os, @Field("device") String device);

    // READ USER PLAYLIST
    @GET("/mobile/readPlaylist")
    Call<ResponseBody> readPlayList(@Query("film") String film, @Query("add") String add, @Query("del") String del, @Query("is") String is, @Query("position") String position, @Query("os") String os, @Query("device") String device);

    // ADD TO USER PLAYLIST
    @GET("/mobile/playlistControl/")
    Call<ResponseBody> addToPlayList(@Query("film") int film, @Query("add") String add, @Query("is") String is, @Query("position") String position, @Query("os") String os, @Query("device") String device);

    // REMOVE FROM USER PLAYLIST
    @GET("/mobile/playlistControl/")
    Call<ResponseBody> removeFromPlayList(@Query("film") int film, @Query("del") String del, @Query("is") String is, @Query("position") String position, @Query("os") String os, @Query("device") String device);

    // GET GENRES
    @GET("/mobile/genres")
    Call<ResponseBody> getGenre(@Query("os") String os, @Query("device") String device);

    // USER PLAYLIST MOVIES
    @GET("/mobile/movies")
    Call<ResponseBody> getPlayList(@Query("genre") String genre, @Query("page") int page, @Query("os") String os, @Query("device") String device);

    // GET VIDEO URL
    @GET
    Call<ResponseBody> getVideoUrl(@Url String url, @Query("os") String os, @Query("device") String device);

    // STREAM UPDATE
    @GET("/mobile/updateStream/")
    Call<ResponseBody> updateStream(@Query("ads") int ads, @Query("id") int id, @Query("duration") int duration, @Query("position") int position, @Query("os") String os, @Query("device") String device);

    // AD LOG UPDATE
    @GET("/mobile/updateAdLog/")
    Call<ResponseBody> updateAdLog(@Query("id") int id, @Query("event") String event, @Query("ad_id") int adId, @Query("os") String os, @Query("device") String device);

    // MAKE PURCHASE
    @FormUrlEncoded
    @POST("/mobile/membership/")
    Call<ResponseBody> makePurchase(@Field("json") String json, @Field("membership") String membership, @Field("os") String os, @Field("device") String device);

    // UPDATE MEMBERSHIP
    @FormUrlEncoded
    @POST("/mobile/updateMembership/")
    Call<ResponseBody> updateMembership(@Field("plan") String plan, @Field("os") String os, @Field("device") String device);

    /**
     * Unlike the other calls, this one's body is converted to NewsModel, which needs a converter
     * such as the Gson factory on the Retrofit instance, and it sends no os or device. The
     * category parameter goes out as the "tag" query, and Retrofit leaves out any query whose
     * value is null.
     */
    @GET("/mediaApi/v1.0/content?")
    Call<NewsModel> getNews(@Query("key") String key,
                            @Query("publisherId") String publisherId,
                            @Query("userId") String userId,
                            @Query("locale") String locale,
                            @Query("language") String language,
                            @Query("tag") String category);
}
