/*
 * Builds a Retrofit instance with Moshi JSON conversion, using reflection-based Kotlin adapters,
 * and RxJava2 call adapters. The base URL comes from the alliance.api.url system property, falling
 * back to a fixed default.
 */
package org.elvario.thealliance._abstractsAndInterfaces

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class ApiClientBase {
	private val moshi = Moshi.Builder()
		.apply {
			add(KotlinJsonAdapterFactory())
		}.build()
	val retrofit: Retrofit =
		Retrofit.Builder()
			.baseUrl(System.getProperty("alliance.api.url") ?: "https://api.example/rest/")
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.addConverterFactory(MoshiConverterFactory.create(moshi)).build()
}
