/*
 * Carries the results list from a successful vote to EventBus subscribers; the constructor stores
 * the given list itself rather than a copy.
 */
package com.brirevio.network.roadshow.events;

import com.brirevio.network.roadshow.data.VoteResult;

import java.util.List;

public class VoteResultEvent {

    private List<VoteResult> mVoteResults;

    public VoteResultEvent(List<VoteResult> voteResult) {
        mVoteResults = voteResult;
    }

    public List<VoteResult> getmVoteResults() {
        return mVoteResults;
    }

    public void setmVoteResults(List<VoteResult> mVoteResults) {
        this.mVoteResults = mVoteResults;
    }
}
