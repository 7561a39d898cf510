/*
 * Stand-in for the LevelPlay ads SDK's LevelPlayAdError: an ad service that is not rebuilt here.
 * It only carries the reason why no ad could be had.
 */
package com.unity3d.mediation;

public class LevelPlayAdError {

    private final String errorMessage;

    public LevelPlayAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
