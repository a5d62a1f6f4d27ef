package com.branedor.poscibo;

/**
 * Marker interface that the app's screens implement.
 */
public interface Constants {

}
