package com.taltevo.icb.net;

import rx.Subscriber;

/**
 * Subscriber for the calls of {@link ApiStores}: onSuccess with the parsed answer, onFailure with a
 * readable message when the call fails, and onFinish once the call is over either way.
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        onFailure("网络异常，请稍后重试");
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
