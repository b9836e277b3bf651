/*
 * Turns the repository's picture and album requests into LiveData: each request passes through
 * doCustomSubscribe, becomes a Flowable and then LiveData, and each emitted response is mapped to
 * its data payload.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.toLiveData

import com.lanvavel.moonlight.models.entities.AlbumPicture
import com.lanvavel.moonlight.models.entities.Pictures
import com.lanvavel.moonlight.models.repositories.PictureRepository

class PictureViewModel(private val mRepository: PictureRepository) : ApplicationViewModel() {

    /**
     * Get Pictures
     */
    fun getPictures(): LiveData<Pictures> {
        val data = mRepository.getPictures().doCustomSubscribe().toFlowable().toLiveData()
        // Unwrap the payload of the response
        return Transformations.map(data) {
            // A null payload becomes an empty Pictures, so observers receive a value instead of
            // null.
            it.data ?: Pictures()
        }
    }

    /**
     * Get album's full list
     */
    fun getAlbum(): LiveData<List<AlbumPicture>> {
        val data = mRepository.getAlbum().doCustomSubscribe().toFlowable().toLiveData()
        // Unwrap the payload of the response
        return Transformations.map(data) {
            // Same fallback as above: a null payload becomes an empty list.
            it.data ?: emptyList()
        }
    }
}
