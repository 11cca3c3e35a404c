/*
 * Shows the current user's withdrawal history in a vertical RecyclerView, and lets a rejected or
 * failed entry open a dialog with its reason. initViews wires the list to an empty
 * WithdrawRecordAdapter, shows a loading dialog and sends a signed request carrying the user id.
 * The callback handed to the request's handler later swaps the adapter's record list in and
 * refreshes it. On error it instead shows a message dialog whose button closes the activity. The
 * adapter maps each record's numeric status to a label and a badge colour, and its click handler
 * opens a WithdrawStatusDialog, a full-screen dialog that only its own button closes.
 */
package com.talrarel.earnmoney.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrarel.earnmoney.view.alert.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CloudConfigHelper;
import unnamed.HttpManager;
import unnamed.R;
import unnamed.RecordListResponse;
import unnamed.RestManager;
import unnamed.StringUtils;
import unnamed.WithdrawRecord;

public class WithdrawRecordsActivity extends BaseActivity {

    /**
     * Created in initViews; its items list stays null, so the list shows nothing, until the
     * request succeeds.
     */
    private WithdrawRecordAdapter adapter;

    @BindView(R.id.withdraw_record_list)
    public RecyclerView withdrawRecordListView;

    /**
     * Reached through the generated binding's debounced click listener, so rapid repeat taps on
     * the back button are filtered before finish() runs.
     */
    @OnClick(R.id.withdraw_record_nav_back)
    void onNavBackClicked() {
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_withdraw_record_layout;
    }

    @Override
    public final void initViews() {
        // Must run first: the list view is dereferenced on the next line, so it has to be bound by
        // the time this call returns.
        super.initViews();
        withdrawRecordListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new WithdrawRecordAdapter(this);
        withdrawRecordListView.setAdapter(adapter);

        // Stays up until the callback runs; onSuccess and onError both dismiss it before touching
        // the UI.
        showLoadingDialog("正在获取提现记录");

        RestManager restManager = RestManager.getInstance();
        RestManager.WithdrawRecordsCallback callback = new RestManager.WithdrawRecordsCallback() {
            @Override
            public void onSuccess(RecordListResponse response) {
                super.onSuccess(response);
                dismissLoadingDialog();
                // The adapter's reference is replaced as is; if records is null, getItemCount
                // still yields 0 and the list just stays empty.
                adapter.items = response.data.records;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errno, String message) {
                super.onError(errno, message);
                dismissLoadingDialog();
                // On failure the screen has nothing to show, so the dialog's only button ends the
                // activity rather than leaving an empty list behind.
                MessageDialog dialog = new MessageDialog(WithdrawRecordsActivity.this, 1)
                        .setMessage("未能获取到提现记录, 请稍后再试");
                dialog.doneBtn.setText("好的");
                dialog.setDoneClickListener(view -> {
                    finish();
                });
                dialog.show();
            }
        };

        // The only request-specific parameter is the user id. buildSignedParams returns the map
        // that is actually sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", restManager.userId);
        HashMap signedParams = restManager.buildSignedParams(this, params);
        HttpManager httpManager = HttpManager.getInstance();
        // Called only for its side effect; the returned instance is discarded before the static
        // read below.
        // The host is read from config, with a built-in default
        httpManager.request(CloudConfigHelper.getString("ap_host_url", "https://backend.example") + "/withdraw/api/v1/get_info",
                signedParams, new RestManager.WithdrawRecordsHandler(restManager, callback));

        setStatusBarColor(Color.parseColor("#22bcc8"));
    }

    /**
     * items is assigned directly from outside rather than through a setter, so whoever replaces it
     * must call notifyDataSetChanged afterwards.
     */
    static final class WithdrawRecordAdapter extends RecyclerView.Adapter {

        /**
         * Used both to inflate rows and to build the status dialog, so it must be a context that
         * can host a dialog; here that is the activity.
         */
        private Context context;
        ArrayList<WithdrawRecord> items;

