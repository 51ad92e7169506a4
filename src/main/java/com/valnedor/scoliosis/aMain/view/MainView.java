/*
 * Lets the presenter tell the screen that logout succeeded.
 */
package com.valnedor.scoliosis.aMain.view;

public interface MainView {
    void updateLoginOutSuccess();
}
