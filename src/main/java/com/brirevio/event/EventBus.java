/*
 * Broadcasts posted events to every current subscriber through an RxJava PublishSubject;
 * subscribers receive only events posted after they subscribe, with no replay.
 */
package com.brirevio.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class EventBus {
    private final PublishSubject<BaseEvent> subject;

    public EventBus() {
        subject = PublishSubject.create();
    }

    public final Observable<BaseEvent> getEvents() {
        return subject;
    }

    public final void post(BaseEvent baseEvent) {
        subject.onNext(baseEvent);
    }
}
