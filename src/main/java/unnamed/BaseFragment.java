/*
 * Base for fragments whose layout comes from getLayoutId. The view is inflated and bound with
 * ButterKnife in onCreateView, then initViews runs from onViewCreated once binding is done. The
 * unbinder is released in onDestroyView, and setUserVisibleHint stores the latest visibility flag.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private boolean userVisible = false;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, so a kept fragment no longer holds the destroyed hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before the branches, and neither branch changes any field.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (isResumed()) {
                return;
            }
        } else {
            isResumed();
        }
    }

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    /**
     * Called after binding, so bound fields can be used here.
     */
    protected abstract void initViews();
}
