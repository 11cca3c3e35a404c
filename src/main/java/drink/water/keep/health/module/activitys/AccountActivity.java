/*
 * Account screen. initView fills the avatar, name and encoded user id, and marks WeChat as bound
 * when the stored user has an open id. Back closes the screen and logout opens a
 * LogoutAccountDialog. initData and initWindow do nothing.
 */
package drink.water.keep.health.module.activitys;

import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import drink.water.keep.health.R;
import drink.water.keep.health.base.BaseActivity;

import unnamed.RestManager;
import unnamed.ImageLoader;
import unnamed.LogoutAccountDialog;
import unnamed.User;
import unnamed.UserStore;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.account_avatar_iv)
    ImageView accountAvatarIv;
    @BindView(R.id.account_name_tv)
    TextView accountNameTv;
    @BindView(R.id.account_invite_code_tv)
    TextView accountInviteCodeTv;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.copy_tv_user_id)
    TextView copyTvUserId;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.account_logout_tv)
    TextView accountLogoutTv;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;

    private String encodedUserId;

    @Override
    public final void initView() {
        User user = UserStore.get();
        if (user != null) {
            // Any exception stops filling at that point and is only printed. Views set earlier
            // keep their values, and the rest keep their layout text.
            try {
                ImageLoader.with(this).load(user.avatar).into(accountAvatarIv);
                accountNameTv.setText(user.name);
                // The id comes from RestManager rather than the stored User and is Base64-encoded
                // without line breaks. For example, "42" becomes "NDI=", shown after a fixed
                // label.
                encodedUserId = Base64.encodeToString(RestManager.getInstance().userId.getBytes(), Base64.NO_WRAP);
                tvUserId.setText("V1.0.1:" + encodedUserId);
                String openId = user.wechatOpenId;
                // A null open id leaves the label at its layout text.
                if (openId != null) {
                    tvBindWechat.setText("已绑定");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public final void initWindow() {

    }

    @OnClick({R.id.back, R.id.account_logout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.account_logout_tv:
                new LogoutAccountDialog(this).show();
                break;
        }
    }
}
