/*
 * Shows a profile form with first name, last name, zip code and gender, prefilled from the default
 * shared preferences when a stored flag says user data exists. onViewCreated relies on the four
 * annotated fields being bound before it runs. Gender is picked from a two-item list dialog. The
 * update button only shows a non-cancellable progress dialog. A second progress dialog appears
 * when the caller asked for data and none is stored. Both dialogs are dismissed in onDestroyView
 * so they do not outlive the view.
 */
package com.brirevio.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brirevio.R;

public class EditProfileFragment extends BaseFragment {

    /**
     * Argument key read by shouldGetData; newInstance is the only code here that writes it.
     */
    private static final String BUNDLE_GET_DATA = "com.brirevio.bundle_get_data";
    @Bind(R.id.edittext_edit_first_name)
    EditText mFirstName;
    @Bind(R.id.edittext_edit_last_name)
    EditText mLastName;
    @Bind(R.id.edittext_edit_zipcode)
    EditText mZip;
    @Bind(R.id.textview_edit_gender)
    TextView mGenderTextView;
    /* Progress dialogs */
    private ProgressDialog mProgressDialog;
    private ProgressDialog mUpdateDialog;
    /**
     * One watcher instance is attached to all four fields in onViewCreated; all three of its
     * callbacks have empty bodies.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // We don't care about this one
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // We don't care about this one
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Use this factory rather than the constructor, because shouldGetData reads the argument
     * bundle it sets.
     */
    public static EditProfileFragment newInstance(boolean shouldGetData) {
        EditProfileFragment frag = new EditProfileFragment();

        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_GET_DATA, shouldGetData);
        frag.setArguments(args);
        return frag;
    }

    /**
     * getArguments returns null for an instance created without arguments, so this call throws in
     * that case.
     */
    private boolean shouldGetData() {
        return getArguments().getBoolean(BUNDLE_GET_DATA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mLayoutRes is inherited from BaseFragment and is set here, before any view is created.
        mLayoutRes = R.layout.fragment_edit_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        mFirstName.addTextChangedListener(mTextWatcher);
        mLastName.addTextChangedListener(mTextWatcher);
        mZip.addTextChangedListener(mTextWatcher);
        mGenderTextView.addTextChangedListener(mTextWatcher);

        // If we have data, we should prefill it
        if (preferences.getBoolean(getString(R.string.sp_user_has_data),false)) {

            // Missing keys yield null, which setText shows as empty text.
            mFirstName.setText(preferences.getString(getString(R.string.sp_user_firstname), null));
            mLastName.setText(preferences.getString(getString(R.string.sp_user_lastname), null));
            mZip.setText(preferences.getString(getString(R.string.sp_user_zipcode), null));
            mGenderTextView.setText(preferences.getString(getString(R.string.sp_user_gender), null));
        }

        // The fetching dialog appears only when data was requested and the has-data flag is still
        // false. It cannot be cancelled, and in this class only onDestroyView dismisses it.
        if (shouldGetData() && !PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean(getString(R.string.sp_user_has_data),false)) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.dialog_fetching_info));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    @OnClick(R.id.tablerow_edit_gender)
    public void onGenderClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ListView listView = (ListView) getLayoutInflater(null).inflate(R.layout.dialog_listview, null);
        String title = getString(R.string.gender);
        // The list holds two localized strings: male at position 0 and female at position 1.
        ListAdapter listAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.simple_list_item_1_fix,
                new String[]{getString(R.string.male), getString(R.string.female)});
        listView.setAdapter(listAdapter);
        builder.setTitle(title).setView(listView);
        // The dialog is created before the item listener is set, so the listener can capture it
        // and close it after a choice.
        final AlertDialog dialog = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's own text, not its position, is copied into the gender field, so
                // the field holds the localized label.
                String textValue = ((TextView) view).getText().toString();

                mGenderTextView.setText(textValue);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.button_edit_update)
    public void onUpdateClicked() {
        // Each tap creates a new non-cancellable dialog and overwrites the previous reference;
        // only the latest one is dismissed in onDestroyView.
        mUpdateDialog = new ProgressDialog(getActivity());
        mUpdateDialog.setMessage(getString(R.string.dialog_updating_info));
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view that never created either dialog. Dismissing before super
        // keeps a dialog from outliving the view.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        super.onDestroyView();
    }
}
