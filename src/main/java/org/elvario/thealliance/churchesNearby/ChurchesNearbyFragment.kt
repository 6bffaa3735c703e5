/*
 * Shows the churches-nearby map and reports location-permission answers to
 * ChurchesNearbyViewModel. Once the view exists, it asks for fine location, and when the map is
 * ready it builds a ChurchMapPresenter bound to the view lifecycle. The presenter then calls back
 * through ChurchesNearbyView to toggle progress, open a church's sheet and get a location client.
 * The view model comes from the injected factory, so injection in onAttach has to come first.
 */
package org.elvario.thealliance.churchesNearby

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.analytics.FirebaseAnalytics
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance.injection.ViewModelFactory

/**
 * The churches-nearby map: ChurchMapPresenter drives the map, this fragment shows what it asks for.
 */
class ChurchesNearbyFragment : Fragment(), ChurchesNearbyView {

    lateinit var viewModelFactory: ViewModelFactory<ChurchesNearbyViewModel>

    /**
     * Created on first use, after onAttach has set viewModelFactory; ViewModelProvider returns the
     * same instance for this fragment each time its view is recreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ChurchesNearbyViewModel::class.java)
    }

    // The answer goes to permissionLiveData, where the presenter decides whether to ask for the location.
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.permissionLiveData.value = granted
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireContext().applicationContext as ApplicationSubClass).mainSubcomponent.injectChurchesNearby(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_churches_nearby, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.churches_map) as SupportMapFragment).getMapAsync { map ->
            ChurchMapPresenter(map, FirebaseAnalytics.getInstance(requireContext()))
                .bindLifecycle(viewLifecycleOwner, viewModel, this)
        }
        // Launched on every view creation. The request and the map load run independently, so the
        // answer can arrive before or after the presenter is bound.
        permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun showProgress() {
        // Looks the view up on each call; a call after onDestroyView throws from requireView.
        requireView().findViewById<View>(R.id.churches_progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<View>(R.id.churches_progress).visibility = View.GONE
    }

    override fun showChurch(church: ChurchSingle) {
        // Each call adds a new ChurchBottomSheet to the child fragment manager without a tag.
        ChurchBottomSheet(church).show(childFragmentManager, null)
    }

    /**
     * Returns a new fused location client for the fragment's context on each call.
     */
    override fun getLocationClient(): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(requireContext())
}
