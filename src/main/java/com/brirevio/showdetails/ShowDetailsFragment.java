/*
 * The show page that NavigationHelper.showChannelPage opens for a show id (SHOW content from the
 * main screen and the SHOW page type of the station lists): it fetches the show's details
 * (ShowDetailsQuery, through StationInfoHolder) and shows the show's name, as the page title too,
 * and its image. A failed fetch shows the no-network message. The request ends with the view.
 */
package com.brirevio.showdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ShowDetailsQuery;
import com.brirevio.base.BaseFragment;
import com.brirevio.clip.ShowFragment;
import com.brirevio.repository.StationInfoHolder;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ShowDetailsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private static final String KEY_SHOW_ID = "show_id";

    private Disposable request;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_details;
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int showId = requireArguments().getInt(KEY_SHOW_ID);
        request = StationInfoHolder.getInstance(requireActivity().getApplication())
                .getStationInfoObservable(showId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> showDetails(view, data),
                        error -> ((TextView) view.findViewById(R.id.show_name)).setText(R.string.no_network_message));
    }

    private void showDetails(View view, ShowDetailsQuery.Data data) {
        ShowDetailsQuery.Show show = data.getShow();
        ShowFragment details = show != null ? show.getFragments().getShow() : null;
        if (details == null) {
            return;
        }
        String name = details.getName() != null ? details.getName() : "";
        ((TextView) view.findViewById(R.id.show_name)).setText(name);
        setActionBarTitle(name);
        if (details.getImage() != null) {
            Glide.with(this).load(details.getImage()).into((ImageView) view.findViewById(R.id.show_image));
        }
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }

    public static final class Companion {
        private Companion() {
        }

        public ShowDetailsFragment newInstance(int showId) {
            Bundle args = new Bundle();
            args.putInt(KEY_SHOW_ID, showId);
            ShowDetailsFragment fragment = new ShowDetailsFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