        public WithdrawRecordAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.withdraw_record_item_layout, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            WithdrawRecord item = items.get(position);
            // The amount gets one decimal in the default locale, e.g. 5 becomes "+5.0" and 2.46
            // becomes "+2.5".
            itemViewHolder.titleText.setText("现金提现 +" + String.format("%.1f", item.amount));
            itemViewHolder.timeText.setText(item.requestedDay);
            // Statuses 1 to 5 and 100 each get their own label; any other value, including 0,
            // falls back to the generic in-progress label.
            String statusText = item.status == 1 ? "等待审核"
                    : item.status == 2 ? "审核通过"
                    : item.status == 3 ? "审核驳回"
                    : item.status == 4 ? "正在打款"
                    : item.status == 5 ? "提现失败"
                    : item.status == 100 ? "提现成功" : "正在处理";
            itemViewHolder.statusText.setText(statusText);
            // The badge colour has three buckets: 3 and 5 share the red tone, 100 gets the orange
            // tone, and every other status, e.g. 4, gets the blue tone.
            int backColor = item.status == 3 || item.status == 5 ? Color.parseColor("#FC574F") : item.status == 100 ? Color.parseColor("#FDA729") : Color.parseColor("#1993FB");
            itemViewHolder.statusText.setBackgroundColor(backColor);

            // Only the status badge is clickable, not the whole row; the listener is set again on
            // every bind, so a recycled holder always refers to its current record.
            itemViewHolder.statusText.setOnClickListener((view) -> onRecordClicked(item, view));
        }

        private void onRecordClicked(WithdrawRecord item, View view) {
            // A dialog opens only for status 3 or 5 with a non-empty server comment; every other
            // tap returns here and does nothing.
            boolean shouldShowDialog = (item.status == 5 || item.status == 3) && !StringUtils.isEmpty(item.statusComment);
            if (!shouldShowDialog) {
                return;
            }
            WithdrawStatusDialog dialog = new WithdrawStatusDialog(context);
            String reason = item.statusComment;
            if (StringUtils.isEmpty(reason)) {
                dialog.reasonLayout.setVisibility(View.GONE);
            } else {
                dialog.reasonText.setText(reason);
                dialog.reasonLayout.setVisibility(View.VISIBLE);
            }
            dialog.show();
        }

        @Override
        public int getItemCount() {
            // items is null until the first successful response, so the list reports zero rows
            // instead of throwing.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        /**
         * Caches a row's three text views so that binding does not repeat the findViewById
         * lookups.
         */
        final class ItemViewHolder extends RecyclerView.ViewHolder {

            View rootView;
            TextView titleText;
            TextView timeText;
            TextView statusText;

            private ItemViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;

                titleText = rootView.findViewById(R.id.withdraw_record_item_title);
                timeText = rootView.findViewById(R.id.withdraw_record_item_time);
                statusText = rootView.findViewById(R.id.withdraw_record_item_status);
            }

        }

    }

    /**
     * Callers fill reasonText and toggle reasonLayout after construction and before show().
     */
    final static class WithdrawStatusDialog extends Dialog {

        TextView reasonText;
        ViewGroup reasonLayout;

        public WithdrawStatusDialog(@NonNull Context context) {
            this(context, R.style.dialogNoBg);
        }

        private WithdrawStatusDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            // Inflated with a null parent because no window parent exists yet; setLayout below
            // supplies the size instead.
            View view = LayoutInflater.from(context).inflate(R.layout.alert_withdraw_status_info_dialog, null);
            setContentView(view);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ButterKnife.bind(this, view);
            setCanceledOnTouchOutside(false);
            // Neither back press nor an outside tap closes it; the only exit is the button wired
            // below.
            setCancelable(false);

            // Looked up directly because the class declares no @BindView fields, so
            // ButterKnife.bind does not set these two.
            reasonLayout = view.findViewById(R.id.alert_withdraw_status_info_my_reason_layout);
            reasonText = view.findViewById(R.id.alert_withdraw_status_info_my_reason_tv);

            view.findViewById(R.id.alert_withdraw_status_info_iknow_tv)
                    .setOnClickListener(this::onKnowClicked);

        }

        private void onKnowClicked(View view) {
            dismiss();
        }
    }

}
