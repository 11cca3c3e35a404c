/*
 * Builds a full-width, non-cancelable unlock dialog whose decoration depends on a stored int,
 * "key_cur_level_up_decoration". The value 1 shows the next tree level's icon with its coin
 * amount. The values 2, 3 and 4 show the next pet, house or car level's icon. The constructor
 * resets the stored value to 0 after reading it. Both buttons dismiss through dismissWithKey, and
 * the key reaches the DismissListener on dismissal.
 */
package com.talrarel.earnmoney.guessidiom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.CarLevelHelper;
import unnamed.DismissListener;
import unnamed.HouseLevelHelper;
import unnamed.LocalStore;
import unnamed.PetPsTimer;
import unnamed.R;
import unnamed.TreeCoinTimer;

public class IdiomUnlockDialog extends Dialog {
    private Context context;
    private DismissListener dismissListener;
    private String dismissKey;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.btn_above)
    ImageView btnAbove;
    @BindView(R.id.btn_bottom)
    ImageView btnBottom;
    @BindView(R.id.iv_decoration)
    ImageView ivDecoration;
    @BindView(R.id.iv_tree_coin_bg)
    ImageView ivTreeCoinBg;
    Unbinder unbinder;

    public IdiomUnlockDialog(@NonNull Context context, DismissListener dismissListener) {
        super(context, R.style.dialogNoBg);
        View view = View.inflate(context, R.layout.dialog_i_n_unlock_layout, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        this.dismissListener = dismissListener;
        this.context = context;

        Window window = this.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setOnDismissListener(this::onDismissed);
        // Unlike the fail dialog, these listeners are attached at construction, so the buttons
        // work without any further setup call.
        btnAbove.setOnClickListener(this::onAboveClicked);
        btnBottom.setOnClickListener(this::onBottomClicked);

        // The coin views start hidden, and only case 1 shows them again.
        ivTreeCoinBg.setVisibility(View.GONE);
        tvCoin.setVisibility(View.GONE);
        // Values 0 and anything outside 1 to 4 change no view, so ivDecoration keeps whatever
        // image the layout gives it.
        switch (LocalStore.getInt("key_cur_level_up_decoration", 0)) {
            case 0:
                break;
            case 1:
                ivTreeCoinBg.setVisibility(View.VISIBLE);
                tvCoin.setVisibility(View.VISIBLE);
                // Shows the next level, not the current one. For example, if getLevelIndex()
                // returns 2, the coin text and icon are for index 3.
                tvCoin.setText(String.valueOf(TreeCoinTimer.getCoinForLevel(TreeCoinTimer.getLevelIndex() + 1)));
                ivDecoration.setImageResource(TreeCoinTimer.getTreeLevelIconRes(this.getContext(), TreeCoinTimer.getLevelIndex() + 1));
                break;
            case 2:
                ivDecoration.setImageResource(PetPsTimer.getPetLevelIconRes(this.getContext(), PetPsTimer.getLevelIndex() + 1));
                break;
            case 3:
                ivDecoration.setImageResource(HouseLevelHelper.getHouseLevelIconRes(this.getContext(), HouseLevelHelper.getHouseLevelIndex() + 1));
                break;
            case 4:
                ivDecoration.setImageResource(CarLevelHelper.getCarLevelIconRes(this.getContext(), CarLevelHelper.getCarLevelIndex() + 1));
                break;

        }
        // Reset after reading, so a later dialog shows no decoration unless something stores a new
        // value first.
        LocalStore.putInt("key_cur_level_up_decoration", 0);

    }

    private void onDismissed(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dismissKey);
        }
    }

    private void onAboveClicked(View v) {
        dismissWithKey("KEY_ABOVE");
    }

    private void onBottomClicked(View v) {
        dismissWithKey("KEY_BOTTOM");
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Applies the same rule as the other dialogs' activity check: a null or non-Activity context,
     * or a finishing activity, leaves the dialog open and the key unchanged.
     */
    private void dismissWithKey(String key) {
        boolean isActivityAlive;
        if (this.context == null) {
            isActivityAlive = false;
        } else {
            if (this.context instanceof Activity) {
                isActivityAlive = this.context != null && !((Activity) this.context).isFinishing();
            } else {
                isActivityAlive = false;
            }
        }
        if (!isActivityAlive) {
            return;
        }
        this.dismissKey = key;
        dismiss();
    }
}
