/*
 * Lets the user pick an .mp4 file from the camera folder and passes it on for posting. onCreate
 * walks the DCIM tree, collects every .mp4 into videos, sorts them newest first and shows them in
 * a grid through VideoAdapter, which reads the same list. Tapping a video shows a wait dialog
 * while ThumbImgUtil makes a thumbnail. The handler then saves the thumbnail as a JPEG, starts
 * GrowAddActivity with both paths and closes this screen. videos is filled only during onCreate.
 */
package com.velneto.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.ui.growing.GrowAddActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择手机相册（DCIM）中的视频，生成缩略图后交给 GrowAddActivity 发布
 */
public class CommonChooseVideoActivity extends AppCompatActivity {

    /**
     * Filled by findVideos and sorted before the adapter is set. Grid positions index straight
     * into this list.
     */
    private final List<File> videos = new ArrayList<>();
    /**
     * Created on the first tap and reused for later taps.
     */
    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choose_video_layout);
        ((TextView) findViewById(R.id.id_title)).setText("选择视频");
        findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed so a larger lastModified comes first: a file changed
                // at 2000 ms sorts before one changed at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        GridView grid = (GridView) findViewById(R.id.id_video_grid);
        // When no .mp4 files are found, the grid shows the empty view instead.
        grid.setEmptyView(findViewById(R.id.id_empty_tv));
        grid.setAdapter(new VideoAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(videos.get(position).getPath());
            }
        });
    }

    private void findVideos(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, and the recursion stops at
        // that branch.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                findVideos(f);
            } else if (f.getName().toLowerCase().endsWith(".mp4")) {
                videos.add(f);
            }
        }
    }

    private void choose(final String videoPath) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The handler treats msg.obj as a Bitmap. It dismisses the dialog first, so the dialog
        // closes on success and failure alike.
        ThumbImgUtil.getVideoThumbnail(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                waitDialog.dismiss();
                try {
                    String thumbnail = SaveImgUtils.saveBitmap((Bitmap) msg.obj, "thumbnail" + System.currentTimeMillis() + ".jpg");
                    // GrowAddActivity receives the extras from, type, videoPath and
                    // videoThumbPath. finish runs only if saving the thumbnail and starting the
                    // activity both complete without throwing.
                    startActivity(new Intent(CommonChooseVideoActivity.this, GrowAddActivity.class)
                            .putExtra("from", "CommonChooseVideoActivity")
                            .putExtra("type", "video")
                            .putExtra("videoPath", videoPath)
                            .putExtra("videoThumbPath", thumbnail));
                    finish();
                } catch (Exception e) {
                    // On failure the screen stays open so the user can tap another video.
                    Snackbar.make(findViewById(R.id.id_video_grid), "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                }
            }
        }, videoPath);
    }

    private class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused through convertView, with the image and name
            // reset on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(CommonChooseVideoActivity.this).inflate(R.layout.common_choose_video_item, parent, false);
            }
            File video = videos.get(position);
            Glide.with(CommonChooseVideoActivity.this).load(video.getPath()).placeholder(R.drawable.default_pic_icon)
                    .into((ImageView) convertView.findViewById(R.id.id_video_img));
            ((TextView) convertView.findViewById(R.id.id_video_name)).setText(video.getName());
            return convertView;
        }
    }
}
