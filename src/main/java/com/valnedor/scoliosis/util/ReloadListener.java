/*
 * Callback that ReloadManager.notifyLoad invokes with a type string and a message string.
 */
package com.valnedor.scoliosis.util;

public interface ReloadListener {

    void reload(String type, String message);
}
