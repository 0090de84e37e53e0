package com.talnoto.com.ui.base;

/**
 * View side; T is the presenter type it receives.
 */
public interface IView<T> {
    /**
     * with presenter view control!
     */
    void setPresenter(T presenter);
}
