/*
 * Supplies the About page of the about screen's pager by inflating the aboutapp_fragment layout
 * and binding its container and text view.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class AboutappFragmentActivity extends Fragment {
	
	private LinearLayout linear1;
	private TextView textview1;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View _v = _inflater.inflate(R.layout.aboutapp_fragment, _container, false);
		initialize(_savedInstanceState, _v);
		// Runs after initialize so any future logic can use the bound views.
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _v) {
		linear1 = _v.findViewById(R.id.linear1);
		textview1 = _v.findViewById(R.id.textview1);
	}
	
	private void initializeLogic() {
	}
}
