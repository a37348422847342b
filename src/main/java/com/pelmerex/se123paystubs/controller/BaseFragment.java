/*
 * Fragment base class that implements OnBackPressed by popping the activity's fragment back stack;
 * the create methods only call the superclass.
 */
package com.pelmerex.se123paystubs.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements OnBackPressed {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Pops the top back stack entry, so the previous fragment transaction is undone.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
