package com.amap.a.a.a;

/**
 * Stand-in, under the name the map screen implements, for the clustering renderer. The screen
 * draws nothing of its own, so the overlay's default cluster icon is used.
 */
public interface a_2 {
}
