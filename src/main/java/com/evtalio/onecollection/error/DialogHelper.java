/*
 * Builds the app's modal dialogs from custom layouts on top of the support AlertDialog. Each
 * builder inflates a layout, wraps it in a dialog, makes the window background transparent so only
 * the layout's own background shows, shows it, and only then sets its width through DialogUtils.
 * The show methods wire every button themselves. showDialogWithOrder and the create methods
 * instead return a List of dialog, button and sometimes the content view; that button has no
 * listener, so the caller must attach one and dismiss the dialog itself. The URL and response
 * dialogs end by opening the login screen and finishing the calling activity.
 */
package com.evtalio.onecollection.error;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.LoginActivity;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.DialogUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {

    /**
     * Same as showDialogWithOrder with clickText1 false: text1 labels the returned confirm button,
     * and text2 labels a cancel button that only dismisses.
     */
    public static List<Object> showDialog(Activity activity, String content, String text1, String text2) {
        return showDialogWithOrder(activity, content, text1, text2, false);
    }

    // Returns [dialog, button left for the caller to handle, content view]
    public static List<Object> showDialogWithOrder(Activity activity, String content, String text1, String text2, boolean clickText1) {
        android.support.v7.app.AlertDialog dialog;
        android.support.v7.app.AlertDialog.Builder builder;
        TextView contentText;

        View view = LayoutInflater.from(activity).inflate(R.layout.no_title_dialog, null);
        builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // setDialogWidth is called only after show(), the same order used by every dialog in this
        // class.
        dialog.show();
        DialogUtils.setDialogWidth(activity, dialog);

        contentText = view.findViewById(R.id.dialog_content);
        contentText.setText(content);

        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        // The flag swaps which side the caller controls. With it true, cancel shows text1 in the
        // main colour and is returned, while confirm shows text2 in gray and only dismisses. With
        // it false, cancel shows text2 and dismisses, and confirm shows text1 and is returned.
        // Either way text1 labels the caller's button and text2 the dismiss-only one.
        if (clickText1) {
            cancelBtn.setTextColor(activity.getResources().getColor(R.color.colorMain));
            cancelBtn.setText(text1);
        } else {
            cancelBtn.setText(text2);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        if (clickText1) {
            confirmBtn.setText(text2);
            confirmBtn.setTextColor(activity.getResources().getColor(R.color.colorGray));
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // No listener here, because this is the button returned at index 1 when clickText1 is
            // false.
            confirmBtn.setText(text1);
        }

        // Raw list, so callers must cast each element by its index: 0 the dialog, 1 the button, 2
        // the content TextView.
        List objects = new ArrayList();
        objects.add(dialog);
        // Whichever button got no listener above; clicking it does nothing until the caller sets
        // one.
        objects.add(clickText1 ? cancelBtn : confirmBtn);
        objects.add(contentText);
        return objects;
    }

    /**
     * Lets the user pick a listed server address or type one in. Either path saves it under the
     * base_url_key preference, dismisses, opens the login screen and finishes the calling
     * activity.
     */
    public static void showUrlDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.url_list, null);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        android.support.v7.app.AlertDialog dialog = builder.create();
        RecyclerView urlList = view.findViewById(R.id.url_list);
        EditText inputUrl = view.findViewById(R.id.input_url);
        Button confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String baseUrl = inputUrl.getText().toString();
                // Only an empty field is refused, which leaves the dialog open with a toast. A
                // string of spaces passes TextUtils.isEmpty and is saved as typed.
                if (TextUtils.isEmpty(baseUrl)) {
                    ToastUtils.showToast("请输入网址");
                } else {
                    PreferenceUtil.putString2("base_url_key", baseUrl);
                    dialog.dismiss();
                    ActivityNavigator.startActivity(activity, LoginActivity.class);
                    activity.finish();
                }
            }
        });

        // The adapter and its click listener are wired before show() below, so no row can be
        // clicked while the adapter's listener is still null.
        UrlAdapter adapter = new UrlAdapter(activity);
        urlList.setAdapter(adapter);
        urlList.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnUrlClickListener(new UrlAdapter.OnUrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                PreferenceUtil.putString2("base_url_key", url);
                dialog.dismiss();
                ActivityNavigator.startActivity(activity, LoginActivity.class);
                activity.finish();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        DialogUtils.setDialogWidth(activity, dialog);
    }

    /**
     * Shows the response message with one confirm button, whose click dismisses, opens the login
     * screen and finishes the calling activity.
     */
    public static void showResponseDialog(Activity activity, ResponseBean bean) {
        List dialogObjects = createSingleButtonDialog(activity, bean.getMsg(), "确定");
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) dialogObjects.get(0);
        TextView confirmBtn = (TextView) dialogObjects.get(1);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ActivityNavigator.startActivity(activity, LoginActivity.class);
                activity.finish();
            }
        });
        // Runs as soon as the dialog has been built and shown, not on the click, so it happens
        // even if the user never confirms.
        JPushInterface.setAlias(activity, "", null);
    }

    /**
     * Shows a title and a body text; the close icon is the only view wired here, and it just
     * dismisses.
     */
    public static void showDescDialog(Activity activity, String title, String content) {
        android.support.v7.app.AlertDialog dialog;
        android.support.v7.app.AlertDialog.Builder builder;

        View view = LayoutInflater.from(activity).inflate(R.layout.desc_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        View closeIcon = view.findViewById(R.id.close_icon);

        builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        DialogUtils.setDialogWidth(activity, dialog);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a titled one-button dialog and returns the dialog and the confirm button, with no
     * listener on the button. showNoCancelDialog builds the same layout but attaches a dismiss
     * listener itself.
     */
    public static List<Object> createNoCancelDialog(Activity activity, String dialogTitle, String dialogContent, String confirmContent) {
        android.support.v7.app.AlertDialog dialog;
        android.support.v7.app.AlertDialog.Builder builder;

        View view = LayoutInflater.from(activity).inflate(R.layout.no_cancel_dialog, null);
        builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        DialogUtils.setDialogWidth(activity, dialog);

        ((TextView) view.findViewById(R.id.dialog_title)).setText(dialogTitle);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(dialogContent);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setText(confirmContent);
        List res = new ArrayList();
        res.add(dialog);
        res.add(confirmBtn);
        return res;
    }

    /**
     * Same single-button dialog as showResponseDialog, but the button only dismisses and does not
     * navigate.
     */
    public static void showMessageDialog(Activity activity, ResponseBean responseBean) {
        List dialogObjects = createSingleButtonDialog(activity, responseBean.getMsg(), "确定");
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) dialogObjects.get(0);
        TextView buttonView = (TextView) dialogObjects.get(1);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the same layout as createSingleButtonDialog but wires the button to dismiss instead
     * of returning it.
     */
    public static void showSingleButtonDialog(Activity activity, String content, String buttonTitle) {
        android.support.v7.app.AlertDialog dialog;
        android.support.v7.app.AlertDialog.Builder builder;

        View view = LayoutInflater.from(activity).inflate(R.layout.no_title_and_cancel_dialog, null);
        builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        DialogUtils.setDialogWidth(activity, dialog);

        ((TextView) view.findViewById(R.id.dialog_content)).setText(content);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setText(buttonTitle);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the dialog at index 0 and the confirm button at index 1. showResponseDialog and
     * showMessageDialog read them by those indices, so the order must stay.
     */
    public static List<Object> createSingleButtonDialog(Activity activity, String dialogContent, String confirmTitle) {
        android.support.v7.app.AlertDialog dialog;
        android.support.v7.app.AlertDialog.Builder builder;

        View view = LayoutInflater.from(activity).inflate(R.layout.no_title_and_cancel_dialog, null);
        builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        DialogUtils.setDialogWidth(activity, dialog);

        ((TextView) view.findViewById(R.id.dialog_content)).setText(dialogContent);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setText(confirmTitle);

        List res = new ArrayList();
        res.add(dialog);
        res.add(confirmBtn);
        return res;
    }

    public static void showNoCancelDialog(Activity activity, String dialogTitle, String dialogContent, String confirmContent) {
        android.support.v7.app.AlertDialog dialog;
        android.support.v7.app.AlertDialog.Builder builder;

        View view = LayoutInflater.from(activity).inflate(R.layout.no_cancel_dialog, null);
        builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        DialogUtils.setDialogWidth(activity, dialog);

        ((TextView) view.findViewById(R.id.dialog_title)).setText(dialogTitle);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(dialogContent);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setText(confirmContent);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a notice the user must acknowledge. The content is parsed as HTML, and confirming
     * finishes the calling activity as well as closing the dialog.
     */
    public static void showNoticeDialog(Activity activity, String dialogTitle, String dialogContent) {
        android.support.v7.app.AlertDialog dialog;
        android.support.v7.app.AlertDialog.Builder builder;

        View view = LayoutInflater.from(activity).inflate(R.layout.yihui_notice_dialog, null);
        builder = new android.support.v7.app.AlertDialog.Builder(activity).setView(view);
        dialog = builder.create();
        // With outside touch and back both disabled, confirming after ticking the box is the only
        // way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        DialogUtils.setDialogWidth(activity, dialog);

        final TextView title = view.findViewById(R.id.dialog_title);
        final TextView content = view.findViewById(R.id.dialog_content);
        final TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        final View alreadyReadSelector = view.findViewById(R.id.already_read_selector);
        final View alreadyReadSelectorBtn = view.findViewById(R.id.already_read_selector_btn);

        title.setText(dialogTitle);
        content.setText(Html.fromHtml(dialogContent));
        // the confirm button only closes the dialog once the "already read" box is checked
        final boolean[] alreadyRead = {false};
        alreadyReadSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the state. One tap enables confirm at full opacity, a second
                // tap disables it again at 0.6 opacity, and so on.
                alreadyRead[0] = !alreadyRead[0];
                alreadyReadSelectorBtn.setSelected(alreadyRead[0]);
                confirmBtn.setAlpha(alreadyRead[0] ? 1.0f : 0.6f);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alreadyRead[0]) {
                    dialog.dismiss();
                    activity.finish();
                } else {
                    // An unchecked confirm leaves the dialog open and only shows a toast.
                    ToastUtils.showToast("未勾选\"我已阅读完毕\"");
                }
            }
        });
    }

    /**
     * Lists fixed server address options. Each row shows an address and a label on two lines, and
     * a tap passes only the address to the listener.
     */
    private static class UrlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> urls;
        private final Context context;
        private OnUrlClickListener listener;

        UrlAdapter(Context context) {
            this.context = context;
            loadUrlOptions();
        }

        // each entry is "<url>\n<environment label>"
        private void loadUrlOptions() {
            // Filled once from the constructor; nothing in this class changes the list after that.
            urls = new ArrayList<String>();
            urls.add("http://203.0.113.10:45871/\n测试环境外网(4G)");
            urls.add("http://10.9.26.34:60001/\n开发环境");
            urls.add("http://203.0.113.20:60001/\n上线验证环境");
            urls.add("http://10.9.26.34:60001/\n测试环境");
            urls.add("https://www.service.example/\n上线环境");
        }

        @Override
        public int getItemCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.url_list_item, parent, false);
            return new UrlViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            UrlViewHolder viewHolder = (UrlViewHolder) holder;
            // The full two-line entry is displayed; only the click handler strips the label.
            viewHolder.urlText.setText(urls.get(position));
            // A new listener is set on each bind, replacing the one from the row's previous
            // position. It reads the position at click time through getAdapterPosition, and it
            // calls listener without a null check, so setOnUrlClickListener must run before any
            // row can be clicked. Splitting an address-plus-label entry on the newline gives two
            // parts, and index 0 is the address.
            viewHolder.urlText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pass only the url part, without the label line
                    listener.onUrlClick(urls.get(holder.getAdapterPosition()).split("\\n")[0]);
                }
            });
        }

        void setOnUrlClickListener(OnUrlClickListener listener) {
            this.listener = listener;
        }

        /**
         * Private nested interface, so only code inside DialogHelper can implement it, as
         * showUrlDialog does.
         */
        private interface OnUrlClickListener {
            void onUrlClick(String url);
        }

        private class UrlViewHolder extends RecyclerView.ViewHolder {
            private TextView urlText;

            UrlViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder, so binding a recycled row reuses this reference.
                urlText = itemView.findViewById(R.id.url_list_item);
            }
        }
    }
}
