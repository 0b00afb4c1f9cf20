package com.lanrador.choicescript;

/**
 * Full-screen ads that the page asks for.
 */
public interface AdBridge {
    void displayFullScreenAdvertisement();

    void destroy();
}
