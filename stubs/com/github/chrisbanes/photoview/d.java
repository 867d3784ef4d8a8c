package com.github.chrisbanes.photoview;

/**
 * Stands in for the photo view's tap listener.
 */
public interface d {

    void a();
}
