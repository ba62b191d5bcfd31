/*
 * A closed set of two stateless singleton states, Pending and Ready. Each is built once in a
 * static initializer. With no equals override, they are compared by identity or instanceof.
 */
package app.vote.results;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultsState {

   private ResultsState() {
   }

   public ResultsState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Pending extends ResultsState {

      public static final ResultsState.Pending instance;

      private Pending() {
         super(null);
      }

      static {
         ResultsState.Pending pending = new ResultsState.Pending();
         instance = pending;
      }
   }

   public static final class Ready extends ResultsState {

      public static final ResultsState.Ready instance;

      private Ready() {
        super(null);
      }

      static {
         ResultsState.Ready ready = new ResultsState.Ready();
         instance = ready;
      }
   }
}
