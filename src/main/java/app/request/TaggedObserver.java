/*
 * Observer base that registers the subscription's Disposable with RequestManager under its tag and
 * removes that tag on the first item or on error. It forwards start, data and error events to the
 * subclass hooks. Any error that is not an ApiException is wrapped in one with code 1000.
 */
package app.request;

import android.text.TextUtils;

import exception.ApiException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import manager.RequestManager;

public abstract class TaggedObserver<T> implements Observer<T> {

    /**
     * A null or empty tag skips both the add in onSubscribe and the remove in onNext.
     */
    public String tag = null;

    public TaggedObserver(String tag) {

        this.tag = tag;
    }

    /*
     * 表示开始请求，在此执行流程管理
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        if (!TextUtils.isEmpty(tag)) {
            RequestManager.getInstance().add(tag, disposable);
        }
        onStart(disposable);
    }


    /*
     * 请求结束
     */
    @Override
    public void onComplete() {

    }

    /*
     * 成功拿到数据体
     */
    @Override
    public void onNext(T t) {
        // The tag is released on the first item, so later items still reach onData but are no
        // longer tracked.
        if (!TextUtils.isEmpty(tag)) {
            RequestManager.getInstance().remove(tag);
        }
        //请求成功
        onData(t);
    }

    /*
     * 发生错误，解析错误
     */
    @Override
    public void onError(Throwable e) {
        // Unlike onNext, this removal has no empty check, so remove receives the tag as is, even
        // when it is null.
        RequestManager.getInstance().remove(tag);
        if (e instanceof ApiException) {
            //已解析错误
            onApiError((ApiException) e);
        } else {
            //未识别错误
            onApiError(new ApiException(e, 1000));
        }
    }

    public abstract void onStart(Disposable disposable);

    public abstract void onData(T t);

    public abstract void onApiError(ApiException e);

}
