/*
 * Callback the logout presenter uses to tell its screen that logout succeeded.
 */
package com.valnedor.scoliosis.my.view;

public interface MyView {
    void updateLoginOutSuccess();
}
