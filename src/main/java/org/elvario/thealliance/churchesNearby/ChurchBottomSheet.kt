/*
 * Shows a bottom sheet for one ChurchSingle, data-bound into fragment_church_bottomsheet_dialog,
 * with four actions: dial its phone, email it, open its website and get driving directions in
 * Google Maps. church is written to the saved state under "church", and onCreate reads it back
 * before onCreateView binds it. Each click listener reads church at tap time.
 */
package org.elvario.thealliance.churchesNearby

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.elvario.thealliance.R
import org.elvario.thealliance.databinding.FragmentChurchBottomsheetDialogBinding

/**
 * church is passed only through the constructor, not through arguments. If the framework recreates
 * this fragment, it starts from a default ChurchSingle and takes church back from the saved state.
 */
class ChurchBottomSheet(var church: ChurchSingle = ChurchSingle()) : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh creation the bundle is null and the constructor value stands. The cast throws
        // if the value under the key is not a ChurchSingle.
        savedInstanceState?.getSerializable("church")?.let { church = it as ChurchSingle }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("church", church)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.church_sheet_phone_action).setOnClickListener {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
            // placing the call.
            val uri = Uri.parse("tel:${church.phone}")
            val dialIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(dialIntent)
        }
        requireView().findViewById<TextView>(R.id.church_sheet_email_action).setOnClickListener {
            val uri = Uri.parse("mailto:${church.email}")
            val emailIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(emailIntent)
        }
        requireView().findViewById<TextView>(R.id.church_sheet_website_action).setOnClickListener {
            val uri = Uri.parse(church.website)
            val webIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(webIntent)
        }
        requireView().findViewById<TextView>(R.id.church_sheet_address_action).setOnClickListener {
            // For example, latitude 40.1 and longitude -75.2 give
            // google.navigation:q=40.1,-75.2&mode=d, which asks Maps for driving directions to
            // that point.
            val uri = Uri.parse("google.navigation:q=${church.latitude},${church.longitude}&mode=d")
            val directionsIntent = Intent(Intent.ACTION_VIEW, uri)
            directionsIntent.`package` = "com.google.android.apps.maps"
            activity?.let {
                // Try Google Maps
                val packageManager: PackageManager? = it.packageManager
                packageManager?.let {
                    // The intent is pinned to the Maps package. If Maps is not installed,
                    // resolveActivity returns null and the tap does nothing instead of throwing
                    // ActivityNotFoundException.
                    if (directionsIntent.resolveActivity(packageManager) != null) {
                        startActivity(directionsIntent)
                    }
                }
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentChurchBottomsheetDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_church_bottomsheet_dialog, container, false)
        val view = binding.root
        binding.setChurch(church)
        return view
    }
}
