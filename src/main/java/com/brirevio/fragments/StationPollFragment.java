/*
 * Shows one poll for a show: a header with the show image, name, schedule and question, a list of
 * answers, and an ad. newInstance stores the poll, show and station in the arguments, and every
 * later step reads them back from there. onViewCreated checks a saved preference entry. If there
 * is none, it lists selectable choices with a vote button as the list footer; if there is one, it
 * lists results. A vote click sends the checked choice's submission URL and shows a progress
 * dialog. The EventBus handlers close that dialog; on success they save the preference entry and
 * switch the list to results. The fragment registers at the end of onViewCreated and unregisters
 * in onDestroyView, so events reach it only while its views exist.
 */
package com.brirevio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.models.Show;
import com.brirevio.models.StationInfo;
import com.brirevio.network.roadshow.RoadShowManager;
import com.brirevio.network.roadshow.data.Choice;
import com.brirevio.network.roadshow.data.Poll;
import com.brirevio.network.roadshow.data.VoteResult;
import com.brirevio.network.roadshow.events.RoadShowErrorEvent;
import com.brirevio.network.roadshow.events.VoteResultEvent;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.LocationUtils;
import com.brirevio.utilities.SystemUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StationPollFragment extends BaseFragment {

    private static final String TAG = StationPollFragment.class.getSimpleName();

    /**
     * The preference key for a voted poll is this prefix plus the poll id, so a poll with id 42
     * uses the key poll_42.
     */
    private static final String POLL_PREFIX = "poll_";

    /**
     * These fields are filled and cleared by StationPollFragment$$ViewBinder, so they are usable
     * only while the view exists.
     */
    @Bind(R.id.img_poll_station)
    ImageView mImgPollStation;

    @Bind(R.id.txt_poll_station_name)
    TextView mTxtPollStationName;

    @Bind(R.id.txt_poll_station_schedule)
    TextView mTxtPollStationSchedule;

    @Bind(R.id.txt_question_title)
    TextView mTxtQuestion;

    @Bind(R.id.txt_polls_header_title)
    TextView mTxtPollsHeader;

    @Bind(R.id.polls_listview)
    ListView mListView;

    @Bind(R.id.poll_ad)
    PublisherAdView mAdView;

    /**
     * Inflated in onViewCreated. PollsAdapter's checkbox listener turns it on and off as a choice
     * is checked or unchecked.
     */
    private Button mBtnVote;

    /**
     * Assigned only on the not-yet-voted path. The vote click reads the submission URL from it.
     */
    private PollsAdapter mAdapter;

    /**
     * Created on the first vote click and then reused. Either onEvent handler dismisses it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The keys used here are read back by onViewCreated, createAdRequest, hasAlreadyVoted and both
     * event handlers, so changing a key means changing it in all of them.
     */
    public static StationPollFragment newInstance(Poll poll, Show show, StationInfo station) {
        StationPollFragment f = new StationPollFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.brirevio.poll", poll);
        args.putParcelable("com.brirevio.show", show);
        args.putParcelable("com.brirevio.fragments.ArticleDetailFragment.station", station);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks this fragment's layout through the inherited mLayoutRes field, before any view is
        // made.
        mLayoutRes = R.layout.fragment_polls;
    }

    @Override
    public void onDestroyView() {
        // Undoes the register at the end of onViewCreated, so no event handler runs against views
        // that are being released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated with no parent and added as the footer before any adapter is set, which older
        // ListView versions require.
        mBtnVote = (Button) getActivity().getLayoutInflater().inflate(R.layout.poll_listview_footer, null);
        // The vote button is the list footer
        mListView.addFooterView(mBtnVote);

        // Both objects come from the arguments set in newInstance, and the code assumes both are
        // present.
        final Poll poll = getArguments().getParcelable("com.brirevio.poll");
        Show show = getArguments().getParcelable("com.brirevio.show");

        mTxtQuestion.setText(poll.getQuestion());
        mTxtPollStationSchedule.setText(show.getSchedule());
        // Picasso loads the show image into the header image asynchronously.
        Picasso.get().load(show.getImageUrl()).into(mImgPollStation);
        mTxtPollStationName.setText(show.getName());

        // The vote is sent first and the dialog shown after. The dialog stays up until an onEvent
        // handler dismisses it.
        mBtnVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do request
                RoadShowManager.getInstance().voteForPoll(mAdapter.getSubmissionUrl());
                // Show progress
                if (mProgressDialog == null) {
                    // Because it cannot be canceled, neither the back key nor an outside touch
                    // hides it; only the event handlers close it.
                    mProgressDialog = new ProgressDialog(StationPollFragment.this.getActivity());
                    mProgressDialog.setMessage(getString(R.string.voting));
                    mProgressDialog.setCancelable(false);
                }
                mProgressDialog.show();
            }
        });

        // The choice between voting and results rests only on the preference entry that onEvent
        // writes, so after a vote on this device the poll opens on its results.
        if (!hasAlreadyVoted()) {
            mAdapter = new PollsAdapter(getActivity().getApplicationContext(), poll.getChoices());
            mListView.setAdapter(mAdapter);
        } else {
            // Remove the vote button footer
            mListView.removeFooterView(mBtnVote);
            // On this path the results come from the vote values carried in the poll's own
            // choices, not from a vote reply.
            AnswersAdapter answersAdapter = new AnswersAdapter(getActivity().getApplicationContext(), poll.getChoices());
            mListView.setAdapter(answersAdapter);
            // Update text header
            mTxtPollsHeader.setText(getString(R.string.results));
        }

        PublisherAdRequest adRequest = createAdRequest();
        mAdView.loadAd(adRequest);

        // The host activity must be a PopupActivity for this cast to succeed.
        PopupActivity popupActivity = (PopupActivity) getActivity();
        popupActivity.setToolbarTitle(popupActivity.getString(R.string.polls));

        // Registered for the life of the view, so a vote result that arrives while paused is
        // still delivered to this fragment.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the ad request. It adds lat and long when a location is known, and a comma-separated
     * tag string when the remote config returns tag names. Each tag name is looked up as a field
     * of the station, lowercased, and stripped of spaces, ampersands and equals signs. The show
     * name is cleaned the same way, and ",polls" is added last. For example, tags with station
     * values "Rock & Pop" and "Main" and a show named "Morning Show" give
     * "rockpop,main,morningshow,polls".
     */
    private PublisherAdRequest createAdRequest() {
        Location location = LocationUtils.getInstance().getLocation();

        Bundle customTargets = new Bundle();
        // Without a location the bundle simply has no lat or long entries.
        if (location != null) {
            customTargets.putDouble("lat", location.getLatitude());
            customTargets.putDouble("long", location.getLongitude());
        }

        ArrayList<String> DFPTags = RadioConfig.getInstance().getDFPNonInteractiveTags();

        if (DFPTags != null) {
            String allTags = new String();
            StationInfo stationInfo = getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
            for (String tag : DFPTags) {
                // Locale.ROOT keeps the lowercasing the same on every device language. Each
                // cleaned value ends with a comma, so the show name follows directly.
                allTags += stationInfo.getFieldValue(tag).toLowerCase(Locale.ROOT).replace(" ", "").replace("&", "").replace("=", "") + ",";
            }
            Show show = getArguments().getParcelable("com.brirevio.show");
            allTags += show.getName().toLowerCase(Locale.ROOT).replace(" ", "").replace("&", "").replace("=", "") + ",polls";
            customTargets.putString("tag", allTags);
        }

        // The extras bundle is attached even when no targeting was added.
        return new PublisherAdRequest.Builder()
                .setLocation(location)
                .addNetworkExtras(new AdMobExtras(customTargets))
                .build();
    }

    /**
     * Returns true when the key poll_<id> holds any string. The stored value itself is never read.
     */
    private boolean hasAlreadyVoted() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Poll poll = getArguments().getParcelable("com.brirevio.poll");
        String voted = settings.getString(POLL_PREFIX + poll.getId(), null);
        return voted != null;
    }

    /**
     * Lets the user check one choice and keeps that choice's submission URL for the vote button.
     * Rows are recycled, so the checked row is remembered as mCheckedPosition. last points to the
     * checkbox that is currently showing that row, if any.
     */
    private class PollsAdapter extends BaseAdapter {

        private List<Choice> mChoices;

        public String mAnswer = new String();
        private String mSubmissionUrl = new String();
        /**
         * The checkbox now showing mCheckedPosition. It is null when nothing is checked or when
         * that row's view has been reused for another row.
         */
        private CheckBox last;

        /**
         * Position of the checked choice; -1 when nothing is checked.
         */
        private int mCheckedPosition = -1;

        private LayoutInflater mInflater;

        public PollsAdapter(Context context, List<Choice> choices) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mChoices = choices;
        }

        /**
         * Holds the URL of the checked choice and is reset when that choice is unchecked.
         */
        public String getSubmissionUrl() {
            return mSubmissionUrl;
        }

        @Override
        public int getCount() {
            return mChoices.size();
        }

        @Override
        public Object getItem(int position) {
            return mChoices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A new row stores its two views in a holder tag, so a recycled row skips the findById
            // calls.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.poll_listview_item, parent, false);
                holder = new ViewHolder();
                holder.txtQuestion = ButterKnife.findById(convertView, R.id.txt_answer);
                holder.checkBox = ButterKnife.findById(convertView, R.id.checkbox_poll_answer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The state of this row is restored with no listener set, so it fires no change.
            holder.checkBox.setOnCheckedChangeListener(null);
            // The checked state comes from mCheckedPosition, not from whatever the recycled view
            // last showed.
            holder.checkBox.setChecked(position == mCheckedPosition);
            holder.checkBox.setSelected(position == mCheckedPosition);
            // last follows the recycled views. For example, if row 0 is checked and its view is
            // reused for row 8, last is cleared, and it is set again when row 0 comes back into
            // view.
            if (position == mCheckedPosition) {
                last = holder.checkBox;
            } else if (last == holder.checkBox) {
                last = null;
            }
            // The listener captures the position of the row this view currently shows.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // No visible checkbox is marked as the selection, so this row becomes the
                    // selection whatever isChecked is.
                    if (last == null) {
                        holder.checkBox.setSelected(true);
                        last = holder.checkBox;
                        mCheckedPosition = position;
                        mBtnVote.setEnabled(true);
                        mSubmissionUrl = mChoices.get(position).getSubmission_uri();
                        mAnswer = mChoices.get(position).getAnswer();
                        Log.d(TAG, String.format("Selected answer: %s and position: %d", mChoices.get(position).getAnswer(), position));
                    } else {
                        if (isChecked) {
                            // Unmark last
                            last.setChecked(false);
                            last = holder.checkBox;
                            mCheckedPosition = position;
                            // Mark current
                            holder.checkBox.setSelected(true);
                            mBtnVote.setEnabled(true);
                            mSubmissionUrl = mChoices.get(position).getSubmission_uri();
                            mAnswer = new String();
                        } else {
                            // The user unchecked the current choice, so voting stays off until
                            // another choice is checked.
                            last = null;
                            mCheckedPosition = -1;
                            holder.checkBox.setSelected(false);
                            mBtnVote.setEnabled(false);
                            mSubmissionUrl = new String();
                            mAnswer = new String();
                        }
                    }
                }
            });

            // Sets the text on every call, because a recycled row may still show another row's
            // answer.
            holder.txtQuestion.setText(mChoices.get(position).getAnswer());
            return convertView;
        }

        private class ViewHolder {
            TextView txtQuestion;
            CheckBox checkBox;
        }
    }

    /**
     * Shows results with a percentage bar on each row. The constructor's argument order picks the
     * source: choices first uses the poll's choices, results first uses a vote reply. Each
     * constructor sets just one list. getCount and getItem test mVoteResults and getView tests
     * mChoices, and these agree because only one list is set.
     */
    private class AnswersAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private List<Choice> mChoices;

        private List<VoteResult> mVoteResults;

        public AnswersAdapter (Context context, List<Choice> choices) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mChoices = choices;
        }

        public AnswersAdapter (List<VoteResult> voteResults, Context context) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mVoteResults = voteResults;
        }

        @Override
        public int getCount() {
            return mVoteResults == null ? mChoices.size() : mVoteResults.size();
        }

        @Override
        public Object getItem(int position) {
            return mVoteResults == null ? mChoices.get(position) : mVoteResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.poll_answer_listview_item, parent, false);
                holder = new ViewHolder();
                holder.txtAnswer = ButterKnife.findById(convertView, R.id.txt_poll_answer);
                holder.txtPercentage = ButterKnife.findById(convertView, R.id.txt_poll_result);
                holder.percentContainer = ButterKnife.findById(convertView, R.id.answer_percent_cursor);
                holder.container = ButterKnife.findById(convertView, R.id.answer_percent_container);
                holder.imgAnswer = ButterKnife.findById(convertView, R.id.img_poll_answer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (mChoices != null) {
                holder.txtAnswer.setText(mChoices.get(position).getAnswer());
                setPercentageContainer(holder, mChoices.get(position).getVotes());
            } else {
                holder.txtAnswer.setText(mVoteResults.get(position).getAnswer());
                setPercentageContainer(holder, mVoteResults.get(position).getVotes());
            }

            return convertView;
        }

        private class ViewHolder {
            TextView txtAnswer;
            TextView txtPercentage;
            LinearLayout percentContainer;
            LinearLayout container;
            ImageView imgAnswer;
            ViewTreeObserver.OnPreDrawListener preDrawListener;
        }

        /**
         * Shows votes as a percent: 40.0 gives "40%", 33.333 gives "33.3%". It then sizes the bar
         * to match.
         */
        public void setPercentageContainer(final ViewHolder holder, final float votes) {
            // Whole numbers are shown without decimals
            if (votes % 1 == 0) {
                holder.txtPercentage.setText(String.format("%d", Math.round(votes)) + "%");
            } else {
                holder.txtPercentage.setText(String.format("%.1f", votes) + "%");
            }
            ViewTreeObserver vto = holder.percentContainer.getViewTreeObserver();
            // Widths are known only after layout, so the cursor is sized just before drawing; the
            // row's previous listener is replaced, and the current one runs before every draw.
            if (holder.preDrawListener != null) {
                vto.removeOnPreDrawListener(holder.preDrawListener);
            }
            holder.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // For example, a 1000 px container, 33.3 votes and a 60 px label: 33 rounds to
                    // 330 px, plus 60 gives 390 px. At 97 the sum would be 1030, capped at 1000.
                    int percent = Math.round(votes);
                    // Container actual width in pixels
                    int containerWidth = holder.container.getWidth();
                    int containerHeight = holder.percentContainer.getHeight();
                    // Container width modified depending on percent numbers
                    int newContainerWidth = (int) (containerWidth * percent / 100.0);
                    // New container width with text percent added into it
                    newContainerWidth += holder.txtPercentage.getWidth();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.min(containerWidth, newContainerWidth), containerHeight);
                    // Set only when the size changes: new params lay the row out again, which drew again without end
                    ViewGroup.LayoutParams current = holder.percentContainer.getLayoutParams();
                    if (current == null || current.width != layoutParams.width || current.height != layoutParams.height) {
                        holder.percentContainer.setLayoutParams(layoutParams);
                    }
                    // Returning true lets the current draw go ahead with whatever size was set.
                    return true;
                }
            };
            // The listener is kept in the holder so the next call for this recycled row can remove
            // it.
            vto.addOnPreDrawListener(holder.preDrawListener);
        }
    }

    /**
     * EventBus calls this by method name and event type. The isAdded check skips the work when the
     * fragment has no host, since getActivity and getString need one.
     */
    public void onEvent(VoteResultEvent event) {
        if (!isAdded()) {
            return;
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Poll poll = getArguments().getParcelable("com.brirevio.poll");
        StationInfo station = getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
        Show show = getArguments().getParcelable("com.brirevio.show");
        // Writes the key that hasAlreadyVoted checks, so a reopened poll shows results. The stored
        // value equals the key and is never read.
        String passedPoll = POLL_PREFIX + poll.getId();
        SharedPreferences.Editor settingsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        settingsEditor.putString(passedPoll, passedPoll);
        settingsEditor.apply();
        // The reply's results replace the choice list, and the footer is removed so this screen
        // cannot send a second vote.
        AnswersAdapter answersAdapter = new AnswersAdapter(event.getmVoteResults(), getActivity().getApplicationContext());
        mListView.setAdapter(answersAdapter);
        mListView.removeFooterView(mBtnVote);
        mTxtPollsHeader.setText(getString(R.string.results));
        // For a station named A and a show named B, the action is "Polls_Vote_A" and the label is
        // "Polls_Vote_A_B".
        AnalyticsUtils.getInstance().trackEvent("Polls", "Polls_Vote_" + station.name, "Polls_Vote_" + station.name + "_" + show.getName());
    }

    /**
     * Closes the progress dialog and shows the error message. Nothing is saved, so the choices
     * stay selectable for another try.
     */
    public void onEvent(RoadShowErrorEvent event) {
        if (!isAdded()) {
            return;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        SystemUtils.createErrorDialog(getActivity(), event.getError().getMessage()).show();
    }

}
