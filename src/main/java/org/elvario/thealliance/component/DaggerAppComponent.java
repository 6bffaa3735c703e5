/*
 * Implements AppComponent and MainSubcomponent by wiring providers directly. The outer component
 * keeps no state: each inject method builds a fresh helper (AboutUrls, ContactHandler or
 * HtmlStripper) and writes it into the target through that target's injector class.
 * getMainSubcomponentBuilder leads to MainSubcomponentImpl, which takes a Context and creates new
 * DatabaseModule and NetworkModule objects. Its initialize then links two chains: context to
 * database to DAOs, and serializer plus HTTP client to Retrofit to API services, feeding
 * repositories and view models. DoubleCheck-wrapped providers cache one value per subcomponent;
 * the others call their factory on every get.
 */
package org.elvario.thealliance.component;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import org.elvario.thealliance._abstractsAndInterfaces.MyAppDatabase;
import org.elvario.thealliance.about.AboutFragment;
import org.elvario.thealliance.about.AboutFragmentInjector;
import org.elvario.thealliance.about.AboutUrls;
import org.elvario.thealliance.churchesNearby.ChurchApi;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyFragment;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyFragmentInjector;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyLocationProvider;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyPathProvider;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyPresenterFactory;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyRepository;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyRepositoryFactory;
import org.elvario.thealliance.churchesNearby.ChurchesNearbyViewModel;
import org.elvario.thealliance.contact.ContactFragment;
import org.elvario.thealliance.contact.ContactFragmentInjector;
import org.elvario.thealliance.contact.ContactHandler;
import org.elvario.thealliance.devotions.tozer.TozerService;
import org.elvario.thealliance.devotions.tozer.TozerCardFragment;
import org.elvario.thealliance.devotions.tozer.TozerCardViewModel;
import org.elvario.thealliance.devotions.tozer.TozerDao;
import org.elvario.thealliance.devotions.tozer.TozerFragment;
import org.elvario.thealliance.devotions.tozer.TozerFragmentInjector;
import org.elvario.thealliance.devotions.tozer.TozerInjector;
import org.elvario.thealliance.devotions.tozer.TozerPresenterFactory;
import org.elvario.thealliance.devotions.tozer.TozerViewModel;
import org.elvario.thealliance.devotions.tozer.TozerViewModelFactory;
import org.elvario.thealliance.home.HomeFragment;
import org.elvario.thealliance.home.HomeFragmentInjector;
import org.elvario.thealliance.injection.DoubleCheckFactory;
import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.injection.ModelProvider;
import org.elvario.thealliance.injection.ViewModelFactory;
import org.elvario.thealliance.primeActivity.MainNavHostActivity;
import org.elvario.thealliance.primeActivity.MainNavHostActivityInjector;
import org.elvario.thealliance.repository.DevotionsRepository;
import org.elvario.thealliance.repository.TozerConfig;
import org.elvario.thealliance.repository.TozerConfigProvider;
import org.elvario.thealliance.siteCheck.ContentSyncer;
import org.elvario.thealliance.siteCheck.SiteCheckApi;
import org.elvario.thealliance.siteCheck.SiteCheckDao;
import org.elvario.thealliance.siteCheck.SiteCheckRepository;
import org.elvario.thealliance.siteCheck.SiteCheckTag;
import org.elvario.thealliance.siteCheck.SiteCheckTagFactory;
import org.elvario.thealliance.stories.StoriesListFragment;
import org.elvario.thealliance.stories.StoriesListFragmentInjector;
import org.elvario.thealliance.videos.categories.VideosCategoryChildrenActivity;
import org.elvario.thealliance.videos.categories.VideosCategoryChildrenInjector;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Private, so instances come only through create or DaggerBuilder.build.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new, independent component. Because the outer component has no fields,
     * separate instances behave identically.
     */
    public static AppComponent create() {
        return new DaggerBuilder().build();
    }

    /**
     * Builder with nothing to configure; build only constructs the component.
     */
    public static final class DaggerBuilder {
        private DaggerBuilder() {
        }

        public AppComponent build() {
            return new DaggerAppComponent();
        }
    }

    /**
     * Each call gets its own AboutUrls; the values are constant, so no instance needs to be
     * shared.
     */
    private AboutFragment injectAboutFragmentMembers(AboutFragment aboutFragment) {
        AboutFragmentInjector.injectAboutUrls(aboutFragment, new AboutUrls());
        return aboutFragment;
    }

    /**
     * The injector's injectUrls stores this ContactHandler in the fragment's contactUrls field.
     */
    private ContactFragment injectContactFragmentMembers(ContactFragment contactFragment) {
        ContactFragmentInjector.injectUrls(contactFragment, new ContactHandler());
        return contactFragment;
    }

    /**
     * HomeFragment receives its own ContactHandler, separate from any given to ContactFragment.
     */
    private HomeFragment injectHomeFragmentMembers(HomeFragment homeFragment) {
        HomeFragmentInjector.injectContact(homeFragment, new ContactHandler());
        return homeFragment;
    }

    /**
     * StoriesListFragment and VideosCategoryChildrenActivity each get a new HtmlStripper per
     * injection; none is shared.
     */
    private StoriesListFragment injectStoriesListMembers(StoriesListFragment storiesListFragment) {
        StoriesListFragmentInjector.injectHtmlStripper(storiesListFragment, new HtmlStripper());
        return storiesListFragment;
    }

    private VideosCategoryChildrenActivity injectVideosCategoryMembers(VideosCategoryChildrenActivity videosCategoryChildActivity) {
        VideosCategoryChildrenInjector.setFormatter(videosCategoryChildActivity, new HtmlStripper());
        return videosCategoryChildActivity;
    }

    /**
     * The public inject methods discard the helpers' return values. The helpers return their
     * argument only for chaining.
     */
    @Override
    public void injectStoriesList(StoriesListFragment storiesListFragment) {
        injectStoriesListMembers(storiesListFragment);
    }

    @Override
    public void injectVideosCategory(VideosCategoryChildrenActivity videosCategoryChildActivity) {
        injectVideosCategoryMembers(videosCategoryChildActivity);
    }

    @Override
    public void injectHome(HomeFragment homeFragment) {
        injectHomeFragmentMembers(homeFragment);
    }

    @Override
    public void injectAbout(AboutFragment aboutFragment) {
        injectAboutFragmentMembers(aboutFragment);
    }

    @Override
    public void injectContact(ContactFragment contactFragment) {
        injectContactFragmentMembers(contactFragment);
    }

    @Override
    public MainSubcomponent.MainSubcomponentBuilder getMainSubcomponentBuilder() {
        // Returns a fresh builder on every call. Builders hold no state, so they can be discarded
        // after withContext.
        return new MainSubcomponentBuilderImpl();
    }

    // Subcomponent builder
    private final class MainSubcomponentBuilderImpl implements MainSubcomponent.MainSubcomponentBuilder {

        /**
         * A null Context is rejected with a NullPointerException before any module is made. Each
         * call creates a new subcomponent with its own modules, so values cached in one
         * subcomponent are never shared with another.
         */
        @Override
        public MainSubcomponent withContext(Context mainActivity) {
            Preconditions.checkNotNull(mainActivity);
            return new MainSubcomponentImpl(new DatabaseModule(), new NetworkModule(), mainActivity);
        }
    }

    // Subcomponent
    private final class MainSubcomponentImpl implements MainSubcomponent {

        /**
         * All providers are set once in initialize and only read afterwards. Go by the generic
         * type, not the field name, to see what each yields; for example, siteCheckDaoProvider
         * yields ContentSyncer.
         */
        private Provider<Context> context;
        private Provider<MyAppDatabase> databaseProvider;
        private Provider<TozerDao> tozerRepositoryProvider;
        private Provider<Moshi> moshiProvider;
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<CoroutineCallAdapterFactory> callAdapterFactoryProvider;
        private Provider<Retrofit> clientProvider;
        private Provider<TozerService> tozerApiProvider;
        private Provider<DevotionsRepository> devotionsRepositoryProvider;
        private Provider<TozerCardViewModel> tozerPresenterProvider;
        private Provider<SiteCheckDao> siteCheckRepositoryProvider;
        private Provider<ContentSyncer> siteCheckDaoProvider;
        private Provider<SiteCheckApi> siteCheckServiceProvider;
        private Provider<SiteCheckRepository> siteCheckServiceFactoryProvider;
        private Provider<TozerViewModel> tozerPresenterFactoryProvider;
        private Provider<ChurchApi> churchesNearbyApiProvider;
        private Provider<ChurchesNearbyRepository> churchesNearbyRepositoryProvider;
        private Provider<ChurchesNearbyViewModel> churchesNearbyPresenterProvider;

        /**
         * The constructor only calls initialize, so every provider field is set before any inject
         * method can run.
         */
        private MainSubcomponentImpl(DatabaseModule databaseModule, NetworkModule networkModule, Context context) {
            initialize(databaseModule, networkModule, context);
        }

        /**
         * Each call wraps the same provider in a new ViewModelFactory via
         * DoubleCheckFactory.create. The provider underneath is not cached, so it yields a new
         * view model per get.
         */
        private ViewModelFactory<ChurchesNearbyViewModel> getChurchesNearbyPresenterProvider() {
            return DoubleCheckFactory.create(churchesNearbyPresenterProvider);
        }

        /**
         * Same pattern for the card view model. tozerPresenterProvider is not DoubleCheck-wrapped,
         * so any caching rests with TozerPresenterFactory.
         */
        private ViewModelFactory<TozerCardViewModel> getTozerPresenterProvider() {
            return DoubleCheckFactory.create(tozerPresenterProvider);
        }

        /**
         * Wraps the provider built by TozerViewModelFactory, whose input is the site-check
         * repository provider assigned in initialize.
         */
        private ViewModelFactory<TozerViewModel> getTozerPresenterFactoryProvider() {
            return DoubleCheckFactory.create(tozerPresenterFactoryProvider);
        }

        /**
         * Constructs a SiteCheckRepository from the four DoubleCheck-cached values plus a new
         * SiteCheckTag, so each call gives a new repository over shared DAOs and API. Argument
         * order is SiteCheckDao, ContentSyncer, TozerDao, SiteCheckApi, then the tag.
         */
        private SiteCheckRepository createSiteCheckService() {
            return new SiteCheckRepository(this.siteCheckRepositoryProvider.get(),
                    this.siteCheckDaoProvider.get(),
                    this.tozerRepositoryProvider.get(),
                    this.siteCheckServiceProvider.get(),
                    new SiteCheckTag());
        }

        /**
         * Order matters: each provider is built from providers assigned above it. Moving a line
         * below one of its consumers would hand that consumer's factory a null field, which fails
         * once get is called.
         */
        private void initialize(final DatabaseModule databaseModule, final NetworkModule networkModule, final Context context) {

            // dbProviders
            this.context = InstanceFactory.create(context);
            // Cached, so the database, and every DAO taken from it, exists once per subcomponent.
            this.databaseProvider = DoubleCheck.provider(MyAppDatabaseFactory.create(databaseModule, this.context));
            // This TozerRepositoryFactory is the component-package class that yields TozerDao, not
            // the repository-package class used further down.
            this.tozerRepositoryProvider = DoubleCheck.provider(TozerRepositoryFactory.create(databaseModule, this.databaseProvider));
            // ! dbProviders

            // networkProviders
            this.moshiProvider = DoubleCheck.provider(SerializerFactory.create(networkModule));
            // RetrofitFactory yields the OkHttpClient, not a Retrofit; the Retrofit comes from
            // ClientFactory below.
            this.okHttpClientProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule));
            this.callAdapterFactoryProvider = DoubleCheck.provider(ApiClientFactory.create(networkModule));
            // The three cached inputs are passed as providers, so ClientFactory resolves them only
            // when the Retrofit is first requested. Every API service shares this one cached
            // client.
            this.clientProvider = DoubleCheck.provider(ClientFactory.create(networkModule, this.moshiProvider, this.okHttpClientProvider, this.callAdapterFactoryProvider));
            // ! networkProviders

            // faith providers
            this.tozerApiProvider = DoubleCheck.provider(TozerServiceFactory.create(networkModule, this.clientProvider));
            // Fully qualified because the component package has its own TozerRepositoryFactory.
            // This provider is not cached; it receives the cached TozerDao, the cached
            // TozerService and the shared TozerConfigProvider.
            this.devotionsRepositoryProvider = org.elvario.thealliance.repository.TozerRepositoryFactory.create(this.tozerRepositoryProvider, this.tozerApiProvider, TozerConfigProvider.getInstance());
            // ModelProvider.get returns a new HtmlStripper every time it is called.
            this.tozerPresenterProvider = TozerPresenterFactory.create(this.devotionsRepositoryProvider, ModelProvider.getInstance());
            // ! faith providers

            // stuff providers
            this.siteCheckRepositoryProvider = DoubleCheck.provider(SiteCheckRepositoryFactory.create(databaseModule, this.databaseProvider));
            // Yields a ContentSyncer, obtained through the module's provideSiteCheckStatusDao.
            this.siteCheckDaoProvider = DoubleCheck.provider(SiteCheckDaoFactory.create(databaseModule, this.databaseProvider));
            // The unqualified SiteCheckFactory is the component-package class that creates the
            // SiteCheckApi. The siteCheck-package class of the same name, used next, builds the
            // repository.
            this.siteCheckServiceProvider = DoubleCheck.provider(SiteCheckFactory.create(networkModule, this.clientProvider));
            // The assignment inside the argument both stores siteCheckServiceFactoryProvider and
            // passes it to TozerViewModelFactory.create. That site-check repository provider is
            // not DoubleCheck-wrapped.
            this.tozerPresenterFactoryProvider = TozerViewModelFactory.create(
                    this.siteCheckServiceFactoryProvider = org.elvario.thealliance.siteCheck.SiteCheckFactory.create(
                            this.siteCheckRepositoryProvider,
                            this.siteCheckDaoProvider,
                            this.tozerRepositoryProvider,
                            this.siteCheckServiceProvider,
                            SiteCheckTagFactory.getInstance()
                    ));
            // Cached, so every ChurchesNearbyRepository shares one ChurchApi.
            this.churchesNearbyApiProvider = DoubleCheck.provider(ChurchApiFactory.create(networkModule, this.clientProvider));
            // Not cached: each get builds a new repository with a new ChurchesNearbyPath.
            this.churchesNearbyRepositoryProvider = ChurchesNearbyRepositoryFactory.create(this.churchesNearbyApiProvider, ChurchesNearbyPathProvider.getInstance());
            // ! stuff providers
            this.churchesNearbyPresenterProvider =
                    ChurchesNearbyPresenterFactory.create(this.churchesNearbyRepositoryProvider,
                            ChurchesNearbyLocationProvider.getInstance());
        }

        /**
         * Every injection gets a new ViewModelFactory around the same uncached presenter provider.
         */
        private ChurchesNearbyFragment injectChurchesNearbyFragment(ChurchesNearbyFragment churchesNearbyFragment) {
            ChurchesNearbyFragmentInjector.injectPresenter(churchesNearbyFragment, getChurchesNearbyPresenterProvider());
            return churchesNearbyFragment;
        }

        private MainNavHostActivity injectMainNavHostActivity(MainNavHostActivity mainNavHostActivity) {
            // MainNavHostActivity gets a new SiteCheckRepository each time it is injected.
            MainNavHostActivityInjector.injectSiteCheck(mainNavHostActivity, createSiteCheckService());
            return mainNavHostActivity;
        }

        private TozerCardFragment injectTozerCardMembers(TozerCardFragment tozerCardFragment) {
            TozerInjector.injectPresenter(tozerCardFragment, getTozerPresenterProvider());
            return tozerCardFragment;
        }

        private TozerFragment injectTozerFragment(TozerFragment tozerFragment) {
            // Makes two writes into the fragment: first the view-model factory, then a new
            // TozerConfig through injectRepository.
            TozerFragmentInjector.injectViewModel(tozerFragment, getTozerPresenterFactoryProvider());
            TozerFragmentInjector.injectRepository(tozerFragment, new TozerConfig());
            return tozerFragment;
        }

        // Overrides for Subcomponent
        @Override
        public void injectTozerCard(TozerCardFragment tozerCardFragment) {
            injectTozerCardMembers(tozerCardFragment);
        }

        @Override
        public void injectMainNavHost(MainNavHostActivity mainNavHostActivity) {
            injectMainNavHostActivity(mainNavHostActivity);
        }

        @Override
        public void injectChurchesNearby(ChurchesNearbyFragment churchesNearbyFragment) {
            injectChurchesNearbyFragment(churchesNearbyFragment);
        }

        @Override
        public void injectTozer(TozerFragment tozerFragment) {
            injectTozerFragment(tozerFragment);
        }
    }
}
