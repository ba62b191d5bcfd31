/*
 * Shows a form for sending an audio item for a show, then follows the submission through three
 * panels: form, loading and thanks. newInstance packs the show, station and audio into the
 * arguments. onViewCreated fills the headings from them and wires the terms link, the agreement
 * checkbox and the submit button. Submitting checks name and email, swaps the form for the loading
 * panel and hands the data to RoadShowManager. The outcome comes back as a RoadShowEvent or
 * RoadShowErrorEvent on the EventBus, which switches to the thanks panel or back to the form.
 */
package com.brirevio.fragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.models.Show;
import com.brirevio.models.StationInfo;
import com.brirevio.network.roadshow.RoadShowManager;
import com.brirevio.network.roadshow.data.Audio;
import com.brirevio.network.roadshow.events.RoadShowErrorEvent;
import com.brirevio.network.roadshow.events.RoadShowEvent;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

public class SubmitAudioFragment extends BaseFragment {

    /**
     * Set by SubmitAudioFragment$$ViewBinder and null after its unbind. The code below switches
     * visibility between the three LinearLayouts: the form, loading and thanks panels.
     */
    @Bind(R.id.edittext_submit_name) EditText mEditName;
    @Bind(R.id.edittext_submit_email) EditText mEditMail;
    @Bind(R.id.checkbox_submit_agreements) CheckBox mCheckboxAgreements;
    @Bind(R.id.button_submit) Button mButtonSubmit;
    @Bind(R.id.txt_submit_audio_title) TextView mTxtTitle;
    @Bind(R.id.txt_submit_audio_subtitle) TextView mTxtSubTitle;
    @Bind(R.id.txt_submit_agreements) TextView mTxtAgreements;
    @Bind(R.id.submit_form) LinearLayout mSubmitForm;
    @Bind(R.id.submit_loading) LinearLayout mSubmitLoad;
    @Bind(R.id.submit_thanks) LinearLayout mSubmitSuccess;

    /**
     * Every reader checks the show for null, so it may be absent. Station and audio have no such
     * check and must be present before the user submits. The station key carries another
     * fragment's name and must match the key read in onViewCreated.
     */
    public static SubmitAudioFragment newInstance(Show show, StationInfo station, Audio audio) {
        SubmitAudioFragment fragment = new SubmitAudioFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.brirevio.show", show);
        args.putParcelable("com.brirevio.audio", audio);
        args.putParcelable("com.brirevio.fragments.ArticleDetailFragment.station", station);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by setting the inherited mLayoutRes field in onCreate.
        mLayoutRes = R.layout.fragment_submit_audio;
    }

