package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Subclasses supply the layout id and set up their views. Butter Knife binds fields in
 * onCreateView, before initViews runs in onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
    private boolean userVisible = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible mirrors the latest hint; the branches below change no other state.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (isResumed()) {
                return;
            }
        } else {
            isResumed();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
