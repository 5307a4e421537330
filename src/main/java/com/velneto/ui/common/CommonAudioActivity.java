/*
 * Records audio while the user holds the start button and pauses on release, with a Chronometer
 * showing elapsed time. Each touch reads the status of the AudioRecorder obtained in onCreate to
 * decide whether to start a new file, resume or pause. Save stops the recorder and returns the
 * path of the last file it reports as the "file" extra with RESULT_OK. Delete just finishes, and
 * onDestroy then stops any recording still started or paused.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.audio.AudioRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonAudioActivity extends Activity {
    @InjectView(R.id.id_audio_time)
    Chronometer mAudioTime;
    @InjectView(R.id.id_start_btn)
    ImageView mStartBtn;
    @InjectView(R.id.id_delete_btn)
    ImageView mDeleteBtn;
    @InjectView(R.id.id_save_btn)
    ImageView mSaveBtn;
    @InjectView(R.id.id_notice_string)
    TextView mNoticeString;

    private AudioRecorder audioRecorder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_audio_activity);
        ButterKnife.inject(this);

        initUI();
        // initUI runs first, but its touch listener only uses audioRecorder when touched, after
        // onCreate has set it.
        audioRecorder = AudioRecorder.getInstance();

    }

    @Override
    protected void onDestroy() {
        // Only a real finish stops the recorder, so a destroy for a configuration change leaves
        // the recording as it is.
        if (isFinishing() && audioRecorder != null
                && (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START
                || audioRecorder.getStatus() == AudioRecorder.Status.STATUS_PAUSE)) {
            audioRecorder.stopRecord();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_delete_btn
            , R.id.id_save_btn

    })
    void click(View view) {

        switch (view.getId()) {
            case R.id.id_delete_btn://删除音频

                // Finishes without a result; onDestroy then stops the recording because
                // isFinishing is true.
                this.finish();
                break;
            case R.id.id_save_btn://保存音频

                List<File> fileList = new ArrayList<File>();
                fileList = audioRecorder.stopRecord();

                Intent intent = new Intent();
                // The result carries only the last entry of the list stopRecord returns, turned
                // into a string by concatenation.
                intent.putExtra("file", ""+fileList.get(fileList.size() - 1));
                setResult(RESULT_OK, intent);

                this.finish();

                break;

            default:
                break;
        }


    }

    private void initUI() {

        mStartBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // The pause icon is shown on every press, even when the status is neither
                        // not-ready nor paused and nothing starts.
                        mStartBtn.setBackgroundResource(R.drawable.jaltaria_pause);

                        if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                            // 根据当前时间生成相应的文件名
                            String fileName = new SimpleDateFormat("yyyyMMddhhmmss")
                                    .format(new Date());
                            // A new recording first creates its target file from the timestamp
                            // name, then starts with a null argument, and the timer counts from
                            // zero.
                            audioRecorder.createDefaultAudio(fileName);
                            audioRecorder.startRecord(null);
                            mNoticeString.setText("松开暂停录音");
                            mAudioTime.setBase(SystemClock.elapsedRealtime());
                            mAudioTime.start();

                        } else if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_PAUSE) {

                            audioRecorder.startRecord(null);

                            // The new base is derived from the chronometer's current text by
                            // CommonUtil.convertStrTimeToLong before the timer restarts.
                            mAudioTime.setBase(CommonUtil.convertStrTimeToLong(mAudioTime.getText().toString()));
                            mAudioTime.start();
                            mNoticeString.setText("松开暂停录音");
                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        mStartBtn.setBackgroundResource(R.drawable.jaltaria_start_audio_btn);

                        // Only a running recording is paused; one the recorder paused itself (a
                        // failed write) stops the timer too. Before any recording a release just
                        // restores the button image.
                        if (audioRecorder.getStatus() != AudioRecorder.Status.STATUS_NO_READY) {
                            // 暂停录音
                            audioRecorder.pauseRecord();
                            mAudioTime.stop();

                            mNoticeString.setText("按住继续录音");
                        }


                        break;

                    default:
                        break;
                }

                // Returning true consumes the touch, so the button keeps receiving events through
                // ACTION_UP.
                return true;
            }

        });


    }


}
