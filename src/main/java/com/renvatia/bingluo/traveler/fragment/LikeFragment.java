/*
 * Shows a fixed layout with no logic of its own; the view is inflated unattached (false) because
 * the fragment framework adds it to the container itself.
 */
package com.renvatia.bingluo.traveler.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvatia.bingluo.traveler.R;

public class LikeFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_like, container, false);
    }
}
