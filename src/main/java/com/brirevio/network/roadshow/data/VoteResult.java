package com.brirevio.network.roadshow.data;

/**
 * Gson target for one row of a vote's answer: a poll answer and its share of the votes in percent.
 */
public class VoteResult {

    private String answer;
    private float votes;

    public String getAnswer() {
        return answer;
    }

    public float getVotes() {
        return votes;
    }
}
