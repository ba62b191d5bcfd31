/*
 * Shows and edits audio playback settings kept in the default SharedPreferences: quality and
 * format as enum ordinals, an autoplay on/off flag and an autoplay station id. onViewCreated fills
 * the rows from those preferences and starts a cursor loader that looks up the saved station's
 * name. Tapping the quality or format row opens a dialog with two options. A choice updates the
 * label, saves the ordinal and passes the current format and quality to
 * SystemUtils.bindFireAndForget. The autoplay station row starts PopupActivity for a result, and a
 * returned id is saved and the loader restarted to show its name.
 */
package com.brirevio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import butterknife.Bind;
import butterknife.OnClick;

import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.library.audio.RadioLibrary;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AudioSettingsFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	// ////////////////////////////////////////////////////////////////////////
	// Inner Classes
	// ////////////////////////////////////////////////////////////////////////

	private class CustomArrayAdapter extends ArrayAdapter<BasicNameValuePair> {

		public CustomArrayAdapter(Context context,
				List<BasicNameValuePair> objects) {
			super(context, R.layout.simple_list_item_2_fix, objects);
		}

		/**
		 * Shows each pair's name as the first line and its value as the second, reusing
		 * convertView when one is given.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TwoLineListItem row;

			if (convertView == null) {
				row = (TwoLineListItem) getLayoutInflater(null).inflate(
						R.layout.simple_list_item_2_fix, null);
			} else {
				row = (TwoLineListItem) convertView;
			}

			BasicNameValuePair data = getItem(position);

			row.getText1().setText(data.getName());
			row.getText2().setText(data.getValue());

			return row;
		}

	}

	// ////////////////////////////////////////////////////////////////////////
	// Fields
	// ////////////////////////////////////////////////////////////////////////

	@Bind(R.id.checkbox_audio_autoplay_enable)
	CheckBox mEnableAutoPlay;

	@Bind(R.id.textview_audio_autoplay)
	TextView mAutoPlay;

	@Bind(R.id.textview_audio_quality)
	TextView mAudioQuality;

	@Bind(R.id.textview_audio_format)
	TextView mAudioFormat;

	@Bind(R.id.tablerow_audio_quality)
	TableRow mAudioQualityTableRow;

	@Bind(R.id.tablerow_audio_format)
	TableRow mAudioFormatTableRow;

	// ////////////////////////////////////////////////////////////////////////
	// Lifecycle Methods
	// ////////////////////////////////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayoutRes = R.layout.fragment_audio_settings;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity()
						.getApplicationContext());

		mAudioQualityTableRow.setOnClickListener(clickListener);
		mAudioFormatTableRow.setOnClickListener(clickListener);

		String currentQuality,
		currentFormat;

		// A missing key counts as High, so the row shows High unless another ordinal was stored;
		// format works the same way, defaulting to AAC and showing MP3 for any other stored value.
		if (preferences.getInt(getString(R.string.sp_audio_quality),
				RadioLibrary.Quality.High.ordinal()) == RadioLibrary.Quality.High
				.ordinal()) {
			currentQuality = getString(R.string.high);
		} else {
			currentQuality = getString(R.string.low);
		}

		if (preferences.getInt(getString(R.string.sp_audio_format),
				RadioLibrary.Format.AAC.ordinal()) == RadioLibrary.Format.AAC
				.ordinal()) {
			currentFormat = getString(R.string.aac);
		} else {
			currentFormat = getString(R.string.mp3);
		}

		mAudioQuality.setText(currentQuality);
		mAudioFormat.setText(currentFormat);

		// Initialize Enable Autoplay UI
		mEnableAutoPlay.setChecked(PreferenceManager
				.getDefaultSharedPreferences(
						getActivity().getApplicationContext()).getBoolean(
						"sp_user_autoplay_enabled", false));

		// Get Autoplay Station from SharedPreferences
		int autoplayStationID = preferences.getInt("sp_user_autoplay",
				-1);

		// -1 stands for no saved station and is passed under the same key that onCreateLoader
		// reads.
		Bundle args = new Bundle();
		args.putInt("com.brirevio_autoplay_id", autoplayStationID);

		// Initialize Autoplay UI
		getLoaderManager().initLoader(0, args, this);
	}

	// ////////////////////////////////////////////////////////////////////////
	// Callback Methods
	// ////////////////////////////////////////////////////////////////////////

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Got back from the Station Select dialog
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 11) {
			// Request code 11 matches the one used in onAutoPlayLayoutClicked; a missing extra
			// yields -1, which is ignored and leaves the saved station unchanged.
			int autoPlayStation = data.getIntExtra(
					"com.brirevio.station_result", -1);

			// Save the station ID that was selected
			if (autoPlayStation != -1) {
				PreferenceManager
						.getDefaultSharedPreferences(
								getActivity().getApplicationContext()).edit()
						.putInt("sp_user_autoplay", autoPlayStation)
						.apply();

				Bundle args = new Bundle();
				args.putInt("com.brirevio_autoplay_id", autoPlayStation);
				// restartLoader rather than initLoader, so the query runs again with the new id
				// instead of returning the earlier result.
				getLoaderManager().restartLoader(0, args, this);
			}
		}
	}

	// ////////////////////////////////////////////////////////////////////////
	// onClick Methods
	// ////////////////////////////////////////////////////////////////////////

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			// One listener serves both rows: v is compared by identity to pick which option pair
			// to show, and the same check is repeated inside the item click to pick what to save.
			ListView list = (ListView) getLayoutInflater(null).inflate(
					R.layout.dialog_listview, null);
			final AlertDialog dialog;
			String title = null;

			// Clicked on the Playback Quality row, so set ListView adapter to
			// Playback Quality options
			if (v == mAudioQualityTableRow) {
				ArrayList<BasicNameValuePair> qualityList = new ArrayList<BasicNameValuePair>();
				qualityList
						.add(new BasicNameValuePair(getString(R.string.high),
								getString(R.string.high_info)));
				qualityList.add(new BasicNameValuePair(getString(R.string.low),
						getString(R.string.low_info)));
				CustomArrayAdapter adapter = new CustomArrayAdapter(
						getActivity().getApplicationContext(), qualityList);
				list.setAdapter(adapter);
				title = getString(R.string.playback_quality);
			}

			// Clicked on the Playback Format row, so set ListView adapter to
			// Playback Format options
			else if (v == mAudioFormatTableRow) {
				ArrayList<BasicNameValuePair> formatList = new ArrayList<BasicNameValuePair>();
				formatList.add(new BasicNameValuePair(getString(R.string.aac),
						getString(R.string.aac_info)));
				formatList.add(new BasicNameValuePair(getString(R.string.mp3),
						getString(R.string.mp3_info)));
				CustomArrayAdapter adapter = new CustomArrayAdapter(
						getActivity().getApplicationContext(), formatList);
				list.setAdapter(adapter);
				title = getString(R.string.playback_format);
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setView(list).setTitle(title);
			dialog = builder.create();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					SharedPreferences preferences = PreferenceManager
							.getDefaultSharedPreferences(getActivity()
									.getApplicationContext());
					SharedPreferences.Editor editor = preferences.edit();

					// The choice is read back from the row's first line, which holds the option's
					// name, and compared with the string resources: any name other than High saves
					// Low, and any name other than AAC saves MP3.
					String newValue = ((TwoLineListItem) view).getText1()
							.getText().toString();

					// Identify which tablerow was clicked, then apply the
					// change to the UI &
					// SharedPreferences
					if (v == mAudioQualityTableRow) {
						int quality = newValue.equals(getString(R.string.high)) ? RadioLibrary.Quality.High
								.ordinal() : RadioLibrary.Quality.Low.ordinal();
						mAudioQuality.setText(newValue);
						editor.putInt(getString(R.string.sp_audio_quality),
								quality);
					} else if (v == mAudioFormatTableRow) {
						int format = newValue.equals(getString(R.string.aac)) ? RadioLibrary.Format.AAC
								.ordinal() : RadioLibrary.Format.MP3.ordinal();
						mAudioFormat.setText(newValue);
						editor.putInt(getString(R.string.sp_audio_format),
								format);
					}

					editor.apply();

					// apply updates the in-memory preferences at once, so these reads already see
					// the new choice. Both current values are sent to bindFireAndForget, format
					// before quality, not only the one that changed.
					int format = preferences.getInt(
							getString(R.string.sp_audio_format),
							RadioLibrary.Format.AAC.ordinal());
					int quality = preferences.getInt(
							getString(R.string.sp_audio_quality),
							RadioLibrary.Quality.High.ordinal());

					SystemUtils.bindFireAndForget(getActivity(),
							21, format,
							quality, null);

					// Runs only after the choice is saved; dialog is final so this inner listener
					// can close it.
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	};

	@OnClick(R.id.linearlayout_audio_autoplay_enable)
	public void onEnableLayoutClicked() {
		// The checkbox is flipped first and its new state read back, so the analytics event and
		// the saved flag both match the state after the tap.
		mEnableAutoPlay.setChecked(!mEnableAutoPlay.isChecked());

		boolean isChecked = mEnableAutoPlay.isChecked();

		if (!isChecked) {
			AnalyticsUtils.getInstance().trackEvent(
					"Auto_Play",
					"Auto_Play_Off",
					"Auto_Play_Off_Settings");
		} else {
			AnalyticsUtils.getInstance().trackEvent(
					"Auto_Play",
					"Auto_Play_On",
					"Auto_Play_On_Settings");
		}

		Context context = getActivity().getApplicationContext();

		// SAVE IN SHARED PREFERENCES
		PreferenceManager
				.getDefaultSharedPreferences(context)
				.edit()
				.putBoolean("sp_user_autoplay_enabled", isChecked)
				.apply();
	}

	@OnClick(R.id.linearlayout_audio_autoplay)
	public void onAutoPlayLayoutClicked() {
		// Popup type 1 and request code 11 are sent as they stand; onActivityResult acts only on
		// results for code 11.
		Intent intent = new Intent(getActivity(), PopupActivity.class);
		intent.putExtra("com.brirevio.popup_type",
				1);
		startActivityForResult(intent,
				11);
	}

	// ////////////////////////////////////////////////////////////////////////
	// Loader Methods
	// ////////////////////////////////////////////////////////////////////////

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		// A missing id defaults to -1; the id is bound as a string to the _id selection on the
		// provider's stations path.
		int stationID = args
				.getInt("com.brirevio_autoplay_id", -1);

		return new CursorLoader(getActivity(), Uri.withAppendedPath(
				StationGuideContentProvider.CONTENT_URI,
				"stations/"), null,
				"_id = ?",
				new String[] { String.valueOf(stationID) }, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Shows the name column of the first row; when the cursor is empty or the fragment is
		// detached, the label stays unchanged.
		if (isAdded() && cursor.moveToFirst()) {
			mAutoPlay.setText(cursor.getString(cursor
					.getColumnIndex("name")));
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Do nothing
	}

}
