/*
 * Adapts a Kotlin Function1 to an RxJava Action1: each call forwards the value to invoke and
 * discards its result, with raw types unchecked.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket;

import kotlin.jvm.functions.Function1;

final class InvokeFunctionCallback implements rx.functions.Action1 {
    private final Function1 function;

    InvokeFunctionCallback(Function1 function) {
        this.function = function;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object value) {
        this.function.invoke(value);
    }

}
