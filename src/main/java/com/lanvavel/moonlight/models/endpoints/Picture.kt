/*
 * Retrofit interface for the player's illustrations: the first call wraps them in Pictures, the
 * second returns the album as AlbumPicture entries.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.AlbumPicture
import com.lanvavel.moonlight.models.entities.Pictures
import com.lanvavel.moonlight.models.entities.Response
import io.reactivex.Single
import retrofit2.http.GET

interface Picture {
    @GET("pictures")
    fun getPictures(): Single<Response<Pictures>>

    @GET("pictures/album")
    fun getAlbum(): Single<Response<List<AlbumPicture>>>
}
