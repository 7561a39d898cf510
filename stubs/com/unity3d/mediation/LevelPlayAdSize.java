/*
 * Stand-in for the LevelPlay ads SDK's LevelPlayAdSize: an ad service that is not rebuilt here.
 */
package com.unity3d.mediation;

public class LevelPlayAdSize {

    public static final LevelPlayAdSize BANNER = new LevelPlayAdSize();
}
