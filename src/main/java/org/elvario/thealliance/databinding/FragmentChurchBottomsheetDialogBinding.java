/*
 * Binds one ChurchSingle to the church bottom sheet. setChurch, or setVariable with BR.church,
 * stores the church and requests a rebind, and bindVariable then writes the name, phone, email,
 * website and address strings onto their TextViews. Unlike the card bindings, it has no getter for
 * its variable.
 */
package org.elvario.thealliance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import org.elvario.thealliance.BR;
import org.elvario.thealliance.R;
import org.elvario.thealliance.churchesNearby.ChurchSingle;

/**
 * Binding of layout fragment_church_bottomsheet_dialog: the church's name, and its phone, email,
 * website and address on the views the sheet's actions listen to.
 */
public class FragmentChurchBottomsheetDialogBinding extends PlainBinding {
    public final TextView churchSheetName;
    public final TextView churchSheetPhoneAction;
    public final TextView churchSheetEmailAction;
    public final TextView churchSheetWebsiteAction;
    public final TextView churchSheetAddressAction;

    private ChurchSingle church;

    public FragmentChurchBottomsheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        churchSheetName = root.findViewById(R.id.church_sheet_name);
        churchSheetPhoneAction = root.findViewById(R.id.church_sheet_phone_action);
        churchSheetEmailAction = root.findViewById(R.id.church_sheet_email_action);
        churchSheetWebsiteAction = root.findViewById(R.id.church_sheet_website_action);
        churchSheetAddressAction = root.findViewById(R.id.church_sheet_address_action);
        bindRoot(root);
    }

    public void setChurch(ChurchSingle church) {
        this.church = church;
        // The sheet's text changes only when the pending bindings execute, not during this call.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.church) {
            return false;
        }
        // A value that is not a ChurchSingle fails here with ClassCastException.
        setChurch((ChurchSingle) variable);
        return true;
    }

    @Override
    void bindVariable() {
        // With no church set, the views keep the text they already had.
        if (church != null) {
            churchSheetName.setText(church.getName());
            // Empty strings from ChurchSingle's defaults leave the action views blank rather than
            // hidden.
            churchSheetPhoneAction.setText(church.getPhone());
            churchSheetEmailAction.setText(church.getEmail());
            churchSheetWebsiteAction.setText(church.getWebsite());
            churchSheetAddressAction.setText(church.getAddress());
        }
    }
}
