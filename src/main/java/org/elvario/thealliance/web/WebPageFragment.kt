package org.elvario.thealliance.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.BaseFragment

/**
 * Shows the page whose URL the shared model holds (set before navigating here: a contact link,
 * the prayer page, or the chosen story).
 */
class WebPageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_page, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.web_page_view)
        webView.webChromeClient = WebChromeClient()
        // Links the page follows stay in this screen.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        getActivityViewModel("Web Page").PageUrl.observe(viewLifecycleOwner) { webView.loadUrl(it) }
    }
}