    @Override
    public void onResume() {
        // The guard below is needed because greenrobot EventBus throws when the same subscriber
        // registers twice. Unregistering happens only in onDestroyView, so a second onResume on
        // the same view would otherwise register again.
        super.onResume();
        // Stays registered while the view exists, so result events posted while paused still
        // update the panels.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps result events away from the handlers, which touch the
        // bound panels, once the view is torn down. A later onViewCreated and onResume subscribe
        // again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTxtAgreements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms address is read from remote config at click time, not when the view is
                // built.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RadioConfig.getInstance().getTermsUrl()));
                startActivity(browserIntent);
            }
        });

        mCheckboxAgreements.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The submit button follows the checkbox, so it can be pressed only while the
                // agreement is ticked. Before the first toggle, its state is whatever the layout
                // gives it.
                if(isChecked){
                    mButtonSubmit.setEnabled(true);
                }else{
                    mButtonSubmit.setEnabled(false);
                }
            }
        });


        // Station and audio are final so the submit listener can capture them. The show is needed
        // only here, and a null show gives empty strings in both headings.
        Show show = getArguments().getParcelable("com.brirevio.show");
        final StationInfo station =  getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");

        final Audio audio = getArguments().getParcelable("com.brirevio.audio");


        mTxtTitle.setText(String.format(getActivity().getString(R.string.submit_audio_title), show == null ? "" : show.getName()));

        mTxtSubTitle.setText(String.format(getActivity().getString(R.string.submit_audio_subtitle), show == null ? "" : show.getName(), show == null ? "" : show.getSchedule()));

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a validation error only the dialog appears, and the form stays visible with
                // its input.
                String error = validateField(SubmitAudioFragment.this.mEditName.getText().toString(), SubmitAudioFragment.this.mEditMail.getText().toString());
                if (error != null) {
                    SystemUtils.createErrorDialog(SubmitAudioFragment.this.getActivity(), error).show();
                } else {
                    // The loading panel's message and animated image are set up before the panel
                    // is shown. The form is hidden, which puts the submit button out of reach
                    // while the request runs.
                    final TextView txt_loadsubmit = (TextView) SubmitAudioFragment.this.mSubmitLoad.findViewById(R.id.txt_submitting_your_audio);
                    txt_loadsubmit.setText(String.format(SubmitAudioFragment.this.getString(R.string.submit_audio_dialog), station.name));
                    ImageView waitingview = (ImageView)SubmitAudioFragment.this.mSubmitLoad.findViewById(R.id.imageview_loading);
                    AnimationDrawable animationDrawable = (AnimationDrawable) waitingview.getDrawable();
                    animationDrawable.start();
                    SubmitAudioFragment.this.mSubmitLoad.setVisibility(View.VISIBLE);
                    SubmitAudioFragment.this.mSubmitForm.setVisibility(View.GONE);
                    // Name and email are read again from the fields. The result arrives later
                    // through the onEvent handlers below, not as a return value.
                    RoadShowManager.getInstance().submitAudio(SubmitAudioFragment.this.mEditName.getText().toString(), SubmitAudioFragment.this.mEditMail.getText().toString(), audio.getSubmission_uri());
                }
            }
        });
    }

    /**
     * Returns the first error message, or null when both fields pass. The name is checked first,
     * so two empty fields give the missing-field message. The email test only asks for a dot and
     * an at sign anywhere: "a@b" fails for lack of a dot, while "a.b@c" passes.
     */
    private String validateField(String name, String email) {
        if (TextUtils.isEmpty(name)) return getString(R.string.signup_error_missing_field);
        if (TextUtils.isEmpty(email) || !email.contains(".") || !email.contains("@"))
            return getString(R.string.signup_error_invalid_email);
        return null;
    }

    /**
     * Success handler, called by EventBus for a posted RoadShowEvent. It fills the thanks text
     * with the show's name and schedule (empty when there is no show) and swaps the loading panel
     * for the thanks panel. It then posts a SubmittedAudioEvent for other subscribers; this class
     * declares no handler for that type, so the post does not come back here.
     */
    public void onEvent(RoadShowEvent event){
        TextView txttune = ButterKnife.findById(mSubmitSuccess, R.id.txt_submit_audio_tune);
        Show show = getArguments().getParcelable("com.brirevio.show");
        txttune.setText(String.format(getString(R.string.submit_audio_tune),show == null ? "" : show.getName(),show == null ? "" : show.getSchedule()));
        mSubmitLoad.setVisibility(View.GONE);
        mSubmitSuccess.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new SubmittedAudioEvent());
    }



    /**
     * Failure handler: brings the form back and shows the error's message in a dialog. The user's
     * input is kept, because the form was only hidden.
     */
    public void onEvent(RoadShowErrorEvent event){
        mSubmitLoad.setVisibility(View.GONE);
        mSubmitForm.setVisibility(View.VISIBLE);
        SystemUtils.createErrorDialog(getActivity(),event.getError().getMessage()).show();
    }

    /**
     * An inner non-static class, so each instance holds a reference to this fragment. It has no
     * fields and signals only by its type.
     */
    public class SubmittedAudioEvent {
    }
}
