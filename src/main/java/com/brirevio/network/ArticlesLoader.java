package com.brirevio.network;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.brirevio.models.Headline;
import com.brirevio.remoteconfig.RadioConfig;

import java.util.ArrayList;

/**
 * Loads the headlines of the articles feed that the remote config names (articles URL), read as
 * {@link HeadlinesFetcher} reads a station's news feed.
 */
public class ArticlesLoader extends AsyncTaskLoader<ArrayList<Headline>> {

    public ArticlesLoader(Context context) {
        super(context);
    }

    @Override
    public ArrayList<Headline> loadInBackground() {
        return HeadlinesFetcher.fetch(RadioConfig.getInstance().getArticlesUrl());
    }
}
