/*
 * Observable source of integer counts that also lets an observer detach itself.
 */
package com.elbevel.visionaute.processing;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public interface FpsSource extends ObservableSource<Integer> {

    void unSubscribe(final Observer<Integer> observer);
}
