/*
 * Stand-in for the Ximalaya open SDK's Schedule (the SDK is not served): a radio programme in the
 * schedule; the stand-in player plays tracks only, so none is ever made.
 */
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;

public abstract class Schedule extends PlayableModel {
    private Program relatedProgram;

    public Program getRelatedProgram() {
        return relatedProgram;
    }
}
