/*
 * Subclass whose onCreate runs an empty init hook before App's own startup.
 */
package com.pelrezo.brivaza;

public final class App_
 extends App {   
    private void init_() {
    }

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

}
