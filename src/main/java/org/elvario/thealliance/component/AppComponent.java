/*
 * Top-level injection entry points. Five methods fill fields on individual screens, and
 * getMainSubcomponentBuilder opens the subcomponent that needs a Context for database and network
 * objects.
 */
package org.elvario.thealliance.component;

import org.elvario.thealliance.about.AboutFragment;
import org.elvario.thealliance.contact.ContactFragment;
import org.elvario.thealliance.home.HomeFragment;
import org.elvario.thealliance.stories.StoriesListFragment;
import org.elvario.thealliance.videos.categories.VideosCategoryChildrenActivity;

public interface AppComponent {
    void injectStoriesList(StoriesListFragment storiesListFragment);

    void injectVideosCategory(VideosCategoryChildrenActivity videosCategoryChildActivity);

    void injectHome(HomeFragment homeFragment);

    void injectAbout(AboutFragment aboutFragment);

    void injectContact(ContactFragment contactFragment);

    /**
     * DaggerAppComponent returns a new builder on every call.
     */
    MainSubcomponent.MainSubcomponentBuilder getMainSubcomponentBuilder();
}
