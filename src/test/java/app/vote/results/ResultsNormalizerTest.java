/*
 * Checks that ResultsNormalizer turns vote counts into whole percentages: rounded so they add up
 * to 100, all zero when nobody voted, and an empty map when there are no options.
 */
package app.vote.results;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class ResultsNormalizerTest {

    @Test
    public void votesBecomeWholePercentagesThatAddUpToOneHundred() {
        Map<String, Integer> votes = new LinkedHashMap<>();
        votes.put("a", 1);
        votes.put("b", 2);
        votes.put("c", 4);

        Map<String, Integer> percentages = ResultsNormalizer.normalize(new OptionResults(votes)).getResults();

        // 14.29, 28.57, 57.14: the missing point goes to the largest fraction (b)
        assertEquals(Integer.valueOf(14), percentages.get("a"));
        assertEquals(Integer.valueOf(29), percentages.get("b"));
        assertEquals(Integer.valueOf(57), percentages.get("c"));
        // Afterwards the input map still holds the count 1 for a, so normalize did not write its
        // percentages into it.
        assertEquals(Integer.valueOf(1), votes.get("a"));
    }

    @Test
    public void optionsWithoutVotesAllGetZeroPercent() {
        Map<String, Integer> votes = new LinkedHashMap<>();
        votes.put("a", 0);
        votes.put("b", 0);
        votes.put("c", 0);

        // The vote total is 0 here, and each option still comes out at 0.
        Map<String, Integer> percentages = ResultsNormalizer.normalize(new OptionResults(votes)).getResults();

        assertEquals(Integer.valueOf(0), percentages.get("a"));
        assertEquals(Integer.valueOf(0), percentages.get("b"));
        assertEquals(Integer.valueOf(0), percentages.get("c"));
    }

    @Test
    public void noOptionsGiveEmptyResults() {
        // An empty map of options gives an empty result rather than an error.
        Map<String, Integer> percentages =
                ResultsNormalizer.normalize(new OptionResults(new LinkedHashMap<>())).getResults();

        assertEquals(0, percentages.size());
    }
}
