/*
 * Dialog that shows the logout-account layout full width and centered on a transparent window. The
 * only listener it wires, on the view with id close, copies the current user ID as Base64 to the
 * clipboard and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LogoutAccountDialog extends Dialog {

    public LogoutAccountDialog(@NonNull Context context) {
        super(context, R.style.dialogNoBg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout_account_layout);
        Window window = getWindow();
        // Android does not enable assertions at runtime, so a null window would instead throw on
        // the next line.
        assert window != null;
        // 设置Window的背景色
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes are read, changed and written back, because edits to the returned object
        // apply only through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        findViewById(R.id.close).setOnClickListener(this::copyUserIdToClipboard);
    }

    private void copyUserIdToClipboard(View view) {
        RestManager restManager = RestManager.getInstance();

        // getBytes uses the platform default charset. NO_WRAP keeps the result on one line with no
        // trailing newline. A null userId throws here.
        String userId = Base64.encodeToString(restManager.userId.getBytes(), Base64.NO_WRAP);

        // 获取到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);                /**创建ClipData对象 第一个参数只是一个标记**/
        ClipData cd = ClipData.newPlainText("aiheshuiuserid", userId);
        /**将ClipData内容放到系统剪贴板里。**/
        cmb.setPrimaryClip(cd);
        // There is no way to close without copying: dismissal happens only after the clip is set.
        dismiss();
    }
}
