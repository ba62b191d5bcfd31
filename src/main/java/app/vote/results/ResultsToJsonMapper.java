/*
 * A single shared function object that turns a results map into a JSONObject for
 * OptionResults.toJson.
 */
package app.vote.results;

import java.util.Map;

import org.json.JSONObject;

final class ResultsToJsonMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {


   public static final ResultsToJsonMapper mapper = new ResultsToJsonMapper();


   ResultsToJsonMapper() {
      super(1);
   }

   public Object invoke(Object value) {
      // Any argument that is not a Map fails this cast with ClassCastException.
      return this.invoke((Map)value);
   }

   public final JSONObject invoke(Map<String, Integer> it) {
      return new JSONObject(it);
   }
}
