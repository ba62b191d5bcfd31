/*
 * Holds a map of option keys to integer values, read from and written to org.json objects. The
 * static parser reads the nested "results" object through JsonMaps.toIntMap. toJson writes it back
 * through JsonFields.putProperty with ResultsProperty and ResultsToJsonMapper. Equality, hashing
 * and text all come from the map alone, and copy is how ResultsNormalizer builds its percentage
 * result.
 */
package app.vote.results;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.kit.layout.json.JsonFields;
import app.core.kit.layout.json.JsonMaps;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptionResults {


   /**
    * Kept as the reference passed in, not copied, so getResults returns this same map and changes
    * made to it show through this object.
    */
   private final Map<String, Integer> results;

   public static final OptionResults.Companion parser = new Companion(null);

   public OptionResults(Map<String, Integer> results) {
      this.results = results;
   }

   public static final class Companion{

      private Companion(){

         super();
      }

      public Companion(DefaultConstructorMarker marker){

         this();
      }

      public final OptionResults fromJson(JSONObject jsonObject) throws JSONException{
         // getJSONObject throws JSONException when the key is absent or not an object, so a
         // payload without a nested results object fails here.
         final JSONObject resultsJson = jsonObject.getJSONObject("results");

         Map<String, Integer> results = JsonMaps.toIntMap(resultsJson);
         return new OptionResults(results);
      }
   }

   public final OptionResults copy(Map<String, Integer> results) {
      return new OptionResults(results);
   }

   public final JSONObject toJson() {
      final JSONObject jsonValue = new JSONObject();
      JsonFields.putProperty(jsonValue, this, ResultsProperty.resultsProperty, ResultsToJsonMapper.mapper);
      return jsonValue;
   }

   @Override
   public String toString() {
      return "OptionResults(results=" + this.results + ")";
   }

   @Override
   public int hashCode() {
      Map results = this.results;
      return results != null ? results.hashCode() : 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OptionResults) {
            OptionResults that = (OptionResults)other;
            if (Intrinsics.areEqual(this.results, that.results)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final Map<String, Integer> getResults() {
      return this.results;
   }
}
