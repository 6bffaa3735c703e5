/*
 * Sets an activity's HTML formatter from outside the activity, by writing its field directly.
 */
package org.elvario.thealliance.videos.categories;

import org.elvario.thealliance.injection.HtmlStripper;

public final class VideosCategoryChildrenInjector {

    public static void setFormatter(VideosCategoryChildrenActivity activity, HtmlStripper formatter) {
        activity.formatter = formatter;
    }
}
