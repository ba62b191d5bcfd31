/*
 * Describes the results property of OptionResults for JsonFields.putProperty. get reads getResults
 * from the receiver, and the name matches the key that fromJson reads.
 */
package app.vote.results;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class ResultsProperty extends PropertyReference1 {
   public static final KProperty1 resultsProperty = new ResultsProperty();
   public Object get(Object receiver) {
      return ((OptionResults)receiver).getResults();
   }

   public String getName() {
      return "results";
   }

   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(OptionResults.class);
   }

   public String getSignature() {
      // JVM method descriptor of getResults: takes no arguments and returns java.util.Map.
      return "getResults()Ljava/util/Map;";
   }
}
