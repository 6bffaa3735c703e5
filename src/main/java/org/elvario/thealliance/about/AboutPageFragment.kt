/*
 * Shows one about page: a WebView inside fragment_about_placeholder loads the URL that newInstance
 * stores under the "page_url" argument. The URL travels in the arguments rather than in a field,
 * so it is still there when the framework recreates the fragment. onCreateView inflates the
 * layout, then onViewCreated configures the WebView and starts loading.
 */
package org.elvario.thealliance.about

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.BaseFragment

class AboutPageFragment  : BaseFragment() {
    companion object Factory {
        /**
         * Returns a new instance of this fragment for the given page URL.
         */
        fun newInstance(url: String): AboutPageFragment {
            val bundle = Bundle()
            // This key must match the one onViewCreated checks and reads.
            bundle.putString("page_url", url)
            return AboutPageFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<WebView>(R.id.cma_about_fragment_webview)
        webView.webChromeClient = WebChromeClient()
        webView.settings.apply {
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        webView.settings.javaScriptEnabled = true
        // With no arguments, no "page_url" key, or a null value under it, nothing is loaded and
        // the WebView stays blank.
        arguments?.takeIf { it.containsKey("page_url") }?.let {
            val pageUrlString = it.getString("page_url")
            pageUrlString?.let { pageUrl -> webView.loadUrl(pageUrl) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_about_placeholder, container, false)
        return rootView
    }

}
