/*
 * Callback that receives recorded audio as byte chunks, with begin and end bounds for each call.
 */
package com.velneto.common.audio;

/**
 * 录音监听
 */
public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin, int end);
}
