/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * toObservable gives a subscriber only the events of the requested type posted after it
 * subscribes.
 */
package com.eldedex.building.service;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private final Subject<Object> subject=PublishSubject.create().toSerialized();
    private RxBus(){}
    private static class InstanceHolder{
        private static final RxBus instance=new RxBus();
    }
    public static RxBus getInstance(){
        return InstanceHolder.instance;
    }
    public void post(Object object){
        subject.onNext(object);
    }
    public <T> Observable<T> toObservable(Class<T> tClass){
        // ofType matches by instance, so subclasses of tClass are delivered too.
        return subject.ofType(tClass);
    }
}
