/*
 * Always shows the picker in a Dialog and closes it at once on dismiss(), whereas the library by
 * default draws it over the activity's decor view and plays an exit animation before removing it.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * Stand-in for the picker library's base: a dialog with a title, the picker's wheels, and cancel
 * and submit buttons. Submit hands the choice to the subclass, then closes.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheels;
    protected final TextView titleView;
    protected final Button submitButton;
    protected final Button cancelButton;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, String title, int titleColor, int submitColor, int cancelColor) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setTextColor(cancelColor);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        submitButton = new Button(context);
        submitButton.setText("确定");
        submitButton.setTextColor(submitColor);
        bar.addView(cancelButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitButton);
        wheels = new LinearLayout(context);
        content.addView(bar);
        content.addView(wheels);
        dialog.setContentView(content);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
    }

    protected abstract void returnData(View submitView);

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
