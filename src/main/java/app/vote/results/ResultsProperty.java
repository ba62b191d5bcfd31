/*
 * Describes the results property of OptionResults for JsonFields.putProperty. get reads getResults
 * from the receiver, and the name matches the key that fromJson reads.
 */
package app.vote.results;

import j.j0.d.s;
import j.j0.d.z;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class ResultsProperty extends s {
   public static final KProperty1 resultsProperty = (KProperty1)(new ResultsProperty());
   public Object get(Object receiver) {
      return ((OptionResults)receiver).getResults();
   }

   public String getName() {
      return "results";
   }

   public KDeclarationContainer getOwner() {
      return z.b(OptionResults.class);
   }

   public String getSignature() {
      // JVM method descriptor of getResults: takes no arguments and returns java.util.Map.
      return "getResults()Ljava/util/Map;";
   }
}
