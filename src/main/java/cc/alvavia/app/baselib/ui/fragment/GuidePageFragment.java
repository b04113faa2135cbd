/*
 * Shows one guide page by inflating whatever layout id getInstance stored. The id lives in the
 * arguments rather than a field, so a fragment the system recreates still knows its layout.
 */
package cc.alvavia.app.baselib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 引导页单页：只显示传入的布局
 */
public class GuidePageFragment extends Fragment {

    private static final String ARG_LAYOUT_ID = "ARG_LAYOUT_ID";

    public static Fragment getInstance(@LayoutRes int layoutId) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_LAYOUT_ID, layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws for an instance built with the bare constructor, since it then
        // has no arguments.
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT_ID), container, false);
    }
}
