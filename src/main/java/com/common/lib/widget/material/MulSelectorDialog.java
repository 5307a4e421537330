/*
 * Runs a two- or three-level cascading pick list inside one Material dialog, swapping its title
 * and items in place as the user drills down or backs up. setDatas must be called before the
 * dialog is built, because onCreateDialog reads curParentName and curContents. The hosting
 * Activity must implement MulSelectCallback, since onAttach casts it. curStep tracks the level
 * being shown, and the strings chosen on earlier levels are kept as keys into the level maps. A
 * non-zero pick on the last level reports the joined path, with the title as category, and
 * dismisses; item 0 on deeper levels steps back one level.
 */
package com.common.lib.widget.material;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

public class MulSelectorDialog extends DialogFragment implements MaterialDialog.ListCallback {

    public interface MulSelectCallback {
        void onMulSelection(String result, String cat);
    }

    private Map<String, String[]> mStep2DatasMap;//二级列表map
    private Map<String, String[]> mStep3DatasMap;//三级列表map
    private String[] curContents;//当前item数据
    private int step = 2;//一共有集联个
    private int curStep = 1;//当前属于第几级
    /**
     * Top-level items, shown again when stepping back from level 2.
     */
    private String[] mStep1DatasMap;
    /**
     * Index picked on level 1, reselected when returning from level 2.
     */
    private int mCurStep1Intdex;
    /**
     * Index picked on level 2, reselected when returning from level 3.
     */
    private int mCurStep2Intdex;
    private int mCurStep3Intdex;
    /**
     * Level-1 choice; the key into mStep2DatasMap and the first segment of the result.
     */
    private String mCurStep1Str;
    /**
     * Level-2 choice; the key into mStep3DatasMap and the middle segment of a three-level result.
     */
    private String mCurStep2Str;
    private String mCurStep3Str;
    private String backUpStep = "返回上一级";
    private String curParentName = "";//当前父级的名字
    private String title;//标题
    private MulSelectCallback mCallback;

    Context mcontext;

    public MulSelectorDialog() {
    }

    /**
     * 显示前传入数据。二、三级列表的第 0 项须为返回上一级；step3DatasMap 为 null 时只有两级
     */
    public void setDatas(String title, String[] step1Datas, Map<String, String[]> step2DatasMap, Map<String, String[]> step3DatasMap) {
        this.title = title;
        // Level 1 uses the title itself as its heading.
        this.curParentName = title;
        this.mStep1DatasMap = step1Datas;
        this.curContents = step1Datas;
        this.mStep2DatasMap = step2DatasMap;
        this.mStep3DatasMap = step3DatasMap;
        // A null third map means two levels, so a non-zero pick on level 2 finishes the selection.
        this.step = step3DatasMap != null ? 3 : 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // autoDismiss(false) keeps the dialog open after an item click so onSelection can swap the
        // list; the cancel-labelled positive button closes it explicitly through mButtonCallback.
        return new MaterialDialog.Builder(getActivity())
                .title(curParentName)
                .items(curContents)
                .itemsCallback(this)
                .callback(mButtonCallback)
                .autoDismiss(false)
                .positiveText("取消")
                .build();
    }

    private final MaterialDialog.ButtonCallback mButtonCallback = new MaterialDialog.ButtonCallback() {
        @Override
        public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
        }
    };

    /**
     * 位置 0 为返回上一级；末级选择其他位置时回调拼接后的选择结果
     */
    @Override
    public void onSelection(MaterialDialog dialog, View view, int pos, CharSequence name) {
        // Final level with a real item: with step 3, picking A, then B, then C reports "A+B+C".
        if (curStep == step && pos != 0) {
            switch (this.step) {
                case 2:
                    mCallback.onMulSelection(mCurStep1Str + "+" + curContents[pos], title);
                    this.dismiss();
                    return;
                case 3:
                    mCallback.onMulSelection(mCurStep1Str + "+" + mCurStep2Str + "+" + curContents[pos], title);
                    this.dismiss();
                    return;
            }
            return;
        }

        switch (curStep) {
            case 1:
                // Drill into level 2, using the picked string as the map key.
                this.mCurStep1Intdex = pos;
                this.mCurStep1Str = curContents[pos];
                curParentName = curContents[pos];
                curContents = mStep2DatasMap.get(mCurStep1Str);
                MaterialDialog mMaterialDialog = (MaterialDialog) getDialog();
                mMaterialDialog.setTitle(curParentName);
                mMaterialDialog.setItems(curContents);
                curStep = 2;
                break;
            case 2:
                MaterialDialog mMaterialDialog2 = ((MaterialDialog) getDialog());
                // Item 0 is the back entry, so every level-2 list must start with it.
                if (pos == 0) {
                    curParentName = title;
                    curContents = mStep1DatasMap;
                    mMaterialDialog2.setTitle(curParentName);
                    mMaterialDialog2.setItems(curContents);
                    mMaterialDialog2.setSelectedIndex(mCurStep1Intdex);
                    curStep = 1;
                } else {
                    // Reached only when step is 3, since a non-zero pick on the last level
                    // returned above; so mStep3DatasMap is set here.
                    mCurStep2Intdex = pos;
                    this.mCurStep2Str = curContents[pos];
                    // Title shows the path, e.g. "A/B".
                    curParentName = mCurStep1Str + "/" + mCurStep2Str;
                    curContents = mStep3DatasMap.get(mCurStep2Str);
                    curStep = 3;
                    mMaterialDialog2.setTitle(curParentName);
                    mMaterialDialog2.setItems(curContents);
                    curStep = 3;
                }
                break;
            case 3:
                MaterialDialog mMaterialDialog3 = ((MaterialDialog) getDialog());
                // A non-zero pick on level 3 returned above, because level 3 is always last, so
                // only the back entry arrives here.
                if (pos == 0) {
                    // Rebuild level 2 from the saved level-1 choice and reselect the earlier
                    // level-2 index.
                    curParentName = mCurStep1Str;
                    curContents = mStep2DatasMap.get(curParentName);
                    mMaterialDialog3.setTitle(curParentName);
                    mMaterialDialog3.setItems(curContents);
                    mMaterialDialog3.setSelectedIndex(mCurStep2Intdex);
                    curStep = 2;
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host Activity must implement MulSelectCallback, otherwise this cast throws
        // ClassCastException.
        this.mCallback = (MulSelectCallback) activity;
    }

}
