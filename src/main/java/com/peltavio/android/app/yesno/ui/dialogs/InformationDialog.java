/*
 * Shows a title-less dialog with three links. Terms and privacy each open a bundled HTML page
 * through HtmlActivity, and support opens a chooser for an email. Each one logs an event, acts,
 * then dismisses the dialog. Clicks reach the handlers through InformationDialog_ViewBinding,
 * which ButterKnife.bind sets up in onCreateView.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.HtmlActivity;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

public class InformationDialog extends DialogFragment {

    public InformationDialog() {
    }

    public static void showInformation(FragmentManager fm) {
        InformationDialog dialog = new InformationDialog();
        dialog.show(fm, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(2130968647, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        Dialog dialog = super.onCreateDialog(args);
        // requestFeature only works before the content view is set, which DialogFragment does
        // after onCreateDialog returns; the null check covers a dialog without a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @OnClick(R.id.terms)
    protected void onTermsClicked() {
        MixPanelUtils.trackEvent("common_terms_of_use");
        HtmlActivity.start(getContext(), 2131296682, "file:///android_asset/terms.html");
        dismiss();
    }

    @OnClick(R.id.privacy)
    protected void onPrivacyClicked() {
        MixPanelUtils.trackEvent("common_privacy_policy");
        HtmlActivity.start(getContext(), 2131296642, "file:///android_asset/privacy.html");
        dismiss();
    }

    @OnClick(R.id.support)
    protected void onSupportClicked() {
        MixPanelUtils.trackEvent("common_support");
        // The message/rfc822 type limits the chooser to apps that handle email, with the support
        // address prefilled as recipient.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"support@helpdesk.example"});
        // createChooser shows the picker every time instead of letting a default app take the
        // intent.
        getActivity().startActivity(Intent.createChooser(emailIntent, getContext().getString(2131296664)));
        dismiss();
    }
}
