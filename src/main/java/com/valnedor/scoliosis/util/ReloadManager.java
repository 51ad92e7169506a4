/*
 * Process-wide singleton registry that broadcasts a type and a message to every registered
 * ReloadListener.
 */
package com.valnedor.scoliosis.util;

import java.util.HashSet;
import java.util.Set;

public class ReloadManager {
    /**
     * Declared volatile so the double-checked lock in getReloadManager publishes a fully
     * constructed instance.
     */
    private static volatile ReloadManager instance;
    /**
     * A HashSet drops duplicate registrations of the same listener, and the order in which
     * listeners are notified is unspecified.
     */
    Set<ReloadListener> list = new HashSet<>();
    private ReloadManager(){
    }
    public static ReloadManager getReloadManager(){
        if(instance == null){
            synchronized (ReloadManager.class){
                if(instance == null){
                    instance = new ReloadManager();
                }
            }
        }
        return instance;
    }

    public void addListener(ReloadListener listener){
        list.add(listener);
    }

    public void removeListener(ReloadListener listener){
        list.remove(listener);
    }

    public void clearListener(){
        list.clear();
    }

    public void notifyLoad(String type, String message){
        // Listeners must not add or remove listeners during reload, because changing the set while
        // iterating over it throws ConcurrentModificationException.
        for (ReloadListener listener: list) {
            listener.reload(type, message);
        }

    }

}
