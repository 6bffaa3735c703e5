package org.elvario.thealliance.churchesNearby;

import kotlin.coroutines.Continuation;

import o.b0.p;
import o.b0.t;

public interface ChurchApi {
    /**
     * Kotlin suspend function seen from Java. The Continuation receives the ChurchList, and the
     * Object return may be the coroutine suspension marker.
     */
    @o.b0.d
    Object searchChurches(
            @t String path,
            @p("radius") int radiusKilometers,
            @p("limit") int limit,
            @p("lat") double latitude,
            @p("lng") double longitude,
            Continuation<? super ChurchList> continuation
    );
}
