/*
 * Privacy consent dialog. The constructor builds the body from the privacy_content string. It
 * turns the two bracketed document titles into colored clickable spans, and each span opens a
 * bundled HTML page in CommonWebActivity. Agreeing stores sp_is_agree_privacy and closes the
 * dialog; disagreeing closes it and ends the process. dismiss also unbinds the views, so each
 * dialog is dismissed once.
 */
package drink.water.keep.health.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrarel.earnmoney.activities.CommonWebActivity;

import drink.water.keep.health.R;

import unnamed.Analytics;
import unnamed.LinkSpan;
import unnamed.LocalStore;

public class PrivacyDialog extends Dialog {
    private Unbinder unbinder;
    private Context context;

    @BindView(R.id.content_tv)
    TextView contentTv;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialogNoBg);
        this.context = context;
        View view = View.inflate(context, R.layout.privacy_dialog_layout, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String content = this.context.getResources().getString(R.string.privacy_content);

        // Both titles must appear in privacy_content. indexOf returns -1 when one is absent, and
        // setSpan then rejects the negative start.
        int serviceStart = content.indexOf("《玩赚成语用户协议》");
        int serviceEnd = serviceStart + "《玩赚成语用户协议》".length();

        int privacyStart = content.indexOf("《玩赚成语隐私政策》");
        int privacyEnd = privacyStart + "《玩赚成语隐私政策》".length();
        // The builder holds exactly the content text from offset 0, so the offsets found in
        // content are valid span positions.
        builder.append(content);
        LinkSpan service = new LinkSpan(Color.parseColor("#50D8A6")) {
            @Override
            public void onClick(@NonNull View view) {

                CommonWebActivity.start(PrivacyDialog.this.getContext(),"用户协议","file:///android_asset/user_service.html");

            }
        };
        LinkSpan privacy = new LinkSpan(Color.parseColor("#50D8A6")) {
            @Override
            public void onClick(@NonNull View view) {

                CommonWebActivity.start(PrivacyDialog.this.getContext(),"隐私协议","file:///android_asset/user_policy.html");

            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges out of the link.
        builder.setSpan(service, serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacy, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, touches on the spans would not reach their onClick.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(builder);

    }

    @OnClick({R.id.disagree_tv, R.id.agree_tv})
    public void viewClick(View view) {
        switch (view.getId()) {
            //不同意
            case R.id.disagree_tv:
                Analytics.getInstance().track("PrivacyDisagreeClick");
                dismiss();
                // Declining ends the app without storing the agree flag.
                System.exit(0);
                break;
            //同意
            case R.id.agree_tv:
                Analytics.getInstance().track("PrivacyAgreeClick");
                LocalStore.putBoolean("sp_is_agree_privacy", true);
                dismiss();
                break;
        }
    }
    @Override
    public void dismiss() {
        // The dialog is dismissed first, then its views are unbound; a second dismiss would throw
        // from unbind.
        super.dismiss();
        unbinder.unbind();
    }
}
