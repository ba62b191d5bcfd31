/*
 * A closed set of two stateless singleton states, Pending and Ready. Each is built once in a
 * static initializer. With no equals override, they are compared by identity or instanceof.
 */
package app.vote.results;

import j.j0.d.g_2;

public abstract class ResultsState {

   private ResultsState() {
   }

   public ResultsState(g_2 marker) {
      this();
   }

   public static final class Pending extends ResultsState {

      public static final ResultsState.Pending instance;

      private Pending() {
         super((g_2)null);
      }

      static {
         ResultsState.Pending pending = new ResultsState.Pending();
         instance = pending;
      }
   }

   public static final class Ready extends ResultsState {

      public static final ResultsState.Ready instance;

      private Ready() {
        super((g_2)null);
      }

      static {
         ResultsState.Ready ready = new ResultsState.Ready();
         instance = ready;
      }
   }
}
