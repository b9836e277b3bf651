/*
 * Fetches the player's pictures and album through a Retrofit-built Picture client, and neither
 * call takes arguments.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Picture
import com.lanvavel.moonlight.models.entities.AlbumPicture
import com.lanvavel.moonlight.models.entities.Pictures
import com.lanvavel.moonlight.models.entities.Response

import io.reactivex.Single

import retrofit2.Retrofit

class PictureRepository(apiService: Retrofit) {

    private val pictureAPI: Picture = apiService.create(Picture::class.java)

    /**
     * Each call returns a new cold Single, and nothing is requested until it is subscribed.
     */
    fun getPictures(): Single<Response<Pictures>> = pictureAPI.getPictures()

    fun getAlbum(): Single<Response<List<AlbumPicture>>> = pictureAPI.getAlbum()
}
