/*
 * Declares callbacks that push a page index, text size, bookmark value and verse list into a view.
 */
package org.elvario.thealliance.devotions.tozer;

import java.util.List;

import org.elvario.thealliance._abstractsAndInterfaces.Marker;

public interface TozerView extends Marker {
    void setPageIndex(int pageIndex);

    void setTextSize(float textSize);

    void setBookmark(int dateValue);

    void setVerses(List<Integer> verses);
}
