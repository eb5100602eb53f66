/*
 * Wraps a raw request Observable in a fixed pipeline: ResponseMapper converts each item,
 * ErrorResumeFunction replaces failures, the request subscribes on the RxJava io scheduler and
 * results are observed on the Android main thread. applyTransformer adds a lifecycle binding when
 * a provider is given.
 */
package app.request;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.LifecycleProvider;
import transform.ErrorResumeFunction;
import transform.ResponseMapper;

/**
 * 1. 切换线程
 * 2. 发射或转换错误
 * 3. 转换响应数据
 */
public class RequestTransformers {

    public static Observable applyDefaultSchedulers(Observable response) {
        return response
                .map(new ResponseMapper())//转换响应数据
                .onErrorResumeNext(new ErrorResumeFunction())//发射异常
                .subscribeOn(Schedulers.io())//执行请求
                .observeOn(AndroidSchedulers.mainThread());//在主线程中订阅结果

    }

    public static Observable applyTransformer(Observable response, LifecycleProvider provider) {
        // A null provider falls back to applyDefaultSchedulers, which builds the same chain
        // without the lifecycle binding.
        if (provider != null) {
            return response
                    .map(new ResponseMapper())//转换响应数据
                    .compose(provider.bindToLifecycle())//绑定生命周期
                    .onErrorResumeNext(new ErrorResumeFunction())//发射异常
                    .subscribeOn(Schedulers.io())//执行请求
                    .observeOn(AndroidSchedulers.mainThread());//在主线程中订阅结果
        } else {
            return applyDefaultSchedulers(response);
        }
    }
}
