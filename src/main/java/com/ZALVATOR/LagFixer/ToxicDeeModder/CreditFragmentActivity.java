/*
 * Supplies the view for the Credit tab: onCreateView inflates one layout and returns it, and sets
 * nothing else up.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment for the Credit tab; it only inflates credit_fragment.
 */
public class CreditFragmentActivity extends Fragment {
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return _inflater.inflate(R.layout.credit_fragment, _container, false);
	}
}
