// Stand-in for the outside address-search service (the places SDK that the autocomplete configuration looks for):
// initialize gives it the small list of addresses it searches; a client predicts the places whose address holds
// every word of a query (in any case) in the given countries, and fetches a predicted place.
package com.google.android.libraries.places.api

import android.content.Context

class Place(val id: String, val street: String, val city: String, val state: String?, val postalCode: String, val country: String) {
    val secondaryText get() = listOfNotNull(city, listOfNotNull(state, postalCode).joinToString(" "), country).joinToString(", ")
}

class Prediction(val placeId: String, val primaryText: String, val secondaryText: String)

class PlacesClient internal constructor(private val places: List<Place>) {
    fun findPredictions(query: String, countries: Collection<String>, limit: Int = 5): List<Prediction> {
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return emptyList()
        return places.filter { place ->
            val text = "${place.street}, ${place.secondaryText}".lowercase()
            (countries.isEmpty() || place.country in countries) && words.all { it in text }
        }.take(limit).map { Prediction(it.id, it.street, it.secondaryText) }
    }

    /**
     * Returns the place at once and throws on an unknown id, where the SDK's fetchPlace gives a
     * Task that fails.
     */
    fun fetchPlace(placeId: String): Place = places.firstOrNull { it.id == placeId } ?: throw IllegalArgumentException("NOT_FOUND: $placeId")
}

object Places {
    private var places: List<Place>? = null

    @JvmStatic
    fun initialize(context: Context, places: List<Place>) {
        this.places = places.toList()
    }

    @JvmStatic
    fun isInitialized() = places != null

    @JvmStatic
    fun createClient(context: Context) = PlacesClient(checkNotNull(places) { "Places must be initialized first" })
}
