/*
 * Declares fetching newest or id-matched Tozer rows, inserting, and trimming old rows.
 */
package org.elvario.thealliance.devotions.tozer;

public interface TozerDao {
    Tozer getLatest();

    void insert(Tozer tozer);

    Tozer getById(int id);

    void trimTo(int retain);
}
