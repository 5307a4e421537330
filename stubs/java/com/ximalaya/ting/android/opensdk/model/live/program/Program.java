/*
 * Stand-in for the Ximalaya open SDK's Program (the SDK is not served): a radio programme.
 */
package com.ximalaya.ting.android.opensdk.model.live.program;

public class Program {
    private String programName;

    public String getProgramName() {
        return programName;
    }
}
