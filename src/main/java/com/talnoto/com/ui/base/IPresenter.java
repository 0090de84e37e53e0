/*
 * Declares the single start hook that a presenter exposes to its view.
 */
package com.talnoto.com.ui.base;

public interface IPresenter {
    /**
     * init presenter
     */
    void start();
}
