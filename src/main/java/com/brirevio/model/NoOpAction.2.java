/*
 * Shared action that does nothing: invoke runs an empty execute and returns c0.a. nodeItems gives
 * it to every row.
 */
package com.brirevio.model;

import j.c0;

final class NoOpAction extends j.j0.d.l_2 implements j.j0.c.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
        public Object invoke() {
            execute();
            return c0.a;
        }

    public final void execute() {
    }
}
