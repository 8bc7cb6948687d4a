/** Stand-in for MVPArms (com.jess.arms): base of the app's presenters, written from the app's calls. */
package com.jess.arms.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the model and the view. Subscriptions handed to {@link #addDispose} are disposed in
 * {@link #onDestroy()}, which also calls the model's onDestroy.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;
    protected CompositeDisposable mCompositeDisposable;

    public BasePresenter(M model, V rootView) {
        if (model == null) throw new NullPointerException("model is null");
        if (rootView == null) throw new NullPointerException("rootView is null");
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
    }

    public void addDispose(Disposable disposable) {
        synchronized (this) {
            if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDispose() {
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
    }

    /**
     * Keeps the model, view and disposable set, unlike MVPArms, which sets them to null here.
     */
    @Override
    public void onDestroy() {
        unDispose();
        if (mModel != null) mModel.onDestroy();
    }
}
