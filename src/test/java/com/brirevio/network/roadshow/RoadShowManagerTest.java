package com.brirevio.network.roadshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirevio.AppUnderTest;
import com.brirevio.network.roadshow.data.Choice;
import com.brirevio.network.roadshow.data.Poll;
import com.brirevio.network.roadshow.data.PollShow;
import com.brirevio.network.roadshow.data.VoteResult;
import com.brirevio.network.roadshow.events.RoadShowErrorEvent;
import com.brirevio.network.roadshow.events.RoadShowEvent;
import com.brirevio.network.roadshow.events.VoteResultEvent;
import com.brirevio.remoteconfig.RadioConfig;

import backend.StandInServer;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J31 (station polls): the road show API as the poll screens use it, with the remote config the older app starts
 * with pointing at the stand-in: a station's polls arrive as a RoadShowEvent, a vote as the new results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RoadShowManagerTest {

    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    public void onEvent(RoadShowEvent event) {
        events.add(event);
    }

    public void onEvent(VoteResultEvent event) {
        events.add(event);
    }

    public void onEvent(RoadShowErrorEvent event) {
        events.add(event);
    }

    @Test
    public void aStationsPollArrivesAndAVoteComesBackCounted() throws Exception {
        StandInServer server = AppUnderTest.start();
        RadioConfig.getInstance().init(RuntimeEnvironment.getApplication(), 4, server.url("media") + "/config/remote_config.json", "none", 0L);
        AppUnderTest.waitFor(() -> RadioConfig.getInstance().getRoadShowUrl() != null);
        EventBus.getDefault().register(this);

        RoadShowManager.getInstance().fetchPolls("101");
        AppUnderTest.waitFor(() -> !events.isEmpty());
        PollShow show = ((RoadShowEvent) events.get(0)).getRoadShowResponse().getObjects().get(0);
        assertEquals(101, show.getAvalon_id());
        Poll poll = show.getBrirevio_schedule().getPolls().get(0);
        Choice choice = poll.getChoices().get(1);

        events.clear();
        RoadShowManager.getInstance().voteForPoll(choice.getSubmission_uri());
        AppUnderTest.waitFor(() -> !events.isEmpty());
        List<VoteResult> results = ((VoteResultEvent) events.get(0)).getmVoteResults();
        assertEquals(choice.getAnswer(), results.get(1).getAnswer());
        assertTrue(results.get(1).getVotes() > choice.getVotes());
        EventBus.getDefault().unregister(this);
    }
}
