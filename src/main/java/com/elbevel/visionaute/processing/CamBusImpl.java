/*
 * Routes camera frame buffers through the active filter to the renderer and reports how many
 * frames arrived. draw counts every call on a subject, then hands a buffer to the filter only when
 * its length equals flatSize. useFilter sets flatSize to width × height × 4, and desengage resets
 * it to 0. surfaceRender applies the same length check before passing a buffer to the renderer.
 * Each subscriber gets its own counter and 10-second timer, and subscribe records each chain's
 * disposable by observer so that unSubscribe can dispose of it.
 */
package com.elbevel.visionaute.processing;

import android.util.Log;
import android.util.Size;

import com.elbevel.visionaute.filters.Filter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CamBusImpl extends CamBusAbstract {

    @Inject
    Renderer renderer;
    /**
     * Each draw call pushes a 1 here; the values themselves are ignored and only the number of
     * emissions is counted.
     */
    private Subject<Integer> backpressureFeedBack = PublishSubject.create();

    private Observable<Integer> fpsSource;
    private final Map<Observer<? super Integer>, Disposable> subscriptions = new ConcurrentHashMap<>();

    private Filter filter;

    // frame buffer length in bytes (4 bytes per pixel)
    private volatile int flatSize;

    @Inject
    public CamBusImpl(Renderer renderer) {
        this.renderer = renderer;

        // Observable.interval runs on RxJava's computation scheduler by default, so ticks arrive
        // on a different thread from draw.
        Observable<Long> timer = Observable.interval(10L, TimeUnit.SECONDS);
        // The create lambda runs once per subscription, so every subscriber gets an independent
        // counter and timer. Each value is the number of draws in one 10-second window, not a
        // per-second rate: 30 draws per second yields 300.
        fpsSource = backpressureFeedBack.compose(observable ->
                Observable.create(emitter -> {
                    // Atomic because draw increments it on the caller's thread while the timer
                    // thread reads and resets it with getAndSet(0).
                    AtomicInteger counter = new AtomicInteger(0);

                    // count the total received
                    Disposable count = observable.subscribe(v -> counter.incrementAndGet());

                    // send the count on a given time interval
                    Disposable tick = timer.subscribe(v -> emitter.onNext(counter.getAndSet(0)));
                    // Disposing the subscriber's chain stops its counter and its timer.
                    emitter.setDisposable(new CompositeDisposable(count, tick));
                }));
    }

    @Override
    public void draw(final byte[] frameBuffer) {
        // Counted before the size check, so null, mis-sized and filterless frames still add to the
        // frame count.
        backpressureFeedBack.onNext(1);
        // After desengage, flatSize is 0, so every non-empty buffer is skipped. For a 640×480
        // filter, only 1,228,800-byte buffers pass.
        if (frameBuffer != null && flatSize == frameBuffer.length) {
            // Reads the field once into a local so that a concurrent desengage setting it to null
            // cannot strike between the null check and the call.
            Filter filter = this.filter;
            if (filter != null) {
                filter.filterRender(frameBuffer, this);
            }
        }
    }

    @Override
    public void surfaceRender(byte[] frameBuffer) {
        // Same length guard as draw: buffers sized for a previous or absent filter never reach the
        // renderer.
        if (frameBuffer != null && flatSize == frameBuffer.length) {
            renderer.setBuffer(frameBuffer);
        }
    }

    @Override
    public void useFilter(Filter filter, Size androidSize) {
        // The logged byte count uses the same width × height × 4 formula as flatSize; 1280×720
        // logs 3,686,400.
        Log.i("Visionaute", "Bus: use filter " + filter.getName() + " " + androidSize + " " + androidSize.getHeight() * androidSize.getWidth() * 4);
        // Engaged before it is stored, so draw never hands frames to a filter that has not yet
        // seen the new size.
        filter.engage(androidSize);
        this.filter = filter;
        // Written last; until this line, draw still compares buffers against the previous size.
        flatSize = androidSize.getHeight() * androidSize.getWidth() * 4;
    }

    @Override
    public void desengage() {
        // The field and size are cleared before the old filter is released, so draw stops
        // forwarding frames to it first.
        Filter filter = this.filter;
        this.filter = null;
        flatSize = 0;
        if (filter != null) {
            filter.desengage();
        }

    }

    @Override
    public void subscribe(final Observer<? super Integer> observer) {
        // Drops the first count and delivers the rest on the io scheduler. The chain is kept so
        // that unSubscribe can dispose of it.
        fpsSource.skip(1).observeOn(Schedulers.io())
                .doOnSubscribe(subscription -> subscriptions.put(observer, subscription))
                .subscribe(observer);
    }

    @Override
    public void unSubscribe(final Observer<Integer> observer) {
        // The map is keyed by observer, so an observer that subscribed twice keeps only its latest
        // disposable. An unknown observer is still completed below.
        Disposable subscription = subscriptions.remove(observer);
        if (subscription != null) {
            subscription.dispose();
        }
        observer.onComplete();
    }
}
