/*
 * Uses the largest-remainder method. Each share is truncated to a whole number, and the points
 * still missing from 100 go out by dropped fraction. The data passes through a key sort, a
 * VotePercentage list, a sort by fraction and a round-robin top-up. A new OptionResults is then
 * built through copy, so the input is left untouched.
 */
package app.vote.results;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResultsNormalizer {

   // Turns vote counts into whole percentages that add up to 100, handing the leftover points
   // to the options with the largest fractional parts first.
   public static final OptionResults normalize(OptionResults results) {

      final float total = CollectionsKt.sumOfInt(results.getResults().values());
      Map<String, Integer> votes = results.getResults();
      Map percentages = new LinkedHashMap<>(MapsKt.mapCapacity(votes.size()));
      Iterator entries = votes.entrySet().iterator();
      while (entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         // Each share is count / total * 100 in float arithmetic. With total 7, counts 1, 2 and 4
         // give 14.29, 28.57 and 57.14.
         percentages.put(entry.getKey(), (float)(Integer)entry.getValue() / total * (float)100);
      }

      Iterable sortedPairs = CollectionsKt.sortedWith(MapsKt.toList(percentages), new Comparator() {
         @Override
         public final int compare(Object a, Object b) {
            return kotlin.comparisons.ComparisonsKt.compareValues((String) ((Pair) a).getFirst(), (String) ((Pair) b).getFirst());
         }
      });
      Collection votePercentages = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedPairs, 10));

      Iterator iterator = sortedPairs.iterator();
      while(iterator.hasNext()) {
         Object item = iterator.next();
         Pair pair = (Pair)item;
         final String key = (String) pair.getFirst();
         final float percentage = ((Number) pair.getSecond()).floatValue();
         // Float-to-int conversion truncates toward zero, so 28.57 keeps 28 and records 0.57 as
         // its fractional part.
         final VotePercentage votePercentage = new VotePercentage(key, Float.valueOf(percentage).intValue(), percentage - Float.valueOf(percentage).intValue());
         votePercentages.add(votePercentage);
      }
      iterator = votePercentages.iterator();
      int totalPercentages = 0;
      while(iterator.hasNext()) {
         Object element = iterator.next();
         totalPercentages += ((VotePercentage)element).getVotePercentage();
      }

      // The arguments go in as b, a, which reverses the comparison so the largest fraction comes
      // first.
      List ordered = CollectionsKt.toMutableList(CollectionsKt.sortedWith((List)votePercentages, new Comparator() {
         @Override
         public final int compare(Object a, Object b) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((VotePercentage) b).getFractional(), ((VotePercentage) a).getFractional());
         }
      }));
      int lastIndex = ordered.size() - 1;
      int index = 0;
      // The loop hands out 100 minus the truncated sum as points. In the example 14 + 28 + 57 =
      // 99, so the 0.57 option gets the one point, giving 14, 29 and 57. The index wraps to 0
      // after the last entry. Nothing is handed out when no votes were cast, so every share
      // stays 0 and get(0) is never reached on an empty list.
      for (int i = total > 0 ? 100 - totalPercentages : 0; i > 0; --i) {
         VotePercentage it = (VotePercentage)ordered.get(index);
         it.setVotePercentage(it.getVotePercentage() + 1);
         if (index == lastIndex) {
            index = 0;
         } else {
            ++index;
         }
      }

      Iterable orderedVotes = ordered;
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(orderedVotes, 10)), 16);
      // The returned map iterates in fraction order, not in the input's order.
      Map answer = new LinkedHashMap(capacity);

      for (final Object element : orderedVotes) {
         VotePercentage it = (VotePercentage)element;
         final Pair result = TuplesKt.to(it.getKey(), it.getVotePercentage());
         answer.put(result.getFirst(), result.getSecond());
      }
      return results.copy(answer);
   }
}
