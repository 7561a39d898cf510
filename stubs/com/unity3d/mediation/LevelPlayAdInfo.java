/*
 * Stand-in for the LevelPlay ads SDK's LevelPlayAdInfo: an ad service that is not rebuilt here.
 */
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
