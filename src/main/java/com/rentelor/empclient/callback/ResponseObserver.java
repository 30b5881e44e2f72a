/*
 * Response observer: items arrive through onNext, then completion, an error, or a null failure.
 */
package com.rentelor.empclient.callback;

public interface ResponseObserver<T> {

    void onCompleted();

    void onError(Throwable e, String msg);

    void onNullException(Throwable e);

    void onNext(T t);
}
