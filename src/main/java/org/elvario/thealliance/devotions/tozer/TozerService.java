package org.elvario.thealliance.devotions.tozer;

import o.b0.p;
import o.b0.t;

public interface TozerService {
    /**
     * The caller supplies the full url on every call. dateValue is sent under the name "id".
     */
    @o.b0.d
    Object fetchTozer(@t String url, @p("id") int dateValue, k.f0.d<? super Tozer> continuation);
}
