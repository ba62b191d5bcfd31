/*
 * Closed set of search-screen states, each a field-less singleton whose private constructor allows
 * no other instances.
 */
package com.brirevio.ui.shared.search;

public abstract class ScreenState {

    /**
     * Private, so only the states nested here can extend ScreenState.
     */
    private ScreenState() {
    }

    public static final class Initial
            extends ScreenState {
        /**
         * None of the states overrides equals, so comparing with ==, with instanceof or with
         * equals gives the same answer for any two states.
         */
        public static final Initial INSTANCE = new Initial();

        private Initial() {
            super();
        }
    }
    public static final class Loading
            extends ScreenState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super();
        }
    }
    public static final class Results
            extends ScreenState {
        public static final Results INSTANCE = new Results();

        private Results() {
            super();
        }
    }
    public static final class Error
            extends ScreenState {
        public static final Error INSTANCE = new Error();

        private Error() {
            super();
        }
    }
    public static final class Empty
            extends ScreenState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super();
        }
    }
    public static final class Idle
            extends ScreenState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super();
        }
    }
}
