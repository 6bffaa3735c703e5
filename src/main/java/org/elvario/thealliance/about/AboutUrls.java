package org.elvario.thealliance.about;

public final class AboutUrls {
    private final String moreUrl = "https://church.example/rest/about/more.jsp";

    private final String withinReachUrl = "https://church.example/rest/about/within-reach.jsp";

    private final String rescueUrl = "https://church.example/rest/about/rescue.jsp";
    
    private final String thenNowUrl = "https://church.example/rest/about/then-now.jsp";

    private final String allianceUrl = "https://church.example/rest/about/alliance.jsp";

    private final String greatCommissionUrl = "https://church.example/rest/about/great-commission.jsp";

    /**
     * The getters only read final fields, so callers may create new instances freely.
     * DaggerAppComponent does exactly that, building a fresh AboutUrls for each injection.
     */
    public final String getAllianceUrl() {
        return allianceUrl;
    }

    public final String getGreatCommissionUrl() {
        return greatCommissionUrl;
    }

    public final String getMoreUrl() {
        return moreUrl;
    }

    public final String getWithinReachUrl() {
        return withinReachUrl;
    }

    public final String getRescueUrl() {
        return rescueUrl;
    }

    public final String getThenNowUrl() {
        return thenNowUrl;
    }
}
