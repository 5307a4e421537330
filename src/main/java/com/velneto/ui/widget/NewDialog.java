/*
 * Two-button dialog with a message and no title, built from its own layout, that can collapse to a
 * single button. onCreate runs on the first show() and looks up the button and message views. The
 * init methods only act once those views exist, and before that they silently do nothing.
 * initOnlyOneBtn reuses the left button as the only one and hides the right one.
 */
package com.velneto.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.ui.util.DPIUtil;

/**
 *@类名 NewDialog
 *@功能 最新的Dialog UI 样式
 */
public class NewDialog extends AlertDialog{
    private static final String TAG = "NewDialog";
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView tipView;


	public NewDialog(Context context) {
		super(context);
	}

	public NewDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Log.d(TAG, " onCreate -->> ");
        // The dialog's own inflater is used, so the layout is inflated with the dialog's context
        // and theme.
        View mainView = this.getLayoutInflater().inflate(R.layout.normal_dialog_layout, null);
        setContentView(mainView);
        leftBtn = (TextView) findViewById(R.id.cart_dialog_left);
        rightBtn = (TextView) findViewById(R.id.cart_dialog_right);
        tipView = (TextView) findViewById(R.id.cart_dialog_text);
		setCanceledOnTouchOutside(true);
	}

    /**
     * 左边按钮的处理
     * @param listener
     */
    public void initLeftButton(String text,
			View.OnClickListener listener) {
        Log.d(TAG, " initLeftButton -->> leftBtn : " + leftBtn);
        if (leftBtn != null) {
            Log.d(TAG,
                    " initLeftButton -->>in ");
            leftBtn.setText(text);
            leftBtn.setOnClickListener(listener);
        }
	}

    /**
     * 右边按钮的处理
     * @param listener
     */
	public void initRightButton(String text,
			View.OnClickListener listener) {
        if (rightBtn != null) {
            rightBtn.setText(text);
            rightBtn.setOnClickListener(listener);
        }
	}

    /**
     * 提示文字
     * @param tip
     */
	public void initTipView(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
	}

    public void initOnlyOneBtn(String text,
                                View.OnClickListener listener){
        if (leftBtn != null) {
            Log.d(TAG,
                    " initLeftButton -->>in ");
            // The cast assumes the left button sits directly in a LinearLayout. The params object
            // is changed in place, so the new values take effect on the next layout pass.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) leftBtn.getLayoutParams();
            param.weight = 1f;
            // Both side margins become DPIUtil.dip2px(5f). Weight 1 lets the button fill the row
            // once the right button is gone.
            param.leftMargin = param.rightMargin=DPIUtil.dip2px(5f);
            leftBtn.setText(text);
            leftBtn.setTextColor(Color.parseColor("#535353"));
            leftBtn.setOnClickListener(listener);
        }
        if (rightBtn != null) {
            // GONE removes the right button from the layout, so the weighted left button takes the
            // space it held.
            rightBtn.setVisibility(View.GONE);
        }
    }
}
