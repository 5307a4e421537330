/*
 * Shows the start screen as a single full-screen image inside a ScrollAdvView. Tapping the image
 * opens LoginActivity and leaves this screen on the back stack. Pressing back asks for
 * confirmation first, and a confirmed exit goes through JaltariaApplication's exit instead of
 * finishing only this activity.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends AppCompatActivity {
    private Context mContext;
    @InjectView(R.id.id_index_view)ScrollAdvView mIndexView;
    private MaterialDialog waitDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();

    }

    List<Drawable> mImgList = new ArrayList<>();
    private void init() {
        final List<View> list = new ArrayList<>();
        // The bound is 1, so exactly one page is built. The switch and the i==0 check handle only
        // index 0. If the bound is raised, each extra page needs its own case and click handling,
        // or it stays blank and does nothing on tap.
        for (int i = 0; i < 1; i++)
        {
            final ImageView iv = new ImageView(mContext);
            // MATCH_PARENT in both directions plus CENTER_CROP fills the page and crops the image
            // edges rather than leaving bars.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            switch (i) {
                case 0:
                    // Glide loads the drawable into the view asynchronously, so the page may
                    // appear before its image does.
                    Glide.with(mContext).load(R.drawable.index_show3_icon).into(iv);
                    break;
            }
            if(i==0)
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
            });
            list.add(iv);
        }
        mIndexView.build(list,null,false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first down event, so holding back does not open a
        // dialog for each repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {
            new MaterialDialog.Builder(this)
                    .title(getResources()
                            .getString(R.string.prompt_title))
                    .content("你确定退出乐宝微视吗？")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            // A confirmed exit goes through the application object instead of
                            // calling finish() here.
                            JaltariaApplication.getInstance().exit();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    }).build().show();

            // Returning true consumes back, so the activity stays open unless the user confirms.
            return true;
        } else {

            // Every other key keeps its default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
