/*
 * Supplies the app's HTTP stack to Dagger. One OkHttp client, one Moshi instance with Kotlin
 * reflection adapters and one coroutine call adapter are combined into a single Retrofit, and the
 * three web API interfaces are created from it. Every provider here is singleton-scoped, so all
 * APIs share that client, converter and base URL.
 */
package org.elvario.thealliance.component

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import org.elvario.thealliance.churchesNearby.ChurchApi
import org.elvario.thealliance.devotions.tozer.TozerService
import org.elvario.thealliance.siteCheck.SiteCheckApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideTozerWebApi(retrofit: Retrofit): TozerService {
        return retrofit.create(TozerService::class.java)
    }

    @Provides
    @Singleton
    fun provideChurchWebApi(retrofit: Retrofit): ChurchApi {
        return retrofit.create(ChurchApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSiteCheckWebApi(retrofit: Retrofit): SiteCheckApi {
        return retrofit.create(SiteCheckApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder().build()
    }

    @Singleton
    @Provides
    fun provideCoroutineCallAdapterFactory(): CoroutineCallAdapterFactory {
        return CoroutineCallAdapterFactory()
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes through reflection, honouring
        // constructor default values and nullability.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        coroutineCallAdapterFactory: CoroutineCallAdapterFactory
    ): Retrofit {
        // The system property alliance.api.url, when set, replaces the built-in base URL. Either
        // value must end in a slash, because Retrofit rejects a base URL whose path does not.
        val baseUrl = System.getProperty("alliance.api.url") ?: "https://devotions.example/rest/"
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(coroutineCallAdapterFactory)
            .build()
    }
}
